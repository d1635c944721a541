/*
 * Pairs a user id with an integer relation status value.
 */
package com.brisavex.base.model

data class FriendRelationStatus(
    val uid: Long,
    val relationStatus: Int
)
