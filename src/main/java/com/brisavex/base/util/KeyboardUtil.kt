/*
 * Shows and hides the soft keyboard, and tracks its height through a global layout listener on the
 * activity's decor view. observeKeyboard removes any earlier listener for the same activity before
 * adding a new one, and removeKeyboardObserver detaches it.
 */
package com.brisavex.base.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object KeyboardUtil {
    /**
     * Weak keys let a destroyed activity drop out of the map.
     */
    private val observers = WeakHashMap<Activity, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>>()

    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun showSoftInput(activity: Activity, view: View) {
        view.requestFocus()
        imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftInput(activity: Activity) {
        // Falls back to the decor view when no view has focus.
        val view = activity.currentFocus ?: activity.window.decorView
        imm(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 监听软键盘显示/隐藏，回调 (是否显示, 键盘高度px)；高度为 0 即未显示。
     * 可见区域底部比窗口底部少出屏幕高度 15% 以上时视为键盘弹出。
     */
    fun observeKeyboard(activity: Activity, callback: (Pair<Boolean, Int>) -> Unit) {
        removeKeyboardObserver(activity)
        val decor = activity.window.decorView
        // last belongs to this listener, so the callback fires only when the height changes.
        var last = 0
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            decor.getWindowVisibleDisplayFrame(frame)
            val rootHeight = decor.rootView.height
            // e.g. a root of 2000 px with the visible bottom at 1200 gives 800, above the 300 px
            // threshold, so the keyboard counts as shown with height 800; a bottom of 1900 gives
            // 100, below the threshold, so 0.
            val height = (rootHeight - frame.bottom).takeIf { it > rootHeight * 0.15f } ?: 0
            if (height != last) {
                last = height
                callback(Pair(height > 0, height))
            }
        }
        decor.viewTreeObserver.addOnGlobalLayoutListener(listener)
        observers[activity] = WeakReference(listener)
    }

    fun removeKeyboardObserver(activity: Activity) {
        // Unregisters the listener recorded for this activity; nothing happens if none is recorded
        // or it has been collected.
        observers.remove(activity)?.get()?.let { activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }
}
