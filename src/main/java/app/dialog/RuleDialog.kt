/*
 * Dialog on layout dialog_rule that shows a title and rule text passed to showRule; ivClose and
 * btnKnow both dismiss it.
 */
package app.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.brisavex.base.R

class RuleDialog(context: Context):BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_rule
    }

    override fun initView(root: View) {
        root.findViewById<View>(R.id.ivClose).setOnClickListener { onCloseClick(it) }
        root.findViewById<View>(R.id.btnKnow).setOnClickListener { onKnowClick(it) }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    fun showRule(title: String, rule: String) {
        // The dialog is shown before its title and content views are looked up and filled.
        super.show()
        val t = rootView.findViewById<TextView>(R.id.tvTitle)
        val c = rootView.findViewById<TextView>(R.id.tvContent)
        t.text = title
        // Lets rule text longer than the view scroll inside the TextView.
        c.movementMethod = ScrollingMovementMethod.getInstance()
        c.text = rule
    }

    private fun onKnowClick(v: View) {
        dismiss()
    }
}
