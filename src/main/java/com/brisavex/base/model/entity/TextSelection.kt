package com.brisavex.base.model.entity

/**
 * 文本选择
 */
class TextSelection {
    // 文本内容
    var text: String? = null
    // 开始
    var start: Int = -1
    // 结束
    var end: Int = -1
}
