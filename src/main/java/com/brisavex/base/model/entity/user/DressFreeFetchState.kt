/*
 * Holds a free dress fetch state: a type and status for a uid.
 */
package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

data class DressFreeFetchState(
    val type:Int,
    val status:Int,
    val uid:Long
):IEntity
