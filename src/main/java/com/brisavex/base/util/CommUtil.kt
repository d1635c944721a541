/*
 * Shared helpers for a click throttle, a Wi-Fi check, log and toast wrappers, and lenient number
 * conversion. It also posts to the main thread through AppProxy.appHandler, offloads coroutine
 * work, runs a countdown timer, and saves images or URLs to the album. Saving runs in a fixed
 * order: a PermissionDialog gets a save action, and the action asks the BaseActivity for storage
 * permission. MediaStorage.saveToAlbum then writes the file, and its callback hides the loading
 * state and shows a toast. If a direct URL save fails, the URL is loaded as a bitmap and that
 * bitmap is saved instead.
 */
package com.brisavex.base.util

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import dialog.PermissionDialog
import app.storage.MediaStorage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brisavex.base.app.AppProxy
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget

object CommUtil {
    @JvmStatic val instance get() = this
    /**
     * Time of the last accepted action, shared by every caller of checkClickInterval, so one
     * throttle window covers all of them.
     */
    private var lastActionTime = 0L
    fun checkClickInterval(interval: Int = 1000): Boolean {
        // Strictly greater than interval: with the default 1000, a call exactly 1000 ms after the
        // last accepted one is still rejected, and a rejected call does not move the window
        // forward.
        val result = (System.currentTimeMillis() - lastActionTime) > interval
        if (!result) {
            showToast("操作频繁，请等一会～～")
        } else {
            lastActionTime = System.currentTimeMillis()
        }
        return result
    }

    // 仅判断 Wi-Fi 是否已连接
    fun isNetworkConnected(): Boolean {
        val manager = UiHelper.application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ only the active network is checked for Wi-Fi transport; a missing
            // manager, active network or capabilities gives false.
            manager?.getNetworkCapabilities(manager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        } else {
            manager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected ?: false
        }
    }

    fun logDebug(tag: String, msg: String?) {
        if (!AppConfig.isDebug) {
            msg?.run { Log.d(tag, this) }
        }
    }

    fun logError(tag: String, msg: String?) {
        if (!AppConfig.isDebug) {
            msg?.run { Log.e(tag, this) }
        }
    }

    fun showToast(content: String?) {
        // Null or blank content shows nothing; a 7-character message gets the short duration and
        // an 8-character one the long duration.
        if (content?.isNotBlank() == true) {
            if (content.length > 7) {
                CustomToast.makeText(UiHelper.application, content, Toast.LENGTH_LONG).show()
            } else {
                CustomToast.makeText(UiHelper.application, content, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showLoading() {
        UiHelper.clearActivityState()
    }

    fun hideLoading() {
        UiHelper.dismissCurrentLoading()
    }

    /**
     * Reports progress as whole intervals elapsed; onTick assumes totalMillis equals times *
     * interval, which startCountdown passes.
     */
    class CountdownTimerHelper(private val interval: Long, private val times: Int, private val callback: ResultCallback<Int>, totalMillis: Long) :
        CountDownTimer(totalMillis, interval) {
        override fun onTick(millisUntilFinished: Long) {
            if (millisUntilFinished > 0) {
                // Example: interval 1000, times 5, 3200 ms left gives (5000 - 3200) / 1000 = 1
                // after integer division.
                callback.onResult((((times * interval) - millisUntilFinished) / interval).toInt())
            }
        }

        override fun onFinish() {
            // Finishing reports times, so the last value delivered equals the full count even if
            // no tick reached it.
            callback.onResult(times)
        }
    }

    fun isCollectionNotEmpty(collection: Collection<*>?): Boolean {
        return collection?.isNotEmpty() ?: false
    }

    fun isMapNotEmpty(map: Map<*, *>?): Boolean {
        return map?.isNotEmpty() ?: false
    }

    /**
     * Known numeric boxes convert directly, anything else goes through its string form, and any
     * parse failure returns defaultValue, so "abc" yields the default.
     */
    fun toFloatOrDefault(value: Any?, defaultValue: Float): Float {
        if (value == null) return defaultValue
        return try {
            when (value) {
                is Float -> value
                is Int -> value.toFloat()
                is Long -> value.toFloat()
                is Double -> value.toFloat()
                else -> value.toString().toFloat()
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * -1 marks a null or unparseable value for callers.
     */
    fun toInt(value: Any?): Int {
        return toIntOrDefault(value, -1)
    }

    /**
     * Fractions are truncated (Double 3.9 gives 3), but the string "3.9" fails to parse and
     * returns defaultValue; Long.toInt keeps only the low 32 bits.
     */
    fun toIntOrDefault(value: Any?, defaultValue: Int): Int {
        if (value == null) return defaultValue
        return try {
            when (value) {
                is Int -> value
                is Long -> value.toInt()
                is Float -> value.toInt()
                is Double -> value.toInt()
                else -> value.toString().toInt()
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * Uses 0 for null or bad input, unlike toLongOrDefault's own default of -1.
     */
    fun toLong(value: Any?): Long = toLongOrDefault(value, 0)

    fun toLongOrDefault(value: Any?, defaultValue: Long = -1) = if (value == null) {
        defaultValue
    } else {
        try {
            when (value) {
                is Long -> value
                is Int -> value.toLong()
                is Float -> value.toLong()
                is Double -> value.toLong()
                else -> value.toString().toLong()
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * Removes pending posts of this exact Runnable instance from the shared handler; null is
     * ignored.
     */
    fun cancelMainThreadTask(runnable: Runnable?) {
        runnable?.also { AppProxy.appHandler.removeCallbacks(it) }
    }

    fun postOnMainThread(delay: Long, runnable: Runnable) {
        if (delay == 0L) {
            AppProxy.appHandler.post(runnable)
        } else {
            AppProxy.appHandler.postDelayed(runnable, delay)
        }
    }

    fun postOnMainThreadDelay(delay: Long, runnable: Runnable) = postOnMainThread(delay, runnable)

    fun runOnMainThread(runnable: Runnable) {
        AppProxy.appHandler.post(runnable)
    }

    /**
     * compute runs on Dispatchers.IO, and onComplete runs back on the scope's dispatcher after it
     * returns. Afterwards the coroutine's scope goes to activity.bindScope, or, without an
     * activity, to AppProxy.cancelScope. The task object is returned at once, before compute
     * finishes.
     */
    fun <T> runOnWorkThread(work: BackgroundTask<T>, activity: BaseActivity? = null): BackgroundTask<T> {

        (activity?.coroutineScope ?: AppProxy.createScope()).launch {
            val preResult = withContext(Dispatchers.IO) {
                work.compute()
            }
            work.onComplete(preResult)
            if (activity != null) {
                activity.bindScope(this@launch)
            } else {
                AppProxy.cancelScope(this@launch)
            }
        }
        return work
    }

    fun startCountdown(interval: Long, times: Int, callback: ResultCallback<Int>): CountDownTimer {
        // Total duration is interval * times, which the tick formula in CountdownTimerHelper
        // depends on; the timer is already started when returned, so callers can cancel it.
        return CountdownTimerHelper(interval, times, callback, interval * times).start()
    }

    fun saveBitmapToAlbum(context: Context, bitmap: Bitmap?) {
        // Nothing happens unless context is a BaseActivity reporting isResumedAndAlive; a null
        // bitmap is also ignored.
        if (context is BaseActivity && context.isResumedAndAlive) {
            bitmap?.also {
                PermissionDialog(context).setTitle("保存到相册").setAction(
                    SaveBitmapToAlbumAction(context, it)
                )
            }
        }
    }

    fun saveTextToAlbum(context: Context, url: String?) {
        if (context is BaseActivity && context.isResumedAndAlive) {
            PermissionDialog(context).setTitle("保存到相册").setAction(
                SaveTextToAlbumAction(context, url)
            )
        }
    }

    /**
     * The BaseActivity cast in execute relies on the type check done in saveBitmapToAlbum.
     */
    private class SaveBitmapToAlbumAction(private val context: Context, private val bitmap: Bitmap) : PermissionDialog.Action() {
        override fun execute() {
            (context as BaseActivity).checkStoragePermissions { granted ->
                onBitmapStoragePermissionGranted(bitmap, granted)
            }
        }

        private fun onBitmapStoragePermissionGranted(bitmap: Bitmap, granted: Boolean) {
            if (granted) {
                // Loading is shown only once permission is granted; onBitmapSaveResult hides it
                // when MediaStorage reports back.
                showLoading()
                MediaStorage.saveToAlbum(null, bitmap, true) { b -> onBitmapSaveResult(b) }
            }
        }

        private fun onBitmapSaveResult(bitmap: Boolean) {
            hideLoading()
            showToast(if (bitmap) "已保存到相册" else "照片保存失败")
        }
    }

    private class SaveTextToAlbumAction(private val context: Context, private val text: String?) : PermissionDialog.Action() {
        override fun execute() {
            (context as BaseActivity).checkStoragePermissions { granted ->
                onStoragePermissionGranted(text, context, granted)
            }
        }

        private fun onStoragePermissionGranted(url: String?, context: Context, granted: Boolean) {
            if (granted) {
                showLoading()
                // The URL goes in the first argument with the bitmap slot left null, the reverse
                // of the bitmap path.
                MediaStorage.saveToAlbum(url, null, true) { b -> onTextSaveResult(context, url, b) }
            }
        }

        private fun onTextSaveResult(context: Context, url: String?, result: Boolean) {
            if (result) {
                showToast("已保存到相册")
            } else {
                // 直接保存失败时，先加载成位图再保存
                (context as BaseActivity).requestManager?.asBitmap()?.diskCacheStrategy(DiskCacheStrategy.NONE)?.load(url)?.into(object : SimpleTarget<Bitmap>() {
                    // The fallback save reports through showSaveResult, which hides loading and
                    // shows success or failure.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        MediaStorage.saveToAlbum(null, resource, true) { b -> showSaveResult(b) }
                    }
                })
            }
            hideLoading()
        }

        private fun showSaveResult(b: Boolean) {
            hideLoading()
            showToast(if (b) "已保存到相册" else "照片保存失败")
        }
    }
}
