/*
 * Wraps a voice-recording control that moves through a small set of negative status codes:
 * initial, recording, complete, playing, and an empty display. Taps, or press-and-hold touches
 * when longTouch is on, ask for permission and drive a lazily built recorder. The recorder's
 * callbacks move status forward. Assigning status redraws the child views and starts or stops the
 * progress ring and the two level bars. The same callback receives two kinds of pairs: a status
 * code with an empty string on each status change, and a duration in milliseconds with a file path
 * when a recording is delivered.
 */
package com.brisavex.base.view.voice

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewAnimator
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
import kotlin.math.ceil
import kotlin.random.Random

@SuppressLint("ClickableViewAccessibility")
class AudioRecordingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Built on the first permitted recording request and reused afterwards; it is destroyed and
     * cleared when the view leaves the window, so the next request builds a new one.
     */
    private var recorder: AudioRecorder? = null
    /**
     * Length of the last accepted recording in milliseconds, as reported by the recorder; the
     * initial and empty states reset it to zero.
     */
    private var duration = 0L
    private var audioPath: String? = null
    private var startTime = 0L

    /**
     * Receives both status changes (negative code, empty path) and delivered recordings (duration
     * in ms, absolute file path), so a listener must tell the two kinds of pair apart.
     */
    var callback: ResultCallback<Pair<Int, String>>? = null

    private var showRedo = true     // 是否显示重新录制按钮
    /**
     * Turning it on resets the view to the initial state, where the press-and-hold touch listener
     * is installed on the record button; turning it off does not reset anything by itself.
     */
    var longTouch = false           // 是否按住录音
        set(value) {
            field = value
            if (value) status = STATUS_INITIAL
        }
    var hiddenDone = false           // 是否隐藏完成按钮
    /**
     * Its setter writes the animator page and status directly, so the views must be found before
     * it is first assigned; -2 is the initial status.
     */
    var hiddenStart = true  // 是否隐藏初始按钮
        set(value) {
            field = value
            animator.displayedChild = if (value) 1 else 0
            status = -2
        }
    /**
     * Read only when the recorder is first built, so later changes affect just the length of the
     * recording progress animation, for example 180 gives 180000 ms.
     */
    var maxDuration = 180       // 最大录音时间（秒）

    private val btnStart: Button
    private val btnRedo: ImageButton
    private val btnDone: ImageButton
    private val btnRecording: CheckedTextView
    private val animator: ViewAnimator
    private val tipText: TextView
    private val tipTextColors: ColorStateList
    private val timeText: TextView
    private val lineLeft: SoundRectView
    private val lineRight: SoundRectView
    private val progressBar: CustomCircleProgressBar

    /**
     * Views are looked up before hiddenStart is assigned because that assignment runs the status
     * setter, which writes to them; callback is still null here, so this first status change is
     * not reported.
     */
    init {
        View.inflate(context, R.layout.view_recording, this)
        btnStart = findViewById(R.id.btnVoiceStart)
        btnRedo = findViewById(R.id.btnVoiceRedo)
        btnDone = findViewById(R.id.btnVoiceDone)
        btnRecording = findViewById(R.id.btnVoiceRecording)
        animator = findViewById(R.id.voiceViewAimator)
        tipText = findViewById(R.id.tvVoiceTip)
        tipTextColors = tipText.textColors
        timeText = findViewById(R.id.tvVoiceTime)
        lineLeft = findViewById(R.id.voiceLineLeft)
        lineRight = findViewById(R.id.voiceLineRight)
        progressBar = findViewById(R.id.circleProgressbar)

        // 初始化必要字段
        hiddenStart = true
        btnStart.setOnClickListener(::handleStartClick)
        btnRedo.setOnClickListener(::handleRedoClick)
        btnDone.setOnClickListener(::handleDoneClick)
        btnRecording.setOnClickListener(::handleRecordingClick)
    }

    private fun handleStartClick(view: View) {
        requestPermissionAndRecord()
    }

    private fun handleRedoClick(view: View) {
        if (status == STATUS_PALYING) AudioPlayer.releaseSoundPool()
        status = STATUS_INITIAL
    }

    private fun handleDoneClick(view: View) {
        // Delivers the stored recording; an absent path is sent as an empty string.
        callback?.onResult(Pair(duration.toInt(), audioPath?: ""))
    }

    private fun handleRecordingClick(btn: View) {
        // In press-and-hold mode recording is driven by handleTouch, so taps on the button are
        // ignored.
        if (longTouch) return
        when (status) {
            STATUS_INITIAL -> requestPermissionAndRecord()
            STATUS_RECORDING -> {
                // A recording under one second is stopped with the cancel flag set and the view
                // resets; a longer one is finished normally and arrives in onRecordSuccess.
                if (System.currentTimeMillis() - startTime < 1000) {
                    CommUtil.showToast("录音时间过短")
                    recorder?.completeRecord(true)
                    status = STATUS_INITIAL
                } else {
                    recorder?.completeRecord(false)
                }
            }

            // A tap in the complete state starts playback, unless there is no duration or path to
            // play, in which case it falls back to the initial state.
            STATUS_COMPLETE -> status = if (duration <= 0 || audioPath.isNullOrBlank()) STATUS_INITIAL else STATUS_PALYING
            STATUS_PALYING -> {
                status = STATUS_COMPLETE
                AudioPlayer.releaseSoundPool()
            }
        }
    }

    private fun requestPermissionAndRecord() {
        // Recording starts only after the current activity grants permission; when there is no
        // current activity nothing happens at all.
        UiHelper.getCurrentActivity()?.checkCameraPermissions {
            if (it) {
                // onRecordReachedMaxTime does nothing here; the progress ring's OnTimingDone
                // completes the recording after maxDuration seconds.
                if (recorder == null) {
                    recorder = AudioRecorder(context, RecordType.AAC, maxDuration, object : IAudioRecordCallback {
                        override fun onRecordReady() {}
                        override fun onRecordStart(file: File?, recordType: RecordType?) {
                            // startTime feeds the one-second minimum check in both tap and touch
                            // handling.
                            startTime = System.currentTimeMillis()
                            status = STATUS_RECORDING
                        }

                        override fun onRecordSuccess(file: File?, l: Long, recordType: RecordType?) {
                            if (file != null && file.exists() && l > 0) {
                                // The length l is treated as milliseconds: 800 is rejected as too
                                // short, while 4200 is kept and later shown as 00:05.
                                if (l < 1000) {
                                    CommUtil.showToast("录音时间过短")
                                    status = STATUS_INITIAL
                                } else {
                                    duration = l
                                    audioPath = file.absolutePath
                                    // When there is no done button, or in press-and-hold mode, the
                                    // result is delivered right away instead of waiting for a tap
                                    // on done.
                                    if (hiddenDone || longTouch) callback?.onResult(Pair(duration.toInt(), audioPath!!))
                                    // Press-and-hold returns straight to the initial state so the
                                    // next press can record again.
                                    status = if (longTouch) STATUS_INITIAL else STATUS_COMPLETE
                                }
                            } else {
                                status = STATUS_INITIAL
                            }
                        }

                        override fun onRecordFail() {
                            status = STATUS_INITIAL
                            CommUtil.showToast("录音失败")
                        }

                        override fun onRecordCancel() {}
                        override fun onRecordReachedMaxTime(i: Int) {}
                    })
                }
                // Reached only after the null check above has built the recorder.
                recorder!!.startRecord()
            } else CommUtil.showToast("录音失败，请开启录音权限")
        }
    }

    /**
     * Every assignment, even of the same value, first reports the code to callback and then
     * redraws the views for that state; the backing field is written before the report, so
     * listeners reading status see the new value.
     */
    var status = STATUS_INITIAL
        set(value) {
            field = value
            callback?.onResult(Pair(field, ""))
            when (field) {
                STATUS_EMPTY -> {
                    animator.displayedChild = 2
                    duration = 0
                    audioPath = null
                    startTime = 0
                    tipText.text = ("暂无录音")
                    timeText.visibility = (View.GONE)
                    btnRedo.visibility = (View.GONE)
                    btnRecording.isChecked = (false)
                    btnRecording.isSelected = (false)
                    lineLeft.stopPlay()
                    lineRight.stopPlay()
                    progressBar.hiddenView(false)
                }
                STATUS_INITIAL -> {
                    if (longTouch) {
                        animator.displayedChild = 1
                        tipText.text = ("按住说话")
                        // The touch listener is created once and kept in touchListener, so later
                        // resets reuse it instead of building a new one.
                        if (touchListener == null) btnRecording.setOnTouchListener(View.OnTouchListener(::handleTouch).also { touchListener = it })
                    } else {
                        animator.displayedChild = if (hiddenStart) 1 else 0
                        tipText.text = "点击录音"
                    }
                    // The grey color set here lasts only until the next formatTime call, because
                    // formatTime also recolors timeText black.
                    timeText.setTextColor(UiHelper.getColor(R.color.transparent_4D))
                    timeText.text = ("00:00")
                    duration = 0
                    audioPath = null
                    startTime = 0
                    btnRedo.visibility = (View.GONE)
                    btnDone.visibility = (View.GONE)
                    btnRecording.isChecked = (false)
                    btnRecording.isSelected = (false)
                    lineLeft.stopPlay()
                    lineRight.stopPlay()
                    progressBar.hiddenView(false)
                }
                STATUS_RECORDING -> {
                    animator.displayedChild = 1
                    tipText.text = (if (longTouch) "上滑取消" else "正在录音")
                    timeText.visibility = (View.VISIBLE)
                    timeText.text = ("00:00")
                    btnRedo.visibility = (View.GONE)
                    btnDone.visibility = (View.GONE)
                    btnRecording.isChecked = (false)
                    btnRecording.isSelected = (true)
                    lineLeft.startPlay()
                    lineRight.startPlay()

                    // The ring runs for maxDuration seconds and then completes the recording
                    // normally; each tick updates the elapsed time.
                    progressBar.startAnimation(maxDuration * 1000L, object: CustomCircleProgressBar.ProgressListener {
                        override fun OnTimingDone() {
                            recorder?.completeRecord(false)
                        }
                        override fun onUpdate(millis: Int) {
                            timeText.text = formatTime(millis.toLong())
                            // The level bars are fed random values from 0 to 99 on each tick, not
                            // a measured input level.
                            val value = Random.Default.nextInt(100)
                            lineLeft.setVolume(value)
                            lineRight.setVolume(value)
                        }
                    })
                }
                STATUS_COMPLETE -> {
                    animator.displayedChild = 1
                    tipText.text = ("点击播放")
                    timeText.visibility = (View.VISIBLE)
                    timeText.text = (formatTime(duration))
                    btnRedo.visibility = (if (showRedo) View.VISIBLE else View.GONE)
                    // Done is shown only for a local path: it is hidden when hiddenDone is set,
                    // when the path is null (the ?. call yields null, not false), or when the path
                    // starts with http.
                    btnDone.visibility = (if (hiddenDone) View.GONE else if (audioPath?.startsWith("http") == false) View.VISIBLE else View.GONE)
                    btnRecording.isChecked = (true)
                    btnRecording.isSelected = (false)
                    lineLeft.stopPlay()
                    lineRight.stopPlay()

                    progressBar.hiddenView(false)
                }
               STATUS_PALYING -> {
                    tipText.text = ("正在播放")

                    timeText.visibility = (View.VISIBLE)
                    timeText.text = (formatTime(duration))

                    btnRedo.visibility = (if (showRedo) View.VISIBLE else View.GONE)
                    btnDone.visibility = (View.GONE)

                    btnRecording.isChecked = (true)
                    btnRecording.isSelected = (true)

                    lineLeft.startPlay()
                    lineRight.startPlay()

                    // onRetry scales the bars by its count, so a count of 4 sets both to 20.
                    AudioPlayer.playAudio(audioPath, true, callback = object : TaskCallback() {
                        override fun onRetry(count: Int) {
                            lineLeft.setVolume(count * 5)
                            lineRight.setVolume(count * 5)
                        }
                    })
                    // The ring runs for the recorded length; when it ends, playback returns to
                    // complete only if no other state was chosen meanwhile.
                    progressBar.startAnimation(duration, object : CustomCircleProgressBar.ProgressListener {
                        override fun OnTimingDone() {
                            if (status == STATUS_PALYING) status = STATUS_COMPLETE
                        }

                        override fun onUpdate(millis: Int) {
                            // Shows the remaining time: with duration 5000 and millis 1200 the
                            // text is 00:04, since 3800 ms rounds up.
                            timeText.text = formatTime((duration - millis))
                        }
                    })
                }
            }
        }

    private var touchListener: View.OnTouchListener? = null

    /**
     * Drives press-and-hold: down asks for permission and starts recording, moves into or out of
     * the cancel zone toggle a red cancel look by hiding the record button, and up either cancels,
     * discards a recording shorter than one second, or completes it.
     */
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> requestPermissionAndRecord()
            MotionEvent.ACTION_UP -> {
                // A hidden button means the finger was lifted in the cancel zone, so colors are
                // restored and the recording is discarded.
                if (btnRecording.visibility != View.VISIBLE) {
                    btnRecording.visibility = View.VISIBLE
                    progressBar.setOutsideColor(UiHelper.getColor(R.color.colorPrimary))
                    tipText.setTextColor(tipTextColors)
                    timeText.setTextColor(UiHelper.getColor(R.color.black))
                    recorder?.completeRecord(true)
                    status = STATUS_INITIAL
                    return true
                }
                if (System.currentTimeMillis() - startTime < 1000) {
                    CommUtil.showToast("录音时间过短")
                    recorder?.completeRecord(true)
                    status = STATUS_INITIAL
                } else {
                    recorder?.completeRecord(false)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                CommUtil.logDebug("AudioRecordingView", "x: ${event.x}, y: ${event.y}")
                val x = event.x
                val y = event.y
                // Coordinates are relative to the record button, and && binds before ||. With
                // width 90 this resets when x < -30 or x > 120 while y < 90, or whenever y < -30,
                // above the button.
                val isTouchReset = (x < -(btnRecording.width / 3) || x > (btnRecording.width * 4 / 3)) && y < btnRecording.width || y < -(btnRecording.width / 3)
                if (isTouchReset) {
                    if (btnRecording.visibility == View.VISIBLE) {
                        btnRecording.visibility = View.GONE
                        progressBar.setOutsideColor(UiHelper.getColor(R.color.main_red))
                        tipText.text = ("松手取消")
                        tipText.setTextColor(UiHelper.getColor(R.color.main_red))
                        timeText.setTextColor(UiHelper.getColor(R.color.main_red))
                    }
                    return false
                } else {
                    if (btnRecording.visibility != View.VISIBLE) {
                        btnRecording.visibility = View.VISIBLE
                        progressBar.setOutsideColor(UiHelper.getColor(R.color.colorPrimary))
                        tipText.text = ("上滑取消")
                        tipText.setTextColor(tipTextColors)
                        timeText.setTextColor(UiHelper.getColor(R.color.black))
                    }
                    return false
                }
            }
        }
        return true
    }


    /**
     * Frees the recorder so a later attach starts from a new instance.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recorder?.destroyAudioRecorder()
        recorder = null
    }

    /**
     * Rounds up to whole seconds and pads seconds to two digits, with a literal 0 before the
     * minutes: 61500 ms gives 62 s and "01:02". It also sets timeText to black as a side effect.
     */
    fun formatTime(millis: Long): String {
        timeText.setTextColor(UiHelper.getColor(R.color.black))
        // 向上取整
        val second = ceil(millis / 1000.0f).toInt()
        val secondStr = if (second % 60 > 9) "${second % 60}" else "0${second % 60}"
        return "0${second / 60}:$secondStr"
    }

    companion object {
        /**
         * All codes are negative, unlike durations delivered from onRecordSuccess, which are at
         * least 1000 ms.
         */
        private const val STATUS_EMPTY = -1           // 暂无录音
        private const val STATUS_INITIAL = -2         // 初始状态
        private const val STATUS_RECORDING = -3       // 开始录制
        private const val STATUS_COMPLETE = -4        // 录制完成
        private const val STATUS_PALYING = -5         // 正在播放
    }
}
