/*
 * Wraps the NIM AudioRecorder with a label overlay. startRecord stores a one-shot callback and
 * starts an AAC recording. handleTouch tracks the finger and ends the recording on release, and
 * the recorder's callbacks settle the result. Success, too-short, failure and cancel all end in
 * finish, which hides the view, invokes the callback and clears it. Reaching the time limit
 * completes the recording without cancelling.
 */
package com.brisavex.nim.view

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File

/**
 * 按住说话的录音浮层：松开发送，上滑超过 50dp 后松开取消；不足 1 秒不发送，最长 60 秒。
 * 回调结果为 (时长毫秒, 文件路径)，取消或失败为 null。
 */
class ChatRecordVoiceView(context: Context) : FrameLayout(context) {
    private val label = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(0xFFFFFFFF.toInt())
        setBackgroundColor(0xCC000000.toInt())
        setPadding(UiHelper.dp2px(24f), UiHelper.dp2px(24f), UiHelper.dp2px(24f), UiHelper.dp2px(24f))
    }
    private var callback: ((Pair<Long, String>?) -> Unit)? = null
    /**
     * -1 means the first touch after startRecord has not been seen yet; that touch's rawY becomes
     * the reference point.
     */
    private var startY = -1f
    private var cancelMode = false

    private val recorder: AudioRecorder = AudioRecorder(context, RecordType.AAC, 60, object : IAudioRecordCallback {
        override fun onRecordReady() {}
        override fun onRecordStart(file: File?, recordType: RecordType?) {}

        override fun onRecordSuccess(file: File?, duration: Long, recordType: RecordType?) {
            // A missing file or a duration under 1000 ms counts as too short, so 800 ms is dropped
            // and 1000 ms is sent.
            if (file == null || !file.exists() || duration < 1000) {
                CommUtil.showToast("录音时间过短")
                finish(null)
            } else finish(Pair(duration, file.absolutePath))
        }

        override fun onRecordFail() {
            CommUtil.showToast("录音失败")
            finish(null)
        }

        override fun onRecordCancel() = finish(null)

        // Completes with cancel set to false, so the recording is kept instead of discarded.
        override fun onRecordReachedMaxTime(maxSeconds: Int) = completeAtMax()
    })

    private fun completeAtMax() = recorder.completeRecord(false)

    init {
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun startRecord(callback: (Pair<Long, String>?) -> Unit) {
        this.callback = callback
        startY = -1f
        setCancelMode(false)
        recorder.startRecord()
    }

    /** 录音开始后按钮上的手势 */
    fun handleTouch(event: MotionEvent) {
        if (startY < 0) startY = event.rawY
        when (event.action) {
            // Moving more than 50dp above the first touch point turns cancel mode on, and moving
            // back below that point turns it off.
            MotionEvent.ACTION_MOVE -> setCancelMode(startY - event.rawY > UiHelper.dp2px(50f))
            // Release or a system cancel ends the recording, discarding it if cancel mode is on at
            // that moment.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> recorder.completeRecord(cancelMode)
        }
    }

    private fun setCancelMode(cancel: Boolean) {
        cancelMode = cancel
        label.text = if (cancel) "松开手指，取消发送" else "松开发送，上滑取消"
    }

    private fun finish(result: Pair<Long, String>?) {
        visibility = GONE
        callback?.invoke(result)
        // Cleared so a later recorder callback cannot report a second result.
        callback = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frees the recorder when the view leaves the window.
        recorder.destroyAudioRecorder()
    }
}
