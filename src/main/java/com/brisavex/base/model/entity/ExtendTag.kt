/*
 * Carries one extension tag as mutable fields; children holds nested tags and may be null.
 */
package com.brisavex.base.model.entity

/**
 * 拓展标签。type：1 想要，2 我爱，3 我肝，4 现实
 */
class ExtendTag : IEntity {
    var tagId: Long = 0
    var tagName: String = ""
    var type = 0
    var isOfficial = false//官方标签，否则为自定义
    var priority = 0
    var identify: String? = null
    var parentIdentify: String? = null
    var hasParent = false
    var children: MutableList<ExtendTag>? = null
}
