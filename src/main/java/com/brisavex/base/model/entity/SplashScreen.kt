package com.brisavex.base.model.entity

/**
 * 启动页广告
 */
class SplashScreen : IEntity
