package com.brisavex.base.components

/**
 * 动画特效基类
 */
abstract class AnimationEffect
