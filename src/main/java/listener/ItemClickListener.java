package listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

import adapter.BaseQuickAdapter;

/**
 * 列表条目点击：轻点一行回调 onItemClick，点在行内用 addOnClickListener 登记的子 View 上则回调
 * onItemChildClick；长按对应 onItemLongClick。position 是数据下标（已减去头部行），头部行不回调。
 */
public abstract class ItemClickListener<A extends BaseQuickAdapter> implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private RecyclerView recyclerView;

    public void onItemClick(A adapter, View view, int position) {
    }

    public void onItemChildClick(A adapter, View view, int position) {
    }

    public void onItemLongClick(A adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (detector == null || recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    dispatch(ev, false);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent ev) {
                    dispatch(ev, true);
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @SuppressWarnings("unchecked")
    private void dispatch(MotionEvent e, boolean longPress) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return;
        A adapter = (A) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        int position = holder.getBindingAdapterPosition() - adapter.getHeaderLayoutCount();
        if (position < 0) return;
        if (longPress) {
            onItemLongClick(adapter, child, position);
            return;
        }
        if (holder instanceof BaseViewHolder) {
            Rect rect = new Rect();
            for (int id : ((BaseViewHolder) holder).childClickIds) {
                View view = child.findViewById(id);
                if (view == null || view == child || !view.isShown()) continue;
                rect.set(0, 0, view.getWidth(), view.getHeight());
                recyclerView.offsetDescendantRectToMyCoords(view, rect);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    onItemChildClick(adapter, view, position);
                    return;
                }
            }
        }
        onItemClick(adapter, child, position);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
