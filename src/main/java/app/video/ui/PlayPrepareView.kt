/*
 * Extends the player library's prepare cover so that playback can be held behind a mobile-data
 * warning. The owner sets videoUrl to load a thumbnail and videoSize for the warning text, then
 * sets playable, which switches between the start button and the warning layout. The playable
 * setter reads play state through the ControlWrapper that attach stores, so until attach runs it
 * treats the video as not playing.
 */
package app.video.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dueeeke.videocontroller.component.PrepareView
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper

class PlayPrepareView(context: Context) : PrepareView(context) {

    /**
     * Superclass constructors run before these initializers, so the prepare layout is already
     * inflated when these lookups happen.
     */
    private val thumbView = findViewById<ImageView>(R.id.thumb)
    private val startPlayView = findViewById<ImageView>(R.id.start_play)
    private val netWarningLayout = findViewById<View>(R.id.net_warning_layout)
    private var controlWrapper: ControlWrapper? = null
    /**
     * Size in megabytes for the warning text; a blank value selects the generic message instead.
     */
    var videoSize: String = ""

    var videoUrl: String? = null
        set(url) {
            field = url
            val ctx = context
            (ctx as? BaseActivity)?.requestManager?.load(url)?.into(thumbView)
        }

    /**
     * 是否可以正真地进行播放，有些情况下，需要先显示控制器，点击之后再进行播放，比如播放时使用流量的情况下
     */
    var playable = true
        set(allowPlay) {
            field = allowPlay
            val playing = this.controlWrapper?.isPlaying ?: false
            if (allowPlay) {
                if (netWarningLayout.visibility == View.VISIBLE) {
                    netWarningLayout.visibility = View.GONE
                }
                if (!playing) {
                    startPlayView.visibility = View.VISIBLE
                }
            } else {
                // Nothing changes while the video is already playing, so turning playability off
                // mid-playback leaves the controls as they are.
                if (!allowPlay && !playing) {
                    startPlayView.visibility = View.GONE
                    // The message is written only when the warning goes from hidden to shown, so a
                    // later videoSize change is not picked up while it stays visible.
                    if (netWarningLayout.visibility == View.GONE) {
                        netWarningLayout.visibility = View.VISIBLE
                        netWarningLayout.setBackgroundColor(UiHelper.getColor(R.color.transparent_66))
                        val messageView: TextView = netWarningLayout.findViewById(R.id.message)
                        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        if (videoSize.isBlank()) {
                            messageView.setText("当前不在WiFi状态，继续播放将消耗流量")
                        } else {
                            val text = "当前不在WiFi状态，需要消耗${videoSize}M流量"
                            val span = SpannableString(text)
                            val index = span.indexOf(videoSize, 0)
                            // The end index also covers the trailing M, e.g. size "12.5"
                            // highlights "12.5M" in the sentence.
                            span.setSpan(
                                ForegroundColorSpan(UiHelper.getColor(R.color.yellow_FFF754)),
                                index, index + videoSize.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            messageView.text = span
                        }
                    }
                }
            }
        }

    override fun attach(controlWrapper: ControlWrapper) {
        super.attach(controlWrapper)
        this.controlWrapper = controlWrapper
    }

    override fun onPlayStateChanged(playState: Int) {
        // Super runs first, so this hide overrides any visibility it set for state 8.
        super.onPlayStateChanged(playState)
        if (playState == 8) {
            startPlayView.visibility = View.GONE
        }
    }
}
