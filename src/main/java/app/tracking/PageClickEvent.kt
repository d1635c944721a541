/*
 * Defines a closed set of tracked click events, each object fixing an action name, a business type
 * and a default page name. Every public entry point ends in click, which passes the action type
 * Click through the private track to ActionTracker.recordAction, where the event is cached or
 * uploaded.
 */
package app.tracking

import com.brisavex.base.model.collection.ExtensionModel

sealed class PageClickEvent(
    private val actionName: String,
    private val businessType: String,
    private val pageName: String
) {
    val instance get() = this

    /**
     * All four aliases call click with its defaults, so they record the same event.
     */
    fun track() = click()
    fun clickPage() = click()
    fun report() = click()
    fun clickLoginNext() = click()

    /**
     * An empty pageName falls back to the object's own page, so LoginNextEvent.click() records
     * LoginPage while click("Other") records Other.
     */
    fun click(pageName: String = "", model: ExtensionModel? = null) {
        track("Click", pageName, model)
    }

    private fun track(actionType: String, pageName: String, model: ExtensionModel?) {
        ActionTracker.recordAction(
            actionName, businessType, pageName.ifEmpty { this.pageName },
            actionType, model
        )
    }

    // match
    object MatchRecEvent : PageClickEvent("MATCH_REC_NORMAL", "MATCH", "MatchPreview")

    // home tabs and IM
    object ImTabEvent : PageClickEvent("CLICK_TAB_IM", "IM", "HomePage")
    object ImBannerEvent : PageClickEvent("CLICK_IM_BANNER", "IM", "ImChat")
    object PersonTabEvent : PageClickEvent("CLICK_TAB_PERSON", "PERSON", "HomePage")
    /**
     * Shares the action name of PersonTabEvent and differs only in business type, so both get the
     * entity name TAB_PERSON_Click_BUTTON.
     */
    object ExtentTabEvent : PageClickEvent("CLICK_TAB_PERSON", "EXTENT", "HomePage")

    // login
    object LoginPolicySelectEvent : PageClickEvent("CLICK_LOGIN_POLICY_SELECTED", "ACCOUNT", "LoginPage")
    object WechatLoginEvent : PageClickEvent("CLICK_WECHAT_LOGIN", "ACCOUNT", "LoginPage")
    object WechatLoginSuccessEvent : PageClickEvent("CLICK_WECHAT_LOGIN_SUCCESS", "ACCOUNT", "LoginPage")
    object WechatLoginFailEvent : PageClickEvent("CLICK_WECHAT_LOGIN_FAIL", "ACCOUNT", "LoginPage")
    object QqLoginSuccessEvent : PageClickEvent("CLICK_QQ_LOGIN_SUCCESS", "ACCOUNT", "LoginPage")
    object QqLoginFailEvent : PageClickEvent("CLICK_QQ_LOGIN_FAIL", "ACCOUNT", "LoginPage")
    object VercodeRequestEvent : PageClickEvent("CLICK_GET_VERCODE", "ACCOUNT", "LoginPage")
    object LoginCheckSuccessEvent : PageClickEvent("CLICK_LOGIN_CHECK_SUCCESS", "ACCOUNT", "LoginPage")
    object LoginCheckFailEvent : PageClickEvent("CLICK_LOGIN_CHECK_FAIL", "ACCOUNT", "LoginPage")
    object LoginNextEvent : PageClickEvent("CLICK_LOGIN_NEXT", "ACCOUNT", "LoginPage")
    object BindPhoneSuccessEvent : PageClickEvent("CLICK_BINGPHONE_SUCCESS", "ACCOUNT", "LoginPage")
}
