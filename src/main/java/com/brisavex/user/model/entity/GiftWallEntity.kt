/*
 * One gift on a gift wall: the gift, its sender when known, its count and its magic-ball details;
 * a count above zero makes getShowImage use the colour photo.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.MagicBallEntity

data class GiftWallEntity(
    val data: GiftEntity,//礼物详情
    val info: UserInfoEntity? = null,//发礼物的人信息
    val totalNumber: Int,//礼物总个数
    val magicDetail: MagicBallEntity, //魔法球详情
) : IEntity
