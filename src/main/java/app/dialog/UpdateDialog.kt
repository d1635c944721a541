/*
 * Shows an app update prompt for an AppVersion, then downloads the APK, opens the app market page
 * or just closes. updateContent fills in the text, chooses which controls appear and marks
 * AppVersionManager as suspended. The dismiss listener clears that flag again, so the two bracket
 * the dialog's visible time. The back key and outside taps cannot close it, so the user must tap
 * one of the two buttons.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.brisavex.base.R
import com.brisavex.base.app.AppProxy
import com.brisavex.base.components.AppVersionManager
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.entity.AppVersion
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils

class UpdateDialog(context: Context,private val version: AppVersion,private val callback: ResultCallback<Void>?) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_app_update
    }

    override fun bindListeners(view: View) {
        view.findViewById<View>(R.id.btnEnsure).setOnClickListener {
            dismiss()
            // A checked box passes false to setVersionEnable, switching this version off; an
            // unchecked box passes true.
            val isToday = view.findViewById<CheckBox>(R.id.ctvCheckToday).isChecked
            version.setVersionEnable(!isToday)

            // A non-empty apkUrl means an in-app download, started only if none is already
            // running. Otherwise the market details page for this package is opened.
            if (StringUtils.isNotEmpty(version.apkUrl)) {
                if (AppVersionManager.isDownloading) {
                    CommUtil.showToast("正在下载APP，请在系统通知栏查看进度...")
                }else{
                    AppVersionManager.downloadApk(version)
                }
            }else{
                try {
                    val uri = Uri.parse("market://details?id=${UiHelper.getApplication().packageName}")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context, not from an activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    UiHelper.getApplication().startActivity(intent)
                }catch (e: Exception){
                    CommUtil.showToast("未找到可用的应用市场，无法打开更新页面")
                }
            }

            // A forced update exits the app after starting the download or opening the market
            // page. Only optional updates reach the callback.
            if (version.isForce) {
                AppProxy.instance.exitApp()
            }else callback?.onResult(null)
        }

        view.findViewById<View>(R.id.btnCancel).setOnClickListener{
            dismiss()
            val isToday = view.findViewById<CheckBox>(R.id.ctvCheckToday).isChecked
            version.setVersionEnable(!isToday)
            callback?.onResult(null)
        }

        setOnDismissListener {
            AppVersionManager.setSuspended(false)
        }
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    fun updateContent(isLocal: Boolean){
        AppVersionManager.setSuspended(true)
        contentView.findViewById<TextView>(R.id.tvDialogTitle).text = version.updateTitle

        if (StringUtils.isNotBlank(version.updateMessage)) {
            contentView.findViewById<TextView>(R.id.tvDialogContent).text = version.updateMessage
        }

        // Module versions skip both the cancel hiding and the checkbox. For a forced update cancel
        // is hidden, and the checkbox appears only for optional updates that are not local.
        if (!version.isModule) {
            if (version.isForce) {
                contentView.findViewById<View>(R.id.btnCancel).visibility = View.GONE
            } else if (!isLocal) {
                val cbToday = contentView.findViewById<CheckBox>(R.id.ctvCheckToday)
                cbToday.visibility = View.VISIBLE
                if (version.isVersionBeyond) {
                    cbToday.text = "此版本不再提醒（可在设置中检查更新）"
                }
            }
        }
        super.refreshContent()
    }
}
