/*
 * Shows a voice message bubble in the chat list and drives its playback through the shared
 * AudioPlayer, whose tag holds the message now playing. Binding sizes the bubble from the clip's
 * duration, sets the retry, progress and unread markers, and restarts the playing animation when
 * the bound message is the tag. A tap downloads an incoming clip that isn't transferred yet and
 * plays it, stops the current clip, or starts this one. PlaybackListener animates the matching
 * bubble, marks played messages read and can chain to the next unread incoming clip.
 */
package com.brisavex.nim.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.storage.MediaStorage
import com.brisavex.base.components.AudioPlayer
import com.brisavex.base.components.TaskCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageSender
import com.brisavex.nim.manager.NimManager
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.File

/**
 * 音频消息item
 *
 */
class MsgAudioHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {
    private lateinit var containerView: LinearLayout
    private lateinit var animationView: ImageView
    private lateinit var durationLabel: TextView
    private lateinit var unreadIndicator: View
    /**
     * Callback handed to AudioPlayer; each event compares AudioPlayer.tag with this holder's
     * current message, so only the bubble showing the playing message animates, while read marking
     * and auto-play act on the tag whichever holder receives the event.
     */
    private inner class PlaybackListener : TaskCallback() {
        override fun onProgressRange(percent: Int, seconds: Int) {
            if (AudioPlayer.tag == message) {
                updateTime(percent.toLong())
            }
        }

        override fun onStart() {
            val tag: IMMessage? = AudioPlayer.tag as? IMMessage
            if (tag == message) {
                startPlayAnim()
                unreadIndicator.visibility = View.GONE
            }
            //变成已读
            if (tag != null) {
                // The playing message is marked read even if this holder now shows another one,
                // and it is passed to the adapter's resendMessage only when its status actually
                // changes.
                if (tag.status != MsgStatusEnum.read) {
                    tag.status = MsgStatusEnum.read
                    msgAdapter.resendMessage(tag)
                }
            }
        }

        override fun onCancelled(forceStop: Boolean) {
            val tag = AudioPlayer.tag as? IMMessage ?: return
            if (tag == message) {
                endPlayAnim()
            }
            // 自动连播逻辑
            if (forceStop || !NimManager.userSession.autoPlayNext || tag.direct != MsgDirectionEnum.In) return
            val curIndex = msgAdapter.data.indexOf(tag as Any)
            if (curIndex < 0) return
            val totalSize = msgAdapter.data.size
            // The first later incoming audio message ends the scan, and it is played only if
            // downloaded and unread. Example: after item 4 finishes, if item 6 is the next
            // incoming audio and is already read, nothing plays even if item 7 is unread.
            for (i in curIndex + 1 until totalSize) {
                val item = msgAdapter.data[i] as IMMessage
                if (item.direct == MsgDirectionEnum.In && item.attachment is AudioAttachment) {
                    // 只连播已下载且未读的下一条音频
                    if (item.attachStatus == AttachStatusEnum.transferred && item.status != MsgStatusEnum.read) {
                        val attachment = item.attachment as AudioAttachment
                        val path = attachment.path
                        val audioPath = if (path.isNullOrBlank() || !File(path).exists()) {
                            attachment.url
                        } else path
                        // Passing this listener again lets the new clip chain the same way when it
                        // finishes.
                        AudioPlayer.playAudio(audioPath, callback = this, result = item)
                    }
                    return
                }
            }
        }
    }
    private val audioListener = PlaybackListener()

    private fun initPlayingStatus() {
        val attachment = message.attachment as AudioAttachment
        val status = message.status
        val attachStatus = message.attachStatus

        // 是否显示重试
        if (attachment.path.isNullOrEmpty()
        ) {
            if (attachStatus === AttachStatusEnum.fail || status === MsgStatusEnum.fail) {
                msgAlertView!!.visibility = View.VISIBLE
            } else {
                msgAlertView!!.visibility = View.GONE
            }
        }

        // 是否显示进度条
        msgProgressBar!!.visibility = if (status === MsgStatusEnum.sending
            || attachStatus === AttachStatusEnum.transferring) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 是否显示未读红点（左侧消息显示为没播放）全局消息免扰模式不显示红点
        if (!NimManager.userSession.silentMode && isLeft && attachStatus == AttachStatusEnum.transferred && status != MsgStatusEnum.read) {
            unreadIndicator.visibility = View.VISIBLE
        } else {
            unreadIndicator.visibility = View.GONE
        }

        // 设置语音条宽度
        setAudioBubbleWidth(attachment.duration)

        // 播放动画
        if (AudioPlayer.tag == message) {
            AudioPlayer.setCallback(audioListener)
            startPlayAnim()
            if (unreadIndicator.visibility == View.VISIBLE) {
                unreadIndicator.visibility = View.GONE
            }
        } else {
            endPlayAnim()
        }
    }

    private fun playAudio(attachment: AudioAttachment?) {
        if (attachment == null) return
        val path = attachment.path
        // Prefers the downloaded file and falls back to the remote URL when the path is blank or
        // the file is missing.
        val audioPath =
            if (path.isNullOrBlank() || !File(path).exists()) {
                attachment.url
            } else path
        AudioPlayer.playAudio(audioPath, callback = audioListener, result = message)
    }

    private fun requestDownload() {
        // The message is captured now so the download result is applied to it even if the holder
        // is rebound before the callback runs.
        val msg = message
        val attachment = msg.attachment as?  AudioAttachment
        MediaStorage.download(attachment?.url, "audio") {
            // A null or empty result means the download failed; on success the path is stored, the
            // message is marked transferred and saved, the row is redrawn and playback starts from
            // the file.
            if (it.isNullOrEmpty()) {
                activity?.showToast("加载音频出错了")
            } else {
                attachment!!.path = it
                msg.attachment = attachment
                msg.attachStatus = AttachStatusEnum.transferred
                MessageSender.updateMessage(msg)
                refreshItem()
                AudioPlayer.playAudio(it, callback = audioListener, result = msg)
            }
        }
    }

    /**
     * Maps clip length to a bubble width between 70dp and half the screen, growing faster over the
     * first third of the allowed seconds. Math.rint rounds half to even, so 2500 ms gives 2 s.
     */
    private fun setAudioBubbleWidth(duration: Long) {
        //四舍五入
        var sec = Math.rint((duration / 1000.0f).toDouble()).toFloat().toInt()
        val maxAudioSeconds = NimManager.userSession.maxAudioSeconds
        if (sec > maxAudioSeconds) {
            sec = maxAudioSeconds
        }
        var width = UiHelper.getDisplayWidth() * 0.5f
        val defaultWidth = UiHelper.dp2px(70f).toFloat()
        // Example with maxAudioSeconds 60, a 1080 px screen and 70dp as 210 px: full width is 540,
        // sec 10 gives 210 + 330*30/120 = 292.5, sec 40 gives 540 - 330*20/80 = 457.5, and both
        // formulas give 375 at sec 20, so the width has no jump there.
        width = when {
            sec <= 0 -> {
                defaultWidth
            }
            sec in 1..maxAudioSeconds / 3 -> {
                defaultWidth + (width - defaultWidth) * sec * 3 / (maxAudioSeconds * 2)
            }
            sec in (maxAudioSeconds / 3)..maxAudioSeconds -> {
                width - (width - defaultWidth) * (maxAudioSeconds - sec) / (maxAudioSeconds * 4 / 3)
            }
            else -> {
                width
            }
        }
        val params = containerView.layoutParams
        params.width = width.toInt()
        containerView.layoutParams = params
    }

    /**
     * 开始播放动画
     */
    private fun startPlayAnim() {
        updateTime(0)
        (animationView.drawable as? AnimationDrawable)?.start()
    }

    /**
     * Shows the remaining seconds, rounded with Math.rint; a 5400 ms clip at 0 shows 5 seconds,
     * and a negative result clears the label.
     */
    private fun updateTime(current: Long) {
        val attachment = message.attachment as AudioAttachment
        val sec = Math.rint(((attachment.duration - current) / 1000.0f).toDouble()).toFloat().toInt()
        if (sec >= 0) {
            durationLabel.text = String.format("%d\"", sec)
        } else {
            durationLabel.text = ""
        }
    }

    /**
     * 停止播放动画
     */
    private fun endPlayAnim() {
        updateTime(0)
        (animationView.drawable as? AnimationDrawable)?.stop()
        // Setting the resource again after stop resets the animation, choosing the left or right
        // variant by bubble side.
        animationView.setImageResource(if (isLeft) R.drawable.nim_anim_msg_audio_black else R.drawable.nim_anim_msg_audio_white)
    }

    override fun getLayoutId() = R.layout.nim_item_msg_audio

    /**
     * Views are looked up on every bind before initPlayingStatus, which needs them; isLeft decides
     * which of the two animation views is used and shown.
     */
    override fun onBindView(itemView: View, msg: IMMessage, position: Int) {
        containerView = itemView.findViewById(R.id.flAudioContainer)
        animationView = if (isLeft) {
            itemView.findViewById(R.id.ivLeftAnimation)
        } else {
            itemView.findViewById(R.id.ivRightAnimation)
        }
        durationLabel = itemView.findViewById(R.id.tvDuration)
        unreadIndicator = itemView.findViewById(R.id.ivIndicator)

        setBackground(containerView)

        containerView.setGravity(if (isLeft) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.END or Gravity.CENTER_VERTICAL)
        itemView.findViewById<ImageView>(R.id.ivLeftAnimation).visibility = if (isLeft) View.VISIBLE else View.GONE
        itemView.findViewById<ImageView>(R.id.ivRightAnimation).visibility = if (isLeft) View.GONE else View.VISIBLE
        durationLabel.setTextColor(textColor)
        initPlayingStatus()
    }

    /**
     * Tapping the message that is playing calls releaseSoundPool instead of starting it again.
     */
    override fun onItemClicked() {
        if (message.direct == MsgDirectionEnum.In &&
            message.attachStatus != AttachStatusEnum.transferred
        ) {
            activity?.showToast("音频加载中")
            requestDownload()
        } else {
            if (AudioPlayer.tag == message) {
                AudioPlayer.releaseSoundPool()
            } else {
                playAudio( message.attachment as? AudioAttachment)
            }
        }
    }
}
