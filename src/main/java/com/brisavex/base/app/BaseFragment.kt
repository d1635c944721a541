/*
 * Base fragment that records event listeners registered with AppEventCenter and removes them when
 * the view is destroyed. It also gives typed access to the hosting BaseActivity. bindDelegates
 * keeps at most one delegate per event code in a map, and onDestroyView unbinds every recorded
 * pair, empties the map and clears the views cache. Readiness checks combine the viewCreated flag,
 * set in onViewCreated, with activity and fragment state. When the host is not a BaseActivity,
 * helpers return null or false, or treat the activity as invalid.
 */
package com.brisavex.base.app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.util.CommUtil
import com.bumptech.glide.RequestManager

open class BaseFragment : Fragment() {

    private var viewCreated = false
    val views: MutableMap<Int, View> = mutableMapOf()

    /**
     * Created on the first bindDelegates call; maps each event code to the delegate currently
     * bound for it, which is what onDestroyView unbinds.
     */
    private var delegates: MutableMap<Int, AppEventCenter.Delegate>? = null

    private var enabled: Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        //移除Delegate
        delegates?.let {
            for (entry in it.entries) {
                AppEventCenter.getInstance().unbindDelegate(entry.key, entry.value)
            }
        }
        // Emptied after unbinding so a later bindDelegates call starts with no stale entries; the
        // map object itself is kept.
        delegates?.clear()
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    /**
     * 绑定通知监听
     */
    fun bindDelegates(ids: IntArray, delegate: AppEventCenter.Delegate) {
        // With no live BaseActivity host, nothing is bound or recorded.
        if (isActivityInvalid()) {
            return
        }
        if (delegates == null) {
            delegates = mutableMapOf()
        }

        for (eventCode in ids) {
            // Binding code 5 with A and then with B unbinds A first, so only B stays registered
            // with AppEventCenter and in the map.
            if (delegates!!.containsKey(eventCode)) {
                val lastDelegate = delegates!![eventCode]
                AppEventCenter.getInstance().unbindDelegate(eventCode, lastDelegate)
                delegates!!.remove(eventCode)
            }
            delegates!![eventCode] = delegate
            AppEventCenter.getInstance().bindDelegate(eventCode, delegate)
        }
    }

    open fun clearViews() {
        views.clear()
    }

    val baseActivity: BaseActivity? @JvmName("baseActivity") get() = getBaseActivity()
    val activityHelper: RequestManager? @JvmName("activityHelper") get() = getActivityHelper()
    val imageManager: RequestManager? get() = getActivityHelper()

    fun getBaseActivity(): BaseActivity? {
        return activity as? BaseActivity
    }

    fun getActivityHelper(): RequestManager? {
        return getBaseActivity()?.getRequestManager()
    }

    fun isActivityInvalid(): Boolean {
        // A missing or non-BaseActivity host counts as invalid, just like a destroyed one.
        return getBaseActivity()?.isDestroyed ?: true
    }

    fun isLoadingShowing(): Boolean {
        return getBaseActivity()?.isLoadingDialogShowing ?: false
    }
    val isLoadingShowing: Boolean @JvmName("loadingShowingValue") get() = isLoadingShowing()

    open fun onLazyLoad() {}
    open fun onInvisible() {}

    /** 只在视图已挂载且未销毁时可用 */
    fun isAttachedAndReady(): Boolean {
        // All five conditions must hold; viewCreated becomes true only once onViewCreated has run.
        return viewCreated && !isActivityInvalid() && isAdded && !isDetached && !isRemoving
    }

    fun isVisibleToUser(): Boolean {
        // On top of readiness, the fragment must not be hidden and the host must report itself
        // resumed and alive.
        return !isHidden && getBaseActivity()
            ?.isResumedAndAlive() == true && isAttachedAndReady()
    }

    fun setTitle(value: String) {
        getBaseActivity()?.showToast(value)
    }

    fun showLoading() {
        getBaseActivity()?.showLoadingDialog()
    }

    fun dismissLoading() {
        (activity as? BaseActivity)?.apply {
            this.dismissLoadingDialog()
        } ?: CommUtil.hideLoading()
    }

}
