/*
 * Narrows SaveDialog's builder calls to return PermissionDialog, and adapts a subclass's execute
 * to SaveDialog's click callback.
 */
package dialog

import android.content.Context
import app.dialog.SaveDialog

/**
 * 执行前需要权限的单选项弹窗：点击选项后由 [Action] 申请权限并执行
 */
class PermissionDialog(context: Context) : SaveDialog(context) {

    abstract class Action : SaveDialog.Callback {
        abstract fun execute()

        /**
         * A click on the option runs execute; subclasses supply the work.
         */
        override fun onClick() = execute()
    }

    override fun setTitle(title: String): PermissionDialog {
        super.setTitle(title)
        return this
    }

    /**
     * 设置选项的动作并显示弹窗
     */
    fun setAction(action: Action): PermissionDialog {
        setCallback(action)
        return this
    }
}
