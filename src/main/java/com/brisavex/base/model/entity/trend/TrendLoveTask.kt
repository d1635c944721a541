package com.brisavex.base.model.entity.trend

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * 首页恋人任务
 */
@Keep
data class TrendLoveTask(
    val taskDesc: String,//描述
    val taskId: Long,//任务id
    var loveId: Long,//恋人id
    var friendId: Long,//用户id
    val leftColor: String,//左颜色
    val rightColor: String,//右颜色
    val alreadyTaskCount: Int,//已完成任务次数
    var circles: List<PersonTrend>,//朋友圈信息-有可能为空
    var circleCount: Int//可生成次数
) : IEntity
