/*
 * Uploads files to Qiniu storage through the app server's host instead of a region Qiniu chooses.
 * getInstance returns a shared instance built for the current AppConfig.apiHost and replaces it
 * when that host changes. upload runs syncPut on a single background thread, so uploads run one at
 * a time, and the handler is called on that thread, not the main thread.
 */
package com.brisavex.base.components

import android.net.Uri
import com.brisavex.base.model.AppConfig
import com.qiniu.android.collect.Config
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import java.io.File
import java.util.concurrent.Executors

/**
 * 七牛表单上传：上传域名为应用服务器（AppConfig.apiHost）的 host:port。
 * 在后台线程同步上传后回调（异步 put 会先向七牛公网查询上传区域）。
 */
class QiniuUploadManager private constructor(private val host: Uri) {
    private val manager: UploadManager
    private val executor = Executors.newSingleThreadExecutor()

    init {
        // 不记录、不上报七牛的上传日志
        Config.isRecord = false
        Config.isUpload = false
        // A URI without an explicit port reports -1. So host h with port 8443 gives "h:8443", and
        // h with no port gives "h".
        val domain = if (host.port > 0) "${host.host}:${host.port}" else host.host
        manager = UploadManager(Configuration.Builder().zone(FixedZone(arrayOf(domain)))
            .useHttps(host.scheme == "https").build())
    }

    fun upload(file: File, key: String?, token: String?, handler: UpCompletionHandler) =
        uploadWithOptions(file, key, token, handler, null)

    fun uploadWithOptions(file: File, key: String?, token: String?, handler: UpCompletionHandler, options: UploadOptions?) {
        executor.execute {
            val info = manager.syncPut(file, key, token, options)
            handler.complete(key, info, info.response)
        }
    }

    companion object {
        private var manager: QiniuUploadManager? = null

        /** 上传域名随 AppConfig.apiHost 的设置而变 */
        @JvmStatic
        @Synchronized
        fun getInstance(): QiniuUploadManager {
            val host = Uri.parse(AppConfig.apiHost)
            return manager?.takeIf { it.host == host } ?: QiniuUploadManager(host).also {
                // Shutting down the old executor lets its queued uploads finish but rejects any
                // new ones.
                manager?.executor?.shutdown()
                manager = it
            }
        }
    }
}
