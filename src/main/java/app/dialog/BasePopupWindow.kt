/*
 * Wraps a platform PopupWindow whose content comes from a subclass, either inflated from
 * getLayoutId2 or built by getBindingView2. The constructor builds the content view and a
 * wrap-content, non-focusable popup at once, so both overrides run before the subclass's own
 * properties are set. initView waits for the first showAsDropDown and is guarded by
 * viewInitialized. Later calls only reposition the same popup, and dismiss and findViewById2 work
 * on that one shared contentView.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.IdRes
import com.brisavex.base.R

/**
 * PopupWindow基类:需重写 getLayoutId2() 和 getBindingView2() 方法之一
 */
abstract class BasePopupWindow(private val context: Context) {

    private lateinit var popupWindow: PopupWindow
    protected lateinit var contentView: View
    abstract fun getLayoutId2(): Int

    abstract fun initView(contentView: View)

    open fun getBindingView2(inflater: LayoutInflater): View? {
        return null
    }

    /**
     * Runs from the constructor, so subclass overrides run before subclass properties are
     * initialized. Any exception is printed and then rethrown to the caller.
     * initView runs at the first show, once the subclass properties are set.
     */
    init {
        try {
            // <<<< 适配 ViewBinding <<<<
            val layoutId = getLayoutId2()
            // A positive layout id wins. Zero or a negative id falls back to getBindingView2, and
            // a null from that aborts construction.
            val bindingView = if (layoutId > 0) {
                LayoutInflater.from(context).inflate(layoutId, null)
            } else {
                val inflater = LayoutInflater.from(context)
                getBindingView2(inflater)
                    ?: throw Exception("getLayoutId() 和 getBindingView()方法必须覆盖其中一个")
            }

            contentView = bindingView
            // >>>> 适配 ViewBinding >>>>
            popupWindow = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // No focus, outside touches enabled and a non-null background together let a tap
            // outside close the popup without taking key focus from the window below.
            popupWindow.isFocusable = false
            popupWindow.isOutsideTouchable = true
            // Clearing fitsSystemWindows through the whole tree keeps the content from being
            // padded by system bar insets.
            disableFitsSystemWindows(contentView)
            popupWindow.animationStyle = R.style.PopLoadingAnimation
            popupWindow.setBackgroundDrawable(ColorDrawable())
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * 禁用view及其所有子View的fitsSystemWindows
     */
    private fun disableFitsSystemWindows(view: View) {
        view.fitsSystemWindows = false
        if (view is ViewGroup) {
            val parent = view
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                disableFitsSystemWindows(child)
            }
        }
    }

    /**
     * Set on the first showAsDropDown so that initView runs once per instance.
     */
    private var viewInitialized = false

    fun dismiss() {
        popupWindow.dismiss()
    }

    fun <T : View> findViewById2(@IdRes id: Int): T {
        return contentView.findViewById<View>(id) as T
    }

    fun showAsDropDown(
        anchor: View,
        gravity: Int = Gravity.CENTER,
        xOff: Int = 0,
        yOff: Int = 0
    ) {
        if (!viewInitialized) {
            viewInitialized = true
            initView(contentView)
        }
        popupWindow.showAsDropDown(anchor, xOff, yOff, gravity)
    }
}
