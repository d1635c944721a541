/*
 * Models one emoticon panel entry, whose type picks default, favorite or recommended. The setters
 * can mark a favorite entry as a built-in add, finger or dice cell by storing a marker string in
 * address. That marker drives the flag getters and the icon chosen by getIconResId.
 */
package com.brisavex.nim.emoticon

import com.brisavex.base.model.entity.IEntity
import com.brisavex.nim.R

/**
 * note: 表情数据对象
 */
data class EmoticonItem(
    val type: Int, // 表情类型 1-默认 2-最爱 4-推荐
    val category: String, // 表情所属分组
    val name: String = ""
) : IEntity {
    var id: Long = 0
    var address = ""

    val isEmoji: Boolean
        get() = type == 1

    val isFavor: Boolean
        get() = type == 2

    val isRecommend: Boolean
        get() = type == 4

    /**
     * An entry counts as built-in only when its id is still 0 and a favorite marker is present.
     */
    val isSystem: Boolean
        get() = id == 0L && (isAdd || isFinger || isDice)

    val isAdd: Boolean
        get() = isFavor && address == "isAdd"

    val isFinger: Boolean
        get() = isFavor && address == "isFinger"

    val isDice: Boolean
        get() = isFavor && address == "isDice"

    fun getIconResId(): Int {
        return when {
            isAdd -> R.mipmap.ic_add_black
            isFinger -> R.mipmap.nim_ic_emoticon_finger
            isDice -> R.mipmap.nim_ic_emoticon_dice
            else -> R.mipmap.ic_transparency
        }
    }

    /**
     * Passing false leaves address unchanged. A later true from any setter overwrites an earlier
     * marker.
     */
    fun setAdd(add: Boolean) {
        if (add) {
            address = "isAdd"
        }
    }

    fun setFinger(finger: Boolean) {
        if (finger) {
            address = "isFinger"
        }
    }

    fun setDice(dice: Boolean) {
        if (dice) {
            address = "isDice"
        }
    }
}
