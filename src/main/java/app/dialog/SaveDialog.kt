/*
 * Slides a single-option sheet up from the bottom: tapping the option dismisses it and calls the
 * Callback, and tapping cancel only dismisses it. The base constructor reads the layout id, and
 * the click handlers are wired in initView right after inflation.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brisavex.base.R

/**
 * 底部单选项弹窗（如"保存到相册"），点击选项后关闭并执行回调
 */
open class SaveDialog(context: Context) : BaseBottomDialog(context, 2) {

    interface Callback {
        fun onClick()
    }

    private var callback: Callback? = null

    override fun getLayoutId(): Int = R.layout.dialog_save

    override fun initView(view: View) {
        view.findViewById<View>(R.id.tvTitle).setOnClickListener {
            dismiss()
            callback?.onClick()
        }
        view.findViewById<View>(R.id.btnCancel).setOnClickListener { dismiss() }
    }

    open fun setTitle(title: String): SaveDialog {
        contentView.findViewById<TextView>(R.id.tvTitle).text = title
        return this
    }

    /**
     * 设置选项的回调并显示弹窗
     */
    fun setCallback(callback: Callback): SaveDialog {
        this.callback = callback
        // Setting the callback also shows the dialog, so call setTitle before this.
        show()
        return this
    }
}
