/*
 * Shows incoming gift events one at a time on a card that slides in from the right, stays 3 s,
 * then slides out left. A gift equal to the one on screen adds to the displayed count and restarts
 * the 3 s timer. A different gift is merged into a queued entry with the same params or appended
 * to the queue. The card's tag holds the gift currently shown; null means the card is free. When
 * the queue drains, stop hides the view.
 */
package com.brisavex.base.view.animation

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GiftParamsCallback
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.SpanUtils
import databinding.ComboTrackGiftBinding

class ComboTrackGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePlayerView(context, attrs, defStyleAttr) {
    private val binding = ComboTrackGiftBinding.inflate(LayoutInflater.from(context))
    /**
     * Waiting gifts; the head is taken next, and entries with equal params are merged by adding
     * their num.
     */
    private val pendingGifts = arrayListOf<GiftDropState>()
    private var giftRunnable: Runnable? = null

    init {
        visibility = View.GONE
        addView(binding.root)
    }

    /**
     * Created once and reused so that cancelMainThreadTask removes exactly the runnable posted
     * earlier.
     */
    private fun getGiftRunnable(): Runnable {
        var runnable = giftRunnable
        if (runnable == null) {
            runnable = Runnable { slideOutGift(this) }
            giftRunnable = runnable
        }
        return runnable
    }

    private fun slideOutGift(view: ComboTrackGiftView) {
        if (!view.canShowGift()) return
        // Clearing the tag first lets a bind during the slide-out start a new card at once.
        binding.giftCard.tag = null
        binding.giftCard.translationX = 0f
        binding.giftCard.animate().translationX(-UiHelper.displayWidth.toFloat())
            .setDuration(200)
            .withEndAction {
                onSlideOutEnd(view)
            }.start()
    }

    private fun onSlideOutEnd(view: ComboTrackGiftView) {
        view.showNextGift()
    }

    private fun canShowGift(): Boolean {
        return isAttachedToWindow && UiHelper.isActivityAlive(context)
    }

    /**
     * Pops the queue head; an empty queue ends the session through stop.
     */
    private fun showNextGift() {
        val gift = pendingGifts.firstOrNull()
        if (gift == null) {
            stop()
            return
        }
        pendingGifts.remove(gift)
        val currentGift = binding.giftCard.tag as? GiftDropState
        // A null tag means a new card; otherwise the head is the same gift as on screen and only
        // the count grows.
        if (currentGift == null) {
            val senderInfo = gift.senderInfo
            val giftInfo = gift.giftInfo
            // Sex 1 selects the male avatar placeholder and any other value the female one.
            if (senderInfo.sex == 1) {
                binding.senderAvatarView.showMale()
            } else {
                binding.senderAvatarView.showFemale()
            }
            UiHelper.requestManager?.load(senderInfo.photo)?.into(binding.senderAvatarView)

            UiHelper.requestManager?.load(giftInfo.imgUrl)?.into(binding.giftImageView)

            val content =
                "${senderInfo.displayName} 送给\n${senderInfo.targetDisplayName}"
            val spannable = SpannableString(content)
            val targetName = senderInfo.targetDisplayName
            if (!targetName.isNullOrBlank()) {
                val start = content.indexOf(targetName)
                SpanUtils.setForegroundColorSpan(
                    spannable,
                    Color.parseColor("#FFF754"),
                    start,
                    targetName.length
                )
            }
            binding.contentText.text = spannable
            binding.countText.setText(giftInfo.num.toString())
            // Cancelling a running slide-out also drops its end action, so onSlideOutEnd does not
            // fire for the replaced card.
            binding.giftCard.animate().cancel()
            binding.giftCard.tag = gift
            binding.giftCard.translationX = UiHelper.displayWidth.toFloat()
            binding.giftCard.animate().translationX(0f).setDuration(300)
                .withEndAction {
                    // The 3 s display time counts from the end of the slide-in.
                    CommUtil.postOnMainThread(3000, getGiftRunnable())
                }
                .start()
        } else {
            val countText = binding.countText
            countText.setText(
                String.format(
                    "%d",
                    SpanUtils.toIntOrDefault(countText.text, 0) + gift.giftInfo.num
                )
            )
            CommUtil.cancelMainThreadTask(getGiftRunnable())
            // Cancel then repost restarts the full 3 s before the slide-out.
            CommUtil.postOnMainThread(3000, getGiftRunnable())
        }
    }

    /**
     * With gift A on screen, a B arrives and is queued; a later B with num 2 adds 2 to the queued
     * B rather than adding a second entry.
     */
    override fun bind(params: GiftDropState, callback: GiftParamsCallback?) {
        super.bind(params, callback)
        if (binding.giftCard.tag is GiftDropState &&
            !(binding.giftCard.tag as GiftDropState).isSameParams(params)
        ) {
            val gift = pendingGifts.find {
                it.isSameParams(params)
            }
            if (gift != null) {
                gift.giftInfo.num += params.giftInfo.num
            } else {
                pendingGifts.add(params)
            }
            return
        }
        // No card showing, or the same gift showing, so it goes to the head and is handled
        // immediately.
        pendingGifts.add(0, params)
        showNextGift()
    }

    override fun stop() {
        visibility = View.GONE
        binding.giftCard.tag = null
        // Animations are cancelled only while attached and the activity is alive.
        if (canShowGift()) {
            binding.giftCard.animate().cancel()
        }
        // The queue and pending slide-out are cleared only if not already stopped, before the base
        // class records the stop.
        if (!stopped) {
            pendingGifts.clear()
            CommUtil.cancelMainThreadTask(getGiftRunnable())
        }
        super.stop()
    }
}
