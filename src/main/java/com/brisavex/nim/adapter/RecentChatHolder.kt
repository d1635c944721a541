/*
 * Fills one recent-chat row from a RecentSessionItem and registers the root view for click and
 * long-click handling.
 */
package com.brisavex.nim.adapter

import android.view.View
import app.chat.RecentSessionItem
import app.chat2.FriendCache
import app.nim.databinding.ConversationItemBinding
import com.brisavex.base.library.UiHelper
import com.brisavex.base.view.recyclerview.holder.BaseItemHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R

class RecentChatHolder(adapter: RecentChatAdapter):
    BaseItemHolder<RecentChatAdapter, BaseViewHolder, RecentSessionItem>(adapter) {

    override fun convert(holder: BaseViewHolder, item: RecentSessionItem, position: Int, highlight: Boolean) {
        val binding = ConversationItemBinding.bind(holder.itemView)

        item.saveSnapshot(true)

        // Pinned rows get a tinted background and all others a transparent one. Both branches must
        // set a color because recycled rows keep their old background otherwise.
        binding.container.setBackgroundColor(UiHelper.getColor(
            if (item.isTop) {
                R.color.bg_btn_trans_66
            } else {
                R.color.transparent
            }))

        // 去掉亲密度
        binding.tvIntimacy.visibility = View.GONE

        // System accounts are checked before pending notices. Only the remaining case loads an
        // avatar, passing the contact id and the item's own avatar url to FriendCache.
        when {
            item.isSystemAccount -> {
                binding.ivAvatar.setImageResource(R.mipmap.nin_avatar_system_alert)
                binding.name.text = item.title
                binding.content.text = item.secondaryText
            }
            item.isPendingSystemNotice -> {
                binding.ivAvatar.setImageResource(R.mipmap.nim_ic_no_reply_big)
                binding.name.text = "未回复消息"
                binding.content.text = "长时间未回复的陌生消息在这里哦"
            }
            else -> {
                // 加载头像
                UiHelper.loadAvatar(
                    FriendCache.getAvatarUrl(
                        item.contactId,
                        item.avatarUrl
                    ),
                    binding.ivAvatar
                )
                // 最后消息
                binding.name.text = item.title
                binding.content.text = item.secondaryText
            }
        }
        // 最后消息时间
        binding.time.text = item.label
        // 未读消息
        binding.tvUnread.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
        binding.tvUnread.text = item.unreadBadge
        // Tagging the root view with the item lets the click listener read the item from the view
        // instead of relying on the position.
        val id = R.id.itemRootView
        holder.setTag(id, item)
        holder.addOnClickListener(id)
        holder.addOnLongClickListener(id)
    }
}
