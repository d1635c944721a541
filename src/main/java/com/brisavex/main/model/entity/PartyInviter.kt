/*
 * Holds one party inviter as read from JSON. The snake_case property names match Gson's default
 * field mapping, and @Keep keeps them from being renamed.
 */
package com.brisavex.main.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class PartyInviter(
    val photo: String,
    val nick_name: String,
    val dance_id: String,
    val uid: String
) : IEntity
