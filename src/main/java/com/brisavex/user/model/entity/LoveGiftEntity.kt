package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.LoveEntity

/**
 * 定制感叹告白礼物
 */
@Keep
data class LoveGiftEntity(
    val coin: Int = 0, //	number	所需金币额度
    val couple: LoveEntity? = null, //	object	告白信息
    val sender: UserInfoEntity? = null, //	object	赠送者信息
    val coupleId: Long = 0, //	number	告白ID
    val first: Long = 0, //	number	第一个用户uid
    val second: Long = 0, //	number	第二个用户uid
    val time: Long = 0, //	number	使用期限
    val uid: Long = 0, //number	表白人uid
) : IEntity {


}
