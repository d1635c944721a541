/*
 * Describes one remote emoji. The selection and editing flags live outside the constructor.
 */
package com.brisavex.nim.emoticon

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * note: 表情数据对象
 */
@Keep
data class EmojiInfo(
    val addr: String? = null,
    val emojiId: Long = 0,
    val tag: String = "", // 表情标签，逗号分隔
    val name: String = "",
    val index: Int = 0
): IEntity {
    /**
     * These flags are declared in the body, so data-class equals and hashCode ignore them.
     */
    var isEditing = false
    var checked = false

    /**
     * Splits on commas only, so "a,b" gives ["a","b"].
     */
    fun getListTag(): List<String> {
        return tag.split(",")
    }
}
