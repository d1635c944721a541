package com.brisavex.nim.model.entity

import com.brisavex.base.model.entity.IEntity

/**
 * 未读消息数量
 */
class MessageCount : IEntity
