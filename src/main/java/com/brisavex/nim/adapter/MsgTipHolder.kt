/*
 * Renders chat tip rows at full width without an avatar. Each bind reads a numeric type from the
 * message's local extension, falling back to its remote one. Types 710 and 1000 get the row's
 * second child, styled by handleVerifyReal; all other types get the first child as a text line
 * filled by handDefaultType. The chosen child is inflated from its ViewStub on first use and
 * cached in childViews, and every other child is hidden.
 */
package com.brisavex.nim.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.core.view.children
import app.chat.ChatPrefs
import app.chat2.FriendCache
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.setClickableSpan
import com.brisavex.nim.R
import com.brisavex.view.ss.SuperTextView
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgTipHolder(val adapter: MessageAdapter) : MsgBaseHolder(adapter) {

    private val childViews = SparseArray<View>()

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_tip
    }

    override fun onBindView(itemView: View, msg: IMMessage, position: Int) {
        val isFullWidth = true
        fullWidth = isFullWidth

        val isShowAvatar = false
        showAvatar = isShowAvatar

        val type : Int
        var extensionMap = msg.getLocalExtension()
        if (extensionMap != null && extensionMap.containsKey("type")) {
            type = CommUtil.toInt(extensionMap["type"])
        } else {
            // When the local map lacks "type", the remote map replaces it, so handDefaultType
            // reads nickname, account and text from the same map the type came from.
            extensionMap = msg.getRemoteExtension()
            type = CommUtil.toInt(extensionMap?.get("type"))
        }

        if (710 != type && 1000 != type) {
            handDefaultType(type, extensionMap, getChildView(itemView, 0) as TextView)
        } else {
            handleVerifyReal(type, getChildView(itemView, 1))
        }
    }

    /**
     * 获取item里面的子view
     */
    private fun getChildView(parent: View, index: Int): View {
        val root = parent as ViewGroup
        val child = root.getChildAt(index)
        // Inflating a stub swaps it for the real view at the same index. On later binds getChildAt
        // returns that view, so only the first bind inflates.
        if (child is ViewStub) {
            childViews.put(index, child.inflate())
        } else {//避免重复inflate
            if (childViews.get(index) == null) {
                childViews.put(index, child)
            }
        }
        root.children.forEachIndexed { i, view ->
            view.visibility = if (index == i) View.VISIBLE else View.GONE
        }
        return childViews.get(index)
    }

    /**
     * 默认消息的样式
     */
    private fun handDefaultType(type: Int, extension: Map<String, Any?>?,view: TextView) {
        view.movementMethod = LinkMovementMethod.getInstance()
        val isFromSelf = UserSessionManager.getNimAccId() == message.getFromAccount()
        when (type) {
            702,
            704 -> {
                val nickname: String? = extension?.get("nickname") as? String
                val account = extension?.get("account").toString()
                val displayName = nickname.takeIf { !it.isNullOrBlank() } ?: FriendCache.getNickname(account)
                val spannableString = SpannableString("你与${displayName}还不是好友\t立即加好友")
                // The span starts five characters before the end, where the trailing
                // five-character link text begins. Tapping it opens the person page for the
                // account, converted to a user id.
                spannableString.setClickableSpan(spannableString.length - 5, 5, Color.parseColor("#4896FF"), false, ResultCallback<Void>{
                    val targetUserId = AccountIdConverter.toUserId(account)
                    ModuleNavigator.openPersonPage(activity, targetUserId)
                })
                view.text = spannableString
            }
            705 -> {
                if (isFromSelf) {
                    val modifyText = extension?.get("text")?.toString()
                    // 5 * 60 * 1000 is 300000 ms, or five minutes from the message time. Outside
                    // that window, or without saved text, only the plain recall line is shown.
                    if (!modifyText.isNullOrBlank() && System.currentTimeMillis() - message.time < 5 * 60 * 1000) {
                        val spannableString = SpannableString("你撤回了一条消息\t重新编辑")
                        spannableString.setClickableSpan(spannableString.length - 4, 4, Color.parseColor("#4896FF"), false, ResultCallback<Void> {
                            // The window is checked again on tap because the row can stay on
                            // screen for more than five minutes after binding. A late tap reverts
                            // the text and shows a toast instead of posting the saved text.
                            if (System.currentTimeMillis() - message.time < 5 * 60 * 1000) {
                                AppEventCenter.getInstance().post(ChatPrefs.typeTrendVote, modifyText)
                            } else {
                                view.text = "你撤回了一条消息"
                                activity.showToast("已失效，撤回5分钟内可编辑")
                            }
                        })

                        view.text = spannableString
                    } else {
                        view.text = "你撤回了一条消息"
                    }
                } else {
                    view.text = message.content
                }
            }
            else -> {
                view.text = message.content
            }
        }
    }

    /**
     * 处理真人认证的样式
     */
    private fun handleVerifyReal(type: Int, view: View) {
        val tvTitle = view.findViewById<SuperTextView>(R.id.tvTitle)
        val tvOperate = view.findViewById<SuperTextView>(R.id.tvOperate)
        // Type 710 leaves both views unselected and makes the button do nothing. Type 1000 selects
        // both views and opens the gold recharge dialog.
        val isVisitor = type == 710
        tvTitle.setSuperSelected(!isVisitor)
        tvOperate.setSuperSelected(!isVisitor)
        tvOperate.setOnClickListener {
            if (!isVisitor) {
                ModuleNavigator.showGoldRechargeDialog()
            }
        }
    }
}
