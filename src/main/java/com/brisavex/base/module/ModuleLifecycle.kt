package com.brisavex.base.module

/**
 * 模块生命周期钩子。
 */
interface ModuleLifecycle {
    /** 创建时回调。 */
    fun onCreate()
}
