/*
 * Two nullable image fields, both null until set or parsed.
 */
package com.brisavex.base.model.entity

/**
 * 派对装扮形象
 */
class PartyDressPhoto : IEntity {
    var dressPersonPhoto: String? = null
    var dressBackground: String? = null
}
