/*
 * Parses trimmed text to numbers, falling back when parsing fails.
 */
package com.brisavex.base.util

object NumberUtil {
    /** 非数字或空返回 0 */
    fun parseLong(text: String?): Long = text?.trim()?.toLongOrNull() ?: 0L

    fun parseInt(text: String?, defaultValue: Int): Int = text?.trim()?.toIntOrNull() ?: defaultValue
}
