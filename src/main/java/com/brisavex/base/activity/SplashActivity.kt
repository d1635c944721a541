/*
 * Launch screen that decides whether the app may start and where to go next. Restricted devices
 * and old SDKs stop at a toast. Otherwise the user must answer a privacy dialog, unless consent
 * was stored earlier, before AppProxy is initialized. After a short delay, beta builds show an
 * expiry warning that can block routing. Routing then picks a Box target from a caller-supplied
 * extra or from a deep link parsed out of the "guji" extra, the intent data or the clipboard.
 */
package com.brisavex.base.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.dialog.BaseDialog
import app.storage.MediaStorage
import app.tracking.PageClickEvent
import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.app.AppProxy
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.PublicPrefs
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.NumberUtil
import com.brisavex.base.util.SystemCheck
import databinding.SplashBinding

class SplashActivity : BaseActivity() {

    private lateinit var binding: SplashBinding

    companion object {
        /**
         * A non-activity context such as the application needs FLAG_ACTIVITY_NEW_TASK to start an
         * activity. A toWhere of -1 adds no box, which leaves routing to the deep-link sources.
         */
        fun start(context: Context, toWhere: Int) {
            val intent = Intent(context, SplashActivity::class.java)
            if (context == UiHelper.getApplication()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (toWhere != -1) {
                intent.putExtra("box", Box(toWhere))
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restricted devices and SDKs below Lollipop get only a toast after 300 ms, with any
        // exception from it ignored; no layout is set and the activity is not finished here.
        if (SystemCheck.isRestrictedDevice() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CommUtil.postOnMainThread(300L) {
                try {
                    Toast.makeText(this,"抱歉，您的系统版本过低，无法正常使用洛神爱聊",Toast.LENGTH_LONG).show()
                } catch (ignored: Exception) {

                }
            }
            return
        }
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCustomPageName("闪屏页面")
        // Only the confirm button stores consent, so declining still enters the app but shows the
        // dialog again on the next launch. Back and outside touches are disabled, leaving the two
        // buttons as the only ways out.
        val hasAgreedPrivacy = PublicPrefs.instance.getBoolean("SplashActivity_checkAgreedUserPrivacy")
        if (!hasAgreedPrivacy) {
            object : BaseDialog(this) {
                override fun getLayoutRes(): Int = R.layout.home_dialog_privacy

                override fun bindView(view: View) {
                    view.findViewById<View>(R.id.dialogEnsure).setOnClickListener {
                        dismiss()
                        PublicPrefs.instance.putBoolean("SplashActivity_checkAgreedUserPrivacy", true)
                        PageClickEvent.LoginPolicySelectEvent.instance.track()
                        initAndNavigate()
                    }
                    view.findViewById<View>(R.id.dialogCancel).setOnClickListener {
                        dismiss()
                        initAndNavigate()
                    }
                    view.findViewById<View>(R.id.tvProtocol).setOnClickListener {
                        ModuleNavigator.openAgreementPage(this@SplashActivity)
                    }
                    view.findViewById<View>(R.id.tvPrivacy).setOnClickListener {
                        ModuleNavigator.openPrivacyPage(this@SplashActivity)
                    }
                }

                override fun isCancelableOnBack(): Boolean = false

                override fun isCancelableOnTouchOutside(): Boolean = false
            }.show()
        } else {
            initAndNavigate()
        }
    }

    private fun initAndNavigate() {
        AppProxy.initialize()
        scheduleNavigation()
    }

    private fun scheduleNavigation() {
        // After 500 ms on the main thread, the expiry check runs with no box, so routeToTarget
        // later reads the target from the intent.
        CommUtil.postOnMainThread(500L) {
            checkTrialExpiry()
        }
    }

    private fun checkTrialExpiry(box: Box? = null) {
        if (AppConfig.isBetaVersion()) {
            // Beta builds expire three days after the fixed build time.
            val expireTime = DateUtil.parseTime("202205180000", "yyyyMMddhhmmss") + 3 * 24 * 60 * 60 * 1000L
            // The window adds 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, and leftMs measures it
            // from AppConfig.getAppStartTime() rather than the current clock; timeArr[0..2] fill
            // the day, hour and minute slots.
            val leftMs = expireTime - AppConfig.getAppStartTime()
            if (leftMs > 0) {
                val timeArr = DateUtil.splitDuration(leftMs)
                val remain = String.format("%s天%s小时%s分钟", timeArr[0], timeArr[1], timeArr[2])
                // While time remains, the left button routes on and the right one starts the
                // rollback install. Once expired, left starts the rollback and right closes all
                // tracked activities, so an expired beta never routes.
                showTitleDialog(
                    "风险提示",
                    "您当前正在使用 v1.0.0 内测版本，该版本将在${remain}之后过期；\n\n内测版本可能会存在一些Bug，请在 \"个人->设置\"中反馈问题；\n\n如果影响您的正常使用，请切换到线上最新稳定版本！",
                    "继续测试",
                    "切换稳定版本",
                    false
                ) { isLeft ->

                    if (isLeft) {
                        routeToTarget(box)
                    } else {
                        MediaStorage.showRollbackInstall(true)
                    }
                }
            } else {
                showTitleDialog(
                    "风险提示",
                    "您当前使用的 v1.0.0 内测版本已过期，请切换到线上最新稳定版本！",
                    "切换稳定版本",
                    "关闭APP",
                    false
                ) { isLeft ->
                    if (isLeft) {
                        MediaStorage.showRollbackInstall(true)
                    } else {
                        AppProxy.progressManager.finishAll()
                    }
                }
            }
        } else {
            routeToTarget(box)
        }
    }

    private fun routeToTarget(box: Box?) {
        // Priority order: the box argument, then the Box extra set by start, then the parsed deep
        // link; a null result is still passed to routeAfterSplash.
        val finalBox = box ?: (intent.getSerializableExtra("box") as? Box) ?: buildBoxFromIntent()
        ModuleNavigator.routeAfterSplash(finalBox)
    }

    // Resolves a deep link from the "guji" extra, the intent data or the clipboard.
    private fun buildBoxFromIntent(): Box? {
        val deepUri = if (intent.getStringExtra("guji").isNullOrEmpty()) {
            // Without a guji extra, the intent data is used, and the clipboard only when that is
            // null. An empty clipboard parses to a Uri with no host and yields null.
            intent.data ?: Uri.parse(UiHelper.getClipboardText() ?: "")
        } else {
            Uri.parse(intent.getStringExtra("guji"))
        }
        val protocol = deepUri?.scheme
        val host = deepUri?.host
        if (deepUri == null || host == null) return null
        // The clipboard is cleared for any guji-scheme link that has a host, even when the host is
        // unknown or its parameter is missing.
        if (protocol == "guji") UiHelper.clearClipboard()
        var toWhere = -1
        val dataStr: String? = if (protocol == "guji" && host.isNotBlank()) {
            // Each known host maps to a fixed toWhere code and one query parameter. Unknown hosts,
            // blank hosts and other schemes give null and so no Box.
            when (host) {
                "oneUserDetail" -> {
                    toWhere = 1002
                    deepUri.getQueryParameter("uid")
                }
                "circleDetail" -> {
                    toWhere = 1003
                    deepUri.getQueryParameter("circleId")
                }
                "circleTopic" -> {
                    toWhere = 1004
                    deepUri.getQueryParameter("topicId")
                }
                "circleTag" -> {
                    toWhere = 1005
                    deepUri.getQueryParameter("tagId")
                }
                "danceDetail" -> {
                    toWhere = 1006
                    deepUri.getQueryParameter("dance_id")
                }
                "shareUrl" -> {
                    toWhere = 1007
                    deepUri.getQueryParameter("url")
                }
                "familyShare" -> {
                    toWhere = 1008
                    deepUri.getQueryParameter("family_id")
                }
                "audioroomopen" -> {
                    toWhere = 1001
                    deepUri.getQueryParameter("vid")
                }
                else -> null
            }
        } else null

        if (dataStr.isNullOrBlank()) return null
        return if (host == "shareUrl") {
            // Shared URLs carry "://" as "!*" and "&" as "!$".
            Box(toWhere, -1, dataStr.replace("!*", "://").replace("!$", "&"))
        } else {
            Box(toWhere, NumberUtil.parseLong(dataStr))
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Only when this splash is the foreground activity again, a session that is valid but has
        // a blank phone is cleared.
        if (UiHelper.getCurrentActivity() == this) {
            if (UserSessionManager.isSessionValid() && UserSessionManager.phone.isBlank()) {
                UserSessionManager.clear()
            }
        }
    }

    /**
     * Routing payload: to holds the toWhere code, id the numeric target (-1 when unused), and url
     * is set only for shareUrl links. It travels as an intent extra and is read back with
     * getSerializableExtra.
     */
    class Box(
        var to: Int,
        var id: Long = -1L,
        val url: String = ""
    ) : IEntity
}
