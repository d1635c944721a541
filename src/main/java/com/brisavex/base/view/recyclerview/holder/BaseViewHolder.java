/*
 * Wraps one list row view and caches child views by id. Its chainable setters all look children up
 * through getView. It also keeps the ids registered for child click and long-click, but sets no
 * listeners itself.
 */
package com.brisavex.base.view.recyclerview.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder：按 id 缓存子 View，子 View 的点击交给列表的 ItemClickListener 分发
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Lookup cache keyed by view id.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /** 登记了点击/长按的子 View id */
    public final java.util.Set<Integer> childClickIds = new java.util.LinkedHashSet<>();
    /**
     * Insertion-ordered sets: ids come back in registration order, and a repeated id is stored
     * once.
     */
    public final java.util.Set<Integer> childLongClickIds = new java.util.LinkedHashSet<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View v = views.get(id);
        // A missing id caches null, so it is looked up again on every call.
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        // The cast is unchecked: asking for the wrong view type fails with a ClassCastException
        // where the result is used.
        return (V) v;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView v = getView(id);
        v.setText(text);
        return this;
    }

    public BaseViewHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(int id, int resId) {
        ImageView v = getView(id);
        v.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setChecked(int id, boolean checked) {
        View v = getView(id);
        // Views that are not Checkable are left unchanged.
        if (v instanceof Checkable) ((Checkable) v).setChecked(checked);
        return this;
    }

    public BaseViewHolder setSelected(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    public BaseViewHolder setTag(int id, Object tag) {
        getView(id).setTag(tag);
        return this;
    }

    public BaseViewHolder addOnClickListener(int id) {
        childClickIds.add(id);
        return this;
    }

    public BaseViewHolder addOnLongClickListener(int id) {
        childLongClickIds.add(id);
        return this;
    }
}
