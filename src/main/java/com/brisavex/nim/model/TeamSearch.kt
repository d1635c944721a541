/*
 * Describes one room returned by a search and derives display values from it: an activity label, a
 * color chosen by room level, and text or id matching for filtering a local list.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.ColorUtils

data class TeamSearch(
    /**
     * 房间类型
     */
    val type: Int,
    /**
     * 服务端返回 : 房间头像
     */
    val roomPhoto: String,
    /**
     * 服务端返回: 家族id
     */
    val familyId: Long?,

    /**
     * 服务端返回 - 网易云信id
     */
    val roomId: String,
    /**
     * 服务端返回: 房间名称
     */
    val roomName: String,
    /**
     * 服务端返回: 渐变背景色开始色值
     */
    val startColor: String?,

    /**
     * 服务端返回: 特权名称, 非特权为空
     */
    val attrName: String?,
    /**
     * 房间等级
     */
    val level: Int?,

    /**
     * 房间在座用户昵称
     */
    val memberName: List<String>? = null,

    /**
     * 活跃等级
     */
    val activeLevel: Int?
) : IEntity {

    fun getActiveLevelValue(): String {
        // 0 and null show 萌新家族; any other value goes through the 活跃 format.
        return if (activeLevel != null && activeLevel != 0) {
            // Uses the default locale, so activeLevel 3 yields 活跃3.
            String.format("活跃%d", activeLevel)
        } else {
            "萌新家族"
        }
    }

    /**
     * Level 1 has its own color and levels 2 through 9 share colors in pairs, while null, 0, 10 or
     * any other level falls back to #FF4285.
     */
    fun getLevelColor(): Int {
        val colorDefault = ColorUtils.parseColorSafe("#FF4285")
        return when (level) {
            1 -> {
                ColorUtils.parseColorSafe("#46E38C")
            }
            2, 3 -> {
                ColorUtils.parseColorSafe("#28D4FF")
            }
            4, 5 -> {
                ColorUtils.parseColorSafe("#FF980B")
            }
            6, 7 -> {
                ColorUtils.parseColorSafe("#F663D2")
            }
            8, 9 -> {
                ColorUtils.parseColorSafe("#B360F4")
            }
            else -> {
                colorDefault
            }
        }
    }

    /**
     * The substring match is case-sensitive, and an empty content matches every room; for a family
     * room, familyId 1024 also matches content 02.
     */
    fun matchForLocalSearch(content: String): Boolean {
        return if (familyId == null) {
            //不是家族房
            roomName.contains(content)
        } else {
            //是家族房
            roomName.contains(content) || familyId.toString().contains(content)
        }
    }

    /**
     * Uses exact string equality, so any difference in case or whitespace does not match.
     */
    fun matchRoomId(matchRoomId: String): Boolean {
        return matchRoomId == roomId
    }

}
