/*
 * Builds the settings screen: it inflates the settings binding, then wires each row to open
 * another screen or run an action. Logging out goes through a confirmation dialog before the
 * session is reset. Two rows are only made visible and clickable depending on the AppConfig build
 * flags, so their listeners exist only in those builds.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import user.binding.SettingsActivityBinding
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.module.ModuleNavigator
import app.storage.MediaStorage

class SetActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with no extras, so the caller only needs a Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SetActivity::class.java))
        }
    }

    // 声明ViewBinding对象
    private lateinit var binding: SettingsActivityBinding

    private fun openAboutUs(v: View) {
        AboutUsActivity.start(this)
    }

    private fun openCancellation(v: View) {
        CancellationActivity.start(this)
    }

    private fun openPrivacy(v: View) {
        PrivacyActivity.start(this)
    }

    private fun openTeenagerSetting(v: View) {
        // 去青少年模式
        TeenagerSettingActivity.start(this)
    }

    /**
     * The session is reset only on a positive answer, with jumpToLogin set to true. Cancelling
     * leaves the session as it is.
     */
    private fun confirmExit(v: View) {
        showDefaultConfirmDialog("确认退出吗？") { ensure ->
            if (ensure) {
                // 第一个参数取默认值
                UserSessionManager.resetSession(jumpToLogin = true)
            }
        }
    }


    /**
     * Reached only from the kvVersionBack row, which gets its listener only in beta builds.
     */
    private fun onDebugViewClick(v: View) {
        MediaStorage.showRollbackInstall(true)
    }

    /**
     * Opens ModuleNavigator's monitor page. It is reached only from the kvDevTool row.
     */
    private fun navigateToLogin(v: View) {
        ModuleNavigator.openMonitorPage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化ViewBinding
        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 账号与安全：手机号、密码、第三方绑定、聊天背景等
        findViewById<View>(R.id.kvAccount).setOnClickListener { ModuleNavigator.openAccountSettingPage(this) }
        binding.kvUs.setOnClickListener {
            openAboutUs(it)
        }
        // The About row shows the fixed text "1.0.0" as its value.
        binding.kvUs.setValue("1.0.0")

        binding.kvCancellation.setOnClickListener {
            openCancellation(it)
        }
        binding.kvPrivacy.setOnClickListener {
            openPrivacy(it)
        }
        binding.kvTeenager.setOnClickListener {
            openTeenagerSetting(it)
        }
        binding.tvLoginOut.setOnClickListener {
            confirmExit(it)
        }
        // When isBetaVersion is false, the row keeps its layout visibility and gets no click
        // listener.
        if (AppConfig.isBetaVersion()) {
            binding.kvVersionBack.visibility = View.VISIBLE
            binding.kvVersionBack.setOnClickListener {
                onDebugViewClick(it)
            }
        }
        // The developer-tool row is shown and wired when isDebug returns false.
        if (!AppConfig.isDebug()) {
            binding.kvDevTool.visibility = View.VISIBLE
            binding.kvDevTool.setOnClickListener {
                navigateToLogin(it)
            }
        }
    }
}
