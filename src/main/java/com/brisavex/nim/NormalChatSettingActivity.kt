/*
 * Shows the chat settings for one peer account. The account arrives in the "stringValue" extra set
 * by start and is turned into a uid. The user's info is then fetched from FriendCache and bound to
 * the avatar, name and ID views, a report action, a profile link and a block toggle.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.chat2.FriendCache
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.nim.manager.NimManager
import app.nim.databinding.ChatSettingBinding
import app.dialog.ReportDialog

class NormalChatSettingActivity : BaseActivity() {

    private val binding by lazy { ChatSettingBinding.inflate(layoutInflater) }
    private var uid = 0L
    private var account = ""

    private fun bindUserInfo(userInfo: UserInfoEntity) {
        binding.report.setOnClickListener { ReportDialog(activityContext, uid).show() }
        binding.infoArea.setOnClickListener { ModuleNavigator.openPersonPage(this, uid) }
        UiHelper.loadImage(userInfo.photo, binding.ivAvatar)
        binding.name.text = userInfo.name
        binding.uid.text = String.format("ID:%d", userInfo.uid)
        // The button's first label and action come from whether account is currently on the
        // message manager's blacklist.
        updateBlockButton(NimManager.getMessageManager().isBlacklisted(account))
    }

    /**
     * Each call sets both the label and a new click listener that captures blacked, so the
     * button's behaviour always matches the state it was last drawn with.
     */
    private fun updateBlockButton(blacked: Boolean) {
        binding.addBlack.text = if (blacked) "取消拉黑" else "拉黑"
        binding.addBlack.setOnClickListener {
            showTitleDialog(
                if (blacked) "确定要取消拉黑Ta吗？" else "确定要拉黑Ta吗？",
                if (blacked) "取消拉黑后将会收到对方的消息" else "拉黑后将不再受到对方的消息，且好友列表互相看不到对方"
            ) { yes ->
                if (yes) {
                    NimManager.getMessageManager().setBlacklisted(account, !blacked)
                    // Redrawing with the flipped value means the next tap offers the reverse
                    // action; the toast below still reads the old blacked value to pick its
                    // wording.
                    updateBlockButton(!blacked)
                    showToast(if (blacked) "取消成功" else "拉黑成功")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With no account extra, onCreate stops after showing the empty layout, and uid stays 0.
        account = intent.getStringExtra("stringValue") ?: return
        uid = AccountIdConverter.toUid(account)
        // A non-positive uid skips the fetch, so no views are bound.
        if (uid <= 0) return

        // A null result leaves the layout unbound.
        FriendCache.fetchUser(uid) { userInfo ->
            userInfo?.run { bindUserInfo(this) }
        }
    }

    companion object {
        fun start(context: Context, account: String) {
            val intent = Intent(context, NormalChatSettingActivity::class.java)
            intent.putExtra("stringValue", account)
            context.startActivity(intent)
        }
    }
}
