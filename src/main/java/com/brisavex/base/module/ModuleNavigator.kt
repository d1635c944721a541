/*
 * Routes navigation from base code into feature modules. Each call fetches a module's service
 * through its companion getService() and calls it with a safe call, so an unregistered module
 * turns the request into a no-op. routeAfterSplash holds the post-login decision chain, and
 * openDefault, routeToMainPage and reloadMain all reuse it. Privacy and agreement pages bypass the
 * modules and open WebViewActivity with URLs from AppConfig.
 */
package com.brisavex.base.module

import android.content.Context
import com.brisavex.base.activity.SplashActivity
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.app.AppProxy
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.module.service.AccountService
import com.brisavex.base.module.service.FundService
import com.brisavex.base.module.service.HomeService
import com.brisavex.base.module.service.MonitorService
import com.brisavex.base.module.service.NimService
import com.brisavex.base.module.service.UserService
import java.util.Date

/**
 * 路由跳转实现
 */
object ModuleNavigator {
    @JvmStatic val instance get() = this

    /** 登录、完善资料、填完标签之后进主界面：走启动页同一套判断（未成年人密码 → 通知各模块已登录 → 主界面） */
    fun openDefault() = routeAfterSplash()
    /**
     * These also run the full splash decision, so they may end on a session reset, the profile
     * page or the teenager page rather than the main page.
     */
    fun routeToMainPage() = routeAfterSplash()
    fun reloadMain() = routeAfterSplash()

    /** 帮助入口与其它“遇到问题”入口一样，没有页面 */
    fun openHelpPage() = doNothing()

    fun stub() {}

    fun doNothing() {
    }

    /**
     * tab is forwarded unchanged; the HomeService implementation decides what the -1 default
     * means.
     */
    fun openMainPage(context: Context, tab: Int = -1) {
        HomeService.getService()?.openMainPage(context, tab)
    }

    fun openMainPageThirdTab(context: Context) {
        HomeService.getService()?.openMainPage(context, 3)
    }

    /**
     * 启动页判断的分发
     */
    fun routeAfterSplash(box :SplashActivity.Box?= null) {
        // Checks run in a fixed order: session validity, then profile completeness, then the
        // teenager password. Only the last branch can reach the main page. The two branches that
        // open a page read UiHelper.currentActivity with !!, so they throw if no activity is
        // current.
        if (!UserSessionManager.isSessionValid) {
            //会话无效,清除session
            UserSessionManager.resetSession()
        } else if (UserSessionManager.isProfileIncomplete) {
            //判断资料是否填写
            AccountService.getService()?.openPerfectDataPage(UiHelper.currentActivity!!)
            // Progress is hidden right after the profile page is requested; the third branch hides
            // it inside the callback instead.
            AppProxy.instance.dismissProgress()
        } else {
            //是否设置未成年人密码
            UserSessionManager.checkChildExists { exist ->
                if (exist) {
                    //已经设置了密码,进入未成年人密码页面
                    openTeenagerPasswordPage(UiHelper.currentActivity!!)
                } else {
                    //进入主界面
                    ModuleDispatcher.dispatchLogChanged(true)
                    // Login state is dispatched before the main page opens, so other modules see
                    // it first. The box hands on the splash's target (message tab, person page, web page).
                    HomeService.getService()?.openMainPage(UiHelper.currentActivity, box)
                }
                // Runs for both outcomes of the check, so the indicator is cleared whether the
                // teenager page or the main page was opened.
                AppProxy.instance.dismissProgress()
            }
        }
    }

    fun openAccountSettingPage(context: Context) {
        AccountService.getService()?.openAccountSettingPage(context)
    }

    fun openPrivacyPage(context: Context) {
        WebViewActivity.open(context, AppConfig.privacyPolicyUrl)
    }

    fun openAgreementPage(context: Context) {
        WebViewActivity.open(context, AppConfig.userAgreementUrl)
    }

    fun openPersonEditPage(context: Context) = openUserPersonEditPage(context)

    fun openUserPersonEditPage(context: Context) {
        UserService.getService()?.openPersonEditPage(context)
    }

    /** 用户卡片（type 3 为扩展卡片） */
    fun openUserCard(activity: BaseActivity, type: Int, userInfo: UserInfoEntity?) = showUserInfoDialog(activity, type, userInfo)

    fun openTaskPage(context: Context) {
        FundService.getService()?.openTaskPage(context)
    }

    fun openMonitorPage(context: Context) {
        MonitorService.getService()?.openMonitorPage(context)
    }

    fun openCertifyIdName(context: Context) {
        FundService.getService()?.openCertifyIdNamePage(context)
    }

    fun openCertifyFaceResult(context: Context) {
        FundService.getService()?.openCertifyFaceResultPage(context)
    }

    fun openCertifyAvatarResult(context: Context, path: String) {
        FundService.getService()?.openCertifyAvatarResultPage(context, path)
    }

    /** 充值中心 */
    fun openGoldRechargePage(context: Context) {
        FundService.getService()?.openGoldRechargePage(context)
    }

    /**
     * 打开头像认证弹窗
     */
    fun showCertifyAvatarDialog(activity: BaseActivity, callBack: ResultCallback<String>) {
        // If UserService is not available, the call is skipped and callBack is never invoked.
        UserService.getService()?.showCertifyAvatarDialog(activity, callBack)
    }

    /**
     * 支付引导界面
     */
    fun showGoldRechargeDialog() {
        FundService.getService()?.showGoldRechargeDialog()
    }

    /**
     * Always passes mode 2; routeAfterSplash sends users here when checkChildExists reports a
     * password.
     */
    fun openTeenagerPasswordPage(context: Context) {
        UserService.getService()?.openTeenagerPasswordPage(context, 2)
    }

    /** 打开主界面，type 为要切换到的标签 */
    fun openDefaultPage(context: Context = UiHelper.getApplication(), type: Int = -1) {
        openMainPage(context, type)
    }

    /** 青少年模式解锁后继续启动流程：通知登录并进入主界面 */
    fun openDefaultPage() {
        // A call with no arguments resolves to this overload rather than the defaulted one above,
        // because Kotlin prefers the candidate that needs no default values. It repeats only the
        // last branch of routeAfterSplash: it dispatches login, then opens the main page with a
        // null box. It skips the session and profile checks.
        ModuleDispatcher.dispatchLogChanged(true)
        HomeService.getService()?.openMainPage(UiHelper.currentActivity, null)
    }

    fun openChatPage(context: Context, sessionId: String) {
        // Wraps the single session id in a one-element array and passes type 0 with no extra.
        NimService.getService()?.openNormalChatPage(context, arrayOf(sessionId), 0, null)
    }

    fun openPersonPage(context: Context, userId: Long) {
        UserService.getService()?.openPersonPage(context, userId, false)
    }

    fun showDateSelectorDialog(activity: BaseActivity, callback: ResultCallback<Date>) {
        UserService.getService()?.showDateSelectorDialog(activity, callback)
    }

    fun prepareActivity(activity: BaseActivity) {
    }

    fun prepareContext(context: Context) {
    }

    fun openTrendDetail(context: Context, item: PersonTrend){

    }

    fun showUserInfoDialog(
        activity: BaseActivity,
        type: Int,
        userInfo: UserInfoEntity? = null,
        cancelable: Boolean = false,
        callback: ResultCallback<Void>? = null
    ) {
    }
}
