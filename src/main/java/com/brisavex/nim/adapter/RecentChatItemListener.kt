/*
 * Turns a tap on a recent-chat row into opening the conversation, and a long press into the row
 * menu.
 */
package com.brisavex.nim.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.RecentSessionItem
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.nim.NoReplyContactActivity
import com.brisavex.nim.NormalChatActivity
import com.brisavex.nim.manager.RecentManager
import listener.ItemClickListener

class RecentChatItemListener(private val recyclerView: RecyclerView, private val chatAdapter: RecentChatAdapter): ItemClickListener<RecentChatAdapter>() {
    override fun onItemChildClick(adapter: RecentChatAdapter, view: View?, position: Int) {
        // When the throttle check for this key fails, the tap is ignored.
        if (!AppConfig.checkThrottle("RecentAdapter_onItemChildClick", 1000L)) {
            return
        }
        // Prefers the item tagged on the view. Otherwise it falls back to the position after a
        // bounds check, and stops if neither gives an item.
        val item = if (view != null && view.tag is RecentSessionItem) {
            view.tag as RecentSessionItem
        } else {
            if (adapter.data.size > position) adapter.data[position] else null
        } ?: return

        // Unread counts are cleared before navigating away.
        if (item.unreadCount > 0) {
            RecentManager.clearUnread(item.contactId, item.sessionType)
        }
        // Pending-notice rows open the no-reply list. All others open a chat with the single
        // contact id.
        if (item.isPendingSystemNotice) {
            NoReplyContactActivity.start(recyclerView.context)
        } else {
            NormalChatActivity.start(RecentChatAdapter.getAdapterContext(chatAdapter), arrayOf(item.contactId))
        }
    }

    override fun onItemChildLongClick(
        adapter: RecentChatAdapter,
        view: View,
        position: Int
    ) {
        // Uses only the position, not the tag, and pending-notice rows get no menu. For a 60 px
        // tall row, yOff is -90 px, which lifts the popup one and a half row heights above its
        // default drop-down spot.
        if (adapter.data.size > position) {
            val item = adapter.data[position]
            if (!item.isPendingSystemNotice) {
                RecentMenuDialog(chatAdapter, item, adapter, position, recyclerView.context)
                    .showAsDropDown(
                        view, xOff = view.width / 2 - UiHelper.dp2px(50f),
                        yOff = -view.height * 3 / 2
                    )
            }
        }
    }


}
