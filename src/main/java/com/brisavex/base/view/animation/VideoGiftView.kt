/*
 * Plays a gift's alpha-channel video and, when the sender is anonymous, overlays a banner with
 * both avatars, the gift line and count. bind hands over the gift state, may start the banner
 * entry animation at once, then downloads the effect video; the download callback passes the local
 * path to the player. The player callbacks run the banner again on start and, on end, either run
 * the exit animation that calls stop afterwards or call stop directly. stop releases the player
 * once and then defers to the base class, and every step reads the shared params, so they need
 * params to be set first.
 */
package com.brisavex.base.view.animation

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import com.brisavex.base.R
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GiftParamsCallback
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.UiHelper
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.ScaleType
import app.storage.MediaStorage
import databinding.VideoGiftBinding
import player.AlphaPlayer
import playerevents.PlayerCallback
import playerconfig.SurfaceConfig
import playerconfig.VideoSource
import mediaplayer.DefaultPlayerHook

/**
 * 视频礼物动效视图：播放透明视频，并可叠加送礼信息动画
 */
class VideoGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePlayerView(context, attrs, defStyleAttr) {

    // 视频播放容器
    private val container = RelativeLayout(context)
    private val binding: VideoGiftBinding
    private var playerCallback: PlayerCallback? = null
    private var alphaPlayer: AlphaPlayer? = null

    init {
        setBackgroundColor(UiHelper.getColor(R.color.transparent_80))
        // Added before the inflated binding, so the banner layout is drawn above the video; -1
        // means MATCH_PARENT in both directions.
        addView(container, -1, -1)
        binding = VideoGiftBinding.inflate(LayoutInflater.from(context), this, true)
        // Hidden until the entry animation makes it visible.
        binding.root.visibility = GONE
        initPlayer()
    }

    private fun downloadVideo() {
        // The download completes asynchronously, so the view may already have been stopped when
        // onVideoUrl runs.
        MediaStorage.download(params!!.giftInfo.effectUrl, "video") { videoPath: String? -> onVideoUrl(videoPath)}
    }

    private fun onVideoUrl(videoPath: String?) {
        // An empty or failed download ends the gift instead of waiting for playback callbacks that
        // will never come.
        if (videoPath.isNullOrBlank()) {
            stop()
            return
        }

        // stop was already called during the download; calling it again goes to the base class
        // only, because the player was released the first time.
        if (stopped) {
            stop()
            return
        }
        playVideo(videoPath)
    }

    // 初始化播放器
    private fun initPlayer() {
        // Without a base activity the method returns early and alphaPlayer stays null, so every
        // later alphaPlayer?. call does nothing and no playback callback ever arrives.
        val activity = UiHelper.getBaseActivity(context)?: return
        val surfaceConfig = SurfaceConfig(context, activity)
        surfaceConfig.setViewType(AlphaVideoViewType.GL_TEXTURE_VIEW)
        alphaPlayer = PlayerController.get(surfaceConfig, DefaultPlayerHook())
        alphaPlayer?.setPlayerCallback(object : PlayerCallback {
            override fun onStart() {
                playerCallback?.onStart()
                if (params!!.senderInfo.isAnonymous) { // 动效开始播放时，播放送礼信息入场动画
                    animateGift(false)
                }
            }

            override fun onEnd() {
                playerCallback?.onEnd()
                // For anonymous senders stop runs from the exit animation's end action, about 400
                // ms later (200 ms plus a 200 ms delay).
                if (params!!.senderInfo.isAnonymous) { // 动效播放完成，播放退场动画后再停止
                    animateGift(true)
                } else {
                    stop()
                }
            }

            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, scaleType: ScaleType) { }
        })
        alphaPlayer?.attachView(container)
    }

    private fun releasePlayer() {
        alphaPlayer?.detachView(container)
        alphaPlayer?.release()
    }

    private fun applySource(source: VideoSource) {
        alphaPlayer?.setDataSource(source)
    }

    private fun playVideo(url: String, scaleType: ScaleType = ScaleType.ScaleAspectFitCenter) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The same local path is used as both the main and the fallback source, and the scale type
        // is passed as its enum ordinal.
        applySource(VideoSource().setUrl(url, scaleType.ordinal).setFallbackUrl(url, scaleType.ordinal))
    }

    private fun animateGift(isExit: Boolean) {
        val senderInfo = params!!.senderInfo
        val giftInfo = params!!.giftInfo
        // The exit shrinks the left avatar and light first, then the right pair after a 200 ms
        // delay; only the right light's end action calls stop, because it finishes last.
        if (isExit) {
            binding.ivAnimAvatarLeft.animate()
                .alpha(0.5f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .start()
            binding.ivAnimAvatarRight.animate()
                .alpha(0.5f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(200)
                .setStartDelay(200)
                .setInterpolator(AccelerateInterpolator())
                .start()
            binding.ivAnimLightLeft.animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .start()
            binding.ivAnimLightRight.animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(200)
                .setStartDelay(200)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction { stop() }
                .start()
        } else {
            binding.root.visibility = VISIBLE
            // Expensive gifts get the purple rounded background; all others get the 80%
            // transparent one.
            binding.bgGiftText.setBackgroundResource(if (giftInfo.isExpensiveGift()) R.drawable.round_purple_gift_txt else R.drawable.round_trans80)
            // 头像
            val size = UiHelper.dp2px(60f)
            UiHelper.loadImage(senderInfo.photo, binding.ivAnimAvatarLeft, size = size)
            UiHelper.loadImage(senderInfo.targetPhoto, binding.ivAnimAvatarRight, size = size)

            // Example: displayName "Ann", targetDisplayName "Bob", content "Rose" gives "Ann 送 Bob
            // 【Rose】", 16 characters.
            val spannable = SpannableString(
                senderInfo.displayName + " 送 " + senderInfo.targetDisplayName + " 【" + giftInfo.content + "】"
            )
            // 增粗
            var start = -1
            val displayName = senderInfo.displayName
            if (!displayName.isNullOrBlank()) {
                // indexOf returns the first match, so in the example Ann is found at 0 and the
                // bold span covers 0 to 3.
                start = spannable.indexOf(displayName)
            }
            if (start >= 0) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + displayName!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            start = -1
            val targetDisplayName = senderInfo.targetDisplayName
            if (!targetDisplayName.isNullOrBlank()) {
                start = spannable.indexOf(targetDisplayName)
            }
            // In the example Bob is found at 6, and the bold span runs from 6 to the end (16),
            // covering the name, the brackets and the content.
            if (start >= 0) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // Reached only when the target name is blank or not found, so the content is
                // bolded on its own; the +1 also covers the closing bracket. With an empty target
                // name, Rose starts at 8 and the span covers 8 to 13.
                start = spannable.indexOf(giftInfo.content)
                if (start >= 0) {
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        start + giftInfo.content.length + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.tvGiftText.text = spannable
            binding.tvGiftCount.text = "${giftInfo.num}"
            UiHelper.loadImage(giftInfo.imgUrl, binding.ivAnimGift, placeholder = R.drawable.ic_star_2)

            // 重置状态
            binding.ivAnimAvatarLeft.alpha = 0.5f
            // Resets the start state, because an earlier exit animation leaves the views scaled to
            // 0 at alpha 0.5 and an earlier entry leaves them at full size.
            binding.ivAnimAvatarRight.alpha = 0.5f
            binding.ivAnimAvatarLeft.scaleX = 0f
            binding.ivAnimAvatarLeft.scaleY = 0f
            binding.ivAnimAvatarRight.scaleX = 0f
            binding.ivAnimAvatarRight.scaleY = 0f
            binding.ivAnimLightLeft.alpha = 0f
            binding.ivAnimLightRight.alpha = 0f
            binding.ivAnimLightLeft.scaleX = 0f
            binding.ivAnimLightLeft.scaleY = 0f
            binding.ivAnimLightRight.scaleX = 0f
            binding.ivAnimLightRight.scaleY = 0f

            binding.ivAnimAvatarLeft.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(400)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
            // The right-hand avatar and light start after the left pair finishes, so the entry
            // takes about 800 ms in total.
            binding.ivAnimAvatarRight.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(400)
                .setStartDelay(400)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
            binding.ivAnimLightLeft.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(400)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
            binding.ivAnimLightRight.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(400)
                .setStartDelay(400)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
    }

    override fun bind(params: GiftDropState, paramsCallback: GiftParamsCallback?) {
        super.bind(params, paramsCallback)
        // 先播放送礼信息入场动画
        if (params.senderInfo.isAnonymous)
            // Shows the banner while the video is still downloading; the player's onStart runs the
            // entry animation again from the reset state.
            animateGift(false)
        downloadVideo()
    }

    override fun stop() {
        // stopped is read before super.stop runs, so the player is released only while stopped is
        // still false.
        if (!stopped) { // 仅在首次停止时释放播放器
            releasePlayer()
        }
        super.stop()
    }
}
