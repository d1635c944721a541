/*
 * Builds the video controller for a trend feed item, adding its own completion, error, prepare,
 * on-demand control and gesture components in place of the defaults. The trend data and URL
 * setters feed the prepare view's thumbnail and size, and playable is passed on to it unchanged.
 * The fullscreen and play buttons get listeners that record an analytics event for found trends. A
 * long press on the completion view or the gesture area opens a dialog that saves the video to the
 * gallery on a worker thread.
 */
package app.video.ui

import android.content.Context
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.dialog.SaveDialog
import app.storage.MediaStorage
import com.dueeeke.videocontroller.StandardVideoController
import com.dueeeke.videocontroller.component.CompleteView
import com.dueeeke.videocontroller.component.ErrorView
import com.dueeeke.videocontroller.component.GestureView
import com.dueeeke.videocontroller.component.VodControlView
import com.dueeeke.videoplayer.player.VideoView
import com.brisavex.base.R
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils
import java.io.File

class TrendVideoController(context: Context) : StandardVideoController(context) {

    private val completeView = CompleteView(context)
    private val errorView = ErrorView(context)
    private val prepareView = PlayPrepareView(context)
    private val vodControlView = VodControlView(context)
    private val gestureView = GestureView(context)

    var videoView: VideoView<*>? = null
    var playable: Boolean = true
        set(value) {
            field = value
            // Forwarded so the prepare view can switch between the start button and the data
            // warning.
            prepareView.playable = value
        }

    /**
     * Assigned in init; while it is null, fullGone only stores its value.
     */
    private var fullscreenView: View? = null
    var fullGone: Boolean = false
        set(value) {
            field = value
            if (fullscreenView != null) {
                // The width is 15dp when fullGone is true and 46dp otherwise; requestLayout
                // applies the new width.
                fullscreenView!!.layoutParams.width = UiHelper.dp2px(if (value) 15f else 46f)
                fullscreenView!!.requestLayout()
            }
        }

    init {
        prepareView.setClickStart()
        // The components are registered here because addDefaultControlComponent is overridden to
        // add nothing.
        addControlComponent(completeView, errorView, prepareView, vodControlView, gestureView)
        fullscreenView = vodControlView.findViewById(R.id.fullscreen)
        vodControlView.findViewById<View>(R.id.fullscreen).setOnClickListener {
            trendData?.let {
                if (it.isFind) UmengEvent.TrendSquareOperate.click()
                // Without trendData the button does nothing; with it, the detail screen opens
                // unless currentPage is 9.
                if (trendData!!.currentPage != 9)
                    ModuleNavigator.openTrendDetail(context, trendData!!)
            }
        }
        vodControlView.findViewById<View>(R.id.iv_play).setOnClickListener {
            // This replaces the default play button handler, so the toggle has to be done here.
            mControlWrapper.togglePlay()
            trendData?.let {
                if (it.isFind) UmengEvent.TrendSquareOperate.click()
            }
        }
        completeView.setOnLongClickListener {
            showSaveDialog()
            // Returning false leaves the long click unconsumed.
            false
        }
    }

    /**
     * 优先使用单独设置的地址，为空时使用动态中视频附件的地址
     */
    var videoUrl: String? = null
        get() = if (field.isNullOrBlank()) trendData?.videoAttach?.address else field
        set(value) {
            // This setter and the trendData setter both overwrite the prepare view's thumbnail
            // URL, so whichever is set last decides the thumbnail.
            field = value
            prepareView.videoUrl = value
        }

    var trendData: PersonTrend? = null
        set(value) {
            field = value
            prepareView.videoUrl = value?.videoAttach?.address
            // A missing attachment or size yields an empty string, which selects the generic
            // warning text.
            prepareView.videoSize = value?.videoAttach?.musicSize ?: ""
        }

    fun getTime(): String {
       // Returns whatever the total-time label currently shows.
       return vodControlView.findViewById<TextView>(R.id.total_time).text.toString()
    }

    // 控制组件已在 init 中自行添加
    override fun addDefaultControlComponent(title: String, isLive: Boolean) { }

    /**
     * Once storage permission is granted, shows loading, resolves the source on the calling
     * thread, inserts the media on a worker thread and reports the result in a toast.
     */
    private fun showSaveDialog() {
        SaveDialog(context).setTitle("保存到相册")
            .setCallback(object : SaveDialog.Callback {
                override fun onClick() {
                    UiHelper.currentActivity?.checkStoragePermissions { ok ->
                        if (ok) {
                            CommUtil.showLoading()
                            val url = videoUrl
                            // For a remote URL a local file from MediaStorage is used; otherwise
                            // the URL itself is passed, so only one of the two reaches
                            // insertMediaUri.
                            val localFile: File? = if (StringUtils.isRemoteUrl(url))
                                MediaStorage.pathToFile(url!!) else null
                            CommUtil.runOnWorkThread(object : BackgroundTask<Uri?> {
                                override fun doInBackground(): Uri? = MediaStorage
                                    .insertMediaUri(localFile, if (localFile != null) null else url, "video")
                                override fun onPostExecute(data: Uri?) {
                                    CommUtil.hideLoading()
                                    // A null Uri counts as failure.
                                    CommUtil.showToast(if (data != null) "已保存到相册" else "保存失败")
                                }
                            })
                        }
                    }
                }
            })
    }

    /**
     * Super is not called; a long press in the gesture area opens the same save dialog.
     */
    override fun onLongPress(e: MotionEvent?) {
        showSaveDialog()
    }
}
