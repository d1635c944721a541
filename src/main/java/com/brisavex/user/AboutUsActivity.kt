/*
 * Shows the about screen. It has a version row whose status text and colour show whether an update
 * is needed, and four rows that open the agreement, privacy, user-information collection and
 * third-party sharing pages. onCreate starts an asynchronous version fetch. When the fetch
 * returns, the version row's status is set from AppVersionManager's cached version, and only then
 * does the row get its click handler, which either reports a running download or asks
 * AppVersionManager to check for updates.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppVersionManager
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.entity.AppVersion
import com.brisavex.base.module.ModuleNavigator
import user.binding.AboutUsBinding

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity() {

    private lateinit var binding: AboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvVersion.text = "当前版本：1.0.0"
        // The fetch is asynchronous, so until this callback runs the version row has no status set
        // here and no click handler.
        AppVersionManager.fetchLatestVersion {
            onVersionLoaded(it)
        }
        binding.kvAgreement.setOnClickListener {
            onUserItemClick(it)
        }
        binding.kvPrivacy.setOnClickListener {
            onSecondItemClick(it)
        }
        binding.kvPersonalInformation.setOnClickListener {
            onAgreementClick(it)
        }
        binding.kvThirdInformation.setOnClickListener {
            onPolicyClick(it)
        }
    }

    /**
     * 检测更新配置加载成功
     */
    private fun onVersionLoaded(appVersion: AppVersion?) {
        // The status is read from the version cached by AppVersionManager rather than from the
        // callback argument, and a missing cache entry counts as no update.
        refreshUpdateStatus(AppVersionManager.getCachedVersion()?.get())
        binding.kvVersion.setOnClickListener { onUpdateClick(it) }
    }

    /**
     * 刷新更新状态
     */
    private fun refreshUpdateStatus(appVersion: AppVersion?) {
        // A null version short-circuits to false, so needUpdate() is only called on a real entry.
        // Both null and "no update needed" show the grey "无新版本" text.
        val needUpdate = appVersion != null && appVersion.needUpdate()
        if (needUpdate) {
            binding.kvVersion.value = "发现新版本"
            binding.kvVersion.valueColor = UiHelper.getColor(R.color.green_1fe876)
        } else {
            binding.kvVersion.value = "无新版本"
            binding.kvVersion.valueColor = UiHelper.getColor(R.color.white_trans_4d)
        }
    }

    /**
     * 检测更新
     */
    private fun onUpdateClick(view: View) {
        // While a download is running, a tip points the user to the notification bar instead of
        // starting another check.
        if (AppVersionManager.isDownloading()) {
            showTip("正在下载新版本APP，请在系统通知栏查看进度...")
        } else {
            AppVersionManager.checkForUpdate()
        }
    }

    /**
     * 第一项点击
     */
    private fun onUserItemClick(view: View) {
        ModuleNavigator.openAgreementPage(this@AboutUsActivity)
    }

    /**
     * 第二项点击
     */
    private fun onSecondItemClick(view: View) {
        ModuleNavigator.openPrivacyPage(this@AboutUsActivity)
    }

    /**
     * 用户信息收集清单
     */
    private fun onAgreementClick(view: View) {
        WebViewActivity.open(this, AppConfig.getUserInfoCollectListUrl())
    }

    /**
     * 第三方信息共享清单
     */
    private fun onPolicyClick(view: View) {
        WebViewActivity.open(this, AppConfig.getThirdPartyShareListUrl())
    }

    /**
     * start builds an explicit intent with no extras, so the screen takes no arguments.
     */
    companion object {

        /**
         * 启动
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }
}
