/*
 * Records the device screen, and microphone audio when it can be captured, into an MP4 file from a
 * foreground service. onCreate and onStartCommand each post the ongoing notification and enter the
 * foreground. onStartCommand then turns the projection result carried by the start intent into a
 * MediaProjection, prepares a MediaRecorder, and mirrors the display into the recorder's input
 * surface through a VirtualDisplay. stopRecording tears all of this down, hands a large enough
 * output file to AppProxy.scanMediaFile and stops the service; it runs on every failure path and
 * again from onDestroy.
 */
package com.brisavex.base.components

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import app.storage.MediaStorage
import com.brisavex.base.R
import com.brisavex.base.app.AppProxy
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import java.io.File
import java.util.Date

/**
 * 语音房屏幕录制
 */
class ScreenRecordService : Service() {
    /**
     * Filled from the start intent's extras and passed to
     * MediaProjectionManager.getMediaProjection.
     */
    private var resultCode = 0
    private var resultData: Intent? = null
    private var mediaProjection: MediaProjection? = null
    private var mediaRecorder: MediaRecorder? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: Notification.Builder? = null

    /**
     * Named from the start time as yyyyMMddHHmmss.mp4; stopRecording reads it to decide whether to
     * hand the file on.
     */
    private var recordFile: File? = null

    /**
     * Both sizes are read once in init and shared by the encoder and the virtual display, so the
     * mirrored frames match the video size.
     */
    private var screenWidth: Int
    private var screenHeight: Int
    private val highQuality = true

    private fun prepareRecorder(): MediaRecorder? {
        val recordFileName = DateUtil.formatDate(Date(), "yyyyMMddHHmmss") + ".mp4"
        recordFile = MediaStorage.getDcimFile(recordFileName)
        val recordPath = recordFile?.absolutePath ?: return null
        // On Q and later the microphone is tried regardless of this check. If setAudioSource
        // throws, the audio encoder is skipped and the video is recorded silent.
        var recordAudio = AudioPlayer.canRecordAudio()
        val recorder = MediaRecorder()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || recordAudio) {
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                recordAudio = true
            } catch (e: Exception) {
                recordAudio = false
            }
        }
        // MediaRecorder requires sources before setOutputFormat, encoders after it, and prepare
        // last.
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setOutputFile(recordPath)
        recorder.setVideoSize(screenWidth, screenHeight)
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        if (recordAudio) {
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        }
        if (highQuality) {
            // The bit rate is one bit per pixel per second; for example, 1080 x 1920 gives
            // 2,073,600 bps.
            recorder.setVideoEncodingBitRate(screenWidth * screenHeight)
            recorder.setVideoFrameRate(30)
            val sizeK = screenWidth * screenHeight / 1000
        } else {
            recorder.setVideoEncodingBitRate(5 * screenWidth * screenHeight)
            recorder.setVideoFrameRate(60)
            val sizeK = 5 * screenWidth * screenHeight / 1000
        }
        try {
            recorder.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
            // On a failed prepare the recorder is freed and null is returned, so onStartCommand
            // takes its failure branch.
            recorder.release()
            stopSelf()
            return null
        }
        return recorder
    }

    private fun buildNotification(): Notification? {
        // The builder, manager and channel are created only once, and later calls just refresh the
        // text. The channel is required on O and later for the notification to show.
        if (notificationManager == null || notificationBuilder == null) {
            notificationBuilder = Notification.Builder(this).apply {
                setContentTitle(getString(R.string.app_name))
                setAutoCancel(false)
                setOnlyAlertOnce(true)
                setOngoing(true)
                setSmallIcon(R.mipmap.ic_launcher)
            }
            notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder!!.setChannelId("ScreenRecordService_channel")
                val channel = NotificationChannel(
                    "ScreenRecordService_channel",
                    "屏幕录制", NotificationManager.IMPORTANCE_LOW
                )
                notificationManager!!.createNotificationChannel(channel)
            }
        }
        notificationBuilder!!.setContentText("正在录制音波房间")
        val notification = notificationBuilder!!.build()
        // Uses id 1013, the same id passed to startForeground, so this notification and the
        // foreground one are a single entry.
        notificationManager!!.notify(1013, notification)
        return notification
    }

    private fun stopRecording() {
        mIsRecording = false
        stopForeground(true)
        // The virtual display is released before the recorder, so the recorder's surface is no
        // longer being fed when it is reset and released.
        virtualDisplay?.release()
        virtualDisplay = null
        mediaRecorder?.setOnErrorListener(null)
        mediaProjection?.stop()
        mediaRecorder?.reset()
        mediaRecorder?.release()
        mediaRecorder = null
        mediaProjection?.stop()
        mediaProjection = null
        // Only files over 1024 bytes are passed on, so an empty or aborted recording is not handed
        // to the scan.
        if (recordFile?.exists() == true && recordFile!!.length() > 1024) {
            val path = recordFile!!.absolutePath
            AppProxy.scanMediaFile(path)
        }
        recordFile = null
        // Fields are nulled before this point, so when onDestroy calls stopRecording again the
        // release steps are skipped.
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        //先设置前台服务
        val notification = buildNotification()
        if (notification != null) {
            startForeground(1013, notification)
        } else {
            stopRecording()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRecording()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        recordFile = null
        val notification = buildNotification()
        // Only the explicit start action is accepted; any other intent shows the failure toast and
        // stops the service.
        if (notification == null || intent.action != "com.brisavex.base.components.ScreenRecordService.start") {
            CommUtil.showToast("录屏失败")
            stopRecording()
        } else {
            startForeground(1013, notification)
            resultCode = intent.getIntExtra("resultCode", 1)
            resultData = intent.getParcelableExtra("data")
            // If the data extra is missing, mediaProjection stays null, createVirtualDisplay
            // throws below, and the catch stops the service.
            if (resultData != null) {
                val mpMgr =
                    applicationContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                mediaProjection = mpMgr.getMediaProjection(resultCode, resultData!!)
            }
            mediaRecorder = prepareRecorder()
            try {
                if (mediaRecorder != null) {
                    virtualDisplay = mediaProjection!!.createVirtualDisplay(
                        "ScreenRecordService",
                        screenWidth,
                        screenHeight,
                        UiHelper.getDensity().toInt(),
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mediaRecorder!!.surface,
                        null,
                        null
                    )
                    // The recorder is started only after the display is mirrored into its surface.
                    mediaRecorder!!.start()
                    mIsRecording = true
                    CommUtil.showToast("录屏已开始")
                } else {
                    CommUtil.showToast("录屏失败")
                    stopRecording()
                }
            } catch (e: Exception) {
                CommUtil.showToast("录屏失败")
                stopRecording()
            }

        }
        // The system will not restart the service after killing it, since the projection grant
        // would be missing.
        return START_NOT_STICKY
    }

    init {
        screenWidth = UiHelper.getDisplayWidth()
        screenHeight = UiHelper.getDisplayHeight()
    }

    companion object {
        /**
         * Shared by every instance of the service; it is set true once recording starts and false
         * in stopRecording.
         */
        private var mIsRecording = false
    }
}
