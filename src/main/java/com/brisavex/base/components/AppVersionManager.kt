/*
 * Checks the server for app versions, decides whether to show a forced, general or optional update
 * dialog, and downloads and installs the new APK through the system DownloadManager. Version data
 * comes from fetchLatestVersion, which saves it locally and clears the soft-reference cache so
 * that getCachedVersion reloads the saved copy on next access. The object holds shared state: the
 * cached version, a suspended flag that stops every check method and the dialog, and one
 * download-complete receiver. downloadApk stores the download id on the version and registers the
 * receiver. On completion, handleDownloadComplete checks the download and schedules the install,
 * and resetUpdateState unregisters the receiver.
 */
package com.brisavex.base.components

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.activeActivity
import com.brisavex.base.library.appOf
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.ServerApi
import com.brisavex.base.model.entity.AppVersion
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.util.CommUtil
import app.dialog.UpdateDialog
import app.storage.MediaStorage
import java.lang.ref.SoftReference

/**
 * APP的更新，可以用来检查是否有更新，是否需要强制更新，以及下载新版本APK。
 */
object AppVersionManager {

    /** 缓存的版本信息 */
    private var cachedVersion: SoftReference<AppVersion>? = null

    /** 为true时不检查更新 */
    private var suspended: Boolean = false

    /** 下载完成的广播接收器 */
    private var downloadReceiver: BroadcastReceiver? = null

    /**
     * 检查是否有强制更新，并以回调方式通知检查结束。
     *
     * @param forever 为true时总是重新获取版本信息，否则由启动标记决定是否重新获取。
     * @param callback 回调，不需要弹出更新对话框时回调null。
     */
    fun checkForceUpdate(forever: Boolean, callback: ResultCallback<Void>? = null) {
        // When suspended, the callback still receives null, so a caller waiting on it can carry
        // on.
        if (suspended) {
            callback?.onResult(null)
            return
        }

        // 需要重新获取一次版本信息。
        if (forever || AppConfig.checkLaunchFlag("AppVersionManager_checkForceUpdate")) {

            // The forced-update decision waits for the fresh fetch; the callback gets null when
            // the request fails or no forced update is needed.
            fetchLatestVersion(object : ResultCallback<AppVersion> {
                override fun onResult(version: AppVersion?) {
                    if (version != null && version.needForceUpdate()) {
                        showUpdateDialog(false, version, callback)
                    } else {
                        callback?.onResult(null)
                    }
                }
            })

            // Module versions are requested alongside the app version and saved only on success;
            // this request never touches the callback.
            ServerApi.checkModuleUpdate(object : BaseResultObserver<PageResult<AppVersion>>(null, false) {
                override fun onSuccess2(result: PageResult<AppVersion>) {
                    AppVersion.saveModuleVersions(result.content ?: emptyList())
                }
            })

        } else {
            // 直接使用缓存中数据，不需要重复获取。
            val version = getCachedVersion()?.get()
            // The cached path makes no network call, so it only sees what an earlier fetch or
            // download saved.
            if (version != null && version.needForceUpdate()) {
                showUpdateDialog(false, version, callback)
            } else {
                callback?.onResult(null)
            }
        }
    }

    /**
     * 获取最新的版本信息。该方法总是重新从服务器获取数据。
     */
    fun fetchLatestVersion(callback: ResultCallback<AppVersion>?) {
        // Every call goes to the server; both the success and the error path hide the loading
        // indicator.
        ServerApi.checkAppVersion(object : BaseResultObserver<SimpleResult<AppVersion>>() {
            override fun onSuccess2(result: SimpleResult<AppVersion>) {
                CommUtil.hideLoading()
                // Saving and then clearing the soft reference makes the next getCachedVersion call
                // reload through AppVersion.getLastVersion, so the cache is refreshed from storage
                // rather than set directly.
                result.data?.saveToLocal()
                // 更新缓存的数据
                getCachedVersion()?.clear()
                callback?.onResult(result.data)
            }

            // On any error code the callback receives null, which the check methods treat as no
            // update.
            override fun handleErrorCode(code: String, e: Throwable) {
                CommUtil.hideLoading()
                callback?.onResult(null)
            }
        })
    }

    /**
     * 检查是否有新版本更新。有新版本，弹出对话框提醒用户更新。
     */
    fun checkForUpdate() {
        if (suspended) return
        // A cached version that already needs an update skips the network; otherwise a fresh fetch
        // runs, and nothing is shown if it also finds none.
        val version = getCachedVersion()?.get()
        if (version != null && version.needUpdate()) {
            // selectable is true only here; the forced and optional paths pass false to
            // UpdateDialog.updateContent.
            showUpdateDialog(true, version, null)
        } else {
            // 缓存中没有需要的更新，重新获取一次版本信息。
            fetchLatestVersion(object : ResultCallback<AppVersion> {
                override fun onResult(version: AppVersion?) {
                    if (version != null && version.needUpdate()) {
                        showUpdateDialog(true, version, null)
                    }
                }
            })
        }
    }

    /**
     * 检查缓存的版本信息，有可选更新时，弹出对话框提醒用户更新。
     */
    fun checkOptionalUpdate() {
        if (suspended) return
        val version = getCachedVersion()?.get()
        // Only the cache is read and nothing is fetched, so no dialog appears until another call
        // has loaded version data.
        if (version != null && version.needOptionalUpdate()) {
            showUpdateDialog(false, version, null)
        }
    }

    /**
     * 设置为true时，不再检查更新。
     */
    fun setSuspended(value: Boolean) {
        suspended = value
    }

    /**
     * 清理更新信息。释放资源。
     *
     * @param clearVersion 是否清除之前的下载和版本信息。
     */
    fun resetUpdateState(clearVersion: Boolean = true) {
        // With clearVersion false, as installApk uses it, the stored version and its download id
        // survive and only the receiver is released.
        if (clearVersion) {
            val version = getCachedVersion()?.get()
            if (version != null) {
                // 不再维护以前的下载和版本信息，清除更新标识。
                version.clear()
                version.setVersionEnable(true)
            }
        }
        // Nulling the field after unregistering lets downloadApk build a new receiver for the next
        // download.
        downloadReceiver?.let {
            appOf.unregisterReceiver(it)
            downloadReceiver = null
        }
    }

    /**
     * 开始下载新版APK。参数是新版的版本信息。在下载完成的通知中，将会回调安装APK。
     */
    fun downloadApk(version: AppVersion) {
        try {
            // 如果已经下载完成，就不需要重新下载了。
            if (handleDownloadComplete())
                return

            // For example, versionCode 120 gives "120.apk" in the download directory; any old file
            // with that name is deleted before the request is made.
            val fileName = "${version.versionCode}.apk"
            val file = MediaStorage.getFileInDir(fileName, "download")
            // Without a target file the method returns quietly and no download starts.
            if (file == null) {
                return
            }

            //如果文件已存在就删除
            if (file.exists()) file.delete()

            //开始下载
            val request = DownloadManager.Request(Uri.parse(version.apkUrl))
            request.setTitle("洛神爱聊 v" + version.apkVersion)
            request.setDescription("正在下载...")
            request.setDestinationUri(MediaStorage.getUriForFile(file))
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val downloadManager = appOf.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager

            // A missing DownloadManager maps to -1, which fails the check below, so nothing is
            // saved or registered.
            val downloadId = downloadManager?.enqueue(request) ?: -1L
            if (downloadId >= 0L) {
                // The id is saved with the version so handleDownloadComplete and isDownloading can
                // query this download even after the cache is reloaded.
                version.downloadId = downloadId
                version.saveToLocal()
                // 更新缓存的数据
                getCachedVersion()?.clear()

                // The receiver is built once and reused; on each download-complete broadcast it
                // runs handleDownloadComplete and resets state when that returns false.
                if (downloadReceiver == null) {
                    // 下载完成后，自动安装。
                    downloadReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent?) {
                            if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                                if (!handleDownloadComplete()) {
                                    // 下载失败了，需要清理一下状态。
                                    resetUpdateState()
                                }
                            }
                        }
                    }
                }
                appOf.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                activeActivity?.showToast("正在下载APP，请在系统通知栏查看进度...")
            }

        } catch (ex: Exception) {
            // Any failure while setting up resets the update state, clearing the stored version
            // and releasing the receiver.
            resetUpdateState()
        }
    }

    /**
     * 检查新版APK是否已经正常下载，如果已下载成功，则延迟安装。
     * @return true-APK已下载，false-APK未下载或下载失败
     */
    private fun handleDownloadComplete(): Boolean {
        val downloadManager = appOf.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        val version = getCachedVersion()?.get()

        // 检测已经下载完成了，不需要用户手动触发安装。
        if (downloadManager != null && version != null && version.downloadId > 0) {
            try {
                var isCompleted = false
                var totalBytes = 0
                var demaBytes = 0

                // Only the first row of the query is read; with no row the flags stay false and
                // zero, so the method returns false.
                downloadManager.query(DownloadManager.Query().setFilterById(version.downloadId))?.use {
                    if (it.moveToFirst()) {
                        isCompleted = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS)) ==
                                DownloadManager.STATUS_SUCCESSFUL
                        totalBytes = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        demaBytes = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    }
                }

                // For example, a total of 5000000 bytes with 4999950 downloaded leaves 50, which
                // is within 0..99, so a successful download is installed; a negative remainder is
                // rejected.
                val remainBytes = totalBytes - demaBytes
                if (isCompleted && remainBytes in 0..99) {
                    // The APK is backed up under its apkVersion, and installation runs on the main
                    // thread 1000 ms later from the DownloadManager URI for the stored id.
                    val apkVer = version.apkVersion
                    // 执行安装前，备份APK文件。
                    MediaStorage.backupApkForRollback(apkVer)

                    // 延迟1秒执行安装。
                    CommUtil.postOnMainThread(1000L) {
                        installApk(downloadManager.getUriForDownloadedFile(version.downloadId))
                    }

                    // true tells downloadApk to skip downloading and tells the receiver not to
                    // reset.
                    return true
                }
            } catch (ex: Exception) {
                // A query or backup failure resets the state and the method falls through to
                // false.
                resetUpdateState()
            }
        }
        return false
    }

    /**
     * 检查是否正在下载中，避免多次触发下载。
     */
    val isDownloading: Boolean @JvmName("downloading") get() = isDownloading()

    /**
     * Pending, running and paused statuses all count as downloading; no DownloadManager, no stored
     * version or no row gives false.
     */
    fun isDownloading(): Boolean {
        val downloadManager = appOf.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        val version = getCachedVersion()?.get()

        if (downloadManager != null && version != null && version.downloadId >= 0) {
            downloadManager.query(DownloadManager.Query().setFilterById(version.downloadId))?.use {
                if (it.moveToFirst()) {
                    val status = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    return status != DownloadManager.STATUS_FAILED &&
                            status != DownloadManager.STATUS_SUCCESSFUL
                }
            }
        }
        return false
    }

    private fun installApk(uri: Uri?) {
        // Whether the installer starts or throws, the finally block releases the receiver but
        // keeps the stored version.
        try {
            if (uri != null) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // The installer is started from the application context, so it needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // 安卓7.0开始需要授予读取URI的权限。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                //安装接口
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                appOf.startActivity(intent)
            }
        } catch (ignored: Exception) {
        } finally {
            // 清理更新状态，但是APK的信息要保留。
            resetUpdateState(false)
        }
    }

    /**
     * 获取当前保存的版本对象缓存。
     */
    fun getCachedVersion(): SoftReference<AppVersion>? {
        // The reference may have been emptied by the garbage collector or by an explicit clear, so
        // it is reloaded from storage; when storage has nothing, the old reference (possibly
        // empty) or null is returned, so callers check both.
        if (cachedVersion?.get() == null) {
            AppVersion.getLastVersion()?.let {
                cachedVersion = SoftReference(it)
            }
        }
        return cachedVersion
    }

    /**
     * 展示APP更新。当前Activity若不存在，则不显示。
     */
    private fun showUpdateDialog(selectable: Boolean, version: AppVersion?, callback: ResultCallback<Void>?) {
        // The dialog needs a live activity; when suspended, without a version, or without an
        // undestroyed activity, the callback gets null at once so the caller is not left waiting.
        if (suspended || version == null || activeActivity?.isNotDestroyed != true) {
            callback?.onResult(null)
        } else {
            // From here the callback is handed to the dialog, which reports the outcome.
            UpdateDialog(activeActivity!!, version, callback).updateContent(selectable)
        }
    }
}
