package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

/**
 * 恋人佩戴的戒指
 */
class RingEntity : IEntity
