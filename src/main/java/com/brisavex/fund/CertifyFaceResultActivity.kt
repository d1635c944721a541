/*
 * Shows the outcome of a face-based real-name check and, on failure, lets the user retype name and
 * ID number and retry. onCreate reads the extras written by startWithResult. If the session
 * already marks face success, it shows the verified panel. Otherwise a success flag sends the
 * token, name and ID to the server through submitRealName, and a failure opens the form through
 * showResult. The fields name and realId are shared by the extras, the text watchers and form
 * submission, which needs the protocol tick, a well-formed 18-character ID, an age of at least 18
 * and camera permission before it moves on to VerifyFaceActivity.
 */
package com.brisavex.fund

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.PublicPrefs
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.StringUtils
import com.brisavex.fund.model.RealNameEntity
import app.fund.FundApi
import fund.binding.VerifyFaceResultBinding

/**
 * 实名认证页面
 * 包含用户个人信息表单、协议勾选、人脸验证结果展示、头像更换等功能
 */
class CertifyFaceResultActivity : BaseActivity() {

    private lateinit var binding: VerifyFaceResultBinding

    // 姓名，身份证号，失败原因
    private var name: String = ""
    /**
     * Must reach exactly 18 characters before the OK button is enabled and before onSubmitClick
     * runs any of its checks.
     */
    private var realId: String = ""
    private var reason: String = ""

    /**
     * Starts false on every creation and changes only through setProtocolAgreed.
     */
    private var protocolChecked = false

    companion object {
        /**
         * 启动实名认证页面
         */
        fun start(context: Context) {
            val intent = Intent(context, CertifyFaceResultActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * 启动带结果的实名认证页面
         */
        fun startWithResult(
            context: Context,
            isSuccess: Boolean,
            token: String = "",
            name: String = "",
            realId: String = "",
            reason: String = ""
        ) {
            val intent = Intent(context, CertifyFaceResultActivity::class.java)
            // These keys must match the ones onCreate reads back.
            intent.putExtra("isSuccess", isSuccess)
            intent.putExtra("token", token)
            intent.putExtra("name", name)
            intent.putExtra("realId", realId)
            intent.putExtra("reason", reason)
            context.startActivity(intent)
        }
    }

    /**
     * 检查协议是否已同意，未同意则显示提示
     */
    private fun checkProtocolAgreed(): Boolean {
        val notTip = protocolChecked
        if (!notTip) {
            showToast("请先阅读协议并勾选同意")
            binding.llFollowTip.visibility = View.VISIBLE
            // Runs a three-step shake, each step chained through withEndAction: 20dp left over
            // 100ms, then to +20dp over 150ms, then back to 0 over 100ms.
            binding.llFollowTip.animate().translationX(-UiHelper.dp2px(20f).toFloat()).setDuration(100)
                .withEndAction {
                    shakeFollowTipRight()
                }.start()
        }
        return notTip
    }

    /**
     * 协议提示向右抖动动画
     */
    private fun shakeFollowTipRight() {
        binding.llFollowTip.animate().translationX(UiHelper.dp2px(20f).toFloat()).setDuration(150)
            .withEndAction {
                resetFollowTipX()
            }.start()
    }

    /**
     * 协议提示复位
     */
    private fun resetFollowTipX() {
        binding.llFollowTip.animate().translationX(0f).setDuration(100).start()
    }

    /**
     * 显示失败结果（实名认证未通过或需手动补充信息），本地标记为认证失败（2）
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showResult(message: String? = null) {
        // Reassigning userInfo to itself calls the property setter again, now with the changed
        // status.
        UserSessionManager.userInfo.authenticationStatus = 2
        UserSessionManager.userInfo = UserSessionManager.userInfo
        dismissLoadingDialog()
        binding.llFail.visibility = View.VISIBLE

        // A null or blank message keeps the tip text set in the layout.
        if (!message.isNullOrBlank()) {
            binding.tvFailTip.text = message
        }

        binding.ivCoin.visibility = if (UserSessionManager.userInfo.isMale) View.VISIBLE else View.GONE
        // Shows "20" followed by a suffix only for female users, while the coin icon above is
        // shown only for male users.
        binding.tvNumber.text = "20" + (if (UserSessionManager.isFemaleUser) "积分" else "")

        // Both touch listeners return false, so the EditText still takes focus and places the
        // cursor; they only move the selected highlight between the two fields.
        binding.etName.setOnTouchListener { _, _ ->
            binding.etName.isSelected = true
            binding.etId.isSelected = false
            false
        }
        binding.etId.setOnTouchListener { _, _ ->
            binding.etName.isSelected = false
            binding.etId.isSelected = true
            false
        }
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                name = binding.etName.text.toString()
                // Both watchers apply the same rule because either field may be edited last: the
                // button stays disabled unless the name is non-blank and the ID has exactly 18
                // characters.
                binding.btnOK.setSuperDisable(name.isBlank() || realId.length != 18)
            }
        })
        binding.etId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                realId = binding.etId.text.toString()
                binding.btnOK.setSuperDisable(name.isBlank() || realId.length != 18)
            }
        })
        binding.tvProtocol.setOnClickListener { openAgreement(it) }

        // The prefill runs after the watchers are attached, so extras passed in update name,
        // realId and the button state through afterTextChanged.
        if (name.isNotBlank()) {
            binding.etName.setText(name)
        }
        if (realId.isNotBlank()) {
            binding.etId.setText(realId)
        }
        binding.ivAgree.setOnClickListener { onAgreementToggleClick(it) }
        binding.btnOK.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * 打开用户授权协议页面
     */
    private fun openAgreement(view: View) {
        WebViewActivity.open(this, AppConfig.userInfoAuthUrl)
    }

    /**
     * 协议勾选状态切换
     */
    private fun onAgreementToggleClick(view: View) {
        setProtocolAgreed(!protocolChecked)
    }

    /**
     * 身份验证信息表单提交
     */
    private fun onSubmitClick(view: View) {
        hideKeyboard()
        val canStart = checkProtocolAgreed()
        if (!canStart) {
            return
        }
        // Any other length does nothing here; the watchers keep the button disabled in that case.
        if (realId.length == 18) {
            // The first 17 characters must be digits and the last must be a digit or an uppercase
            // "X"; a lowercase "x" is rejected.
            if (StringUtils.isDigits(realId.substring(0, 17)) &&
                (StringUtils.isDigits(realId.substring(17, 18)) || (realId.substring(17, 18) == "X"))
            ) {
                // Characters 6 to 13 are taken as the birth date in yyyyMMdd form, which is what
                // isAdult parses.
                val consumeGriffinWarnNum = realId.substring(6, 14)
                val isAdult = isAdult(consumeGriffinWarnNum)
                if (isAdult) {
                    // The activity finishes only when permission is granted, so a denial leaves
                    // the filled form on screen.
                    checkCameraPermission { granted ->
                        if (granted) {
                            VerifyFaceActivity.start(this@CertifyFaceResultActivity, name, realId)
                            finish()
                        } else {
                            showToast("人脸识别需要相机权限，请在设置中开启")
                        }
                    }
                } else {
                    showToast("未满18岁不能申请")
                }
            } else {
                showToast("身份证号格式不对")
            }
        }
    }

    /**
     * 提交实名认证信息（姓名、身份证号）至服务器
     */
    private fun submitRealName(token: String?, name: String?, realId: String?) {
        // A null or blank token skips the server call and opens the failure form with its default
        // tip.
        if(token.isNullOrBlank()) {
            showResult()
        }else {
            showLoadingDialog()
            // When called from onCreate, name and realId default to "" rather than null, so the
            // non-null assertions hold on that path.
            FundApi.checkRealName(name!!, realId!!, token, object : BaseResultObserver<SimpleResult<RealNameEntity>>() {
                override fun onSuccess2(result: SimpleResult<RealNameEntity>) {
                    dismissLoadingDialog()
                    // Status 1 counts as a pass. Any other status shows the message in the
                    // returned data, and an unsuccessful response shows result.message, where null
                    // becomes "" and so keeps the default tip.
                    if (result.isSuccess && result.hasContent) {
                        // 认证通过
                        if (result.data!!.status == 1) {
                            UserSessionManager.refreshUserInfo()
                            // The status is set to 1 and the object reassigned so the userInfo
                            // setter runs with the passed state.
                            UserSessionManager.userInfo.authenticationStatus = 1
                            UserSessionManager.userInfo = UserSessionManager.userInfo
                            showVerifiedState()
                        } else {
                            showResult(result.data!!.message)
                        }
                    } else {
                        showResult(result.message ?: "")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // After the base observer handles the error, the failure form opens with its
                    // default tip.
                    showResult()
                }
            })
        }
    }

    /**
     * 显示已认证状态页面（头像选择、积分展示）
     */
    private fun showVerifiedState() {
        binding.ivCoin2.visibility = if (UserSessionManager.userInfo.isMale) View.VISIBLE else View.GONE
        binding.tvNumber2.text = "20" + (if (UserSessionManager.isFemaleUser) "积分" else "")
        // If requestManager is null the avatar is not loaded at all; otherwise the placeholder
        // shows until the photo arrives.
        requestManager?.load(UserSessionManager.userInfo.photo)
            ?.placeholder(R.mipmap.ic_default_avatar)
            ?.into(binding.ivAvatar)
        binding.llSuccess.visibility = View.VISIBLE
        binding.tvChane.setOnClickListener { onPickAvatarClick(it) }
    }

    /**
     * 选择头像
     */
    private fun onPickAvatarClick(view: View) {
        // The dialog hands the chosen file to CertifyAvatarResultActivity, and this screen then
        // closes.
        ModuleNavigator.showCertifyAvatarDialog(this@CertifyFaceResultActivity) { file ->
            CertifyAvatarResultActivity.start(this@CertifyFaceResultActivity, file)
            finish()
        }
    }

    /**
     * 判断出生日期（yyyyMMdd）是否满18岁
     */
    private fun isAdult(birthDateStr: String): Boolean {
        val current = DateUtil.getCurrentDate()
        // Expects the date split on "-" into year, month and day in that order; any other format
        // fails at indexing or toInt.
        val nowList = current.split("-")

        val birthYear = birthDateStr.substring(0, 4).toInt()
        val birthMonth = birthDateStr.substring(4, 6).toInt()
        val birthDay = birthDateStr.substring(6, 8).toInt()

        val nowYear = nowList[0].toInt()
        val nowMonth = nowList[1].toInt()
        val nowDay = nowList[2].toInt()

        // Only the year difference counts first. For a birth in year Y on month 6, day 14, the
        // result on year Y+18, month 6, day 13 is false (same month, 13 < 14), and on day 14 it is
        // true; any year Y+19 or later is true whatever the month.
        val age = nowYear - birthYear

        return when {
            // 年龄超过18岁，直接满足
            age > 18 -> true
            // 刚好18岁，需要判断日期
            age == 18 -> {
                when {
                    // 当前月份大于出生月份：满18岁
                    nowMonth > birthMonth -> true
                    // 当前月份等于出生月份：判断日期
                    nowMonth == birthMonth -> nowDay >= birthDay
                    // 当前月份小于出生月份：未满18岁
                    else -> false
                }
            }
            // 年龄小于18岁：未满18岁
            else -> false
        }
    }

    /**
     * 设置协议勾选状态并更新提示显示
     */
    private fun setProtocolAgreed(agreed: Boolean) {
        // Hides the follow tip when agreed and shows it otherwise, and saves the choice through
        // PublicPrefs.
        protocolChecked = agreed
        if (agreed) {
            binding.ivAgree.selected()
        } else {
            binding.ivAgree.unSelected()
        }
        binding.llFollowTip.visibility = if (agreed) View.GONE else View.VISIBLE
        PublicPrefs.setAgreedUserPrivacy(agreed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerifyFaceResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to false and "", so a plain start() opens the failure form with
        // empty fields and the layout's default tip.
        val isSuccess = intent.getBooleanExtra("isSuccess", false)
        name = intent.getStringExtra("name") ?: ""
        val token = intent.getStringExtra("token") ?: ""
        realId = intent.getStringExtra("realId") ?: ""
        reason = intent.getStringExtra("reason") ?: ""

        // 根据认证状态决定展示内容
        if (UserSessionManager.userInfo.isFaceSuccess) {
            // A face success already in the session takes priority over whatever the extras say.
            showVerifiedState()
        } else {
            if (isSuccess) {
                submitRealName(token, name, realId)
            } else {
                showResult(reason)
            }
        }
    }
}
