/*
 * Shows a full-screen loading overlay centered over the activity's content root and animates its
 * LoadingView while visible. One PopupWindow is created lazily and reused across show and dismiss
 * calls, and release drops it so the next show builds a fresh one. Showing is immediate when the
 * root is attached and visible, and is otherwise deferred with post. Exceptions are reported to
 * ActionTracker instead of thrown.
 */
package app.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.tracking.ActionTracker
import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.view.LoadingView

/**
 * 页面正中央通用弹出loading
 *
 */
class LoadingPopup(private val activity: BaseActivity) {

    private var popupWindow: PopupWindow? = null

    @SuppressLint("InflateParams")
    private fun showLoading() {
        try {
            //防止重复添加
            if (null == popupWindow) {
                //加载view
                val view = LayoutInflater.from(activity).inflate(R.layout.view_pop_loading, null)
                //创建popupwindow
                popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Focusable gives the overlay key focus, away from the activity, while it is
                // showing.
                popupWindow!!.isFocusable = true
                popupWindow!!.isOutsideTouchable = true
                popupWindow!!.animationStyle = R.style.PopLoadingAnimation
                popupWindow!!.setBackgroundDrawable(ColorDrawable())
            }

            val parent = activity.contentRootView
            val showAction = Runnable { popupWindow!!.showAtLocation(parent, Gravity.CENTER, 0, 0)
                popupWindow!!.contentView?.let { contentView ->
                    val gujiView = contentView.findViewById<LoadingView>(R.id.gujiView)
                    gujiView?.startAnimation()
                }
            }
            if (parent.isAttachedToWindow && parent.visibility == View.VISIBLE){
                showAction.run()
            }else{
                // The posted task runs later, so it re-checks that the activity is alive, that
                // release has not nulled the popup and that the popup is not already showing.
                parent.post(Runnable {
                    if (!activity.isNotDestroyed) return@Runnable
                    if (popupWindow == null || popupWindow?.isShowing == true) return@Runnable
                    showAction.run()
                })
            }
        } catch (e: Exception) {
            ActionTracker.report(e)
        }
    }

    fun release() {
        dismiss()
        popupWindow = null
    }

    fun dismiss() {
        try {
            if (popupWindow != null && popupWindow?.isShowing == true) {
                // The animation is stopped before dismissal, matching the startAnimation done when
                // the overlay was shown.
                popupWindow?.contentView?.let { contentView ->
                    val gujiView = contentView.findViewById<LoadingView>(R.id.gujiView)
                    gujiView?.stopAnimation()
                }
                popupWindow?.dismiss()
            }
        } catch (e: Exception) {
            ActionTracker.report(e)
        }
    }

    /**
     * JvmName avoids a JVM signature clash between this property's getter and the isShowing()
     * function below.
     */
    val isShowing: Boolean @JvmName("showing") get() = isShowing()

    fun isShowing(): Boolean {
        return popupWindow?.isShowing?:false
    }

    fun show() {
        if (!activity.isNotDestroyed) return
        if (popupWindow == null || popupWindow?.isShowing != true) {
            showLoading()
        }
    }
}
