package com.brisavex.fund.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * 任务标题item实体
 *
 * @param list subItem
 */

@Keep
data class TaskEntity(
    val award: Int,//奖励金币数量
    val awardPhoto: String,//任务奖励道具图片
    val awardType: Int,//奖励类型 1金币 2道具
    val familyId: Long,//家族id
    val finish: Int,//完成任务进度
    val identify: Int,//任务唯一标示 每日任务中使用
    val status: Int,        // 任务奖励领取状态（0未领取,1已领取,2不可领取)
    val target: Int,        // 任务达成目标数量
    val taskName: String,   // 任务名称
    val type: Int,          // 任务类型// 1新人任务 2日常任务 3成长任务
    val uid: Long,          // 用户id
    val star: Int,
    val categoryId: Int,     //任务类型
    // 用于项目内部使用的标记位
    var expand: Boolean = false,
    var list: List<com.brisavex.base.model.entity.user.TaskEntity>,
) : IEntity {

    /**
     * Status 0 and 2 both read as not fetched.
     */
    val hadFetchedAward: Boolean
        get() = status == 1

    /**
     * Done once finish reaches target, e.g. 3 of 3; target 0 always counts.
     */
    val hadFinishedTask: Boolean
        get() = finish >= target

    /**
     * Progress shows only when target exceeds 1.
     */
    val showProgression: Boolean
        get() = target > 1
}
