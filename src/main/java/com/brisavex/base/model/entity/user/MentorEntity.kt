package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

/**
 * 导师
 */
class MentorEntity : IEntity
