/*
 * Colour helpers for views: a grayscale toggle applied through the layer paint, and a
 * colour-string parser that never throws and falls back to black.
 */
package com.brisavex.base.util

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/**
 * 和颜色相关的工具库
 */
object ColorUtils {
    /**
     * 设置View为灰度效果
     * true:设置为灰度, false:恢复成原图
     */
    fun setViewGrayscale(view: View, grayScale: Boolean) {
        if (grayScale) {
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val greyPaint = Paint()
            greyPaint.colorFilter = ColorMatrixColorFilter(cm)
            // A hardware layer drawn with a zero-saturation filter turns the whole view grey;
            // LAYER_TYPE_NONE in the else branch removes it.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, greyPaint)
        } else {
            view.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    /**
     * 将颜色安全的转换为int，避免出现错误的颜色值导致APP crash
     * @param color #开头的颜色
     * @return 返回颜色值, 如果传入的值有问题, 会返回黑色
     */
    fun parseColorSafe(color: String?): Int {
        // E.g. "ff0000" becomes "#ff0000", and null, empty or "null" in any case gives black.
        var ret_c = if (StringUtils.isEmpty(color) || color.equals("null", true)) "#000000" else color!!
        if (ret_c[0] != '#') {
            // 不是以#开头，
            ret_c = "#$ret_c"
        }
        return try {
            Color.parseColor(ret_c)
        } catch (e: Exception) {
            Color.BLACK
        }
    }
}
