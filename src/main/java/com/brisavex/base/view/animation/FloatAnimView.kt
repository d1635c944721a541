/*
 * Shows a gift or prize notice as a banner that slides in from the right, may scroll its text, and
 * slides off to the left. `bind` loads the avatar and picks a text builder, a background level and
 * an icon level from the drop state. Each builder returns spanned text with key segments in the
 * accent colour. Then an entry animation runs, and its end action starts `startScrollAnimation`.
 * That method's exit animation ends with `stop()`, so every bound banner removes itself unless
 * `bind` returns early.
 */
package com.brisavex.base.view.animation

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GiftParamsCallback
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.UiHelper
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.SpanUtils
import com.brisavex.view.ss.SuperImageView

import databinding.FloatAnimBinding

class FloatAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePlayerView(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this view, so `binding.root` is the banner that every animation
     * moves.
     */
    private val binding = FloatAnimBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Places the banner 50dp below the status bar; only the horizontal translation changes
        // later.
        binding.root.y = (UiHelper.getStatusBarHeight() + UiHelper.dp2px(50f)).toFloat()
    }

    /**
     * Each highlighted range takes a start offset taken from the builder length just before that
     * segment is appended, plus the segment's own length.
     */
    private fun buildRewardText(state: GiftDropState): SpannableString {
        val gift = state.giftInfo
        val sender = state.senderInfo.senderName.toString()
        val receiver = state.senderInfo.receiverName.toString()
        val builder = StringBuilder(sender)
        builder.append("送出价值")
        val startIndex = builder.length
        val valueStr = "${gift.price}${gift.currencyName}"
        builder.append(valueStr)
        builder.append("的")
        val giftStartIndex = builder.length
        builder.append(gift.content)
        // The count suffix is added only for more than one item, and the gift-name highlight
        // covers the name alone, not the suffix.
        if (gift.num > 1) {
            builder.append("x${gift.num}")
        }
        builder.append("给$receiver")

        val text = builder.toString()
        val spanText = SpannableString(text)
        val highlightColor = UiHelper.getColor(R.color.colorAccent)
        SpanUtils.setForegroundColorSpan(spanText, highlightColor, 0, sender.length)
        SpanUtils.setForegroundColorSpan(
            spanText,
            highlightColor,
            startIndex,
            valueStr.length
        )
        SpanUtils.setForegroundColorSpan(
            spanText,
            highlightColor,
            giftStartIndex,
            gift.content.length
        )
        return spanText
    }

    /**
     * Builds the same kind of text with the gift first and its value last, so the two highlight
     * offsets are captured in the opposite order from `buildRewardText`.
     */
    private fun buildGainText(state: GiftDropState): SpannableString {
        val gift = state.giftInfo
        val sender = state.senderInfo.senderName.toString()
        val builder = StringBuilder("恭喜$sender")
        builder.append("送出")
        val startIndex = builder.length
        builder.append(gift.content)
        if (gift.num > 1) {
            builder.append("x${gift.num}")
        }
        builder.append("获得")
        val giftStartIndex = builder.length
        val valueStr = "${gift.price}${gift.currencyName}"
        builder.append(valueStr)
        val text = builder.toString()
        val spanText = SpannableString(text)
        val highlightColor = UiHelper.getColor(R.color.colorAccent)
        // The fixed 2 is the length of the two-character prefix that the builder starts with, so
        // the range begins at the sender's first character.
        SpanUtils.setForegroundColorSpan(
            spanText,
            highlightColor,
            2,
            sender.length
        )
        SpanUtils.setForegroundColorSpan(
            spanText,
            highlightColor,
            startIndex,
            gift.content.length
        )
        SpanUtils.setForegroundColorSpan(
            spanText,
            highlightColor,
            giftStartIndex,
            valueStr.length
        )
        return spanText
    }

    /**
     * Unlike the other builders, this one never adds a count suffix, even when `num` is above 1.
     */
    private fun buildObtainText(state: GiftDropState): SpannableString {
        val gift = state.giftInfo
        val sender = state.senderInfo.senderName.toString()
        val builder = StringBuilder(sender)
        builder.append("在魔力球中获得价值")
        val startIndex = builder.length
        val valueStr = "${gift.price}${gift.currencyName}"
        builder.append(valueStr)
        builder.append("的")
        val giftStartIndex = builder.length
        builder.append(gift.content)
        val text = builder.toString()
        val spanText = SpannableString(text)
        val highlightColor = UiHelper.getColor(R.color.colorAccent)
        SpanUtils.setForegroundColorSpan(spanText, highlightColor, 0, sender.length)
        SpanUtils.setForegroundColorSpan(spanText, highlightColor, startIndex, valueStr.length)
        SpanUtils.setForegroundColorSpan(
            spanText,
            highlightColor,
            giftStartIndex,
            gift.content.length
        )
        return spanText
    }

    private fun buildDecorText(state: GiftDropState): SpannableString {
        val gift = state.giftInfo
        val sender = state.senderInfo.senderName.toString()
        val text = SpannableString("恭喜$sender" + "在祈愿中获得华丽装扮 ${gift.content}")
        val highlightColor = UiHelper.getColor(R.color.colorAccent)
        // A found sender always sits after the two-character prefix, so its index is at least 2.
        // The `> 0` test skips the not-found result (-1) and an empty sender, which matches at 0.
        var highLightIndex = text.indexOf(sender, 0, false)
        if (highLightIndex > 0) {
            SpanUtils.setForegroundColorSpan(text, highlightColor, highLightIndex, sender.length)
        }
        // The gift name is at the end of the text, so `lastIndexOf` finds that copy rather than an
        // earlier one inside the sender's name.
        highLightIndex = text.lastIndexOf(gift.content)
        if (highLightIndex > 0) {
            SpanUtils.setForegroundColorSpan(
                text,
                highlightColor,
                highLightIndex,
                gift.content.length
            )
        }
        return text
    }

    private fun onPrimaryButtonClick(activity: BaseActivity, view: View) {
        ModuleNavigator.openDefaultPage(activity, -1)
    }

    private fun onSecondaryButtonClick(activity: BaseActivity, view: View) {
        ModuleNavigator.prepareActivity(activity)
    }

    /**
     * Runs after the entry slide. If the first text line is ellipsized, the TextView is widened to
     * 12dp per character and scrolled left by half the screen width, from 500ms to 2500ms. The
     * exit slide below starts at once with a 3000ms delay, so it begins after any scroll has
     * ended.
     */
    private fun startScrollAnimation(textView: TextView, view: FloatAnimView) {
        textView.layout?.let {
            if (it.getEllipsisCount(0) > 0) {
                val lp = textView.layoutParams
                lp.width = textView.text.length * UiHelper.dp2px(12f)
                textView.requestLayout()
                textView.animate()
                    .translationX(-UiHelper.getDisplayWidth() / 2f)
                    .setStartDelay(500)
                    .setDuration(2000)
                    .start()
            }
        }
        view.binding.root.animate()
            .apply {
                translationX(-UiHelper.getDisplayWidth().toFloat())
                setDuration(300)
                setStartDelay(3000)
                // Stopping the player runs only after the banner has fully left the screen.
                withEndAction {
                    hideView(view)
                }
            }
            .start()
    }

    private fun hideView(view: FloatAnimView) {
        view.stop()
    }

    /**
     * Runs after the base `bind`. With no `BaseActivity` behind the context, it stops at once and
     * never animates.
     */
    override fun bind(params: GiftDropState, callback: GiftParamsCallback?) {
        super.bind(params, callback)
        val ivAvatar = findViewById<ImageView>(R.id.ivGlobalAvatar)
        val tvGlobalText = findViewById<TextView>(R.id.tvGlobalText)
        val ivOperate = findViewById<SuperImageView>(R.id.ivOperate)
        val avatarUrl = params.senderInfo.avatarUrl
        UiHelper.loadAvatar(avatarUrl, ivAvatar)
        var activity = UiHelper.getBaseActivity(context)
        if (activity == null) {
            stop()
            return
        }
        // Only the `stateDone` and `stateFinished` states set a click listener on the operate
        // icon. The others keep icon level 0 and differ only in text and background level, and
        // `stateClosed` shows no text.
        when (params.status) {
            GiftDropState.stateDone -> {
                tvGlobalText.text = buildObtainText(params)
                binding.root.setBgLevel(2)
                ivOperate.setSrcLevel(2)
                ivOperate.setOnClickListener {
                    onPrimaryButtonClick(activity, it)
                }
            }
            GiftDropState.stateFinished -> {
                tvGlobalText.text = buildDecorText(params)
                binding.root.setBgLevel(3)
                ivOperate.setSrcLevel(3)
                ivOperate.setOnClickListener {
                    onSecondaryButtonClick(activity, it)
                }
            }
            GiftDropState.stateStopped -> {
                tvGlobalText.text = buildRewardText(params)
                binding.root.setBgLevel(0)
                ivOperate.setSrcLevel(0)
            }
            GiftDropState.stateWaiting -> {
                tvGlobalText.text = buildGainText(params)
                binding.root.setBgLevel(1)
                ivOperate.setSrcLevel(0)
            }
            GiftDropState.stateClosed -> {
                tvGlobalText.text = ""
                binding.root.setBgLevel(2)
                ivOperate.setSrcLevel(0)
            }
            else -> {
                tvGlobalText.text = buildRewardText(params)
                binding.root.setBgLevel(1)
                ivOperate.setSrcLevel(0)
            }
        }
        // Starts one full screen width to the right, so the 300ms slide to 0 brings the banner in
        // from off screen.
        binding.root.translationX = UiHelper.getDisplayWidth().toFloat()
        binding.root.animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                startScrollAnimation(tvGlobalText, this)
            }
            .start()
    }
}
