/*
 * Shows one of three child views in a list's load-more row, chosen by a numeric status that the
 * caller sets and that starts at 1. Subclasses supply the row layout and the three view ids.
 * convert looks each view up in the holder and sets it VISIBLE or GONE, and it skips any id the
 * layout does not contain.
 */
package loadmore;

import android.view.View;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

/**
 * 加载更多行的状态：1 默认，2 加载中，3 失败，4 没有更多
 */
public abstract class LoadMoreHelper {
    private int status = 1;
    private boolean endGone;

    public int getLoadMoreStatus() {
        return status;
    }

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    public boolean isLoadEndGone() {
        return endGone;
    }

    public void setLoadEndGone(boolean endGone) {
        this.endGone = endGone;
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** 按状态显示对应的子 View */
    public void convert(BaseViewHolder holder) {
        // Status 1 shows the loading view just as 2 does. A value outside 1 to 4 hides all three
        // views.
        show(holder, getLoadingViewId(), status == 2 || status == 1);
        show(holder, getLoadFailViewId(), status == 3);
        show(holder, getLoadEndViewId(), status == 4);
    }

    private static void show(BaseViewHolder holder, int id, boolean visible) {
        View v = holder.getView(id);
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
