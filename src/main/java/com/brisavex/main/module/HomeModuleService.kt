package com.brisavex.main.module

import app.handler.GlobalEventHandler

/**
 * Both callbacks do nothing; HomeServiceImpl forwards its GlobalEventHandler calls to this single
 * object.
 */
object HomeModuleService : GlobalEventHandler {
    override fun onInit() {

    }

    override fun onLogChanged(loggedIn: Boolean) {

    }

}
