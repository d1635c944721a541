/*
 * Global event handler shared by the home module. Its load step and both event callbacks have
 * empty bodies.
 */
package com.brisavex.main.module

import app.handler.GlobalEventHandler

object HomeModuleService : GlobalEventHandler {
    /** 首页模块加载时没有要准备的数据 */
    fun onLoad() {}

    override fun onInit() {

    }

    override fun onLogChanged(loggedIn: Boolean) {

    }

}
