/*
 * Inflates the teenager-mode notice and wires its three buttons. Close and ensure only dismiss the
 * dialog, while enter starts TeenagerSettingActivity and then dismisses.
 */
package ui.datepicker

import android.content.Context
import android.view.View
import app.dialog.BaseDialog
import com.brisavex.user.R
import com.brisavex.user.TeenagerSettingActivity

class TeenagerDialog(context: Context) : BaseDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.user_dialog_teenager
    }

    override fun bindView(view: View?) {
        // With a null view, no button gets a listener.
        if (view == null) return
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismissDialog() }
        view.findViewById<View>(R.id.tvDialogEnsure).setOnClickListener { dismissDialog() }
        view.findViewById<View>(R.id.tvDialogEnter).setOnClickListener {
            TeenagerSettingActivity.start(context)
            dismissDialog()
        }
    }
}
