/*
 * Reuses the confirm dialog layout with its title and cancel button hidden, leaving one button
 * that dismisses the dialog and then runs onEnsure. outsideCancelable governs only outside
 * touches; the back key still follows the base default, which cancels.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.ConfirmDialogBinding

/**
 * 只有一个确定按钮的警告弹窗
 */
class StrongConfirmDialog(
    context: Context,
    private val content: CharSequence,
    private val ensureText: String,
    private val outsideCancelable: Boolean,
    private val onEnsure: () -> Unit
) : BaseDialog(context) {

    private lateinit var binding: ConfirmDialogBinding

    override fun createView(inflater: LayoutInflater): View {
        binding = ConfirmDialogBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Content is applied here, on the first show, because the constructor properties are unset
     * while createView runs.
     */
    override fun bindView(view: View) {
        binding.tvTitle.visibility = View.GONE
        binding.btnCancel.visibility = View.GONE
        binding.tvContent.text = content
        binding.btnConfirm.text = ensureText
        binding.btnConfirm.setOnClickListener {
            dismiss()
            onEnsure()
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean = outsideCancelable
}
