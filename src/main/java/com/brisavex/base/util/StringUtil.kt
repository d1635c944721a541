/*
 * True when text is neither null nor empty.
 */
package com.brisavex.base.util

object StringUtil {
    fun isNotEmpty(text: CharSequence?) = !text.isNullOrEmpty()
}
