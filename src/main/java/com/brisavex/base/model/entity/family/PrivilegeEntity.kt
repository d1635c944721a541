package com.brisavex.base.model.entity.family

import com.brisavex.base.model.entity.IEntity

/**
 * 家族成员等级对应的权利
 */
class PrivilegeEntity : IEntity
