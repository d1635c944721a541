/*
 * A LinearLayoutManager that logs and skips a child layout pass that throws an index error,
 * instead of crashing.
 */
package com.brisavex.base.view.recyclerview

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 数据变化与通知不同步时 RecyclerView 布局会抛越界异常，这里吞掉它，下一次布局再恢复。
 */
class FixedLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Only IndexOutOfBoundsException is caught; other exceptions from the layout pass
            // still propagate.
            Log.w("FixedLinearLayoutManager", e)
        }
    }
}
