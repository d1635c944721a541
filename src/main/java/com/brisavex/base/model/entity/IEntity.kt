package com.brisavex.base.model.entity

import java.io.Serializable

/**
 * 实体接口
 */
interface IEntity : Serializable
