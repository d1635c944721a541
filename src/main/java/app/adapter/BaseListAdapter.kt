package app.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder

/**
 * Holds the item list; subclasses supply every adapter method for BaseViewHolder.
 */
abstract class BaseListAdapter<K> : RecyclerView.Adapter<BaseViewHolder>() {
    val mDataList: MutableList<K?> = ArrayList()

    /** 追加一项（循环轮播不足 3 页时复制到队尾） */
    fun addItem(item: K) {
        mDataList.add(item)
        notifyItemInserted(mDataList.size - 1)
    }
}
