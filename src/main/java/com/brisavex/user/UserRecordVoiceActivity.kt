/*
 * Records a voice clip and saves it to the user's profile. The recorder view calls submitVoice,
 * which checks that a clip exists. uploadVoice then sends the file with QiniuUploader and passes
 * the returned key and the clip length to UserApi.addAudio. A result with content replaces the
 * session's cached audios, posts an event and closes the screen. Leaving with an unsaved clip asks
 * first, and onStop releases the shared sound pool.
 */
package com.brisavex.user

import android.content.Intent
import android.os.Bundle
import app.user.api.UserApi
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.components.AudioPlayer
import com.brisavex.base.components.QiniuUploader
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.AttachmentRecord
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.util.StringUtils
import com.brisavex.user.model.entity.PersonalServiceFlags
import user.binding.RecordVoiceBinding

class UserRecordVoiceActivity : BaseActivity() {

    companion object {
        /**
         * Takes no extras, so all state comes from the recorder view and the session.
         */
        fun start(ctx: BaseActivity) {
            Intent(ctx, UserRecordVoiceActivity::class.java).let {
                ctx.startActivity(it)
            }
        }
    }

    private lateinit var binding: RecordVoiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecordVoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view's Void argument is ignored; the path and length are read back from the view.
        binding.towerView.setupRecorder { submitVoice(it) }
    }

    /**
     * Declining the exit dialog keeps both the recording and the screen.
     */
    private fun handleExitConfirm(isConfirmed: Boolean) {
        if (isConfirmed) finish()
    }

    /**
     * 上传录音
     */
    private fun submitVoice(v: Void?) {
        val voicePath = binding.towerView.voicePath
        // A null or empty path only shows a toast, so nothing is uploaded.
        if (voicePath.isNullOrEmpty()) {
            showToast("请先录制配音")
        } else {
            val len = binding.towerView.voiceLength
            uploadVoice(len, binding.towerView.voicePath!!)
        }
    }

    /**
     * 上传配音
     */
    private fun uploadVoice(length: Int, file: String) {
        if (StringUtils.isEmpty(file)) return
        showLoadingDialog()
        // The loading dialog stays up until the uploader's callback runs and is dismissed before
        // the key is checked.
        QiniuUploader.upload(file, { key ->
            dismissLoadingDialog()
            // With no key the user is asked to retry and no API call is made.
            if (key.isNullOrEmpty()) {
                showToast("配音上传失败，请重试")
            } else {
                val audioInfo = UserSessionManager.userInfo.audios
                // If the cached profile has no audios yet, the session reloads user info before
                // the clip is added.
                if (audioInfo.isNullOrEmpty()) UserSessionManager.reloadUserInfo()
                UserApi.instance.addAudio(length, false, key,
                    object : BaseResultObserver<SimpleResult<List<AttachmentRecord>>>() {
                        override fun onSuccess2(t: SimpleResult<List<AttachmentRecord>>) {
                            dismissLoadingDialog()
                            // Only a result with content updates the session and closes the
                            // screen; otherwise the screen stays open.
                            if (t.hasContent) {
                                UserSessionManager.userInfo.audios = t.data?.toMutableList()
                                UserSessionManager.setUserInfo(UserSessionManager.userInfo)
                                AppEventCenter.getInstance().post(PersonalServiceFlags.defaultServiceType)
                                showToast("配音签名上传成功")
                                finish()
                            }
                        }
                    })
            }
        })
    }

    override fun onBackPressed() {
        // Here a blank path counts as no recording, so the screen closes without asking.
        if (!binding.towerView.voicePath.isNullOrBlank()) {
            showConfirmDialog(
                "有录音未保存",
                "退出将清空录音，是否退出",
                "退出",
                "取消",
                callback = this::handleExitConfirm
            )
        } else {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs each time the screen leaves view, not only when it is destroyed.
        AudioPlayer.releaseSoundPool()
    }

}
