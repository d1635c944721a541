package com.brisavex.base.model.entity.family

import com.brisavex.base.model.entity.IEntity

/**
 * 家族类型
 */
class FamilyCategory : IEntity
