/*
 * Carries one notification, distinguished by type. Every field has a default, so only the fields a
 * given type uses need filling. getOtherUid returns whichever of the two paired uids is not the
 * current session's.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.user.GiftEntity

data class NotifyEntity(
    var type: Int = 0
) : IEntity {
    var fromUid: Long = 0L
    var targetUid: Long = 0L
    var dance_id: String? = null
    var nick_name: String? = null
    var msg: String? = null
    var gift: GiftEntity? = null
    var photo: String? = null
    var number: Int = 0
    var giftNum: Int = 0
    var uid: Long? = null
    var msgId: String = ""
    var targetId: String = ""
    var loveId: Long = 0L
    var date: String? = null
    var level: Int = 0
    var lastLevel: Int = 0
    var time: Float? = null
    var target: Long = 0L
    var firstUid: Long = 0L
    var secondUid: Long = 0L

    fun getOtherUid(): Long {
        val uid2 = UserSessionManager.getUid2()
        // If neither uid matches the session, firstUid is returned.
        return if (uid2 == firstUid) {
            secondUid
        } else {
            firstUid
        }
    }
}
