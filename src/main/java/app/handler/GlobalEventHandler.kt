/*
 * Declares optional callbacks an app can implement to react to start-up, logging changes, web
 * schemes, global messages, gift animations and switches to or from home. Every member has a body,
 * so an implementer overrides only what it needs.
 */
package app.handler

import android.view.ViewGroup
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView

/**
 * Hooks for app-wide events. The default implementations do nothing and
 * return `false` or `null`.
 */
public interface GlobalEventHandler {

    public fun onInit() {}

    public fun onLogChanged(enabled: Boolean) {}

    public fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        return false
    }

    public fun handleGlobalMessage(code: Int, params: Map<String, Any>): Boolean {
        return false
    }

    public fun handleGlobalAnimation(parent: ViewGroup, params: GiftDropState): BasePlayerView? {
        return null
    }

    public fun onHomeChanged(home: Boolean) {}
}
