/*
 * Simple dialog on layout dialog_power_limit: ivClose dismisses it, and tvLimit opens
 * AppConfig.darkRoomRulesUrl in WebViewActivity.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.brisavex.base.R
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.model.AppConfig

class PowerLimitDialog(context: Context):BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_power_limit
    }

    override fun initView(root: View?) {
        // root and each lookup are nullable, so a missing view leaves just that listener unset.
        root?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { onCloseClick(it) }
        root?.findViewById<ImageView>(R.id.tvLimit)?.setOnClickListener { onDetailClick(it) }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onDetailClick(v: View) {
        WebViewActivity.open(context, AppConfig.darkRoomRulesUrl)
    }
}
