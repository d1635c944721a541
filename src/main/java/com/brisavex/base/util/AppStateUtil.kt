/*
 * Answers app and device state queries using the Application held by AppProxy. Foreground state is
 * a cached flag set by a listener that the first onActivityCreated call registers on
 * AppProxy.foregroundDetector, so isForeground reports false until that call has happened and an
 * onForeground callback has arrived. Network and low-RAM checks ask the system services each time.
 * The Android 8.0 helpers let an activity detect a translucent or floating theme and clear the
 * orientation it requests.
 */
package com.brisavex.base.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Build
import com.brisavex.base.app.AppProxy
import com.brisavex.base.components.AppForegroundTracker

/** 应用与设备状态 */
object AppStateUtil {
    @Volatile
    private var foreground = false
    private var tracking = false

    /** 每个页面创建时调用；首次调用时开始跟踪前后台 */
    fun onActivityCreated() {
        // Later calls return here, so repeated activity creation does not add more listeners.
        if (tracking) return
        tracking = true
        AppProxy.foregroundDetector.addListener(object : AppForegroundTracker.Listener() {
            override fun onForeground() {
                foreground = true
            }

            override fun onBackground() {
                foreground = false
            }
        })
    }

    /**
     * isForeground and isAppForeground read the same cached flag.
     */
    fun isForeground() = foreground

    fun isAppForeground() = foreground

    fun isNetworkConnected(): Boolean {
        // A missing service gives null, which counts as not connected.
        val cm = AppProxy.application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        return cm?.activeNetworkInfo?.isConnected == true
    }

    /** 简易模式：低内存设备，用静态图代替较重的效果 */
    fun isSimpleMode(): Boolean {
        val am = AppProxy.application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.isLowRamDevice == true
    }

    fun isAtLeastApi(api: Int) = Build.VERSION.SDK_INT >= api

    /** 透明或浮窗主题的页面（Android 8.0 上这类页面不能固定方向） */
    fun isTranslucentOrFloating(activity: Activity): Boolean {
        // 属性 id 需升序：windowIsFloating < windowIsTranslucent
        val a = activity.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent))
        try {
            // Indices 0 and 1 follow the order of the attribute array passed above.
            return a.getBoolean(0, false) || a.getBoolean(1, false)
        } finally {
            // The TypedArray is recycled even when reading throws.
            a.recycle()
        }
    }

    /** Android 8.0 透明页面设置方向会崩溃：把清单中的方向改为未指定 */
    fun fixOrientation(activity: Activity) {
        // Only API 26 (Build.VERSION_CODES.O) is handled; every other version returns at once.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) return
        try {
            // mActivityInfo is a private framework field; any reflection failure is caught and
            // ignored, leaving the orientation as it was.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            (field.get(activity) as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (ignored: Exception) {
        }
    }
}
