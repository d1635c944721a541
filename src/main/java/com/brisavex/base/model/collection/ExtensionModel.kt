package com.brisavex.base.model.collection

import com.brisavex.base.model.entity.IEntity

/**
 * 埋点的附加信息：点击对象的 id、类型、名称，或相关用户 uid
 */
data class ExtensionModel(
    val id: Long = 0,
    val type: Int = 0,
    val name: String? = null,
    val uid: Long = 0
) : IEntity
