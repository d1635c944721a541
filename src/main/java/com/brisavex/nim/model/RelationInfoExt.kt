/*
 * Carries a related user's profile fields; uid and sex default to 0 but may be null.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

data class RelationInfoExt(
    val uid: Long? = 0,
    val sex: Int? = 0,
    val nickName: String?,
    val photo: String?,

    /**
     * 网易Accid
     */
    val netAccid: String?
) : IEntity
