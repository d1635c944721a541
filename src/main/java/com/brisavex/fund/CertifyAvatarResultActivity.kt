package com.brisavex.fund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.fund.FundApi
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.components.QiniuUploader
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.fund.R
import com.brisavex.fund.model.RealNameEntity
import fund.binding.CertifyAvatarResultBinding

class CertifyAvatarResultActivity : BaseActivity() {

    companion object {
        /**
         * Launches the screen with the local image path under the "path" extra, which onCreate
         * reads back, so the upload begins as soon as the activity is created.
         */
        fun start(context: Context, path: String) {
            val intent = Intent(context, CertifyAvatarResultActivity::class.java)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: CertifyAvatarResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CertifyAvatarResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val path = intent.getStringExtra("path")
        // With a missing or blank path the inflated layout stays as it is, and no upload or audit
        // request is made.
        if (path.isNullOrBlank()) return

        uploadAvatar(path)
    }

    private fun uploadAvatar(path: String) {
        // The loading dialog stays up across both the file upload and the audit call. It is
        // dismissed when the upload yields no URL or when the audit answer reaches onSuccess2.
        showLoadingDialog()
        // The uploader hands back a remote URL. A null or blank one counts as an upload failure;
        // any other URL is sent to FundApi.checkPhotoAudit for verification.
        QiniuUploader.uploadFile(path, { url ->
            if (url.isNullOrBlank()) {
                dismissLoadingDialog()
                showToast("头像上传失败")
            } else {
                FundApi.checkPhotoAudit(url, object : BaseResultObserver<SimpleResult<RealNameEntity>>() {
                    override fun onSuccess2(result: SimpleResult<RealNameEntity>) {
                        dismissLoadingDialog()
                        // The uploaded image is shown whatever the audit outcome, so a failed
                        // result still previews the photo.
                        requestManager?.load(url)?.placeholder(R.mipmap.ic_default_avatar)?.into(binding.ivAvatar)
                        // Only a successful response that carries content is checked for its
                        // status. Any other response goes to showFailure with an empty message,
                        // which makes it show the default tip.
                        if (result.isSuccess && result.hasContent) {
                            // status 1 means the avatar passed verification
                            if (result.data!!.status == 1) {
                                binding.ivState.setImageResource(R.mipmap.ic_success)
                                binding.tvOk.text = "确定"
                                binding.tvState.text = "头像认证成功"
                                binding.tvTip.text = ""
                                // After the refresh call, the cached user info is patched locally
                                // with the new photo and status 3, then stored back. An update
                                // event is posted so listeners can pick up the change.
                                UserSessionManager.refreshUserInfo()
                                UserSessionManager.getUserInfo().photo = url
                                UserSessionManager.getUserInfo().authenticationStatus = 3
                                UserSessionManager.setUserInfo(UserSessionManager.getUserInfo())
                                AppEventCenter.getInstance().post(AppEventCenter.EVENT_USER_INFO_UPDATED)
                                binding.tvOk.setOnClickListener {
                                    finish()
                                }
                            } else {
                                showFailure(result.data?.message, url)
                            }
                        } else {
                            showFailure("", url)
                        }
                    }
                })
            }
        })
    }

    /**
     * Sets the cached user to status 4 and broadcasts the change. It then turns the screen into a
     * failure state with two ways out: retry or keep the photo.
     */
    private fun showFailure(message: String?, url: String?) {
        UserSessionManager.getUserInfo().authenticationStatus = 4
        UserSessionManager.setUserInfo(UserSessionManager.getUserInfo())
        AppEventCenter.getInstance().post(AppEventCenter.EVENT_USER_INFO_UPDATED)
        // A null or blank message, such as the "" passed for an unsuccessful response, falls back
        // to the built-in tip text.
        if (message.isNullOrBlank()) {
            binding.tvTip.text = "头像与真人差距过大，请重新上传"
        } else {
            binding.tvTip.text = message
        }
        binding.ivState.setImageResource(R.mipmap.ic_failure)
        binding.tvOk.text = "更换头像，重新认证"
        binding.tvState.text = "头像失败"
        binding.tvOk.setOnClickListener {
            // Retrying opens the avatar dialog and feeds the chosen path back into uploadAvatar,
            // so this same screen runs the upload and the audit again.
            ModuleNavigator.showCertifyAvatarDialog(this@CertifyAvatarResultActivity) {
                uploadAvatar(it)
            }
        }
        // The option to keep this photo is shown only when there is an uploaded URL to keep.
        if (url.isNullOrBlank()) {
            binding.tvChange.visibility = View.GONE
        } else {
            binding.tvChange.visibility = View.VISIBLE
        }
        binding.tvChange.setOnClickListener {
            showTitleDialog("确定仍使用次头像？"
                    , if (UserSessionManager.getUserInfo().isFemale) "使用本人真实头像可获得双倍积分收益和男生关注哦" else "使用本人真实头像可获得金币奖励和女生关注哦") {
                // Only a confirmed choice does anything; on cancel the failure screen stays as it
                // is.
                if (it) {
                    dismissLoadingDialog()
                    // keep the current avatar without verification
                    UserSessionManager.updateUserInfo(photo = url) {
                        finish()
                    }
                }
            }
        }
    }
}
