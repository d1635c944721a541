/*
 * Binds a plain string label into a recycler item: convert looks up the tv_label TextView on each
 * bind, then writes the wrapped string into it.
 */
package com.brisavex.nim.adapter;

import android.widget.TextView;

import com.brisavex.base.view.recyclerview.holder.BaseItemViewHolder;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.nim.R;

import adapter.BaseItemAdapter;
import item.ItemWrapper;

public class AitLabelViewHolder extends BaseItemViewHolder<BaseItemAdapter, BaseViewHolder, ItemWrapper<String>> {

    private TextView textView;
    public AitLabelViewHolder(BaseItemAdapter adapter) {
        super(adapter);
    }

    public void inflate(BaseViewHolder viewHolder) {
        textView = (TextView) viewHolder.getView(R.id.tv_label);
    }

    /**
     * Requires inflate to have run first, otherwise textView is still null.
     */
    public void refresh(String item) {
        textView.setText(item);
    }

    @Override
    public void convert(BaseViewHolder holder, ItemWrapper<String> data, int position, boolean isScrolling) {
        // Looking the view up on every bind keeps textView pointing at the row currently being
        // bound.
        inflate(holder);
        refresh(data.getData());
    }
}
