/*
 * Base RxJava observer that ties its subscription to an activity and maps server error codes to
 * user feedback. The Disposable from onSubscribe is bound to the given activity. If no activity is
 * given and fallbackToTopActivity is true, which is the default for the no-argument constructor,
 * it is bound to UiHelper.currentActivity; otherwise it is bound nowhere. Every onError ends in
 * handleErrorCode, which subclasses can override.
 */
package com.brisavex.base.model

import com.brisavex.base.app.AppProxy
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppVersionManager
import com.brisavex.base.library.UiHelper
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.CommUtil
import app.dialog.PowerLimitDialog
import io.reactivex.disposables.Disposable
import app.rx.SilentObserver

abstract class DataObserver<T> : SilentObserver<T> {
    private var fallbackToTopActivity = true
    private var activity: BaseActivity? = null

    constructor()
    constructor(activity: BaseActivity?, fallbackToTopActivity: Boolean) {
        this.activity = activity
        this.fallbackToTopActivity = fallbackToTopActivity
    }

    /**
     * Binds the observer itself, not its Disposable, and picks the activity the same way
     * onSubscribe does; onError calls it before handling the error.
     */
    protected fun onOperate2() {
        if (activity != null) {
            activity!!.bindObserver(this)
        } else if (fallbackToTopActivity) {
            val top = UiHelper.currentActivity
            top?.bindObserver(this)
        }
    }

    abstract fun onSuccess2(result: T)

    override fun onError(e: Throwable) {
        onOperate2()
        CommUtil.logError("DataObserver", "error:${e.message}")
        // Stream errors always use code 500, which matches no case below, so they end as a toast
        // of the exception message or the default text.
        handleErrorCode("500", e)
    }

    override fun onSubscribe(d: Disposable) {
        if (activity != null) {
            activity!!.bindObserverDisposable(this, d)
        } else if (fallbackToTopActivity) {
            UiHelper.currentActivity?.bindObserverDisposable(this, d)
        }
    }

    open fun handleErrorCode(code: String, e: Throwable) {
        run {
            // The loading indicator is dismissed before any case runs. This includes the
            // power-limit case, whose dialog shows only when PublicPrefs.consumeDayOnce returns
            // true.
            UiHelper.dismissCurrentLoading()
            when (code) {
                "-18" -> {
                    UiHelper.showGravityToast("你被强制退出了")
                    UserSessionManager.logout()
                }

                "-51" -> {
                    UiHelper.showGravityToast("账户被封")
                    UserSessionManager.logout()
                }

                "-91" -> {
                    if (PublicPrefs.consumeDayOnce("PowerLimit")) {
                        PowerLimitDialog(AppProxy.getApplication()).show()
                    }
                    return
                }

                "900001", "1000" -> {
                    UiHelper.showGravityToast("登录超时，请重新登录")
                    UserSessionManager.logout()
                }

                "300009" -> {
                    UiHelper.showGravityToast("金币余额不足")
                    ModuleNavigator.showGoldRechargeDialog()
                }

                "6001" -> AppVersionManager.checkForceUpdate(true)
                else -> UiHelper.showToast(e.message ?: "服务器错误")
            }
        }
    }

}
