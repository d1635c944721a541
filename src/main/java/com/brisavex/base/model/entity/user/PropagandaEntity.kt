package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

/**
 * 宣传语
 */
class PropagandaEntity : IEntity
