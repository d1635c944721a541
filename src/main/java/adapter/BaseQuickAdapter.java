/*
 * A RecyclerView adapter base that shows an optional top load row, then the data rows, then an
 * optional bottom load row; when the data list is empty and the empty view has children, it shows
 * one empty row instead. The top and bottom load rows both use the same cycle. getItemViewType
 * doubles as the trigger: when RecyclerView asks for a type near either edge, it calls that side's
 * listener once and marks the side loading. The caller then reports back through
 * loadHeaderEndWithData, loadHeaderFail, scrollToHeader, loadFooterComplete, loadFooterFail or
 * loadFooterEndWithData, which clear the flag and redraw or remove the load row. Every notify call
 * shifts data indexes by the current header count. Subclasses supply holders, view types and
 * binding, and rows can be animated as they attach.
 */
package adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import animation.AnimationProvider;
import animation.DefaultAnimationProvider;
import loadmore.DefaultLoadMoreHelper;
import loadmore.LoadMoreHelper;
import utils.ViewUtils;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K>
        implements HeaderCountProvider {
    //条目类型
    private static final int HEADER_VIEW = 4096;
    /**
     * Subclass types from getDefItemViewType must avoid these three codes, because
     * onCreateViewHolder and onBindViewHolder route them to the load and empty rows before
     * reaching the default branch.
     */
    private static final int FOOTER_VIEW = 4098;
    private static final int EMPTY_VIEW = 4100;

    //加载状态
    private static final int STATUS_DEFAULT = 1;
    /**
     * Only STATUS_DEFAULT lets a load start; STATUS_FAIL makes the load row tappable for a retry,
     * and STATUS_END keeps the row shown without triggering again.
     */
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    //头布局加载更多回调
    private OnHeaderLoadListener headerLoadListener;
    //是否正在加载中
    private boolean headerLoading = false;
    // 是否允许有下拉刷新
    private boolean headerEnabled = false;
    //是否重新加载所有数据
    private boolean headerNeedsReload = false;
    //初始数据为空时是否禁止下拉加载
    private boolean headerLoadOnEmpty = true;
    //当前数据展示完之前多少条时开始请求数据
    private int headerPreLoadCount = 1;
    //当前加载状态
    private LoadMoreHelper headerLoadMoreState = new DefaultLoadMoreHelper();

    //底部加载更多回调
    private OnFooterLoadListener footerLoadListener;
    //是否正在加载中
    private boolean footerLoading = false;
    //是否重新加载所有数据
    private boolean footerNeedsReload = false;
    //是否允许加载更多
    private boolean footerEnabled = false;
    //初始数据为空时是否禁止上拉加载
    private boolean footerLoadOnEmpty = true;
    //当前数据展示完之前多少条时开始请求数据
    private int footerPreLoadCount = 1;
    /**
     * Each side owns its own helper, which holds that row's status, its layout id, its end-gone
     * flag and its binding.
     */
    private LoadMoreHelper footerLoadMoreState = new DefaultLoadMoreHelper();

    //每次滚动只展示一次动画
    private boolean animationFirstOnly = true;
    //是否开启动画
    private boolean animationEnabled = false;
    //插值器
    private Interpolator animationInterpolator = new LinearInterpolator();
    //动画执行时间
    private int animationDuration = 200;
    //上一次执行的动画的位置
    private int lastAnimatedPosition = -1;
    //自定义动画
    private AnimationProvider customAnimation;
    //默认动画
    private AnimationProvider defaultAnimation = new DefaultAnimationProvider();

    /**
     * Serves as the view of the single EMPTY_VIEW row; getEmptyCount needs it non-null and holding
     * at least one child.
     */
    private FrameLayout headerLayout;
    private boolean emptyEnabled = true;
    /**
     * Gives span sizes for data rows in a grid; the position it gets is already shifted past the
     * header row.
     */
    private SpanSizeProvider spanSizeProvider;
    /**
     * inflate relies on this; onCreateViewHolder assigns it from the parent before building any
     * holder.
     */
    protected LayoutInflater layoutInflater;
    protected Context context;
    protected RecyclerView recyclerView;
    /**
     * Kept only when non-zero; otherwise it stays 0.
     */
    protected int layoutResId;
    protected List<T> data;
    /**
     * True whenever the scroll state is not idle; it reaches convert as isScrolling.
     */
    private boolean scrolling = false;
    public BaseQuickAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        this.recyclerView = recyclerView;
        // A null list becomes a new empty one, so later code calls data.size() without a null
        // check. A non-null list is held as is, so changes made to it elsewhere show here without
        // any notify.
        this.data = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
        }
        // Records only whether the list is moving, for use during binding.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * Callback method to be invoked when RecyclerView's scroll state changes.
             *
             * @param recyclerView The RecyclerView whose scroll state has changed.
             * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
             *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        ViewUtils.setSupportsChangeAnimations(recyclerView, false);
    }

    /**
     * Takes a data index, not an adapter position; callers must subtract the header count first.
     */
    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        int count;
        // The empty row replaces the load rows as well. Otherwise, for example, 5 items with both
        // load rows shown give 5 + 1 + 1 = 7.
        if (getEmptyCount() == 1) {
            count = 1;
        } else {
            count = data.size() + getHeaderCount();
            count += getFooterCount();
        }
        return count;
    }

    /**
     * Return the view type of the item at <code>position</code> for the purposes
     * of view recycling.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>. Type codes need not be contiguous.
     */
    @Override
    public int getItemViewType(int position) {
        if (getEmptyCount() == 1) {
            return EMPTY_VIEW;
        }
        // Because the load checks run here, any type query near an edge can start a load,
        // including queries from the grid span lookup; the status and loading flags stop repeat
        // calls.
        checkHeaderLoadMore(position);

        checkFooterLoadMore(position);

        // Example with a header row and 3 items: position 0 is the header, positions 1 to 3 map to
        // data 0 to 2, and position 4 is the footer.
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        position -= headerCount;
        if (position < data.size()) {
            return getDefItemViewType(position);
        }
        return FOOTER_VIEW;
    }

    /**
     * Called by RecyclerView when it starts observing this Adapter.
     * <p>
     * Keep in mind that same adapter may be observed by multiple RecyclerViews.
     *
     * @param recyclerView The RecyclerView instance which started observing this adapter.
     * @see #onDetachedFromRecyclerView(RecyclerView)
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid, load and empty rows fill the whole row width, and data rows take 1 span or
        // the provider's value. The lookup calls getItemViewType, so it can also start loads.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (spanSizeProvider == null) {
                        return (type == EMPTY_VIEW || type == FOOTER_VIEW || type == HEADER_VIEW) ? gridManager.getSpanCount() : 1;
                    }
                    // Subtracting the header count turns the adapter position into a data index
                    // for the provider.
                    return (type == EMPTY_VIEW || type == FOOTER_VIEW || type == HEADER_VIEW) ? gridManager.getSpanCount() : spanSizeProvider.getSpanSize(gridManager, position - getHeaderCount());
                }
            });
        }
    }

    @Override
    public int getHeaderLayoutCount() {
        return getHeaderCount();
    }

    /**
     * 下拉加载
     */
    private void checkHeaderLoadMore(int position) {
        // A load starts only if a header row exists, the position is within the first
        // headerPreLoadCount positions (only 0 by default), the status is DEFAULT, and the data is
        // non-empty or headerLoadOnEmpty is false.
        if (getHeaderCount() == 0) {
            return;
        }
        if (position > headerPreLoadCount - 1) {
            return;
        }
        if (headerLoadMoreState.getLoadMoreStatus() != STATUS_DEFAULT) {
            return;
        }
        // 当前数据为空时，不允许加载更多
        if (data.size() == 0 && headerLoadOnEmpty) {
            return;
        }
        // The status is set before the callback so that type queries made meanwhile stop at the
        // status check. The listener fires only while headerLoading is false, and that flag stays
        // set until a load result, scrollToHeader, clearData or a new listener resets it.
        headerLoadMoreState.setLoadMoreStatus(STATUS_LOADING);
        if (!headerLoading) {
            headerLoading = true;
            headerLoadListener.onLoadMore();
        }
    }


    /**
     * 上拉加载
     */
    private void checkFooterLoadMore(int position) {
        // For example, with 12 rows and footerPreLoadCount 1, only position 11 (the footer itself)
        // triggers; with 3, positions 9 to 11 trigger.
        if (getFooterCount() == 0) {
            return;
        }
        if (position < getItemCount() - footerPreLoadCount) {
            return;
        }
        if (footerLoadMoreState.getLoadMoreStatus() != STATUS_DEFAULT) {
            return;
        }
        // 当前数据为空时，不允许加载更多
        if (data.size() == 0 && footerLoadOnEmpty) {
            return;
        }
        footerLoadMoreState.setLoadMoreStatus(STATUS_LOADING);
        if (!footerLoading) {
            footerLoading = true;
            footerLoadListener.onLoadMore();
        }
    }

    /**
     * 底部加载更多
     */
    private K createFooterViewHolder(ViewGroup parent) {
        // After a failure, tapping the row resets it to DEFAULT and rebinds it, so the next type
        // query for it can start the load again.
        K holder = createBaseViewHolder(inflate(footerLoadMoreState.getLayoutId(), parent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerLoadMoreState.getLoadMoreStatus() == STATUS_FAIL) {
                    footerLoadMoreState.setLoadMoreStatus(STATUS_DEFAULT);
                    // The footer row sits right after the data, at header count plus data size.
                    notifyItemChanged(getHeaderCount() + data.size());
                }
            }
        });
        return holder;
    }

    /**
     * The footer row is hidden when there is no listener or the side is disabled, when the end was
     * reached with the row set to go (unless a reload is pending), or when there is no data.
     */
    private int getFooterCount() {
        if (footerLoadListener == null || !footerEnabled) {
            return 0;
        }
        // footerNeedsReload is set by clearData and setFooterLoadListener and cleared by
        // loadFooterEndWithData, so an earlier end-gone state only hides the row after a fresh
        // end.
        if (!footerNeedsReload && footerLoadMoreState.isLoadEndGone()) {
            return 0;
        }
        // 空时是否可以上拉加载更多
        if (data.size() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * 下拉加载更多
     */
    private K createHeaderViewHolder(ViewGroup parent) {
        K holder = createBaseViewHolder(inflate(headerLoadMoreState.getLayoutId(), parent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerLoadMoreState.getLoadMoreStatus() == STATUS_FAIL) {
                    headerLoadMoreState.setLoadMoreStatus(STATUS_DEFAULT);
                    notifyItemChanged(0);
                }
            }
        });
        return holder;
    }

    /**
     * Unlike the footer, the header row does not depend on data size, so it can show over an empty
     * list.
     */
    private int getHeaderCount() {
        if (headerLoadListener == null || !headerEnabled) {
            return 0;
        }
        if (headerNeedsReload || !headerLoadMoreState.isLoadEndGone()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case FOOTER_VIEW:
                footerLoadMoreState.convert(holder);
                break;
            case HEADER_VIEW:
                headerLoadMoreState.convert(holder);
                break;
            case EMPTY_VIEW:
                break;
            default:
                // The data index comes from the holder's layout position minus the header row.
                convert(holder, data.get(holder.getLayoutPosition() - getHeaderCount()), position, scrolling);
                break;
        }
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context and inflater are refreshed from the parent on every holder creation.
        this.context = parent.getContext();
        layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case FOOTER_VIEW:
                return createFooterViewHolder(parent);
            case HEADER_VIEW:
                return createHeaderViewHolder(parent);
            case EMPTY_VIEW:
                // The empty holder wraps headerLayout directly instead of inflating a layout.
                return createBaseViewHolder(headerLayout);
            default:
                return createDefaultViewHolder(parent, viewType);
        }
    }


    /**
     * 头部加载更多，添加数据
     */
    public void addHeaderData(List<T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        data.addAll(0, newData);
        // New items go at the front of the list, so the inserted range begins right after the
        // header row; for example, with a header and 3 new items, positions 1 to 3 are inserted.
        notifyItemRangeInserted(getHeaderCount(), newData.size());
    }

    /**
     * 底部加载更多，添加数据
     */
    public void addFooterData(List<T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        data.addAll(newData);
        // Example: with 5 old items, 2 new ones and a header row, the size is 7 and the start is 7
        // - 2 + 1 = 6, so positions 6 and 7 are inserted.
        notifyItemRangeInserted(data.size() - newData.size() + getHeaderCount(), newData.size());
    }


    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // Load and empty rows span the full width in a staggered grid, and only data rows are
        // animated.
        if (type == EMPTY_VIEW || type == FOOTER_VIEW || type == HEADER_VIEW) {
            setFullSpan(holder);
        } else {
            addAnimation(holder);
        }
    }

    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        // Only staggered-grid layout params have a full-span flag; other layouts are left
        // unchanged.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    /**
     * 清空数据
     */

    public void clearData() {
        // Both sides go back to DEFAULT with a reload pending, so their rows show again even after
        // an end-gone finish.
        this.data.clear();
        if (footerLoadListener != null) {
            footerNeedsReload = true;
            footerLoading = false;
            footerLoadMoreState.setLoadMoreStatus(STATUS_DEFAULT);
        }
        if (headerLoadListener != null) {
            headerNeedsReload = true;
            headerLoading = false;
            headerLoadMoreState.setLoadMoreStatus(STATUS_DEFAULT);
        }
        // Resetting this lets rows animate again from the top.
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 移除指定数据
     */
    public void removeItem(int position) {
        // position is a data index; the notify call shifts it by the header row.
        T model = data.get(position);
        data.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
        onDataRemoved(model);
    }

    /**
     * Hook that runs after removal with the removed item; it does nothing here.
     */
    protected void onDataRemoved(T model) {

    }


    /***
     * 添加头部加载listener
     * @param listener
     */
    public void setHeaderLoadListener(OnHeaderLoadListener listener) {
        // Setting a listener enables the side and forces its row to show, whatever end state was
        // reached before.
        this.headerLoadListener = listener;
        this.headerNeedsReload = true;
        this.headerEnabled = true;
        this.headerLoading = false;
    }

    /***
     * 添加底部加载listener
     */
    public void setFooterLoadListener(OnFooterLoadListener listener) {
        this.footerLoadListener = listener;
        this.footerNeedsReload = true;
        this.footerEnabled = true;
        this.footerLoading = false;
    }

    /**
     * 创建一个viewHolder
     */
    protected K createBaseViewHolder(View view) {
        // The cast is unchecked; it holds only when K is BaseViewHolder itself, or when a subclass
        // overrides this method.
        return (K) new BaseViewHolder(view);
    }

    /**
     * 通过 layout资源id 创建一个viewholder
     */
    protected K createHolderByLayout(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(inflate(layoutResId, parent));
    }

    protected abstract K createDefaultViewHolder(ViewGroup parent, int viewType);

    /**
     * 实现以下方法进行自定义数据填充
     */
    protected abstract void convert(K holder, T item, int position, boolean isScrolling);

    protected abstract int getDefItemViewType(int position);


    /**
     * 刷新与 item 相等的那一行
     */
    public void refreshItem(T item) {
        // indexOf uses equals, so only the first matching item is refreshed, and an item not in
        // the list is ignored.
        int i = data.indexOf(item);
        if (i >= 0) notifyItemChangedAt(i);
    }

    /**
     * 刷新指定的position
     */
    public void notifyItemChangedAt(int position) {
        // Turns a data index into an adapter position.
        notifyItemChanged(getHeaderLayoutCount() + position);
    }

    /**
     * Returns the header row to DEFAULT and, if the top of the list is on screen, scrolls to the
     * item that was first before the prepend. For example, 10 new items with a header row scroll
     * to position 11.
     */
    public void scrollToHeader(int headerItemCount) {
        int headerCount = getHeaderCount();
        if (headerCount == 0) {
            return;
        }
        headerLoading = false;
        headerLoadMoreState.setLoadMoreStatus(STATUS_DEFAULT);
        notifyItemChanged(0);
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // A linear manager checks whether the header is the first visible row; other
                // managers check whether position 0 has a laid-out view.
                if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                    recyclerView.scrollToPosition(headerItemCount + getHeaderCount());
                }
            } else if (layoutManager != null && layoutManager.findViewByPosition(0) != null) {
                recyclerView.scrollToPosition(headerItemCount + getHeaderCount());
            }
        }
    }

    /**
     * 头部加载更多，添加数据，并滑动到新的数据初始位置
     *
     * @param newData
     */
    public void addHeaderDataAndScroll(List<T> newData) {
        // With null data the scroll target is just the header count.
        addHeaderData(newData);
        if (getHeaderCount() == 0) {
            return;
        }
        scrollToHeader(newData == null ? 0 : newData.size());
    }


    /**
     * 通过 layoutResId 填充一个view
     */
    protected View inflate(int resource, ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it to the parent.
        return layoutInflater.inflate(resource, viewGroup, false);
    }

    public interface SpanSizeProvider {
        int getSpanSize(GridLayoutManager layoutManager, int position);
    }

    public interface OnHeaderLoadListener {
        void onLoadMore();
    }

    public interface OnFooterLoadListener {
        void onLoadMore();
    }

    /**
     * 头部加载完成时执行
     */
    public void loadHeaderEndWithData(List<T> data, boolean endGone) {
        // The data is inserted while the header row still exists, so the insert positions start at
        // 1. Only then does the row change.
        addHeaderData(data);
        int headerCount = getHeaderCount();
        if (headerCount == 0) {
            return;
        }
        headerLoading = false;
        headerNeedsReload = false;
        // The end-gone flag is stored and needsReload cleared before the removal notify, so
        // getHeaderCount already returns 0 when RecyclerView asks for the new count.
        headerLoadMoreState.setLoadEndGone(endGone);
        if (endGone) {
            // If the row is kept, it shows STATUS_END, which also stops further header triggers.
            notifyItemRemoved(0);
        } else {
            headerLoadMoreState.setLoadMoreStatus(STATUS_END);
            notifyItemChanged(0);
        }
    }

    /***
     * 头部加载失败
     */
    public void loadHeaderFail() {
        // Clears the loading flag so a later retry can call the listener again.
        if (getHeaderCount() == 0) {
            return;
        }
        headerLoading = false;
        if (data.size() == 0) {
            // Lets a retry start even though no rows are loaded.
            headerLoadOnEmpty = false;
        }
        headerLoadMoreState.setLoadMoreStatus(STATUS_FAIL);
        notifyItemChanged(0);
    }

    /**
     * 底部加载更多，添加数据并恢复加载状态
     */
    public void loadFooterCompleteWithData(List<T> newData) {
        addFooterData(newData);
        loadFooterComplete();
    }

    /** 底部加载行已发出请求、还没有结果 */
    public boolean isLoading() {
        // Reports only the bottom side.
        return footerLoading;
    }

    /**
     * 底部加载完成
     */
    public void loadFooterComplete() {
        // The footer goes back to DEFAULT, so the next scroll near the end requests more.
        if (getFooterCount() == 0) {
            return;
        }
        footerLoading = false;
        footerLoadMoreState.setLoadMoreStatus(STATUS_DEFAULT);
        notifyItemChanged(getHeaderCount() + data.size());
    }

    /***
     * 底部加载失败
     */
    public void loadFooterFail() {
        if (getFooterCount() == 0) {
            return;
        }
        footerLoading = false;
        if (data.size() == 0) {
            footerLoadOnEmpty = false;
        }
        footerLoadMoreState.setLoadMoreStatus(STATUS_FAIL);
        notifyItemChanged(getHeaderCount() + data.size());
    }

    /**
     * 底部加载完成时执行
     */
    public void loadFooterEndWithData(List<T> newData, boolean endGone) {
        // The new items are added first, so the footer position used below already counts them.
        addFooterData(newData);
        if (getFooterCount() == 0) {
            return;
        }
        footerLoading = false;
        footerNeedsReload = false;
        footerLoadMoreState.setLoadEndGone(endGone);
        if (endGone) {
            // With end-gone set and needsReload cleared, getFooterCount now returns 0, which
            // matches this removal.
            notifyItemRemoved(getHeaderCount() + data.size());
        } else {
            footerLoadMoreState.setLoadMoreStatus(STATUS_END);
            notifyItemChanged(getHeaderCount() + data.size());
        }
    }

    /**
     * Example: a header row and 4 items give 4; with no data the result is the header count minus
     * 1.
     */
    public int getLastDataPosition() {
        return getHeaderLayoutCount() + data.size() - 1;
    }

    /**
     * 开启动画
     *
     */
    protected void startAnimation(Animator animator, int position) {
        // Duration and interpolator come from the adapter-wide settings.
        animator.setDuration(animationDuration).start();
        animator.setInterpolator(animationInterpolator);
    }

    private void addAnimation(RecyclerView.ViewHolder holder) {
        if (!animationEnabled) {
            return;
        }

        // With animationFirstOnly, a row animates only beyond the last animated position, so
        // scrolling back up does not replay the animation.
        if (animationFirstOnly && holder.getLayoutPosition() <= lastAnimatedPosition) {
            return;
        }

        AnimationProvider animation = customAnimation == null ? defaultAnimation : customAnimation;
        for (Animator anim : animation.getAnimators(holder.itemView)) {
            startAnimation(anim, holder.getLayoutPosition());
        }
        // Records the position so the next attach can be compared against it.
        lastAnimatedPosition = holder.getLayoutPosition();
    }

    public List<T> getData() {
        return data;
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns 1 only when the empty view exists with children, the empty row is enabled, and there
     * is no data.
     */
    public int getEmptyCount() {
        if (headerLayout == null || headerLayout.getChildCount() == 0) {
            return 0;
        }
        if (!emptyEnabled) {
            return 0;
        }
        if (data.size() != 0) {
            return 0;
        }
        return 1;
    }
}
