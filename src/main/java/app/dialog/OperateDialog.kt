/*
 * Bottom sheet of up to six tappable rows, each forwarding to one OperateListener callback and
 * then dismissing. Rows are wired in bindListeners. The setters make a row visible, set its label
 * and return the dialog for chaining; because they use binding, they only work after onCreateView
 * has run.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.OperateDialogBinding

/**
 * 通用操作弹出框
 *
 */
class OperateDialog(context: Context,private val listener: OperateListener) : BaseBottomDialog(context) {

    private lateinit var binding: OperateDialogBinding

    override fun onCreateView(context: Context): View {
        binding = OperateDialogBinding.inflate(LayoutInflater.from(context))
        return (binding.root)
    }

    override fun bindListeners(view: View) {
        // Row names and callback names differ by one: flOperate calls onEnsure, flOperate1 to
        // flOperate4 call onOperate2 to onOperate5, and flOperate5 calls onOperate1.
        binding.flOperate.setOnClickListener {
            listener.onEnsure()
            dismiss()
        }
        binding.flOperate1.setOnClickListener {
            listener.onOperate2()
            dismiss()
        }
        binding.flOperate2.setOnClickListener {
            listener.onOperate3()
            dismiss()
        }
        binding.flOperate3.setOnClickListener {
            listener.onOperate4()
            dismiss()
        }
        binding.flOperate4.setOnClickListener {
            listener.onOperate5()
            dismiss()
        }
        binding.flOperate5.setOnClickListener {
            listener.onOperate1()
            dismiss()
        }

    }

    /**
     * Rows without a setter here keep whatever visibility the layout gives them.
     */
    fun setOperateText(text: String):OperateDialog{
        binding.flOperate.visibility = View.VISIBLE
        binding.tvOperate.text = text
        return this
    }

    fun setOperate1Text(text: String):OperateDialog{
        binding.flOperate1.visibility = View.VISIBLE
        binding.tvOperate1.text = text
        return this
    }

    fun setOperate2Text(text: String):OperateDialog{
        binding.flOperate2.visibility = View.VISIBLE
        binding.tvOperate2.text = text
        return this
    }

    /**
     * Only onEnsure must be implemented, and the other callbacks default to doing nothing.
     */
    abstract class OperateListener {
        open fun onOperate1() {}
        open fun onOperate2() {}
        open fun onOperate3() {}
        open fun onOperate4() {}
        open fun onOperate5() {}
        abstract fun onEnsure()
    }
}
