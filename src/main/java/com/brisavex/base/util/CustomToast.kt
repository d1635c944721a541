/*
 * Toast subclass built from the toast_simple layout; each show first cancels the previously shown
 * CustomToast, so a new message replaces the old one instead of waiting behind it.
 */
package com.brisavex.base.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.brisavex.base.R
import java.lang.ref.WeakReference

/** 自定义样式的 Toast；新 Toast 显示时取消上一个，避免排队 */
class CustomToast(context: Context) : Toast(context) {

    override fun show() {
        // Cancels whichever CustomToast was shown last, if it is still reachable.
        current?.get()?.cancel()
        // A weak reference lets a finished toast be garbage-collected.
        current = WeakReference(this)
        super.show()
    }

    companion object {
        private var current: WeakReference<CustomToast>? = null

        /** 使用 toast_simple 布局 */
        @JvmStatic
        fun makeText(context: Context, text: CharSequence, duration: Int): CustomToast {
            // The layout root must be a TextView, otherwise the cast throws.
            val textView = LayoutInflater.from(context).inflate(R.layout.toast_simple, null) as TextView
            textView.text = text
            return CustomToast(context).apply {
                @Suppress("DEPRECATION")
                this.view = textView
                this.duration = duration
            }
        }
    }
}
