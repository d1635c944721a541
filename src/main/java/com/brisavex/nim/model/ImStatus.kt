package com.brisavex.nim.model

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 *  im权限状态
 */
@Keep
data class ImStatus(
    // 到期时间（时间戳，毫秒），-1表示永久受限，大于当前时间为限制色情权限
    val sexExpireTime: Long,
    // 限制色情权限所在的sn值，-1表示未限制
    val sexFormit: Int,
    // 到期时间（时间戳，毫秒），大于当前时间为限制义务拉群和免打扰
    val adExpireTime: Long,
    // 限制义务拉群和免打扰权限所在的sn值，-1表示未限制
    val adFotmit: Int,
    // 从资料完善达人开始累加的被检测到涉黄次数，-1表示永久受限，可重新纳入考核
    val totalSexPunishTime: Int,
    // 周期内（配置如3个月）被检测到义务拉群和免打扰的次数，重新功能强制减1，-1表示永久受限，可重新纳入考核
    val totalAdPunishTime: Int,
) : IEntity
