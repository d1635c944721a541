/*
 * A tappable label that shows a voice clip's length in seconds. A tap starts playback through
 * AudioPlayer, and a tap while playing calls releaseSoundPool instead. The playback callback's
 * onStart sets the playing flag and selected state, and stopped() clears both when playback
 * finishes, is cancelled or fails.
 */
package com.brisavex.base.view.voice

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.brisavex.base.components.AudioPlayer
import com.brisavex.base.components.TaskCallback

/**
 * 语音条：显示时长，点击播放，播放中再点停止
 */
class TrendVoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    /** 录音控件的语音监听 */
    interface OnVoiceListener

    private var url: String? = null
    private var playing = false

    init {
        gravity = Gravity.CENTER_VERTICAL
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val dp = resources.displayMetrics.density
        setPadding((16 * dp).toInt(), (8 * dp).toInt(), (16 * dp).toInt(), (8 * dp).toInt())
        setOnClickListener { toggle() }
    }

    /** length: 录音时长（毫秒），显示为秒 */
    fun setVoice(url: String?, length: Int) {
        this.url = url
        // Rounds milliseconds up to whole seconds: 1 ms and 1000 ms both show 1, 1001 ms shows 2
        // and 0 shows 0.
        text = "▶ ${(length + 999) / 1000}''"
    }

    fun bindVoice(url: String?, length: Int) = setVoice(url, length)

    private fun toggle() {
        if (playing) {
            // Ends playback instead of starting another one; the flag stays set until the callback
            // reports the end.
            AudioPlayer.releaseSoundPool()
            return
        }
        AudioPlayer.playWithCallback(url, object : TaskCallback() {
            override fun onStart() {
                playing = true
                isSelected = true
            }

            override fun onFinish() = stopped()

            override fun onCancelled(isInterrupted: Boolean) = stopped()

            override fun onFailed(e: Exception) = stopped()
        })
    }

    private fun stopped() {
        playing = false
        isSelected = false
    }
}
