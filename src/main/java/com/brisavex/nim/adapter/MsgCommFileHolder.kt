/*
 * Binds a common-file message and, only when its fileType is 28, shows an extra panel whose image
 * is loaded from the attachment URL twice: once straight into the image view and once through
 * DressImageTarget, which rescales it to a 220dp width. The attachment is kept in a field so a
 * later tap can reach it; a tap on a type 28 item logs an event, fetches the sender's user info
 * and opens the user card when that user has an extend card.
 */
package com.brisavex.nim.adapter

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import app.chat2.FriendCache
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.CommFileAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 公共文件消息item
 *
 */
class MsgCommFileHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {
    private var attachment: CommFileAttachment? = null

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_common_file
    }

    override fun onBindView(view: View, message: IMMessage, position: Int) {
        // Hidden first so a recycled row from a type 28 message doesn't keep the panel visible.
        view.findViewById<LinearLayout>(R.id.llShareExtend).visibility = View.GONE
        val attachment = message.attachment  as? CommFileAttachment
            ?: return
        this.attachment = attachment
        if (attachment!!.fileType == 28) {
            view.findViewById<LinearLayout>(R.id.llShareExtend).visibility = View.VISIBLE
            activity?.requestManager?.load(attachment.url)
                ?.into(view.findViewById<RCImageView>(R.id.ivDressImage))
            activity?.requestManager?.load(attachment.url)
                ?.into(DressImageTarget(view))
        }
    }

    override fun onItemClicked() {
        // Ignores taps while the activity isn't resumed and alive, or before any attachment has
        // been bound.
        if (activity?.isResumedAndAlive != true || attachment == null) return
        if (attachment!!.fileType == 28) {

            UmengEvent.NimOpenExtendcard.click()
            // fetchUser answers through a callback with a possibly null user; the card opens only
            // for a non-null user whose hasExtendCard is set.
            FriendCache.fetchUser(AccountIdConverter.toUid(message.fromAccount)) { userInfo: UserInfoEntity? ->
                if (userInfo != null && userInfo.hasExtendCard) {
                    ModuleNavigator.openUserCard(activity!!, 3, userInfo)
                }
            }
        }
    }

    /**
     * Holds the row view and applies the loaded drawable to ivDressImage together with a uniform
     * scale matrix.
     */
    private class DressImageTarget(view: View?) : CustomTarget<Drawable>() {
        private val view : View?

        init{
            this.view = view
        }

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?) {

            val matrix: Matrix = view!!.findViewById<RCImageView>(R.id.ivDressImage).getImageMatrix()

            // With a 330 px intrinsic width at density 3, 220dp is 660 px, so the scale is 2. The
            // scale replaces the view's current matrix.
            val scale: Float = UiHelper.dp2px(220f).toFloat() * 1.0f / resource.intrinsicWidth
            matrix.setScale(scale, scale)
            view.findViewById<RCImageView>(R.id.ivDressImage).setImageDrawable(resource)
            view.findViewById<RCImageView>(R.id.ivDressImage).setImageMatrix(matrix)

        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }
}
