/*
 * Shows a confirmation dialog with a title, a message and button labels from the caller, and
 * reports the choice through an optional ResultCallback. The binding is created in onCreateView
 * and must exist before bindListeners and bindData use it. The cancelable flag drives both
 * back-key and outside-touch dismissal.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.brisavex.base.library.ResultCallback
import app.databinding.ConfirmDialogBinding

/**
 * 确认弹出框
 *
 */
class ConfirmDialog2(context: Context,private val title: CharSequence,
                     private val content: CharSequence,private val cancelText: String,
                     private val okText: String,private val cancelable: Boolean,
                     private val callback: ResultCallback<Boolean>?) : BaseDialog(context) {

    private lateinit var binding: ConfirmDialogBinding

    override fun onCreateView(inflater: LayoutInflater): View {
        binding = ConfirmDialogBinding.inflate(inflater)
        return (binding.root)
    }

    override fun bindListeners(view: View) {
        // Each button dismisses first, then reports false for cancel or true for confirm. A dialog
        // closed by back or outside touch reports nothing here.
        binding.btnCancel.setOnClickListener {
            dismiss()
            callback?.onResult(false)
        }

        binding.btnConfirm.setOnClickListener {
            dismiss()
            callback?.onResult(true)
        }
    }

    override fun isCancelable(): Boolean {
        return cancelable
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return cancelable
    }

    override fun bindData() {
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.btnConfirm.text = okText
        binding.btnCancel.text = cancelText
    }
}
