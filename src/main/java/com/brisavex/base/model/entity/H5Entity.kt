package com.brisavex.base.model.entity

/**
 * 动态列表里的 H5 活动
 */
class H5Entity : IEntity
