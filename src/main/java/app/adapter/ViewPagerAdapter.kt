/*
 * Supplies ViewPager2 pages from a list and tells subclasses when a page's view is bound and when
 * that page becomes the active page. Holders are built from a subclass view, a subclass layout id
 * or the constructor layout, in that order. onBindViewHolder records each bound itemView by
 * position in pageViews and reports it through onPageViewCreated. Both the page-change callback
 * and showPage call onPageActivated. currentPosition guards these calls so the same page is not
 * activated twice in a row, whether selection or binding happens last.
 */
package app.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder

/**
 * ViewPager2 适配器基类
 * 由于 ViewPager2 的 RecyclerView 会重用 View，所以需要有一个 中间holder来处理业务
 * */
abstract class ViewPagerAdapter<K>(
    viewPager: ViewPager2,
    list: MutableList<K>? = null,  // 本身的数据源
    @LayoutRes private val pageLayoutRes: Int = -1
) :
    RecyclerView.Adapter<BaseViewHolder>() {
    private val pager = viewPager  // ViewPager2 实例
    /**
     * The given list is kept by reference, not copied, so the caller, getItemList and the adapter
     * all share one list.
     */
    private val items: MutableList<K> = list ?: ArrayList() // 保证 itemList 不为空
    /**
     * Maps each adapter position to the itemView last bound there; insertItem shifts the keys so
     * they keep matching positions.
     */
    private val pageViews = SparseArray<View>()  // 缓存的 View  简单的 holder 用于缓存
    /**
     * A value of -1 means no page is active, which lets the next selection or matching bind
     * activate any page.
     */
    private var currentPosition = -1   // 当前显示的视图

    init {
        // Activates only when the selected position already has a bound view and differs from the
        // last active one; if the view is not bound yet, showPage activates it once binding
        // happens.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val view = pageViews[position]
                if (currentPosition != position && view != null) {
                    currentPosition = position
                    onPageActivated(view, items[position], position)
                }
            }
        })
    }

    override fun getItemCount() = items.size

    // 插入数据
    fun insertItem(position: Int, item: K) {
        // Clearing this lets the next selection or matching bind activate again, even at the same
        // index, since that index may now hold different data.
        currentPosition = -1   // 新数据要重新添加新的 可见Page监听，
        if (position in 0 until items.size) {
            items.add(position, item)
            // 已缓存的 View 随数据后移一位
            for (i in pageViews.size() - 1 downTo 0) {
                val key = pageViews.keyAt(i)
                if (key < position) break
                val view = pageViews.valueAt(i)
                pageViews.removeAt(i)
                pageViews.put(key + 1, view)
            }
            notifyItemInserted(position)
        } else if (position < items.size) {
            // 负数 position 不允许插入
            throw ArrayIndexOutOfBoundsException("inserted position most greater than 0 and less than data size")
        } else {
            // Any position at or past the end appends; e.g. with size 3, position 7 inserts at
            // index 3.
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }

    fun getItemList(): MutableList<K> {
        return items
    }

    /**
     * Called with the page view, its item and its position once that page is both selected and
     * bound.
     */
    abstract fun onPageActivated(view: View, item: K, position: Int)

    /**
     * 标记 BaseViewHolder ，表明 Holder.itemView 是一个显示视图
     */
    protected open fun showPage(holder: BaseViewHolder, item: K, position: Int) {
        val itemView = holder.itemView
        // A view that differs from the cached one means this position was bound to a new or
        // recycled holder, so the cache is updated and onPageViewCreated runs; rebinding the same
        // view at the same position does nothing.
        val holderChecked = pageViews[position]

        // 数据更新导致的 itemView变化后，需要更新缓存
        if (holderChecked != itemView) {
            pageViews.put(position, itemView)
            onPageViewCreated(itemView, item, position)
            // 如果赶巧新创建的view是当前可见view
            if (position == pager.currentItem) {
                currentPosition = position
                pageViews[position].let { onPageActivated(it, items[position], position) }
            }
        }
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        showPage(holder, items[position], position)
    }


    open fun getPageLayoutId(): Int {
        return -1
    }

    open fun onPageViewCreated(itemView: View, item: K, position: Int) {}

    open fun createPageView(): View? {
        return null
    }


    /**
     * The order is createPageView, then getPageLayoutId, then the constructor's pageLayoutRes; a
     * layout id counts only when above 0, so the -1 defaults fall through, and if none applies the
     * method throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val customView = createPageView()
        val layoutId = getPageLayoutId()
        val itemView = when {
            // 若存在子类自己定义的view，则优先级最高
            customView != null -> customView
            layoutId > 0 -> LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            pageLayoutRes > 0 -> LayoutInflater.from(parent.context)
                .inflate(pageLayoutRes, parent, false)
            else -> null
        } ?: throw Exception("必须指定一个View")
        return BaseViewHolder(itemView)
    }
}
