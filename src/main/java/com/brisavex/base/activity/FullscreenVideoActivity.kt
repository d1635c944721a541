/*
 * Plays one video URL full screen, entering through a shared-element transition from the caller's
 * view when start() is given an Activity and a view. start() puts the URL in the "address" extra,
 * and onCreate reads that URL and gives it to the VideoView. The controller is created and
 * playback begins only on the first window focus gain, which the autoStart flag guards. The player
 * and the sound pool are released in onStop as well as onDestroy, so leaving the screen tears
 * playback down instead of pausing it.
 */
package com.brisavex.base.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.ImageButton
import com.dueeeke.videoplayer.player.VideoView
import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AudioPlayer
import app.video.ui.TrendVideoController

class FullscreenVideoActivity : BaseActivity() {

    /**
     * Cleared after the first focus gain, so later focus changes, such as a dialog closing or a
     * return to the window, do not attach a second controller or restart playback.
     */
    private var autoStart = true
    private var videoUrl = ""

    override fun onBackPressed() {
        // Finishing after the transition lets the shared element animate back into the caller's
        // view.
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen()
        AudioPlayer.releaseSoundPool()
        setContentView(R.layout.activity_fullscreen_video)
        videoUrl = intent.getStringExtra("address") ?: ""
        // Must match the name used in start(), or the scene transition has no target to pair with.
        findViewById<VideoView<*>>(R.id.videoView).transitionName = "FullscreenVideoView_view"

        findViewById<ImageButton>(R.id.btnCloseVideo).setOnClickListener { onBackPressed() }

        setupTransition(findViewById<VideoView<*>>(R.id.videoView))
        findViewById<VideoView<*>>(R.id.videoView).setUrl(videoUrl)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // 首次获得焦点时才创建控制器并开始播放
        if (hasFocus && autoStart) {
            val controller = TrendVideoController(this)
            controller.fullGone = true
            controller.videoUrl = videoUrl
            findViewById<VideoView<*>>(R.id.videoView).setVideoController(controller)
            findViewById<VideoView<*>>(R.id.videoView).start()
            autoStart = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<VideoView<*>>(R.id.videoView).onBackPressed()
        findViewById<VideoView<*>>(R.id.videoView).release()
        AudioPlayer.releaseSoundPool()
    }

    override fun onStop() {
        super.onStop()
        findViewById<VideoView<*>>(R.id.videoView).onBackPressed()
        findViewById<VideoView<*>>(R.id.videoView).release()
        AudioPlayer.releaseSoundPool()
    }

    companion object {
        fun start(context: Context, address: String, view: View?) {
            val intent = Intent(context, FullscreenVideoActivity::class.java)
            intent.putExtra("address", address)
            if (context is Activity && view != null) {
                view.transitionName = "FullscreenVideoView_view"
                context.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(
                        context,
                        Pair.create(view, "FullscreenVideoView_view")
                    ).toBundle()
                )
            } else context.startActivity(intent)
        }
    }
}
