/*
 * Immutable pair of an accid and a token, marked as an IEntity.
 */
package com.brisavex.account.model.entity

import com.brisavex.base.model.entity.IEntity

data class NimAccInfo(val accid: String, val token: String) : IEntity
