/*
 * Bottom sheet for reporting the user targetUid: the user picks chat or user as the target, then
 * one or more reasons from that target's list, then submits them to ServerApi.reportSensitive.
 * switchTarget resets the selection each time and builds a target's reason items only the first
 * time it is chosen. selectedReasons and the submit button's selected state are kept in step. The
 * dialog closes only in the success callback.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.brisavex.base.R
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.ServerApi
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.view.ss.SuperTextView
import databinding.ReportBinding

class ReportDialog(context: Context, private val targetUid: Long) : BaseBottomDialog(context, 2) {
    private val chatReasons = listOf("政治造谣", "色情低俗", "不文明语言", "广告诈骗", "其他")
    /**
     * The user list is the chat list with one extra reason at the front.
     */
    private val userReasons = listOf("资料作假", "政治造谣", "色情低俗", "不文明语言", "广告诈骗", "其他")
    /**
     * Holds reasons in click order; on submit they are joined with commas, e.g. two picks give
     * "first,second".
     */
    private val selectedReasons = ArrayList<String>()
    private lateinit var binding: ReportBinding

    override fun onCreateView(inflater: LayoutInflater): View {
        binding = ReportBinding.inflate(inflater)
        return binding.root
    }

    override fun bindView(root: View) {
        binding.chatButton.setOnClickListener { onChatClick(it) }
        binding.userButton.setOnClickListener { onUserClick(it) }
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
    }

    private fun addReasonItem(value: String, container: ViewGroup) {
        val layout = LayoutInflater.from(context).inflate(R.layout.item_dialog_report, container, false)
        val text = layout as SuperTextView
        text.setText(value)
        // The tag holds the reason text, which onReasonClick reads back to toggle it.
        text.setTag(value)
        text.setOnClickListener { onReasonClick(text, it) }
        container.addView(text)
    }

    private fun onReasonClick(text: SuperTextView, v: View) {
        val tag = v.tag.toString()
        if (selectedReasons.contains(tag)) {
            text.setSuperSelected(false)
            selectedReasons.remove(tag)
        } else {
            text.setSuperSelected(true)
            selectedReasons.add(tag)
        }
        // Submit looks selected only while at least one reason is picked.
        binding.submitButton.setSuperSelected(!selectedReasons.isEmpty())
    }

    private fun onChatClick(v: View) {
        switchTarget(true)
    }

    private fun onUserClick(v: View) {
        switchTarget(false)
    }

    /**
     * A target and at least one reason are both required. The report (user, content, reasons) is
     * sent, and the toast shows on the server's answer.
     */
    private fun onSubmitClick(v: View) {
        if (!binding.chatButton.isSuperSelected && !binding.userButton.isSuperSelected) {
            UiHelper.showToast("请选择举报内容")
            return
        }
        if (selectedReasons.isEmpty()) {
            UiHelper.showToast("请选择举报原因")
            return
        }
        val chat = binding.chatButton.isSuperSelected
        val content = (if (chat) binding.chatButton else binding.userButton).text.toString()
        // Type is 1 for chat and 2 for user; content is the chosen target button's text.
        ServerApi.reportSensitive(if (chat) 1 else 2, 0, 0, selectedReasons.joinToString(","), content, targetUid,
            object : BaseResultObserver<BaseResult>() {
                override fun onSuccess2(result: BaseResult) {
                    // Dismiss and toast happen only in onSuccess2.
                    dismiss()
                    UiHelper.showToast("已举报")
                }
            })
    }

    private fun switchTarget(chat: Boolean) {
        binding.chatButton.setSuperSelected(chat)
        binding.userButton.setSuperSelected(!chat)
        binding.viewFlipper.displayedChild = if (chat) 0 else 1
        // Changing target drops every picked reason, so submit goes back to unselected.
        binding.submitButton.setSuperSelected(false)
        selectedReasons.clear()
        val container = if (chat) binding.chatArea else binding.userArea
        // Reason items are inflated once per container; later switches only clear their selection.
        if (container.childCount == 0) {
            val reasons = if (chat) chatReasons else userReasons
            for (v in reasons) {
                addReasonItem(v, container)
            }
        } else {
            for (v in container.children) {
                val item = v as SuperTextView
                item.setSuperSelected(false)
            }
        }
    }
}
