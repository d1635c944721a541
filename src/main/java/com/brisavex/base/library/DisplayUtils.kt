/*
 * Each call rereads the application's display metrics; nothing is cached.
 */
package com.brisavex.base.library

/** 当前屏幕尺寸（像素，随旋转变化） */
object DisplayUtils {
    fun getDisplayWidth() = appOf.resources.displayMetrics.widthPixels
    fun getDisplayHeight() = appOf.resources.displayMetrics.heightPixels
}
