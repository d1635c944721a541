/*
 * Shows a full-width profile card without an avatar for the peer of the session. On bind it turns
 * the session id into a uid and fetches that user. It then sets the selected look of the root and
 * the heart icon from isMale. A tap opens the person page for the same uid.
 */
package com.brisavex.nim.adapter

import android.view.View
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.nim.R
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.nim.databinding.PhotoInfoBinding
import app.chat2.FriendCache

class MsgPersonCardHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {

    private lateinit var binding: PhotoInfoBinding
    override var showAvatar: Boolean = false
    override var fullWidth: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_person_card
    }

    override fun onBindView(itemView: View, msg: IMMessage, position: Int) {
        binding = PhotoInfoBinding.bind(itemView)
        // The callback reads the binding property when it runs, so a late result writes into
        // whatever view was bound last; a null user leaves the previous state.
        FriendCache.fetchUser(AccountIdConverter.toUid(msg.sessionId)){
            if (it != null){
                binding.root.isSuperSelected = it.isMale
                binding.heartIcon.isSuperSelected = it.isMale
            }
        }
    }

    override fun onItemClicked() {
        val v = AccountIdConverter.toUid(message.sessionId)
        // A uid of zero or below is treated as invalid and the tap is ignored.
        if (v > 0) {
            ModuleNavigator.openPersonPage(activity, v)
        }
    }
}
