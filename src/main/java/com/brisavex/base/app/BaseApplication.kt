/*
 * Starts the app: onCreate sets up AppProxy and then swaps Typeface.MONOSPACE for UiHelper's
 * futureTypeface, while onTerminate releases AppProxy.
 */
package com.brisavex.base.app

import android.app.Application
import android.graphics.Typeface
import com.brisavex.base.library.UiHelper

/**
 * App 启动类
 */
open class BaseApplication : Application() {

    /**
     * 设置替换系统默认的mono字体
     */
    private fun replaceMonospaceFont() {
        try {
            // Uses reflection on the static MONOSPACE field, where field[null] sets it without an
            // instance, and any failure is only printed.
            val field = Typeface::class.java.getDeclaredField("MONOSPACE")
            field.isAccessible = true
            field[null] = UiHelper.instance.futureTypeface
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppProxy.instance.setupApp(this)
        replaceMonospaceFont()
    }

    override fun onTerminate() {
        super.onTerminate()
        AppProxy.instance.release()
    }

}
