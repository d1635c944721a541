package com.brisavex.base.model.entity.room

import com.brisavex.base.model.entity.IEntity

/**
 * 当前所在的房间（悬浮窗显示）：isWave 为语音房，否则为派对
 */
data class CurrentRoomInfo(
    val roomId: Long = 0,
    val title: String? = null,
    val iconUrl: String? = null,
    val isWave: Boolean = false
) : IEntity
