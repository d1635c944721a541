/*
 * Restyles tabs as the selection moves: the tab position indexes the contact list captured at
 * construction, the activity resolves that ID to a recent contact, and styleTab draws the tab
 * selected or plain; positions without a contact are left alone, and reselection does nothing.
 */
package com.brisavex.nim

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    private val contacts: List<String>,
    private val activity: NormalChatActivity
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val accountId = contacts.getOrNull(tab.position)
        val contact = activity.getContact(accountId) ?: return
        activity.styleTab(tab, contact, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val accountId = contacts.getOrNull(tab.position)
        val contact = activity.getContact(accountId) ?: return
        activity.styleTab(tab, contact, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
