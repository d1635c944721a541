/*
 * Follow button for one user. It starts hidden and shows its state only after a follow event
 * arrives for targetUserId. A click asks the data cache to toggle the follow state and disables
 * the view until the reply comes back. The reply re-enables the view and reports the requested
 * state to callback. The displayed state changes only through the follow event bound on the
 * hosting base activity.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.module.DataCenterCache
import com.brisavex.base.util.SpanUtils
import com.brisavex.view.ss.SuperTextView

class AttentionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SuperTextView(context, attrs, defStyleAttr) {
    private var showFollowed = true
    var targetUserId = -1L
    var callback: ResultCallback<Boolean>? = null

    init {
        gravity = Gravity.CENTER
        visibility = View.GONE
        setOnClickListener { onAttentionClick(it) }

        UiHelper.getBaseActivity(context)?.bindDelegate(AppEventCenter.FOLLOW_EVENT) { id, objects -> onFollowEvent(id, objects) }
    }

    private fun onAttentionClick(view: View) {
        if (visibility == View.VISIBLE) {
            isEnabled = false
            // The requested state is the opposite of the current selected state.
            val follow = !isSelected
            DataCenterCache.instance.followUser(targetUserId, follow) { result -> onFollowResult(follow, result) }
        }
    }

    private fun onFollowEvent(id: Int, objects: Array<Any>?){
        // The event payload is expected as [user id, followed flag], and a flag that is not a
        // Boolean counts as not followed.
        if (objects != null && objects.size == 2) {
            val operateId = SpanUtils.toLong(objects[0])
            val followed = objects[1] as? Boolean ?: false
            if (operateId == targetUserId) {
                updateState(followed)
            }
        }
    }


    private fun onFollowResult(follow: Boolean, result: Boolean?) {
        isEnabled = true
        callback?.onResult(follow)
    }

    private fun updateState(isFollow: Boolean) {
        this.isSelected = isFollow
        this.text = if (isFollow) "已关注" else "关注"
        // A followed user stays visible unless showFollowed is false, and an unfollowed user is
        // always shown.
        this.visibility = if (isFollow && !showFollowed) View.GONE else View.VISIBLE
    }
}
