/*
 * Fixed list of sixteen bracketed text codes, looked up by index 0..15 or checked for membership.
 */
package com.brisavex.nim.emoticon

/** 表情面板 "emoji" 分组里的文字表情代码 */
object EmoticonDisplay {
    private val codes = listOf(
        "[微笑]", "[大笑]", "[害羞]", "[爱心]", "[流泪]", "[生气]", "[惊讶]", "[再见]",
        "[点赞]", "[鼓掌]", "[玫瑰]", "[亲亲]", "[晕]", "[困]", "[酷]", "[OK]"
    )

    fun getDisplayText(index: Int) = codes[index]

    fun getDisplayCount() = codes.size

    fun contains(code: String) = code in codes
}
