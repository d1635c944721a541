/*
 * Groups one type's sensitive words with their version; sensitiveInfo defaults to an empty list.
 */
package com.brisavex.base.model.entity

/**
 * 一类敏感词（type 1、2、3）及其词库版本
 */
class SensitiveClassify : IEntity {
    var type = 0
    var sensitiveVersion: String? = null
    var sensitiveInfo: List<SensitiveWord> = emptyList()

    class SensitiveWord : IEntity {
        var sensitiveId = 0L
        var word = ""
    }
}
