package com.brisavex.base.module

/** 模块间的页面事件 */
object ModuleManager {
    /** 打开聊天页：离开首页 */
    fun onChatPageOpened() = ModuleDispatcher.dispatchHomeChanged(false)
}
