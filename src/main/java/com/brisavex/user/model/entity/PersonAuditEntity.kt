/*
 * Carries a uid, an integer type, a user name and an ID card number.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

data class PersonAuditEntity(
    val type:Int,
    val userName:String,
    val idCardNo:String,
    val uid:Long
):IEntity
