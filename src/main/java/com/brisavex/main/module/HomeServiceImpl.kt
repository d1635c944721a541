/*
 * Implements the home service by forwarding page requests to MainActivity's static entry points.
 * It delegates GlobalEventHandler callbacks to the HomeModuleService singleton. One overload opens
 * the main page on a tab, another passes a splash Box through, and a third switches tab and
 * sub-tab without a context.
 */
package com.brisavex.main.module

import android.content.Context
import com.brisavex.base.activity.SplashActivity
import com.brisavex.base.module.service.HomeService
import com.brisavex.main.MainActivity
import app.handler.GlobalEventHandler

/**
 * Each GlobalEventHandler member not overridden here is forwarded to HomeModuleService, so every
 * instance shares that one object.
 */
class HomeServiceImpl : HomeService, GlobalEventHandler by HomeModuleService {
    override fun onLoad() {
        HomeModuleService.onLoad()
    }

    override fun openMainPage(context: Context?, tab: Int) {
        MainActivity.startWithTab(context, tab)
    }

    override fun openMainPage(context: Context?, box: SplashActivity.Box?) {
        MainActivity.startWithBox(context, box)
    }

    override fun openMainPageSwitchToTab(tab: Int, subTab: Int) {
        MainActivity.switchToTab(tab, subTab)
    }
}
