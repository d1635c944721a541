/*
 * A voice-note recorder view that moves through four states held in status: idle, recording,
 * recorded and ready to play, and playing back. Taps on the record button drive this cycle. From
 * idle it asks for the audio permission, then builds or reuses an AAC recorder and starts it, and
 * the recorder's callbacks move status forward. Every assignment to status re-runs its setter,
 * which updates the texts, wave lines and circular progress bar, then reports the new value to
 * callback. Callers should use setVoice or setupRecorder first, because status starts at 0, which
 * the click handler does not handle.
 */
package com.brisavex.base.view.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import com.gcssloop.widget.RCImageView
import com.brisavex.base.R
import com.brisavex.base.components.AudioPlayer
import com.brisavex.base.components.TaskCallback
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.CommUtil
import com.jack.customcircleprogressbar.CustomCircleProgressBar
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File
import kotlin.random.Random

class TowerRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * 最大录音时长
     */
    private val maxRecordSeconds = 180

    /**
     * 录音开始时间
     */
    private var recordStartTime: Long = 0

    /**
     * 录音对象
     */
    private var audioRecorder: AudioRecorder? = null

    /**
     * 录音状态回调
     */
    var callback: ResultCallback<Int>? = null

    /**
     * 保存录音回调
     */
    var callbackSave: ResultCallback<Void?>? = null

    /**
     * 录音
     */
    var voiceLength = 0
    /**
     * Holds the finished take and is read by playVoice. Both this and voiceLength are cleared
     * whenever status becomes -2.
     */
    var voicePath: String? = null
    var listener: TrendVoiceView.OnVoiceListener? = null
        set(value) {}

    /**
     * 录音状态：-2 未录音，-3 录音中，-4 可试听，-5 试听中
     */
    var status = 0
        set(value) {
            field = value
            // Each assignment runs its branch, even when the value is unchanged, and callback is
            // notified after the UI update.
            when (value) {
                -5 -> {
                    recordButton.isSelected = false
                    tipText.text = "试听中"
                    recordButton.isSelected = true
                    recordButton.isChecked = true
                    // The ring runs for the take's length in milliseconds. The time text counts
                    // down, so with voiceLength 5000 and i 2000 it shows 00:03.
                    progressBar.startAnimation(voiceLength.toLong(), object : CustomCircleProgressBar.ProgressListener {
                        override fun onUpdate(i: Int) {
                            timeText.text = formatTime(voiceLength - i)
                        }

                        override fun OnTimingDone() {
                        }
                    })
                }
                -4 -> {
                    recordButton.isSelected = false
                    deleteLayout.visibility = View.VISIBLE
                    saveLayout.visibility = View.VISIBLE
                    lineLeft.visibility = View.GONE
                    lineRight.visibility = View.GONE
                    tipText.text = "点击试听"
                    timeText.text = formatTime(voiceLength)
                    lineLeft.stopWave()
                    lineRight.stopWave()
                    progressBar.hiddenView(false)
                }
                -3 -> {
                    recordButton.isSelected = true
                    tipText.text = "录音中"
                    timeText.visibility = View.VISIBLE
                    timeText.text = "00:00"
                    lineLeft.startWave()
                    lineRight.startWave()
                    // The ring times the 180-second limit. When it finishes, the take is completed
                    // just as a tap would complete it.
                    progressBar.startAnimation(maxRecordSeconds * 1000L, object : CustomCircleProgressBar.ProgressListener {
                        override fun OnTimingDone() {
                            audioRecorder?.completeRecord(false)
                        }

                        override fun onUpdate(i: Int) {
                            timeText.text = formatTime(i)
                            // The wave height comes from a random value from 0 to 99, not from the
                            // recorder's input level.
                            val volume = Random.nextInt(100)
                            lineLeft.setVolume(volume)
                            lineRight.setVolume(volume)
                        }
                    })
                }
                -2 -> {
                    deleteLayout.visibility = View.GONE
                    saveLayout.visibility = View.GONE
                    lineLeft.visibility = View.VISIBLE
                    lineRight.visibility = View.VISIBLE
                    tipText.text = "点击录音"
                    // Going idle wipes the take, so every later reader of voiceLength or voicePath
                    // sees 0 or null.
                    voiceLength = 0
                    voicePath = null
                    recordStartTime = 0L
                    timeText.text = "00:00"
                    recordButton.isSelected = false
                    lineLeft.stopWave()
                    lineRight.stopWave()
                    progressBar.hiddenView(false)
                }
            }
            callback?.onResult(value)
        }

    private val voiceViewAnimator: ViewAnimator

    /**
     * 启动录音or停止录音or播放录音
     */
    private val recordButton: RCImageView

    /**
     * 提示文字
     */
    private val tipText: TextView

    /**
     * 录音时长
     */
    private val timeText: TextView

    /**
     * 录音左波形
     */
    private val lineLeft: SoundRectView

    /**
     * 录音右波形
     */
    private val lineRight: SoundRectView

    /**
     * 录音圆圈
     */
    private val progressBar: CustomCircleProgressBar

    /**
     * 删除
     */
    private val deleteLayout: LinearLayout

    /**
     * 保存
     */
    private val saveLayout: LinearLayout
    /**
     * Turns milliseconds into mm:ss. For example, 65000 gives minute "01" and second 5, so the
     * result is 01:05. Null or anything under 1000 gives 00:00.
     */
    private fun formatTime(integer: Int?): String {
        if (integer == null || integer < 1000) {
            return "00:00"
        }
        val minute = "0" + integer / 1000 / 60
        val second = integer / 1000 % 60
        return if (second > 9) {
            "$minute:$second"
        } else {
            "$minute:0$second"
        }
    }

    /**
     * 录音按钮事件处理
     */
    private fun onRecordViewClick(v: View) {
        // A status of 0 matches no branch, so taps do nothing until a setter call moves the view
        // into a known state.
        when (status) {
            -2 -> {
                requestRecordPermission()
            }
            -3 -> {
                // A take shorter than 1000 ms is completed with true, and the view goes straight
                // back to idle. A longer take is completed with false, and the view waits for
                // onRecordSuccess to move to -4.
                if (System.currentTimeMillis() - recordStartTime < 1000) {
                    CommUtil.showToast("录音时间过短")
                    audioRecorder?.completeRecord(true)
                    status = -2
                } else {
                    audioRecorder?.completeRecord(false)
                }
                return
            }
            -4 -> {
                // Status is set to -5 after playback is requested, so the countdown ring starts
                // with the current voiceLength.
                playVoice()
                status = -5
            }
            -5 -> {
                AudioPlayer.releaseSoundPool()
                status = -4
            }
        }
    }

    /**
     * 请求权限
     */
    private fun requestRecordPermission() {
        // If there is no current activity, nothing happens and status stays -2.
        UiHelper.currentActivity?.checkAudioPermissions(true, ResultCallback { result -> onPermissionResult(result) })
    }

    private fun onPermissionResult(result: Boolean) {
        if (result) {
            // The recorder is built on the first permission grant after creation or release, and
            // reused for later takes.
            if (audioRecorder == null) {
                audioRecorder = AudioRecorder(
                    context, RecordType.AAC,
                    maxRecordSeconds, object : IAudioRecordCallback {
                        override fun onRecordReady() {
                        }

                        override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
                            // This timestamp is the start point for the short-take check in
                            // onRecordViewClick.
                            recordStartTime = System.currentTimeMillis()
                            status = -3
                        }

                        override fun onRecordSuccess(audioFile: File?, l: Long, recordType: RecordType?) {
                            // A missing file or a non-positive length is treated as no take and
                            // returns the view to idle.
                            if (audioFile == null || !audioFile.exists() || l <= 0) {
                                status = -2
                                return
                            }
                            // The length is stored before status changes, because the -4 branch
                            // shows formatTime(voiceLength).
                            voiceLength = l.toInt()
                            voicePath = audioFile.absolutePath
                            status = -4
                        }

                        override fun onRecordFail() {
                            status = -2
                            CommUtil.showToast("录音失败")
                        }

                        override fun onRecordCancel() {
                        }

                        override fun onRecordReachedMaxTime(i: Int) {
                        }
                    }
                )
            }
            // This is non-null here because the branch above fills it whenever it was empty.
            audioRecorder!!.startRecord()
        } else {
            CommUtil.showToast("录音失败，请开启录音权限")
        }
    }

    /**
     * 播放录音
     */
    private fun playVoice() {
        val isLongVoice = voiceLength >= 60 * 1000
        AudioPlayer.playWithCallback(voicePath, object : TaskCallback() {
            override fun onStart() {
            }

            // Cancelled or failed playback returns the view to the playable state.
            override fun onCancelled(b: Boolean) {
                status = -4
            }

            override fun onError(e: Exception) {
                status = -4
            }
        })
    }

    override fun onDetachedFromWindow() {
        // Detaching tears down the recorder and sound pool before the framework's own handling.
        release()
        super.onDetachedFromWindow()
    }

    /**
     * 销毁
     */
    fun release() {
        // Resetting status first clears the take and the animations. Setting the recorder to null
        // makes the next permission grant build a fresh one.
        status = -2
        if (audioRecorder != null) {
            this.audioRecorder!!.destroyAudioRecorder()
            audioRecorder = null
        }
        AudioPlayer.releaseSoundPool()
    }

    init {
        View.inflate(context, R.layout.view_tower_recording, this)

        voiceViewAnimator = findViewById<View>(R.id.voiceViewAnimator) as ViewAnimator
        recordButton = findViewById<View>(R.id.btnVoiceRecording) as RCImageView
        tipText = findViewById<View>(R.id.tvVoiceTip) as TextView
        timeText = findViewById<View>(R.id.tvVoiceTime) as TextView
        lineLeft = findViewById<View>(R.id.voiceLineLeft) as SoundRectView
        lineRight = findViewById<View>(R.id.voiceLineRight) as SoundRectView
        progressBar = findViewById<View>(R.id.circleProgressbar) as CustomCircleProgressBar
        deleteLayout = findViewById<View>(R.id.llDelete) as LinearLayout
        saveLayout = findViewById<View>(R.id.llSave) as LinearLayout

        recordButton.setOnClickListener { onRecordViewClick(it) }

        saveLayout.setOnClickListener {
            if (CommUtil.checkClickInterval()) {
                // The save callback fires before the reset to -2, so during it the caller can
                // still read voiceLength and voicePath. The reset then clears them. The callback
                // only runs when CommUtil.checkClickInterval returns true.
                callbackSave?.onResult(null);
                status = -2
            }
        }
        deleteLayout.setOnClickListener {
            // Delete simply discards the take by returning to idle.
            status = -2
        }
    }

    fun setVoice(voiceLength: Int = 0, voicePath: String? = null, callback: ResultCallback<Void?>? = null) {
        // The fields are set before status, because the -4 branch reads voiceLength. If the input
        // is invalid, the -2 branch then clears both fields again.
        this.voiceLength = voiceLength
        this.voicePath = voicePath
        if (voiceLength <= 0 || voicePath == null || voicePath.isBlank()) {
            status = -2
        } else {
            status = -4
        }
        // A recording still in progress is completed with true. Status has already been chosen
        // from the given values.
        if (this.audioRecorder?.isRecording == true) {
            this.audioRecorder?.completeRecord(true)
        }
        // Assigned last, so the status change above does not trigger it.
        callbackSave = callback
    }

    /** 未录音状态开始，设置保存录音的回调 */
    fun setupRecorder(callback: ResultCallback<Void?>?) = setVoice(callback = callback)

    companion object

}
