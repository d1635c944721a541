/*
 * Mutable entity for a followed user with tag fields and an optional room record; the user counts
 * as joining a party only when that record's type is 2.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.RoomRecord

open class MyAttentionEntity : IEntity {
    var tagId: Long = 0
    var tagType: Int = 0
    var userRecord: RoomRecord? = null
    var tagName: String = ""
    var uid: Long = -1
    /**
     * A blank name reads as 用户 plus the uid, e.g. uid 42 gives 用户42.
     */
    var nickName: String = ""
        get() = if (field.isNotBlank()) field else "用户$uid"
    var photo: String = ""

    /**
     * 是否正在派对
     */
    fun isJoiningParty() = userRecord?.recordType == 2
}
