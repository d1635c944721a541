/*
 * Links a uid to a targetUid with creation and modification times; every field defaults to zero.
 */
package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

data class AttentionPerson(
        val gmtCreated :Long = 0L,
        val gmtModified :Long = 0L,
        val targetUid :Long = 0L,
        val uid :Long = 0L
) : IEntity
