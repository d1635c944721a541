package com.brisavex.base.model.entity.trend

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * @description:标签注册
 */
@Keep
data class TendTagRegister(val topicId: Long,
                           val tag: TrendTag,
                           val isNew: Int):IEntity
