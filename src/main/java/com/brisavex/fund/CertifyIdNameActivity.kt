/*
 * Collects a user's real name and 18-character ID number, checks them locally and, once camera
 * permission is granted, hands them to VerifyFaceActivity before closing itself. Two text watchers
 * keep the name and idNumber fields in step with the inputs and enable the confirm button only
 * when both look complete. The confirm handler runs a fixed chain of checks: agreement ticked,
 * length, digit format, then age from the embedded birth date. Only when every check passes does
 * it ask for the camera. The agreement flag is toggled by the checkbox image, and each change is
 * written to PublicPrefs.
 */
package com.brisavex.fund

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.PublicPrefs
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.StringUtils
import fund.binding.ActivityVerifyRealNameBinding

/**
 * 实名认证输入界面
 */
class CertifyIdNameActivity :BaseActivity() {
    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, CertifyIdNameActivity::class.java))
        }
    }
    private lateinit var binding: ActivityVerifyRealNameBinding

    /**
     * Starts false on every launch; only setAgreed changes it, and checkAgreedOrShake reads it
     * before any submission.
     */
    private var agreed = false
    private var name = ""
    private var idNumber = ""

    private fun checkAgreedOrShake(): Boolean {
        if (!agreed) {
            showToast("请先阅读协议并勾选同意")

            // The tip is forced visible even if it was hidden, then shaken: left 20dp over 100ms,
            // right 20dp over 150ms, then back to 0 over 100ms. Each step is chained through
            // withEndAction, so it begins only after the previous one ends.
            binding.llFollowTip.visibility = View.VISIBLE
            // 左右晃动层
            binding.llFollowTip.animate()
                .translationX(-UiHelper.instance.dp2px(20.0F).toFloat())
                .setDuration(100L)
                .withEndAction {
                    binding.llFollowTip.animate()
                        .translationX(UiHelper.instance.dp2px(20.0F).toFloat())
                        .setDuration(150L)
                        .withEndAction {
                            binding.llFollowTip.animate()
                                .translationX(0F)
                                .setDuration(100L)
                                .start()
                        }
                        .start()
                }
                .start()
        }
        return agreed
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        // 获得积分
        val sb = StringBuilder()
        // The suffix is appended only when isFemaleUser is true, so the text is either "20" or
        // "20积分".
        sb.append("20")
        if (UserSessionManager.isFemaleUser) {
            sb.append("积分")
        }
        binding.numberText.text = sb.toString()
        // 是否显示小金牌
        binding.ivGold.visibility = if (UserSessionManager.isMale2) View.VISIBLE else View.GONE
        // 点击姓名输入框
        binding.etName.setOnTouchListener { _, _ ->
            binding.etName.isSelected = true
            binding.etId.isSelected = false
            false
        }
        // 点击身份证输入框
        binding.etId.setOnTouchListener { _, _ ->
            binding.etName.isSelected = false
            binding.etId.isSelected = true
            false
        }
        // 输入姓名
        binding.etName.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Both watchers recompute the same condition from both fields, because each one
            // updates only its own field. The button is disabled while the name is blank or the ID
            // is not exactly 18 characters.
            override fun afterTextChanged(s: Editable?) {
                name = binding.etName.text.toString()
                // 设置禁用
                binding.okButton.setSuperDisable(name.isBlank() || idNumber.length != 18)
            }
        })
        // 点击同意
        binding.agreeImage.setOnClickListener {
            setAgreed(!agreed)
        }
        // 输入身份证号
        binding.etId.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                idNumber = binding.etId.text.toString()
                // 设置禁用
                binding.okButton.setSuperDisable(name.isBlank() || idNumber.length != 18)
            }
        })

        // 加载协议内容
        binding.protocolText.setOnClickListener {
            WebViewActivity.open(this, AppConfig.getUserInfoAuthUrl())
        }

        // Checks run in order and stop at the first failure, so a user who has not agreed sees the
        // shake and nothing else.
        binding.okButton.setOnClickListener {
            // 隐藏软键盘
            hideKeyboard()
            // 检查是否同意用户协议
            if (!checkAgreedOrShake()) return@setOnClickListener
            // 验证身份证号
            if (idNumber.length != 18) return@setOnClickListener
            // 检查身份证号是否合规
            val part1 = idNumber.substring(0,17)
            if (!StringUtils.isNumeric(part1)) {
                showToast("身份证号格式不对")
                return@setOnClickListener
            }
            // 身份证号第18位
            val part2 = idNumber.substring(17,18)
            // The last character may be a digit or an uppercase "X"; a lowercase "x" is rejected.
            if (!StringUtils.isNumeric(part2)) {
                if ("X" != part2) {
                    showToast("身份证号格式不对")
                    return@setOnClickListener
                }
            }
            // 年月日
            val year4month2day2 = idNumber.substring(6,14)
            // 检查是否已满18岁，不满18岁不能申请
            if (!isAdult(year4month2day2)) {
                showToast("未满18岁不能申请")
                return@setOnClickListener
            }
            // 请求相机权限
            requestCameraPermission {
                if (it) {
                    // 跳转到人脸识别
                    VerifyFaceActivity.start(this, name, idNumber)
                    finish()
                } else {
                    showToast("人脸识别需要相机权限，请在设置中开启")
                }
            }
        }
    }

    // 检查是否已满18岁(是，则返回true）
    private fun isAdult(date: String): Boolean {
        // Expects the date as three "-"-separated numeric parts; any other shape makes split or
        // toInt fail.
        val curDate = DateUtil.getCurrentDate()
        val curStrings = curDate.split("-")
        val idToday = curStrings[0].toInt() * 10000 + curStrings[1].toInt() * 100 + curStrings[2].toInt()
        val idDate = date.substring(0, 4).toInt() * 10000 + date.substring(4, 6).toInt() * 100 + date.substring(6, 8).toInt()
        // Both dates are packed as yyyyMMdd integers, so a difference of at least 180000 means 18
        // full years. For example, today 20240315 minus birth 20060315 is exactly 180000 (adult),
        // while birth 20060316 gives 179999 (not adult).
        return idToday - idDate >= 180000
    }

    // 设置是否是同意状态
    private fun setAgreed(isAgreed: Boolean) {
        agreed = isAgreed
        if (agreed) {
            binding.agreeImage.showChecked()
        } else {
            binding.agreeImage.showUnchecked()
        }
        binding.llFollowTip.visibility = if (agreed) View.GONE else View.VISIBLE
        // Every toggle is written to preferences, so the stored value always matches the last tap.
        PublicPrefs.instance.setAgreedUserPrivacy(agreed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before initViews, which reads the lateinit binding throughout.
        binding = ActivityVerifyRealNameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }
}
