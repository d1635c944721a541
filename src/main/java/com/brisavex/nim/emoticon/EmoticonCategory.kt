package com.brisavex.nim.emoticon

import com.brisavex.base.model.entity.IEntity

/**
 * note: 表情分类数据
 */
data class EmoticonCategory(
    val type: Int, // 分类类型 1-表情 2-最爱 3-表em
    val name: String, // 分类名字
    val iconResId: Int, // 分组icon资源id
    val order: Int // 顺序
) : IEntity {
    /**
     * Outside the constructor, so equality and copy() ignore the items.
     */
    var items: MutableList<EmoticonItem>? = null

    val isEmoji: Boolean // 是默认的表情
        get() = type == 1

    val isFavor: Boolean // 是“最爱”组
        get() = type == 2

    val isSticker: Boolean // 是em表情
        get() = type == 3
}
