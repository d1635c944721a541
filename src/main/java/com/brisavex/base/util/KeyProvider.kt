/*
 * Reads string values by key from the application's manifest meta-data. The bundle is loaded once,
 * on first access, and reused after that. Several getters are aliases that read the same key.
 */
package com.brisavex.base.util

import android.content.pm.PackageManager
import android.os.Bundle
import com.brisavex.base.app.AppProxy

/**
 * 各 SDK 与接口的 key，从 AndroidManifest 的 application meta-data 读取（按构建配置），未配置时为空串。
 */
object KeyProvider {
    /**
     * If the manifest has no meta-data an empty Bundle is used, so every lookup returns the empty
     * string.
     */
    private val meta: Bundle by lazy {
        val app = AppProxy.application
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle()
    }

    /**
     * Bundle.get returns any value type; toString turns numeric meta-data into text, and a missing
     * key gives the empty string.
     */
    @Suppress("DEPRECATION")
    private fun value(name: String) = meta.get(name)?.toString() ?: ""

    /** 接口 / IM 的 app key 与密钥 */
    fun appKey() = value("app_key")
    fun getAppKey() = appKey()
    fun appSecret() = value("app_secret")
    fun getAppSecret() = appSecret()

    @JvmStatic
    fun getQqAppId() = value("qq_app_id")

    /**
     * The label comes from the application info, not from meta-data.
     */
    @JvmStatic
    fun getAppName() = AppProxy.application.applicationInfo.loadLabel(AppProxy.application.packageManager).toString()

    val wxAppId get() = value("wx_app_id")

    /** QQ 钱包 app id */
    val qqWalletKey get() = value("qq_wallet_app_id")
    /**
     * key() returns the QQ wallet id and differs from getKey(), which returns the WatchMan product
     * id.
     */
    fun key() = qqWalletKey

    /** 易盾 WatchMan 产品号 */
    fun getKey() = value("watchman_product_id")

    /** 易盾活体检测业务 id */
    fun getAliveDetectBusinessId() = value("alive_detect_business_id")

    // 厂商推送
    fun getXiaomiAppId() = value("xiaomi_app_id")
    fun getXiaomiAppKey() = value("xiaomi_app_key")
    fun getHuaweiAppId() = value("huawei_app_id")
    fun getMeizuAppId() = value("meizu_app_id")
    fun getMeizuAppKey() = value("meizu_app_key")
    fun getOppoAppId() = value("oppo_app_id")
    fun getOppoAppKey() = value("oppo_app_key")
    fun getOppoAppSecret() = value("oppo_app_secret")
}
