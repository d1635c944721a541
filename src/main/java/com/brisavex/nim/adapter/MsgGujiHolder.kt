/*
 * Binds a chat row for a custom attachment and, for some content types, opens a web page when the
 * row is tapped. onBindView casts the message attachment and keeps it in a field. It hides all
 * four content areas and then shows one of them, chosen by contentType and, for the remaining
 * types, by bigShowFlag. onItemClicked reads that same field, so a tap acts on the message most
 * recently bound to this holder.
 */
package com.brisavex.nim.adapter

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.util.StringUtils
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.GujiAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.nim.databinding.ShareCardBinding
import app.tracking.PageClickEvent

internal class MsgGujiHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {

    /**
     * Shared by onBindView and onItemClicked; it stays null after binding a message with another
     * attachment type, and a tap then does nothing.
     */
    private var attachment: GujiAttachment? =null

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_guji
    }

    override fun onBindView(itemView: View, msg: IMMessage, position: Int) {
        attachment = msg.attachment as? GujiAttachment
        // Returning here happens before any area's visibility is reset, so the views keep whatever
        // state they already had.
        if (attachment == null) {
            return
        }
        val dataBinding: ShareCardBinding = ShareCardBinding.bind(itemView)
        // Every area is hidden first so that only the one chosen below ends up visible, even if
        // the same views last showed another type.
        dataBinding.textArea.visibility = View.GONE
        dataBinding.shareArea.visibility = View.GONE
        dataBinding.h5Area.visibility = View.GONE
        dataBinding.photoArea.visibility = View.GONE
        when(attachment!!.contentType){
            1 ->{
                dataBinding.textArea.visibility = View.VISIBLE
                // LinkMovementMethod makes link spans in the text react to touches.
                dataBinding.textArea.movementMethod = LinkMovementMethod.getInstance()
                val spanBuilder = SpannableStringBuilder("欢迎来到洛神爱聊\n一个真实真诚的交友社区\n")
                dataBinding.textArea.text = spanBuilder
                setBackground(dataBinding.textArea)
            }
            // A share card: the photo goes into the icon with a share-web mipmap passed along, the
            // text becomes the title and the content becomes the info line.
            4 -> {
                dataBinding.shareArea.visibility = View.VISIBLE
                UiHelper.loadImage(UiHelper.requestManager, attachment?.photo, dataBinding.ivIconShare, false, 0, R.mipmap.ic_guji_share_web)
                dataBinding.titleShare.text = attachment?.text
                dataBinding.infoShare.text = attachment?.content
            }
            else -> {
                // For example, contentType 0 with bigShowFlag 1 gives a full-width banner with no
                // avatar, and the same type with any other flag gives only the photo.
                if (attachment!!.bigShowFlag == 1) {
                    fullWidth = true
                    showAvatar = false
                    dataBinding.h5Area.visibility = View.VISIBLE
                    // An empty text hides the title, the detail and the divider together, which
                    // leaves the banner as just the image.
                    if (attachment!!.text.isNotEmpty()) {
                        dataBinding.title.text = attachment!!.text
                        dataBinding.title.visibility = View.VISIBLE
                        dataBinding.detail.visibility = View.VISIBLE
                        dataBinding.h5Divider.visibility = View.VISIBLE
                    } else {
                        dataBinding.title.visibility = View.GONE
                        dataBinding.detail.visibility = View.GONE
                        dataBinding.h5Divider.visibility = View.GONE
                    }
                    // Unlike the photo branch, this one loads a thumbUrl variant of the photo; a
                    // null request manager means no image is loaded.
                    activity.getRequestManager()?.load(StringUtils.thumbUrl(attachment!!.photo, 0, 0, 90))
                        ?.placeholder(R.mipmap.ic_default_avatar_empty)?.into(dataBinding.icon)
                } else {
                    dataBinding.photoArea.visibility = View.VISIBLE
                    activity.getRequestManager()?.load(attachment?.photo)?.placeholder(R.mipmap.ic_default_avatar_bg)
                        ?.into(dataBinding.photoArea)
                }
            }
        }
    }

    override fun onItemClicked() {
        if (attachment == null) {
            return
        }
        // Only types 0 and 4 react to a tap; type 1, or type 2 with a banner, shows content but
        // does nothing when tapped.
        if (attachment!!.contentType == 0 || attachment!!.contentType == 4) {

            if (attachment!!.contentType == 0){
                UmengEvent.MsgGujiBBH5.click()
            }
            // 打开webview H5
            WebViewActivity.open(activity, attachment!!.address, true)

            // Records the banner click with the banner id, the constant 1 and the attachment text.
            PageClickEvent.ImBannerEvent.click(
                model = ExtensionModel(
                    attachment!!.bannerId,
                    1,
                    attachment!!.text
                )
            )
            UmengEvent.GUJIAdvertising.click(mapOf("类型" to "H5活动", "活动名称" to attachment!!.text))
        }
    }
}
