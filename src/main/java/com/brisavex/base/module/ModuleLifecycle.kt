package com.brisavex.base.module

/**
 * 模块生命周期钩子。
 */
interface ModuleLifecycle {
    /** 创建时回调。 */
    fun onCreate()

    /** 停止时回调（注销服务）。 */
    fun onStop() {}
}
