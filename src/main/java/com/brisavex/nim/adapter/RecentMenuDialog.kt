/*
 * Popup for one recent session that offers a pin toggle and delete. initView hides or relabels the
 * pin entry from owner.getPinnable and item.isTop. Both actions run through companion helpers that
 * dismiss the popup when they finish.
 */
package com.brisavex.nim.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import app.chat.ChatPrefs
import app.chat.RecentSessionItem
import app.dialog.BasePopupWindow
import com.brisavex.base.components.AppEventCenter
import com.brisavex.nim.R
import com.brisavex.nim.manager.RecentManager

class RecentMenuDialog(
    private val owner: RecentChatAdapter,
    private val item: RecentSessionItem,
    private val adapter: RecentChatAdapter,
    private val position: Int,
    context: Context,
) :
    BasePopupWindow(context) {

    override fun getLayoutId2(): Int {
        return R.layout.nim_dialog_recent_chat
    }

    override fun initView(contentView: View) {
        val tvTop = findViewById2<TextView>(R.id.tvTop)

        // When the list is pinnable, the label changes only for pinned items; unpinned ones keep
        // the layout's text.
        if (!owner.getPinnable()) {
            tvTop.visibility = View.GONE
        } else {
            if (item.isTop) {
                tvTop.text = "取消置顶"
            }

            tvTop.setOnClickListener { v: View ->
                toggleChatTop(
                    item,
                    this,
                    v
                )
            }
        }


        findViewById2<View>(R.id.tvDelete).setOnClickListener { v: View ->
            deleteChat(
                adapter, position,
                item, this, v
            )
        }
    }

    companion object {
        /**
         * Only asks RecentManager to flip the pin state; the adapter list is not reordered here.
         */
        private fun toggleChatTop(item: RecentSessionItem, dialog: RecentMenuDialog, view: View) {
            RecentManager.setTop(item.contactId, item.isP2P, !item.isTop)
            dialog.dismiss()
        }

        /**
         * Removes the row at the position captured when the menu opened, then deletes the session
         * in RecentManager and posts the deleted event with the contact id, and dismisses last.
         */
        private fun deleteChat(
            adapter: RecentChatAdapter,
            position: Int,
            item: RecentSessionItem,
            dialog: RecentMenuDialog,
            view: View
        ) {
            adapter.removeItem(position)
            RecentManager.deleteContact(item)

            //删除回话
            AppEventCenter.getInstance().post(ChatPrefs.recentDeletedEvent(), item.contactId)

            dialog.dismiss()
        }
    }
}
