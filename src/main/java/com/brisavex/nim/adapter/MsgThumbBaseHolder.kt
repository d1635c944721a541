/*
 * Shared binding for image and video message bubbles. onBindView looks up the views, picks an
 * image source from the file attachment and passes it to loadThumbnailImage, which sizes the
 * thumbnail view in setImageSize before loading it. GIFs use the remote url. Other files use the
 * thumbnail path, then a thumbnail the subclass builds from the source file, and otherwise a
 * default image plus an automatic download. refreshStatus then sets the alert and progress
 * overlay, and binding the last item scrolls the list to the newest message. The view fields are
 * lateinit and assigned only in onBindView, so the other methods need a prior bind.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import adapter.MultiTypeAdapter
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.BitmapUtils
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageSender
import com.brisavex.nim.view.MsgThumbImageView
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.File
import kotlin.math.abs

abstract class MsgThumbBaseHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {

    /**
     * Set once per holder from the display width; loadThumbnailImage passes it as both size limits
     * when loading a path.
     */
    private val imageMaxEdge: Int = (UiHelper.displayWidth * 0.4375).toInt()   // 图片缩略图的最大边长
    private val imageMinEdge: Int = (UiHelper.displayWidth * 0.2375).toInt()   // 图片缩略图的最小边长
    private lateinit var progressCover: View
    protected lateinit var thumbnail: MsgThumbImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var progressLabel: TextView
    /**
     * Nullable because the layout may lack R.id.ivPhotoFlag; setImageSize skips the mark when it
     * is null.
     */
    private var ivPhotoFlag: ImageView? = null // 图片标记，GIF图显示GIF，长图显示长图

    private fun fixLayout() {
        val smallMargin = UiHelper.dp2px(2f)
        val largeMargin = UiHelper.dp2px(5f)
        val layoutParams = thumbnail.layoutParams as ViewGroup.MarginLayoutParams
        if (isLeft) {
            layoutParams.setMargins(largeMargin, smallMargin, smallMargin, smallMargin)
        } else {
            layoutParams.setMargins(smallMargin, smallMargin, largeMargin, smallMargin)
        }
    }

    /**
     * Sizing runs before loading, so the view already has its final layout params; a null path
     * shows the default drawable instead.
     */
    private fun loadThumbnailImage(imagePath: String?, extension: String?) {

        setImageSize(imagePath, extension)

        if (imagePath != null) {
            thumbnail.loadImage(imagePath, imageMaxEdge, imageMaxEdge, R.drawable.nim_message_item_round_bg, extension)
        } else {
            thumbnail.loadResourceImage(R.drawable.nim_image_default, R.drawable.nim_message_item_round_bg)
        }
    }

    /**
     * Subclasses turn a local source file into a thumbnail path; a null return makes
     * loadThumbnailImage show the default image.
     */
    protected abstract fun thumbFromSourceFile(path: String): String?

    override fun onBindView(itemView: View, msg: IMMessage, position: Int) {
        // Views are looked up again on every bind, so the lateinit fields always refer to the
        // current item view.
        thumbnail = itemView.findViewById(R.id.ivMsgThumbnail)
        progressCover = itemView.findViewById(R.id.llMsgThumbProgress)
        progressBar = itemView.findViewById(R.id.msgProgressBar)
        progressLabel = itemView.findViewById(R.id.msgProgressText)
        ivPhotoFlag = itemView.findViewById(R.id.ivPhotoFlag)

        // 获取附件
        val attachment = msg.attachment as? FileAttachment
        // Messages without a file attachment return here, skipping the image, status refresh and
        // scrolling.
        if(attachment == null){
            return
        }
        val path = attachment.path
        val thumbPath = attachment.thumbPath
        val url = attachment.url
        val isGifImage: Boolean = BitmapUtils.isGif(attachment.extension)

        if (isGifImage) {
            if (!url.isNullOrEmpty()) {
                // GIF图片直接加载原图，不取缩略图
                loadThumbnailImage(url, attachment.extension)
            }else{
                // 原图Url为空，显示默认图
                loadThumbnailImage(null, attachment.extension)
                // A download starts only for the transferred or def attach status; fail and
                // transferring start none.
                if (msg.attachStatus == AttachStatusEnum.transferred || msg.attachStatus == AttachStatusEnum.def) {
                    // 自动下载
                    MessageSender.downloadFileAttachment(msg)
                }
            }

        } else {
            if (thumbPath != null && thumbPath.isNotEmpty()) {
                // 加载缩略图
                loadThumbnailImage(thumbPath, attachment.extension)
            } else if (path != null && path.isNotEmpty()) {
                // 没有缩略图，由原图生成缩略图
                loadThumbnailImage(thumbFromSourceFile(path), attachment.extension)
            } else {
                // 没有缩略图、没有原图
                loadThumbnailImage(null, attachment.extension)
                // Same download rule as the GIF branch.
                if (msg.attachStatus == AttachStatusEnum.transferred || msg.attachStatus == AttachStatusEnum.def) {
                    // 自动下载
                    MessageSender.downloadFileAttachment(msg)
                }
            }
        }

        // 发送失败 或 正在传输等状态都有不同的显示或处理，刷新
        refreshStatus(msg)

        // 绑定最后一条数据时滚动到最新消息
        if(((adapter) as MultiTypeAdapter).getDataCount() == position+1){
            (adapter as? MessageAdapter)?.scrollToLatest()
        }

    }

    /**
     * Casts without a check, so it relies on onBindView having returned early for non-file
     * attachments.
     */
    private fun refreshStatus(message: IMMessage) {
        val attachment: FileAttachment = message.attachment as FileAttachment
        val path = attachment.path
        val thumbPath = attachment.thumbPath
        // The alert view is changed only when no local file exists; otherwise its visibility is
        // left as it was.
        if (path.isNullOrEmpty() && thumbPath.isNullOrEmpty()) {
            if (message.attachStatus == AttachStatusEnum.fail || message.status == MsgStatusEnum.fail) {
                // 上传失败
                msgAlertView!!.visibility = View.VISIBLE
            } else {
                msgAlertView!!.visibility = View.GONE
            }
        }

        // The overlay, bar and label change together: they are visible while the message is
        // sending, or while an attachment transfers on an isLeft holder.
        if (message.status == MsgStatusEnum.sending || (isLeft && message.attachStatus == AttachStatusEnum.transferring)) {
            // 显示转圈
            progressCover.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            progressLabel.visibility = View.VISIBLE
        } else {
            progressCover.visibility = View.GONE
            progressBar.visibility = View.GONE
            progressLabel.visibility = View.GONE
        }
    }

    /**
     * 设置当前显示的图片大小
     *
     * @param imagePath
     */
    private fun setImageSize(imagePath: String?, extension: String?) {
        // 是否是GIF图片
        val isGifImage = extension != null && extension.equals("gif", ignoreCase = true)
        // The size comes from the GIF attachment's stored width and height, else from the image
        // file, else from the image or video attachment fields. Other message types with no
        // readable file leave it null, and the view size is then left unchanged.
        var imageSize: IntArray? = null

        // 如果是GIF图片，获取ImageAttachment中保存的包含了高宽信息的字段
        if (isGifImage) {
            // This cast assumes that any gif extension belongs to an ImageAttachment on the
            // holder's message.
            val param = message.attachment  as ImageAttachment
            imageSize = intArrayOf(param.width, param.height)
        } else if (imagePath != null) {
            imageSize = BitmapUtils.getImageSizeFromFile(File(imagePath))
        }


        if (imageSize == null) {
            if (message.msgType == MsgTypeEnum.image) {
                val param = message.attachment as ImageAttachment
                imageSize = intArrayOf(param.width, param.height)
            } else if (message.msgType == MsgTypeEnum.video) {
                val param = message.attachment as VideoAttachment
                imageSize = intArrayOf(param.width, param.height)
            }
        }

        if (imageSize != null) {
            var width = imageSize[0]
            var height = imageSize[1]

            // 调整图片显示宽高
            val fixedWidth = UiHelper.dp2px(180f + 60f)
            val fixedHeight = UiHelper.dp2px(160f + 60f)
            val fixedEdge = UiHelper.dp2px(150f)

            val ratio = width.toFloat() / height

            // Images with both sides within dp2px(150) keep their raw size. For larger ones, a
            // ratio within 0.05 of 1, e.g. 1000x980, becomes a dp2px(150) square. A landscape
            // 1200x600 (ratio 2.0) gets height dp2px(140) and width twice that, capped at
            // dp2px(240). A portrait 600x1200 gets width dp2px(140) and height twice that, capped
            // at dp2px(220).
            if (width > fixedEdge || height > fixedEdge) {
                if (abs(ratio - 1.0f) < 0.05f) {
                    width = fixedEdge
                    height = fixedEdge
                } else if (width > height) {
                    height = UiHelper.dp2px(140f)
                    width = (height * ratio).toInt()
                    if (width > fixedWidth) {
                        width = fixedWidth
                    }
                } else   //width<height
                {
                    width = UiHelper.dp2px(140f)
                    height = (width / ratio).toInt()
                    if (height > fixedHeight) {
                        height = fixedHeight
                    }
                }
            }

            // 设置显示图片大小
            val params = thumbnail.layoutParams
            params.width = width
            params.height = height
            thumbnail.layoutParams = params

            if (ivPhotoFlag != null) {
                if (isGifImage) {
                    ivPhotoFlag!!.setImageResource(R.mipmap.nim_ic_gif_pic)
                } else {
                    // 显示长图标记
                    if (imageSize[0].toFloat() / imageSize[1] < UiHelper.displayWidth.toFloat() / UiHelper.getDisplayHeight()) {
                        ivPhotoFlag!!.setImageResource(R.mipmap.nim_ic_long_pic)
                    } else {
                        ivPhotoFlag!!.setImageResource(R.mipmap.ic_transparency)
                    }
                }
            }
        }
    }
}
