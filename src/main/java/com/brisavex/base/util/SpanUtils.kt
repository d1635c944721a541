/*
 * Top-level helpers, compiled for Java into the SpanExtensions class. They cover lenient Int and
 * Long conversion, and Spannable extensions that attach click, colour and image spans after bounds
 * checks. Each span helper silently does nothing when its start index falls outside the text. The
 * colour and click helpers treat their end argument as a length, clamped to the text. The
 * SpanUtils object at the end forwards a few of these helpers as static members under another
 * class name.
 */
@file:JvmName("SpanExtensions")

package com.brisavex.base.util

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import app.drawable.frame.CenteredImageSpan
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import kotlin.math.min

/**
 * The default of -1 cannot be told apart from a real -1.
 */
fun toInt(obj: Any?): Int {
    return toIntOrDefault(obj, -1)
}

/**
 * Long, Float and Double go through Kotlin's toInt, so 3.9 gives 3 and a Long keeps only its low
 * 32 bits. Anything else is parsed from toString(), so "12" gives 12, while "1.5" or "abc" leaves
 * defaultValue.
 */
fun toIntOrDefault(obj: Any?, defaultValue: Int): Int {
    var ret = defaultValue
    if (null != obj) {
        try {
            ret = if (obj is Int) {
                obj
            } else if (obj is Long) {
                obj.toInt()
            } else if (obj is Float) {
                obj.toInt()
            } else if (obj is Double) {
                obj.toInt()
            } else {
                obj.toString().toInt()
            }
        } catch (e: Exception) {
        }
    }
    return ret
}

fun toLong(obj: Any?): Long {
    return toLongOrDefault(obj, -1L)
}

/**
 * Follows the same rules for Long; e.g. 2.7f gives 2, and "9000000000" parses in full.
 */
fun toLongOrDefault(obj: Any?, defaultValue: Long): Long {
    var ret = defaultValue
    if (null != obj) {
        try {
            ret = if (obj is Long) {
                obj
            } else if (obj is Int) {
                obj.toLong()
            } else if (obj is Float) {
                obj.toLong()
            } else if (obj is Double) {
                obj.toLong()
            } else {
                obj.toString().toLong()
            }
        } catch (e: Exception) {
        }
    }
    return ret
}

/**
 * 从父View里删除自身
 */
fun View.removeFromParent() {
    val p = parent
    if (p is ViewGroup) {
        p.removeView(this)
    }
}

/**
 * 指定配置创建链接
 * @receiver 源字符串
 * @param start 开始位置
 * @param end 长度
 * @param color 链接文字颜色, 传入Int.MAX_VALUE就不生效
 * @param underline 是否有链接下划线
 * @param onClick 点击回调
 */
fun Spannable.setClickableSpan(start: Int, end: Int, color: Int = Int.MAX_VALUE, underline: Boolean = false, onClick: ResultCallback<Void>) {
    // end is a length: the span runs from start to start + end, clamped to the text; e.g. length
    // 10, start 8, end 5 spans 8 to 10. When color is Int.MAX_VALUE, the link colour set by
    // super.updateDrawState stays.
    if (0 <= start && start < length && end > 0) {
        setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                if (color != Int.MAX_VALUE) {
                    ds.color = color
                }
                ds.isUnderlineText = underline
            }

            override fun onClick(widget: View) {
                // The callback receives null, since there is no value to pass.
                onClick.onResult(null)
            }
        }, start, min(end + start, length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * 指定范围改变文字颜色
 * @receiver 源文字
 * @param color 文字颜色
 * @param start 开始位置
 * @param end 长度
 */
fun Spannable.setForegroundColorSpan(color: Int, start: Int, end: Int) {
    if (0 <= start && start < length && end > 0) {
        // Uses the same length-based, clamped range as setClickableSpan.
        setSpan(ForegroundColorSpan(color), start, min(end + start, length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * 添加图片，始终占用1个字符
 * @receiver 原始字符串
 * @param resId 图片资源ID
 * @param index 起始位置
 * @param centerOfLineHeight 是否和文字垂直居中，true：和文字垂直居中，false：和文字底部对齐
 */
fun Spannable.setImageResourceSpan(resId: Int, index: Int, centerOfLineHeight: Boolean = true) {
    // Centred images use CenteredImageSpan; otherwise setDrawableSpan picks the alignment.
    if (centerOfLineHeight) {
        setImageSpan(CenteredImageSpan(UiHelper.getDrawable(resId)), index)
    } else {
        setDrawableSpan(UiHelper.getDrawable(resId), index)
    }
}

/**
 * 添加图片，始终占用1个字符
 * @receiver 原始字符串
 * @param drawable 图片资源
 * @param index 起始位置
 */
@Suppress("DEPRECATION")
fun Spannable.setDrawableSpan(drawable: Drawable, index: Int) {
    if (index >= 0 && index < length) {
        // ALIGN_CENTER exists only from Android Q on, so older versions align to the bottom.
        val algin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan.ALIGN_CENTER else ImageSpan.ALIGN_BOTTOM
        // ImageSpan sizes itself from the drawable's bounds, so they are set to its intrinsic size
        // first.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        setSpan(ImageSpan(drawable, algin), index, min(index + 1, length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun Spannable.setImageSpan(span: ImageSpan, index: Int) {
    if (index >= 0 && index < length) {
        setSpan(span, index, min(index + 1, length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Kotlin 调用处写作 SpanUtils.xxx(...)：转到上面的同名函数
 */
object SpanUtils {
    /**
     * These wrappers call the top-level functions by their full package path, because a bare call
     * inside the object would resolve to the member itself and recurse.
     */
    @JvmStatic
    fun toIntOrDefault(obj: Any?, defaultValue: Int) = com.brisavex.base.util.toIntOrDefault(obj, defaultValue)

    @JvmStatic
    fun toLong(obj: Any?) = com.brisavex.base.util.toLong(obj)

    @JvmStatic
    fun setForegroundColorSpan(text: Spannable, color: Int, start: Int, end: Int) =
        text.setForegroundColorSpan(color, start, end)

    fun parseLong(text: String?) = NumberUtil.parseLong(text)
}
