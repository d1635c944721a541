/*
 * Feeds the chat pager one page per contact ID: each page is a full-size ChatContentView, and
 * activating a page asks the activity to bind that contact's chat into it.
 */
package com.brisavex.nim

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ViewPagerAdapter
import com.brisavex.nim.view.ChatContentView

class ChatPagerAdapter(
    contacts: List<String>,
    private val activity: NormalChatActivity,
    viewPager: ViewPager2
) : ViewPagerAdapter<String>(viewPager, contacts.toMutableList()) {

    override fun createPageView(): View? {
        return ChatContentView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onPageActivated(
        itemView: View,
        item: String,
        position: Int
    ) {
        // The cast holds because createPageView only builds ChatContentView pages.
        activity.bindChat(item, itemView as ChatContentView)
    }
}
