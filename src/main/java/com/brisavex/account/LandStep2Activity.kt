/*
 * Shows a selectable tag screen with two groups: "want" tags (type 1) and "reality" tags (type 4),
 * both loaded from AccountApi when the screen is created. Every selection goes through
 * setTagSelected, which checks limits in checkTagLimit, records the choice in selectedTags and
 * refreshes each group's counter title. Custom reality tags can be added through InputActivity and
 * inserted on the server, and deselecting one offers to delete it on the server. The next button
 * passes the selected ids and the seat text on to LandStep3Activity.
 */
package com.brisavex.account

import account.api.AccountApi
import account.binding.LandStep2Binding
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.brisavex.base.activity.InputActivity
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.user.ExtendCardTag
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.DateUtil

/**
 * Per-type cap, checked separately for type 1 and type 4.
 */
private const val MAX_TAGS = 5
/**
 * Cap on all selected tags together, whatever their type.
 */
private const val MAX_SELECTED = 10

class LandStep2Activity : BaseActivity() {

    companion object {
        /**
         * The "ticketSeat" key must match the one read in onCreate.
         */
        fun start(context: Context, ticketSeat: String) {
            val intent = Intent(context, LandStep2Activity::class.java)
            intent.putExtra("ticketSeat", ticketSeat)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: LandStep2Binding
    /**
     * Keyed by tagId, so selecting the same id again overwrites rather than duplicates.
     * mutableMapOf keeps insertion order, so the ids handed to the next step follow selection
     * order.
     */
    private val selectedTags = mutableMapOf<Long, ExtendTag>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LandStep2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setEmptyView(binding.vEmpty)

        val ticketSeat = intent.getStringExtra("ticketSeat")
        // A missing extra shows an empty seat.
        showTicketInfo(ticketSeat ?: "")

        binding.btnBack.setOnClickListener { finish() }
        binding.ivHelp.setOnClickListener { ModuleNavigator.instance.openHelpPage() }
        binding.btnNext.setOnClickListener {
            if (selectedTags.isEmpty()) {
                showToast("请选择标签")
                return@setOnClickListener
            }

            LandStep3Activity.start3(this, selectedTags.keys.toLongArray(), binding.tvSeat.text.toString())
        }
        binding.btnAddTag.setOnClickListener {
            // Type 4 is checked because new custom tags are reality tags and arrive already
            // selected.
            if (!checkTagLimit(4)) {
                InputActivity.launch(this, 2) {
                    handleNewTag(it)
                }
            }
        }

        showLoadingDialog()
        AccountApi.instance.retrieveExtendTags(object : BaseResultObserver<SimpleResult<ExtendCardTag>>() {
            override fun onSuccess2(result: SimpleResult<ExtendCardTag>) {
                dismissLoadingDialog()
                // data is dereferenced only after hasContent. Tags whose type is neither 1 nor 4
                // are skipped.
                if (result.hasContent) {
                    val data = result.data!!
                    data.officialTags.forEach { tags ->
                        tags.extendTags.forEach {
                            when (it.type) {
                                1 -> addWantTagView(it)
                                4 -> addTagView(it)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun addTagView(tag: ExtendTag, select: Boolean = false) {
        val tagView = createTagView(tag)
        tagView.setOnClickListener {
            val wasSelected = tagView.isSelected
            setTagSelected(!wasSelected, tagView, tag)
            // Deselecting never hits a limit, so this holds only when a selected custom tag was
            // just turned off. If the dialog is declined, the tag stays deselected.
            if (!tag.isOfficial && wasSelected && !tagView.isSelected) {
                showDefaultConfirmDialog("确定删除自定义标签") {
                    if (it) {
                        showLoadingDialog()
                        AccountApi.instance.removeExtendTag(tag.tagId, object : BaseResultObserver<BaseResult>() {
                            override fun onSuccess2(result: BaseResult) {
                                dismissLoadingDialog()
                                // The view is removed only after the server confirms the removal.
                                binding.flRealityTags.removeView(tagView)
                            }
                        })
                    }
                }
            }
        }
        if (!tag.isOfficial) {
            // A custom tag is inserted at index 1, ahead of custom tags added earlier, so whatever
            // is at index 0 stays first. With one child or none, it is appended.
            if (binding.flRealityTags.childCount > 1) {
                binding.flRealityTags.addView(tagView, 1)
            } else {
                binding.flRealityTags.addView(tagView)
            }
        } else {
            binding.flRealityTags.addView(tagView)
        }
        if (select) {
            setTagSelected(true, tagView, tag)
        }
    }

    private fun addWantTagView(tag: ExtendTag) {
        val tagView = createTagView(tag)
        tagView.setOnClickListener {
            setTagSelected(!tagView.isSelected, tagView, tag)
        }
        binding.flWantTags.addView(tagView)
    }

    private fun createTagView(tag: ExtendTag): TextView {
        return TextView(this).apply {
            gravity = Gravity.CENTER
            // Height and padding are both derived from 5 dp. For example, if this converts to 10
            // px, the height is 50 px and the horizontal padding is 25 px.
            val margins = UiHelper.instance.dp2px(5f).toInt()
            height = margins * 5
            val padding = margins * 2 + 5
            setPadding(padding, 0, padding, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            setTextColor(UiHelper.instance.getColor(R.color.gray_55))
            setBackgroundResource(
                if (tag.type == 1) R.drawable.acc_selector_tag_want else R.drawable.acc_selector_tag_reality
            )
            compoundDrawablePadding = margins
            text = tag.tagName
        }
    }

    private fun showTicketInfo(ticket: String) {
        (binding.ivAnimation.drawable as? AnimationDrawable)?.start()
        val current = DateUtil.getScreenSize()[0]
        val date = DateUtil.formatDate(null, "MM.dd.yyyy")
        binding.tvDate.text = date
        // Every occurrence of the decimal text of the first element is replaced by that value plus
        // 1000, matching case-sensitively.
        binding.tvDateRange.text = date.replace(current.toString(), (current + 1000).toString(), false)
        binding.tvSeat.text = ticket
        val uid = UserSessionManager.getUid2()
        binding.tvNo.text = "NO.$uid"
    }

    // Returns true (and shows a toast) when no further tag of the given type may be selected.
    private fun checkTagLimit(type: Int): Boolean {
        // With type -1 the per-type check is skipped and only the overall cap applies. For
        // example, with five type-4 tags already selected, checkTagLimit(4) shows a toast and
        // returns true.
        if (type != -1 && selectedTags.count { it.value.type == type } >= MAX_TAGS) {
            when (type) {
                1 -> showToast("我想最多选${MAX_TAGS}个～")
                4 -> showToast("我的本体最多选${MAX_TAGS}个～")
            }
            return true
        }
        if (selectedTags.size >= MAX_SELECTED) {
            showToast("标签已满，最多选${MAX_SELECTED}个～")
            return true
        }
        return false
    }

    private fun setTagSelected(select: Boolean, tagView: TextView, tag: ExtendTag) {
        // The limit is checked before any state changes, so a refused selection leaves the view
        // and the map untouched.
        if (select && checkTagLimit(tag.type)) return
        tagView.isSelected = select
        if (select) {
            if (!tag.isOfficial) {
                // Only selected custom tags show the close icon, which marks them as deletable
                // when deselected.
                tagView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, UiHelper.instance.getDrawable(R.mipmap.ic_close_black_small), null
                )
            }
            selectedTags[tag.tagId] = tag
        } else {
            if (!tag.isOfficial) tagView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            selectedTags.remove(tag.tagId)
        }
        // Only the counter of the clicked tag's group is recomputed.
        val count = selectedTags.count { it.value.type == tag.type }
        when (tag.type) {
            4 -> binding.tvRealityTitle.text = "4.我的本体($count/$MAX_TAGS)"
            1 -> binding.tvWantTitle.text = "3.我想找($count/$MAX_TAGS)"
        }
        // The help icon is visible only while nothing is selected.
        binding.ivHelp.isVisible = selectedTags.isEmpty()
    }

    private fun handleNewTag(name: String?) {
        if (name.isNullOrBlank()) {
            return
        }
        // A name that matches any existing reality tag's text is rejected before any server call.
        if (binding.flRealityTags.children.any { (it as? TextView)?.text.toString() == name }) {
            showToast("标签已存在")
            return
        }
        AccountApi.instance.insertExtendTag(4, name, object : BaseResultObserver<SimpleResult<ExtendTag>>() {
            override fun onSuccess2(result: SimpleResult<ExtendTag>) {
                if (result.hasContent) {
                    // If a limit is reached by the time the reply arrives, the tag is added
                    // unselected and a limit toast is shown.
                    addTagView(result.data!!, true)
                }
            }
        })
    }
}
