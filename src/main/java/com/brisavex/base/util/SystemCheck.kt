/*
 * Reports whether the device declares a watch, TV (leanback) or car system feature through the
 * app's PackageManager. Any one of the three makes the device count as restricted.
 */
package com.brisavex.base.util

import android.content.pm.PackageManager
import com.brisavex.base.app.AppProxy

object SystemCheck {
    /** 手表、电视、车机等非手机系统：应用无法正常使用 */
    fun isRestrictedDevice(): Boolean {
        val pm = AppProxy.application.packageManager
        return pm.hasSystemFeature(PackageManager.FEATURE_WATCH) ||
                pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ||
                pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
    }
}
