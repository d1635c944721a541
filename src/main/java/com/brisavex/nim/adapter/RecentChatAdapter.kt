/*
 * Lists recent chat sessions with one registered row layout and keeps pinned sessions ahead of the
 * rest. The init block attaches the listener that handles taps and long presses.
 */
package com.brisavex.nim.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import adapter.KeyedMultiTypeAdapter
import app.chat.RecentSessionItem
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R

class RecentChatAdapter(recyclerView: RecyclerView, messages: List<RecentSessionItem>?, private val pinnable: Boolean = true) :
    KeyedMultiTypeAdapter<RecentSessionItem, BaseViewHolder>(recyclerView, messages) {

    companion object {
        fun getAdapterContext(adapter: RecentChatAdapter): Context {
            return adapter.context
        }
    }

    /**
     * Keys rows by session status, so rows that share a status also share a key.
     */
    override fun getKey(item: RecentSessionItem): String {
        return item.sessionStatus.toString()
    }

    init {
        addItemType(13, R.layout.nim_item_recent_chat, RecentChatHolder::class.java)
        recyclerView.addOnItemTouchListener(RecentChatItemListener(recyclerView, this))
    }

    /**
     * Uses the session status as the view type only when that number is registered; every other
     * status falls back to 13.
     */
    override fun getItemType(item: RecentSessionItem): Int {
        if (hasItemType(item.sessionStatus)) return item.sessionStatus
        return 13
    }

    /** 移到所在分组（置顶 / 非置顶）的最前 */
    fun addToTop(item: RecentSessionItem) {
        // Removes the item first so that indexes reflect the list without it. Pinned items then go
        // to 0 and others just after the last pinned one. For [T1, T2, N1, N2] with N2, the result
        // is [T1, T2, N2, N1]. With no pinned items, indexOfLast returns -1 and the insert goes to
        // 0.
        val old = data.indexOf(item)
        if (old >= 0) removeItem(old)
        insertAt(if (item.isTop) 0 else data.indexOfLast { it.isTop } + 1, item)
    }

    fun getPinnable(): Boolean {
        return pinnable
    }
}
