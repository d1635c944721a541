/*
 * Drives one shared MediaPlayer for single tracks and a SoundPool for short effects, reporting
 * through one TaskCallback held in object state. playAudio creates or resets the player. After a
 * 50 ms delay, beginPlayback stores the callback, flags and result, downloads remote addresses
 * through MediaStorage, and hands a local path to prepareSource, which may wait on an
 * audio-permission check. Playback starts in the prepared listener, which can attach a Visualizer
 * and a one-second progress ticker. Completion, player errors and release all go through
 * stopPlayback, which tears these down, notifies the callback and clears it.
 */
package com.brisavex.base.components

import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.SoundPool
import android.media.audiofx.Visualizer
import android.os.Build
import com.dueeeke.videoplayer.player.VideoViewManager
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import app.rx.IoMainTransformer
import app.storage.MediaStorage
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

object AudioPlayer {
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Ticker created by the prepared listener when reportProgress is set; disposed at each new
     * playback and in stopPlayback.
     */
    private var progressDisposable: Disposable? = null
    private var videoTag: String? = null
    private var soundPool: SoundPool? = null
    /**
     * Maps each address given to preloadSound to the sample id SoundPool.load returned, so a
     * repeat call plays the sample instead of loading it again.
     */
    private var soundIds: MutableMap<String, Int>? = null
    /**
     * Download task for a remote address; cancelled before a new playback and in stopPlayback.
     */
    private var playerTask: BackgroundTask<*>? = null
    /**
     * Receives the events of the current session; stopPlayback clears it, so listener events that
     * fire later notify no one.
     */
    private var callback: TaskCallback? = null
    /**
     * Caller-supplied value for the session, also exposed as tag.
     */
    private var result: Any? = null
    private var visualizer: Visualizer? = null
    /**
     * Session flags read by the prepared listener at event time; beginPlayback sets them before
     * the next prepare.
     */
    private var visualize: Boolean = false
    private var reportProgress: Boolean = false

    /**
     * Load-complete listener: plays the sample once at full volume on both channels, priority 100,
     * no loop, normal rate.
     */
    private fun playLoadedSound(soundPool: SoundPool, sampleId: Int, status: Int) {
        soundPool.play(sampleId, 1f, 1f, 100, 0, 1f)
    }

    /**
     * Ends the current session by stopping the ticker and download, releasing the visualizer,
     * notifying the callback and forgetting it. An error yields onError, with a bare Exception if
     * none was given. Otherwise the callback gets onFinish and then onCancelled(userCanceled). The
     * player is stopped but kept for reuse, and errors from stopping it are swallowed.
     */
    private fun stopPlayback(userCanceled: Boolean = false, hasError: Boolean = false, error: Exception? = null) {
        progressDisposable?.dispose()
        playerTask?.cancel()
        visualizer?.let {
            it.enabled = false
            it.release()
        }
        visualizer = null

        if (hasError) {
            callback?.onError(error ?: Exception())
        } else {
            callback?.onFinish()
            callback?.onCancelled(userCanceled)
        }
        callback = null
        result = null

        try {
            // Returns quietly when no player has been created yet.
            val player = mediaPlayer ?: return
            if (player.isPlaying) {
                player.stop()
            }
        } catch (e: Exception) {
            //do nothing
        }
    }

    /**
     * Preparation is asynchronous: playback starts in the prepared listener. A failure here ends
     * the session as an error, since that listener then never fires.
     */
    private fun prepareSource(realFilePath: String) {
        try {
            if (realFilePath.startsWith("assets://")) {
                val split = realFilePath.split("://")
                if (split.size > 1) {
                    val path = split[1] //the path is relative to the assets/ directory
                    val fd = UiHelper.getApplication().assets.openFd(path)
                    mediaPlayer!!.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                    // MediaPlayer allows the descriptor to be closed once setDataSource has
                    // returned.
                    fd.close()
                }
            } else {
                val fd = File(realFilePath).absolutePath
                // Any other address is treated as a filesystem path and made absolute.
                mediaPlayer!!.setDataSource(fd)
            }
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            stopPlayback(false, true, e)
        }
    }

    /**
     * With visualize set, preparation happens only after the current activity's permission check
     * grants access. With no current activity or a denial, nothing is prepared and the callback
     * gets no event.
     */
    private fun prepareWithPermission(musicLocalPath: String) {
        if (visualize) {
            UiHelper.getCurrentActivity()?.checkAudioPermissions { granted ->
                if (granted) {
                    prepareSource(musicLocalPath)
                }
            }
        } else {
            prepareSource(musicLocalPath)
        }
    }

    private fun startPlayback(address: String, visual: Boolean, report: Boolean, callback: TaskCallback?,
                              result: Any?, showLoading: Boolean) {
        // Posts beginPlayback to run 50 ms later through CommUtil.postOnMainThread instead of
        // running it inline.
        CommUtil.postOnMainThread(50L) {
            beginPlayback(callback, visual, report, result, address, showLoading)
        }
    }

    private fun beginPlayback(callback: TaskCallback?, visual: Boolean, report: Boolean,
                              result: Any?, address: String, showLoading: Boolean) {
        // Session state is replaced first, so later prepared, progress and stop events go to this
        // callback and use these flags. The previous callback is overwritten without being
        // notified.
        this@AudioPlayer.callback = callback
        this@AudioPlayer.visualize = visual
        this@AudioPlayer.reportProgress = report
        this@AudioPlayer.result = result
        callback?.setResult(result)

        // Cancels any earlier ticker and download so they cannot feed the new session.
        progressDisposable?.dispose()
        playerTask?.cancel()

        // Remote addresses are fetched first. The listener hides the loading UI and prepares only
        // when a non-blank local path came back, so a fetch that yields none leaves the session
        // without start or finish events.
        if (StringUtils.isRemoteUrl(address)) {
            if (showLoading) {
                CommUtil.showLoading()
            }
            playerTask = MediaStorage.fetchMedia(address, "audio",
                listener = {
                    CommUtil.hideLoading()
                    if (!it.isNullOrBlank()) {
                        prepareWithPermission(it)
                    }
                }
            )
        } else {
            prepareWithPermission(address)
        }
    }

    /**
     * Releases the SoundPool, which also ends the session as user-cancelled. It then resets the
     * player to idle without releasing it and clears VideoViewManager's players.
     */
    fun resetAll() {
        releaseSoundPool()

        mediaPlayer?.reset()
        VideoViewManager.instance().removeAll()
    }

    fun setCallback(callback: TaskCallback?) {
        AudioPlayer.callback = callback
    }

    /**
     * Probes microphone access by opening a 44.1 kHz mono AudioRecord, starting it and checking
     * that it reached the recording state. Any exception counts as no access, and the recorder is
     * released in finally.
     */
    fun canRecordAudio(): Boolean {
        val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_DEFAULT, 44100)
        var isAllow: Boolean
        try {
            isAllow = audioRecord.recordingState == AudioRecord.RECORDSTATE_STOPPED
            audioRecord.startRecording()
            if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                isAllow = false
                audioRecord.stop()
            }
            audioRecord.stop()
        } catch (ignored: Exception) {
            isAllow = false
        } finally {
            audioRecord.release()
        }
        return isAllow
    }

    /**
     * Reads every 32nd index of an 8-bit waveform, takes the byte after each, and returns the
     * largest derived value. For a byte b the value is (b + 129) truncated to a signed byte, times
     * 2: b = 0 gives 129 → -127 → -254, b = -2 gives 127 → 254, b = -128 gives 1 → 2. The maximum
     * starts at 0, so the result is never negative.
     */
    fun getPeakAmplitude(data: ByteArray): Double {
        var maxAmplitude = 0.0
        (0..data.size - 1 step 32).forEach {
            val amplitude = (data[it + 1] + 128 + 1).toByte() * 2
            if (amplitude > maxAmplitude) {
                maxAmplitude = amplitude.toDouble()
            }
        }
        return maxAmplitude
    }

    /**
     * The JvmName keeps this getter from clashing with getTag below on the JVM.
     */
    val tag: Any?
        @JvmName("tag") get() = result
    fun getTag() = tag

    fun getCallback() = callback

    /**
     * Ends the session as user-cancelled before dropping the pool and its id map, so the next
     * preloadSound builds a fresh pool.
     */
    fun releaseSoundPool() {
        stopPlayback(true)
        soundPool?.release()
        soundIds?.clear()
        soundPool = null
    }

    // 远程音频总是先下载到本地再播放；tag 即回调里的 result
    fun playAudio(address: String?, useCache: Boolean, callback: TaskCallback?, tag: Any?) =
        playAudio(address, callback = callback, result = tag)

    /**
     * Null or blank addresses are ignored. An existing player is reset for reuse, and if it was
     * playing the session is first ended as user-cancelled. Otherwise the player is created once,
     * with listeners that read object state at event time and so serve every later session.
     */
    fun playAudio(address: String?, visualize: Boolean = false, report: Boolean = false, callback: TaskCallback? = null,
                  result: Any? = null, showLoading: Boolean = true) {
        if (address.isNullOrBlank()) {
            return
        }

        mediaPlayer?.let {
            try {
                if (it.isPlaying) {
                    releaseSoundPool()
                }

                it.reset()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } ?: run {
            mediaPlayer = MediaPlayer()
            // API 21 and later use AudioAttributes; older versions set the stream type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaPlayer!!.setAudioAttributes(AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            } else {
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            }

            // Buffering percent is forwarded as onProgress.
            mediaPlayer!!.setOnBufferingUpdateListener { _, percent -> AudioPlayer.callback?.onProgress(percent) }
            // Fires after prepareAsync succeeds: notifies onStart, starts playback, then sets up
            // the optional visualizer and ticker.
            mediaPlayer!!.setOnPreparedListener {
                AudioPlayer.callback?.onStart()
                mediaPlayer?.start()

                if (AudioPlayer.visualize) {
                    try {
                        val id = mediaPlayer!!.audioSessionId
                        visualizer?.release()
                        visualizer = Visualizer(id) //mediaPlayer产生了Visualizer所需要的数据

                        visualizer!!.scalingMode = Visualizer.SCALING_MODE_NORMALIZED
                        // Uses the largest capture size the device supports. Waveform peaks go to
                        // onRetry at the maximum capture rate, and FFT capture is off.
                        visualizer!!.captureSize = Visualizer.getCaptureSizeRange()[1]
                        visualizer!!.setDataCaptureListener(object : Visualizer.OnDataCaptureListener {
                            override fun onWaveFormDataCapture(visualizer: Visualizer, waveform: ByteArray, samplingRate: Int) {
                                val amplitude = getPeakAmplitude(waveform).toInt()
                                getCallback()?.onRetry(amplitude)
                            }

                            override fun onFftDataCapture(visualizer: Visualizer, fft: ByteArray, samplingRate: Int) {}
                        }, Visualizer.getMaxCaptureRate(), true, false)

                        visualizer!!.enabled = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (AudioPlayer.reportProgress) {
                    // Polls position and duration every second, starting at once. A tick before
                    // the duration is known (<= 0) reports nothing, and a failed query ends the
                    // session as an error.
                    progressDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                        .compose(IoMainTransformer())
                        .subscribe {
                            mediaPlayer?.let {
                                try {
                                    val position = it.currentPosition
                                    val duration = mediaPlayer!!.duration
                                    if (duration > 0) {
                                        getCallback()?.onProgressRange(position, duration)
                                    }
                                } catch (e: Exception) {
                                    stopPlayback(false, true, e)
                                }
                            }
                        }
                }
            }
            // A track that plays to its end finishes the session as not user-cancelled.
            mediaPlayer!!.setOnCompletionListener {
                stopPlayback()
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer!!.setOnErrorListener { _, _, _ ->
                stopPlayback(false, true)
                true
            }
        }
        startPlayback(address, visualize, report, callback, result, showLoading)
    }

    /**
     * The first call for an address loads it, and the load-complete listener plays it; later calls
     * play the cached sample id directly. Only asset paths and file URIs are loaded, other
     * addresses are ignored, and any exception is printed instead of thrown.
     */
    fun preloadSound(address: String) {
        try {
            if (soundPool == null) {
                // Allows up to 3 simultaneous streams on the music stream; the last argument is
                // the sample-rate converter quality.
                soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 5)
                soundIds = LinkedHashMap()
                soundPool!!.run {
                    setOnLoadCompleteListener { soundPool, sampleId, status ->
                        playLoadedSound(soundPool, sampleId, status)
                    }
                }
            }
            if (!soundIds!!.containsKey(address)) {
                if (StringUtils.isAssetPath(address)) {
                    val path = address.replace("assets://", "")
                    val fd: AssetFileDescriptor = UiHelper.getApplication().assets.openFd(path)
                    soundIds!![address] = soundPool!!.load(fd, 100)
                } else if (StringUtils.isFileUri(address)) {
                    val localPath = MediaStorage.stripFileScheme(address)
                    soundIds!![address] = soundPool!!.load(localPath, 100)
                }
            } else {

                soundPool!!.play(soundIds!![address]!!, 1f, 1f, 100, 0, 1f)
            }
        } catch (e: Exception) {
            val localizedMessage = e.localizedMessage
            println(localizedMessage)
        }
    }

    /**
     * 尝试接管Activity的onBackPressed事件
     */
    fun handleBackPress(): Boolean {
        // VideoViewManager gets the back press only when a videoTag is set; its answer tells
        // whether the press was consumed.
        return videoTag != null && VideoViewManager.instance().onBackPress(videoTag!!)
    }

    /**
     * 暂停或恢复MediaPlayer
     */
    fun setPaused(paused: Boolean) {
        if (paused) {
            mediaPlayer?.pause()
        } else {
            mediaPlayer?.start()
        }
    }

    /**
     * Plays with loading shown but no visualizer, progress ticker or result.
     */
    fun playWithCallback(audioUrl: String?, callback: TaskCallback?) {
        playAudio(audioUrl, false, false, callback, null, true)
    }
}
