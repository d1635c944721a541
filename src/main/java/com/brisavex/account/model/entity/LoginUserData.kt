/*
 * Immutable login response holding access and refresh tokens, an Int isNew value and a
 * UserInfoEntity.
 */
package com.brisavex.account.model.entity

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

data class LoginUserData(val accessToken: String, val refreshToken: String, val isNew: Int, val userInfoVO: UserInfoEntity) : IEntity
