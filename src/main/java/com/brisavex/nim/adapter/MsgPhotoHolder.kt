/*
 * An image message row built on MsgThumbBaseHolder, with the source file path used unchanged as
 * its thumbnail. On tap it picks the tapped image's address, shows a loading dialog and asks
 * ImageMessageLoader for the message's image list. It then opens PhotoPreviewActivity at the
 * tapped image.
 */
package com.brisavex.nim.adapter

import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.nim.R
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import app.im.cache.ImageMessageLoader

internal class MsgPhotoHolder(adapter: MessageAdapter) : MsgThumbBaseHolder(adapter) {
    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_photo
    }

    override fun thumbFromSourceFile(path: String): String {
        return path
    }

    override fun onItemClicked() {
        val nimMessage = message!!
        // Messages without an ImageAttachment ignore the tap.
        val imageAttachment = nimMessage.attachment as? ImageAttachment ?: return
        var imgUrl: String? = null
        if (AttachStatusEnum.transferred === nimMessage.attachStatus) {
            val path = imageAttachment.path
            if (!path.isNullOrBlank()) { // 已经下载了原图，直接查看原图
                imgUrl = "file://" + imageAttachment.path
            }
        }
        // The remote url is used only when no downloaded local file was found.
        if (imgUrl == null) {
            val url = imageAttachment.url
            if (!url.isNullOrBlank()) { // 查看大图
                imgUrl = imageAttachment.url
            }
        }
        // With neither a path nor a url, nothing happens and no dialog is shown.
        if (imgUrl != null){
            activity!!.showLoadingDialog()
            ImageMessageLoader.loadImageUrls(message!!) { urlList ->
                activity?.let {
                    // The preview opens and the dialog is dismissed only if the activity is still
                    // alive and a thumbnail exists.
                    if (it.isNotDestroyed&&thumbnail!=null){
                        it.dismissLoadingDialog()
                        if (urlList == null||urlList.isEmpty()){
                            // A null or empty list falls back to a one-item preview of the tapped
                            // image.
                            PhotoPreviewActivity.start(it,0, listOf(imgUrl),null, listOf(thumbnail!!))
                        }else{
                            val index = if (urlList.indexOf(imgUrl) < 0){
                                0
                            }else{
                               urlList.indexOf(imgUrl)
                            }
                            PhotoPreviewActivity.start(it,index,urlList,null, listOf(thumbnail!!))
                        }
                    }
                }
            }
        }
    }
}
