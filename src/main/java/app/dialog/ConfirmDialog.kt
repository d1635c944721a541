/*
 * Shows a centred message with cancel and confirm buttons and reports the choice through the
 * Listener passed in, plus an optional OnConfirmListener added later. The binding is created in
 * createView during base construction, while texts and click handlers are applied in bindView on
 * the first show.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.ConfirmDialogBinding

/**
 * 确定/取消弹窗（无标题）
 */
class ConfirmDialog(
    context: Context,
    private val content: CharSequence,
    private val cancelText: String,
    private val ensureText: String,
    private val canceledOnTouchOutside: Boolean,
    private val listener: Listener?
) : BaseDialog(context) {

    /**
     * Short form that uses the default button labels and allows cancelling by an outside touch.
     */
    constructor(context: Context, content: CharSequence, listener: Listener?) :
            this(context, content, "取消", "确定", true, listener)

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    abstract class Callback : Listener

    interface OnConfirmListener {
        fun onConfirm()
    }

    private lateinit var binding: ConfirmDialogBinding
    private var confirmListener: OnConfirmListener? = null

    override fun createView(inflater: LayoutInflater): View {
        binding = ConfirmDialogBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Texts are set here rather than in createView because the constructor properties are still
     * unassigned while the base constructor runs createView.
     */
    override fun bindView(view: View) {
        binding.tvTitle.visibility = View.GONE
        binding.tvContent.text = content
        binding.btnCancel.text = cancelText
        binding.btnConfirm.text = ensureText
        binding.btnCancel.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
        binding.btnConfirm.setOnClickListener {
            // Dismisses first, then notifies the constructor listener before the one set through
            // setOnConfirmListener.
            dismiss()
            listener?.onConfirm()
            confirmListener?.onConfirm()
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean = canceledOnTouchOutside

    /**
     * 设置确定回调并显示弹窗
     */
    fun setOnConfirmListener(listener: OnConfirmListener): ConfirmDialog {
        confirmListener = listener
        show()
        return this
    }
}
