/*
 * Describes a relation between an applicant, mentor, and its target, apprentice. isMentor checks
 * whether the session user is the applicant and returns false when mentor is null.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.IEntity

data class RelationExt(
    val type: Int,
    /**
     * 结成cp或成为好友日期
     */
    val date: String? = null,
    val bindCoin: Int? = 0,
    val coin: Int? = 0,
    /**
     * 申请方
     */
    val mentor: RelationInfoExt? = null,
    /**
     *被申请方
     */
    val apprentice: RelationInfoExt? = null
) : IEntity {

    fun isMentor(): Boolean {
        val mentor = mentor ?: return false
        val uid2 = UserSessionManager.getUid2()
        return mentor.uid == uid2
    }

    fun isParty(): Boolean {
        return type == 7014
    }
}
