package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

/**
 * 背包里的装扮道具。type：1 头像框，2 气泡条，3 漂浮物，4 道具，5 告白信物
 */
class ProductEntity : IEntity {
    var type = 0
    var identify = 0//装扮标识
    var icon = ""
    var leftIcon = ""//气泡左图
    var rightIcon = ""//气泡右图
    var color = ""//气泡文字颜色

    val isAvatarDecorate: Boolean
        get() = type == 1
}
