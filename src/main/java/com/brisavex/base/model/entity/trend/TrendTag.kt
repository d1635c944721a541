package com.brisavex.base.model.entity.trend

import com.brisavex.base.model.entity.IEntity

/**
 * 动态话题标签
 */
class TrendTag : IEntity
