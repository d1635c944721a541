/*
 * Counts started activities to tell when the app goes to foreground or background, and passes
 * those events on to registered listeners. The count rises in onActivityStarted and falls in
 * onActivityStopped. A step from 0 to 1 means foreground, and a step from 1 to 0 means background.
 * Nothing is counted until setRegistered(application, true) attaches the tracker.
 */
package com.brisavex.base.components

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.brisavex.base.util.CommUtil
import java.util.concurrent.CopyOnWriteArrayList

class AppForegroundTracker : Application.ActivityLifecycleCallbacks {
    /**
     * A copy-on-write list, so a callback may add or remove listeners while a loop below is
     * iterating.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()
    private var backgroundSince = 0L
    private var activeCount = 0
    private var inBackground = true

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        activeCount++
        if (activeCount == 1) {
            // 进入后台不足 200ms 又回到前台
            if (System.currentTimeMillis() - backgroundSince < 200) {
                inBackground = false
            }
            CommUtil.logDebug(activity.localClassName, "switch to foreground")
        }
        for (listener in listeners) {
            // Each listener is wrapped on its own, so an exception from one is logged and the
            // others still get the event. A listener gets onForeground before its onActivityStart.
            try {
                if (activeCount == 1) {
                    listener.onForeground()
                }
                listener.onActivityStart(activity)
            } catch (e: Exception) {
                CommUtil.logDebug(activity.localClassName, e.localizedMessage)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        activeCount--
        //意味着当前页面处于后台
        if (activeCount == 0) {
            backgroundSince = System.currentTimeMillis()
            inBackground = true
            CommUtil.logDebug(activity.localClassName, "switch to background")
        }
        for (listener in listeners) {
            try {
                // On the last stop, a listener gets onBackground before onActivityStop for that
                // activity.
                if (activeCount == 0) {
                    listener.onBackground()
                }
                listener.onActivityStop(activity)
            } catch (e: Exception) {
                CommUtil.logDebug(activity.localClassName, e.localizedMessage)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    fun addListener(listener: Listener) {
        // Adding the same listener twice leaves one entry, so it is not called twice per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener?) {
        listeners.remove(listener)
    }

    fun setRegistered(application: Application, registered: Boolean) {
        if (registered) {
            application.registerActivityLifecycleCallbacks(this)
        } else {
            application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    abstract class Listener {
        open fun onForeground() {
            //当前进程进入前台
        }

        open fun onBackground() {
            //当前进程处于后台
        }

        open fun onActivityStart(activity: Activity) {

        }

        open fun onActivityStop(activity: Activity) {

        }
    }

}
