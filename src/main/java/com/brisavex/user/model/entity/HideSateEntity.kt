/*
 * Holds a friend's uid and an integer hide value, both defaulting to zero.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

data class HideSateEntity(
    val friendUid: Long = 0,
    val hide: Int = 0
) : IEntity
