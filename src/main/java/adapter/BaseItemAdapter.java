/*
 * Extends BaseQuickAdapter with one header row and one footer row. Each row is a vertical
 * LinearLayout that collects every added header or footer view. Item count, view type, holder
 * creation and binding are overridden together, so that adapter position = data index +
 * getHeaderLayoutCount(). The data methods edit the shared data list and notify the adapter using
 * that offset. The paging methods forward to the base class's load-more footer calls. Holder
 * creation runs createDefaultViewHolder → onCreateDefViewHolder → createHolder, so a subclass can
 * override any of these steps.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

/**
 * 单布局列表适配器：每行用 layoutResId 填充，子类只需实现 convert（或 convertItem）。
 * 可在数据前后加头部/尾部 View（各占一行），数据下标 = 位置 - getHeaderLayoutCount()。
 */
public abstract class BaseItemAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * View types of the header and footer rows. A subclass's resolveItemType must not return these
     * values, or its data rows would be created as the header or footer container.
     */
    private static final int HEADER_VIEWS = 4102;
    private static final int FOOTER_VIEWS = 4103;

    /**
     * Created lazily by the first addHeaderView or addFooterView and never set back to null.
     * removeHeader only empties the header container.
     */
    private LinearLayout headerViews;
    private LinearLayout footerViews;

    public BaseItemAdapter(RecyclerView recyclerView, List<T> data) {
        this(recyclerView, 0, data);
    }

    public BaseItemAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        super(recyclerView, layoutResId, data);
    }

    /** 创建一行的 holder，默认用构造时的布局 */
    protected K createHolder(ViewGroup parent, int viewType) {
        // Ignores viewType and inflates the constructor's layout for every row.
        return createHolderByLayout(parent, layoutResId);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected K createDefaultViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return inflate(layoutResId, parent);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return resolveItemType(position);
    }

    /** 数据下标 index 的条目类型，默认 0 */
    protected int resolveItemType(int index) {
        return 0;
    }

    @Override
    protected void convert(K holder, T item, int position, boolean isScrolling) {
        // Subclasses override either convert or convertItem. The default convertItem does nothing,
        // leaving the row as inflated.
        convertItem(holder, item, position, isScrolling);
    }

    /** 只覆写 convertItem 的子类在这里填充一行 */
    protected void convertItem(K holder, T item, int position, boolean isScrolling) {
    }

    /** 复用的行先去掉上次设的点击 */
    protected void resetHolder(K holder) {
        holder.itemView.setOnClickListener(null);
    }

    // ---- 头部 / 尾部 View ----

    private int headerViewRows() {
        // All header views share one container, so this is 0 or 1: three addHeaderView calls still
        // make one row. An emptied container counts as 0.
        return headerViews != null && headerViews.getChildCount() > 0 ? 1 : 0;
    }

    private int footerViewRows() {
        return footerViews != null && footerViews.getChildCount() > 0 ? 1 : 0;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(recyclerView.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void addHeaderView(View view) {
        if (headerViews == null) headerViews = newRow();
        headerViews.addView(view);
        // Adding the first view inserts a whole row and shifts every data position by one, so a
        // full refresh is used.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        if (footerViews == null) footerViews = newRow();
        footerViews.addView(view);
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return headerViewRows() > 0;
    }

    public void removeHeader() {
        if (headerViews != null) headerViews.removeAllViews();
        notifyDataSetChanged();
    }

    @Override
    public int getHeaderLayoutCount() {
        // Adds this class's header row to the base count, so every offset below includes both.
        return super.getHeaderLayoutCount() + headerViewRows();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headerViewRows() + footerViewRows();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerViewRows();
        if (position < headers) return HEADER_VIEWS;
        // With one header row and five base items, position 0 is the header, positions 1 to 5 map
        // to base positions 0 to 4, and position 6 is the footer row when one exists.
        if (position >= headers + super.getItemCount()) return FOOTER_VIEWS;
        return super.getItemViewType(position - headers);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEWS || viewType == FOOTER_VIEWS) {
            View row = viewType == HEADER_VIEWS ? headerViews : footerViews;
            // One container backs every holder of its type, and a View may have only one parent.
            // It is therefore detached from any earlier holder before being wrapped again.
            if (row.getParent() instanceof ViewGroup) ((ViewGroup) row.getParent()).removeView(row);
            return createBaseViewHolder(row);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        // Header and footer containers already hold their own child views, so they need no
        // binding.
        if (type == HEADER_VIEWS || type == FOOTER_VIEWS) return;
        int index = position - getHeaderLayoutCount();
        // When the header row exists, data rows are bound here with the full offset and
        // isScrolling false. For example, with base header count 0, position 3 gives index 2.
        // Otherwise binding is left to the base class.
        if (headerViewRows() > 0 && index >= 0 && index < data.size()) {
            convert(holder, data.get(index), position, false);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    // ---- 数据 ----

    public List<T> getItems() {
        return data;
    }

    /** 替换全部数据 */
    public void setItems(Collection<? extends T> items) {
        // When items is the adapter's own list, it is not cleared, because clearing first would
        // empty the source before addAll copies it; only a refresh happens. A null argument leaves
        // an empty list.
        if (items != data) {
            data.clear();
            if (items != null) data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setNewData(Collection<? extends T> items) {
        setItems(items);
    }

    public void setData(Collection<? extends T> items) {
        setItems(items);
    }

    public void replaceData(Collection<? extends T> items) {
        setItems(items);
    }

    public void addItem(int index, T item) {
        data.add(index, item);
        notifyItemInserted(index + getHeaderLayoutCount());
    }

    public void clear() {
        clearData();
    }

    /** 重绘所有行（数据不变） */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** 换成 items 并重绘 */
    public void refresh(Collection<? extends T> items) {
        setItems(items);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refreshItem(int index) {
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /** 新数据到了，底部加载更多复位 */
    public void insertItems(int index, Collection<? extends T> items) {
        data.addAll(index, items);
        // Notifies from the first inserted adapter position, then resets the load-more footer
        // through loadFooterComplete.
        notifyItemRangeInserted(index + getHeaderLayoutCount(), items.size());
        loadFooterComplete();
    }

    public void removeItems(int index, int count) {
        // Clearing the subList removes data[index, index+count) in one step. For example, index 2
        // with count 3 removes entries 2, 3 and 4. A range past the end throws
        // IndexOutOfBoundsException.
        data.subList(index, index + count).clear();
        notifyItemRangeRemoved(index + getHeaderLayoutCount(), count);
    }

    /** 分组列表：追加一个分组头 */
    public void addHeader(T header) {
        data.add(header);
        notifyItemInserted(data.size() - 1 + getHeaderLayoutCount());
    }

    /** 分组列表：追加子项 */
    public void addChildren(Collection<? extends T> children) {
        insertItems(data.size(), children);
    }

    public void clearSections() {
        clearData();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    public boolean isNotEmpty() {
        return !data.isEmpty();
    }

    /** 置为空列表 */
    public void setEmpty(boolean empty) {
        if (empty) clearData();
    }

    /** 换成 items（就是当前列表时只刷新） */
    public void setData(List<T> items) {
        // A List argument selects this overload over setData(Collection).
        if (items != data) setItems(items);
        else notifyDataSetChanged();
    }

    public void clearItems() {
        clear();
    }

    /** 用 item 替换与它相等的那一行 */
    public void replaceItem(T item) {
        // indexOf matches by equals, so the first equal element is swapped for item. An item not
        // in the list is ignored.
        int i = data.indexOf(item);
        if (i < 0) return;
        data.set(i, item);
        notifyItemChangedAt(i);
    }

    public void insertAt(int index, T item) {
        addItem(index, item);
    }

    public void removeAt(int index) {
        removeItem(index);
    }

    public void moveToTop(int index) {
        // Index 0 is already on top, and out-of-range indices are ignored. For example, [a, b, c]
        // with index 2 becomes [c, a, b], reported as a move from 2 + headers to headers.
        if (index <= 0 || index >= data.size()) return;
        data.add(0, data.remove(index));
        notifyItemMoved(index + getHeaderLayoutCount(), getHeaderLayoutCount());
    }

    // ---- 分页：setRefreshAction 打开上拉加载 ----
    private boolean loadMoreEnabled;
    private boolean loadEnd;

    public void setRefreshAction(Runnable action) {
        loadMoreEnabled = true;
        setOnLoadMoreListener(action::run);
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void loadMoreComplete() {
        loadFooterComplete();
    }

    /** 追加一页 */
    public void addData(List<T> items) {
        addFooterData(items);
    }

    public boolean isLoadEnd() {
        return loadEnd;
    }

    /** 没有更多：收起底部加载行 */
    public void setLoadEnd(boolean end) {
        loadEnd = end;
        // When end is false or load-more is off, only the flag changes. This call passes true as
        // the second argument, while setNoMore, showEmptyView and showEndOfList pass false.
        if (end && loadMoreEnabled) loadFooterEndWithData(null, true);
    }

    /** 上拉到底时加载下一页 */
    public void setOnLoadMoreListener(OnFooterLoadListener listener) {
        setFooterLoadListener(listener);
    }

    /** 还有下一页：底部加载行回到可加载状态 */
    public void showLoadMore() {
        loadFooterComplete();
    }

    /** 下一页加载失败：底部加载行显示重试 */
    public void showLoadMoreError() {
        loadFooterFail();
    }

    public void setNoMore(boolean noMore) {
        if (noMore) loadFooterEndWithData(null, false);
        else loadFooterComplete();
    }

    /** 刷新某条数据所在的行 */
    public void notifyItemChanged(T item) {
        int index = data.indexOf(item);
        // Adds the header offset here, unlike refreshItemAt, which passes the raw index to
        // notifyItemChangedAt.
        if (index >= 0) notifyItemChanged(getHeaderLayoutCount() + index);
    }

    /** 没有更多数据：底部加载行显示“没有更多了” */
    public void showEmptyView() {
        loadFooterEndWithData(null, false);
    }

    public void removeItemAt(int index) {
        removeItem(index);
    }

    public void refreshItemAt(int index) {
        notifyItemChangedAt(index);
    }

    /** 数据内容变了：刷新它所在的行 */
    public void updateItem(T item) {
        notifyItemChanged(item);
    }

    /** 追加一页 */
    public void addItems(List<T> items) {
        addFooterData(items);
    }

    /** 没有更多数据：底部加载行显示“没有更多了” */
    public void showEndOfList() {
        loadFooterEndWithData(null, false);
    }
}
