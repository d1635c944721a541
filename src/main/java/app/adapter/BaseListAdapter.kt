package app.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder

/**
 * Declares no members; subclasses supply every adapter method for BaseViewHolder.
 */
abstract class BaseListAdapter<K> : RecyclerView.Adapter<BaseViewHolder>() {
}
