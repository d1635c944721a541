/*
 * Holds one barrage message; only content and type come through the constructor, while most body
 * fields have private setters, so outside code can only read them.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

@Keep
data class Barrage(
        val content: String?,
        val type: Int = 0) : IEntity {
    /**
     * Body properties are left out of the data class's equals, hashCode, toString and copy.
     */
    var bulletId = 0L
        private set
    var creator: UserInfo? = null
    var data: Map<String, Any>? = null
        private set
    var avatar: String? = null
    // Falls back to the creator's nickname when empty and caches it
    var nickname = ""
        get() {
            if (field.isNullOrBlank()) {
                field = creator?.nickname ?: ""
            }
            return field
        }
    val status = 1
    var giftId: Long = 0
        private set
    var isSelf: Boolean = false
    var isVip = false// 是否是vip
    var hide = 0// 是否是隐身，0-否，1-是
        private set
    var uid: Long = 0
    var target: UserInfo? = null
        private set
    var targetUid: Long = 0
        private set
}
