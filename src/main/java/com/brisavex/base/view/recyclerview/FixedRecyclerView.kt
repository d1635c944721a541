/*
 * A RecyclerView whose onLayout catches index errors thrown while laying out and logs them as
 * warnings.
 */
package com.brisavex.base.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.RecyclerView

/**
 * 数据变化与通知不同步时布局会抛越界异常，这里吞掉它，下一次布局再恢复（同 FixedLinearLayoutManager）。
 */
class FixedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        try {
            super.onLayout(changed, l, t, r, b)
        } catch (e: IndexOutOfBoundsException) {
            // Only IndexOutOfBoundsException is swallowed; any other exception from layout still
            // propagates.
            Log.w("FixedRecyclerView", e)
        }
    }
}
