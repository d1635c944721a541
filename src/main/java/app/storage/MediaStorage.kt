/*
 * Maps file names to locations under the app's files area, downloads remote media into a cache
 * named by an MD5 of the URL, and copies results into the public gallery. getDownloadedFile,
 * exportFile and insertMediaUri do their work synchronously. The callback methods wrap that work
 * in runAsync, which hands it to CommUtil.runOnWorkThread and delivers the result through the
 * task's onResult.
 */
package app.storage

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import buildinfo.BuildConfig
import com.brisavex.base.app.AppProxy
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.PublicPrefs
import com.brisavex.base.util.CommUtil
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * 应用文件存储：持久文件在 files/<子目录>，可清理的缓存在 files/cache/<子目录>，
 * 网络文件按地址缓存到本地，导出到系统相册。
 */
object MediaStorage {
    @JvmField
    val instance = this

    private val app get() = UiHelper.getAppContext()
    /**
     * Falls back to internal storage when getExternalFilesDir returns null, so every path below
     * may live in either area.
     */
    private val root: File get() = app.getExternalFilesDir(null) ?: app.filesDir

    /** 缓存根目录（与云信目录同级） */
    val cachePath: String get() = File(root, "cache").path

    fun getNimDirPath(): String = File(root, "nim").path

    /** 子目录中的文件（不存在时不创建文件），cache 为 true 时放在缓存目录 */
    fun getOrCreateFile(name: String, subDir: String, cache: Boolean): File? {
        val dir = File(if (cache) File(cachePath) else root, subDir)
        // Only the directory is created, so the returned File may not exist yet. Example: (a.jpg,
        // photo, true) gives <root>/cache/photo/a.jpg, or null if the directory cannot be made.
        return if (dir.isDirectory || dir.mkdirs()) File(dir, name) else null
    }

    /**
     * getStorageFile and getFileInDir both resolve under root, while createCacheFile and
     * createFile both resolve under the cache directory.
     */
    fun getStorageFile(name: String, subDir: String) = getOrCreateFile(name, subDir, false)

    fun getFileInDir(name: String, subDir: String) = getOrCreateFile(name, subDir, false)

    fun createCacheFile(name: String, subDir: String) = getOrCreateFile(name, subDir, true)

    fun createFile(name: String, subDir: String) = getOrCreateFile(name, subDir, true)

    fun getDcimFile(name: String): File? {
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_DCIM) ?: File(root, "dcim")
        return if (dir.isDirectory || dir.mkdirs()) File(dir, name) else null
    }

    /**
     * Searches recursively, including the starting directory, and returns the first name match in
     * top-down order.
     */
    fun findFileByName(dir: File, name: String?): File? =
        if (name.isNullOrEmpty()) null else dir.walkTopDown().firstOrNull { it.name == name }

    fun stripFileScheme(path: String?): String = path?.removePrefix("file://") ?: ""

    fun toFileUri(path: String): String = if (path.startsWith("file://")) path else "file://$path"

    fun getUriForFile(file: File): Uri = Uri.fromFile(file)

    fun getFileUri(file: File): Uri = getUriForFile(file)

    fun readAssetText(path: String): String = try {
        app.assets.open(path).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        ""
    }

    fun saveBitmap(bitmap: Bitmap?, file: File?, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): Boolean {
        if (bitmap == null || file == null) return false
        return try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(format, 90, it) }
        } catch (e: Exception) {
            false
        }
    }

    private fun isRemote(url: String) = url.startsWith("http://") || url.startsWith("https://")

    private fun cacheName(url: String): String {
        // The hash covers the whole URL, query included, so the same file requested with a
        // different query string is cached twice.
        val md5 = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        val ext = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
        return if (ext.isEmpty() || ext.length > 5) md5 else "$md5.$ext"
    }

    /** 已下载到本地的文件（不下载）；本地路径直接返回对应文件 */
    fun pathToFile(url: String): File? {
        if (!isRemote(url)) return File(stripFileScheme(url)).takeIf { it.exists() }
        val name = cacheName(url)
        // Checks every direct child of the cache directory, so a file downloaded into any
        // subdirectory is found. A missing cache directory yields null.
        return File(cachePath).listFiles()?.map { File(it, name) }?.firstOrNull { it.isFile }
    }

    /** 本地文件；远程地址先下载到缓存子目录（在工作线程调用） */
    fun getDownloadedFile(url: String?, subDir: String): File? {
        if (url.isNullOrBlank()) return null
        if (!isRemote(url)) return File(stripFileScheme(url)).takeIf { it.exists() }
        val file = createCacheFile(cacheName(url), subDir) ?: return null
        if (file.isFile) return file
        // The download goes to a .tmp sibling and is renamed only on success, so the isFile checks
        // above and in pathToFile never accept a partial file.
        val tmp = File(file.path + ".tmp")
        return try {
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 15000
            conn.readTimeout = 30000
            try {
                // An HTTP error status makes inputStream throw, which lands in the catch and
                // returns null.
                conn.inputStream.use { input -> tmp.outputStream().use { input.copyTo(it) } }
            } finally {
                conn.disconnect()
            }
            if (tmp.renameTo(file)) file else null
        } catch (e: Exception) {
            tmp.delete()
            null
        }
    }

    /** 视频播放地址：已缓存时用本地文件，否则直接播放网络地址 */
    fun getProxyUrl(url: String?): String? {
        if (url.isNullOrBlank()) return null
        return pathToFile(url)?.let { toFileUri(it.path) } ?: url
    }

    private fun <T> runAsync(work: () -> T, done: (T) -> Unit): BackgroundTask<T> =
        CommUtil.runOnWorkThread(object : BackgroundTask<T> {
            override fun doInBackground(): T = work()

            override fun onResult(result: T) = done(result)
        })

    /** 下载到缓存子目录，回调本地路径（失败为 null）；取消后不再回调 */
    fun fetchMedia(url: String?, subDir: String, listener: (String?) -> Unit): BackgroundTask<String?> =
        runAsync({ getDownloadedFile(url, subDir)?.path }, listener)

    fun download(url: String?, subDir: String, callback: (String?) -> Unit) {
        fetchMedia(url, subDir, callback)
    }

    private fun cacheDirs() = listOf(File(cachePath), app.cacheDir)

    /** 统计缓存大小（MB），并记为最近一次检查的大小 */
    fun calculateCacheSize(callback: (Float) -> Unit) {
        runAsync({
            // Sums the bytes of all files in both cache roots and divides by 1048576, so 5242880
            // bytes gives 5.0 MB.
            cacheDirs().sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } } / 1048576f
        }) {
            PublicPrefs.lastCheckedCacheSize = it
            callback(it)
        }
    }

    fun clearCache(callback: () -> Unit) {
        runAsync({ cacheDirs().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } } }) { callback() }
    }

    /** 把文件导出到系统相册（DCIM），返回相册中的地址，失败为 null */
    fun exportFile(file: File, subDir: String, fileName: String): Uri? {
        // Only the subdirectory name video selects the video MIME type and collection; any other
        // value is exported as a JPEG image.
        val video = subDir == "video"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, if (video) "video/mp4" else "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                }
                val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val uri = app.contentResolver.insert(collection, values) ?: return null
                val out = app.contentResolver.openOutputStream(uri) ?: return null
                out.use { o -> file.inputStream().use { it.copyTo(o) } }
                uri
            } else {
                @Suppress("DEPRECATION")
                val dest = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName)
                // Before Android 10 the file is copied straight into the public DCIM folder,
                // overwriting a file with the same name, and its path is then passed to
                // AppProxy.scanMediaFile.
                file.copyTo(dest, true)
                AppProxy.scanMediaFile(dest.path)
                Uri.fromFile(dest)
            }
        } catch (e: Exception) {
            null
        }
    }

    /** 本地文件或网络地址（先下载）导出到相册（在工作线程调用） */
    fun insertMediaUri(file: File?, url: String?, type: String): Uri? {
        // An explicit file wins over the URL, and type doubles as the cache subdirectory for the
        // download.
        val source = file ?: getDownloadedFile(url, type) ?: return null
        val ext = source.extension.ifEmpty { if (type == "video") "mp4" else "jpg" }
        // Names the export by type and current time, such as IMG_<millis>.jpg, and keeps the
        // source extension when there is one.
        return exportFile(source, type, "${if (type == "video") "VID" else "IMG"}_${System.currentTimeMillis()}.$ext")
    }

    /** 保存位图或网络图片/视频到相册，回调是否成功 */
    fun saveToAlbum(url: String?, bitmap: Bitmap?, isImage: Boolean, callback: (Boolean) -> Unit) {
        runAsync({
            if (bitmap != null) {
                val file = createCacheFile("album_${System.currentTimeMillis()}.jpg", "photo")
                // A bitmap takes priority over the URL: it is written as a JPEG into cache/photo
                // and then exported like any other photo.
                saveBitmap(bitmap, file) && insertMediaUri(file, null, "photo") != null
            } else {
                insertMediaUri(null, url, if (isImage) "photo" else "video") != null
            }
        }, callback)
    }

    private fun rollbackFile() = File(File(root, "rollback"), "rollback.apk")

    /** 安装新版本前备份当前安装包，供以后回退 */
    fun backupApkForRollback(apkVer: String?) {
        // Skips the backup when the incoming version equals the running one. Otherwise the
        // installed APK at sourceDir is copied over any earlier backup, and errors are ignored.
        if (apkVer == BuildConfig.VERSION_NAME) return
        runAsync({
            try {
                File(app.applicationInfo.sourceDir).copyTo(rollbackFile(), true)
            } catch (e: Exception) {
                null
            }
        }) {}
    }

    /** 安装备份的稳定版本 */
    fun showRollbackInstall(showTip: Boolean) {
        val apk = rollbackFile()
        if (!apk.isFile) {
            if (showTip) CommUtil.showToast("没有可回退的稳定版本，请到应用商店下载")
            return
        }
        try {
            // The authority must match the FileProvider declared for the package. NEW_TASK lets
            // the activity start from a context that is not an Activity, and the read grant lets
            // the installer open the content URI.
            app.startActivity(Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: Exception) {
            if (showTip) CommUtil.showToast("无法安装稳定版本")
        }
    }
}
