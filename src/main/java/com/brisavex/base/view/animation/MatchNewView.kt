/*
 * Shows a match card for a gift-drop event: it slides down from 150 dp above, shows the sender's
 * avatar, gender and name, and builds a sentence by comparing the sender's tags with the current
 * session user's. bind stops the view at once when the sender has no user info. Tapping the card
 * opens the chat page and stops; the dismiss button slides the card back up and stops when that
 * slide ends. Tag names used in the sentence are colored black with spans.
 */
package com.brisavex.base.view.animation

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.brisavex.base.R
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GiftParamsCallback
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.ModuleNavigator
import databinding.MatchNewViewBinding

class MatchNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePlayerView(context, attrs, defStyleAttr) {

    private val binding: MatchNewViewBinding =
        MatchNewViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bind(params: GiftDropState, callback: GiftParamsCallback?) {
        super.bind(params, callback)
        val userInfo = params.senderInfo.userInfo
        if (userInfo == null) {
            stop()
            return
        }
        binding.root.setOnClickListener {
            startChat(userInfo, it)
        }
        binding.dismissButton.setOnClickListener {
            animateOut(it)
        }

        binding.root.translationY = -UiHelper.dp2px(150f).toFloat()
        binding.root.animate()
            .translationY(0f)
            .setDuration(300)
            .start()

        val photo = userInfo.photo
        UiHelper.loadImage(photo, binding.ivAvatar)
        binding.genderIcon.isSelected = userInfo.isMale
        binding.nameText.text = userInfo.name


        // The == true test treats missing extras or a non-Boolean value as not accepted.
        if (params.extras?.get("isAccepted") == true) {
            binding.statusText.text = "接受了你的联接申请"
            binding.hintText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_match_send, 0, 0, 0)
        }

        // Collects every tag name written into builder so it can be colored below.
        val keyWords = mutableListOf<String>()

        val builder = StringBuilder()
        val targetTags = userInfo.extendCard?.allTypeTags
        val ownTags = UserSessionManager.userInfo.extendCard?.allTypeTags
        // Target tags under entry 1 are sorted by ascending priority; own tags are reduced to
        // names, so matching compares tagName only.
        val targetCompanyTags = targetTags?.get(1)?.sortedWith(PriorityComparator())
        val ownCompanyTags = ownTags?.get(1)?.map { it.tagName }
        if (!targetCompanyTags.isNullOrEmpty()) {
            // The first target tag, in priority order, that the current user also has.
            val matchCompanyTag =
                if (ownCompanyTags.isNullOrEmpty()) null else targetCompanyTags.firstOrNull {
                    ownCompanyTags.contains(
                        it.tagName
                    )
                }
            val companyTag: ExtendTag
            if (matchCompanyTag != null) {
                companyTag = matchCompanyTag
                builder.append("你们都想" + companyTag.tagName)
            } else {
                // Without a shared tag, takes the tag with the lowest priority value when the
                // sender's sex equals sex2 or the sender is male, otherwise the highest.
                companyTag =
                    if (userInfo.sex == UserSessionManager.sex2 || userInfo.isMale) targetCompanyTags.first() else targetCompanyTags.last()
                builder.append("Ta想" + companyTag.tagName)
            }
            keyWords += companyTag.tagName
        }
        val targetInterestTags = targetTags?.get(2)
        val ownInterestTags = ownTags?.get(2)?.map { it.tagName }
        if (!targetInterestTags.isNullOrEmpty()) {
            // The separator is added only when the first clause was written.
            if (builder.isNotBlank()) builder.append("，")
            val matchTags = mutableListOf<ExtendTag>()
            if (!ownInterestTags.isNullOrEmpty()) {
                targetInterestTags.forEach {
                    if (ownInterestTags.contains(it.tagName)) {
                        matchTags += it
                    }
                }
            }
            if (matchTags.isNotEmpty()) {
                builder.append("你们都喜欢")
                // Shared interest tags are listed in the sender's order, joined with 、.
                matchTags.forEachIndexed { index, tag ->
                    if (index != 0) {
                        builder.append("、")
                    }
                    builder.append(tag.tagName)
                    keyWords += tag.tagName
                }
            } else {
                // With no shared interest, the sender's first interest tag, unsorted, is used.
                val interestTag = targetInterestTags[0]
                builder.append("Ta喜欢" + interestTag.tagName)
                keyWords += interestTag.tagName
            }
        }
        // The fallback sentence adds no keywords, so it is set as plain text.
        if (builder.isBlank()) {
            builder.append("聊一聊兴趣爱好，更容易找到共同话题～")
        }
        if (keyWords.isEmpty()) {
            binding.tagText.text = builder.toString()
        } else {
            val spannableString = SpannableString(builder.toString())
            for (key in keyWords) {
                // Each keyword was appended to builder, so indexOf finds it; only its first
                // occurrence is colored.
                val start = builder.indexOf(key)
                spannableString.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    start,
                    start + key.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tagText.text = spannableString
        }
    }

    private fun startChat(userInfo: UserInfoEntity, view: View) {
        ModuleNavigator.openChatPage(context, userInfo.neteaseAccid)
        stop()
    }

    /**
     * Slides back up over 300 ms and stops the view only once the slide ends.
     */
    private fun animateOut(view: View) {
        binding.root.animate()
            .translationY(-UiHelper.dp2px(150f).toFloat())
            .setDuration(300)
            .withEndAction { dismissAfterAnimation() }
            .start()
    }

    private fun dismissAfterAnimation() {
        stop()
    }

    /**
     * Orders tags by ascending priority.
     */
    class PriorityComparator : Comparator<ExtendTag> {
        override fun compare(o1: ExtendTag, o2: ExtendTag): Int {
            return compareValues(o1.priority, o2.priority)
        }
    }

}
