/*
 * Collects the avatar, nickname, gender and birthday needed to complete a profile, optionally
 * prefilled from a ThirdInfo extra. Each input handler updates its matching field and then calls
 * setOKBtnEnable, which keeps the submit button disabled until birthday, gender, nickname and
 * photoPath are all filled. On submit, the avatar is uploaded first, and only a non-blank URL from
 * that upload leads to UserSessionManager.updateUserInfo. When that update calls back, the loading
 * dialog is closed and the app routes to the main page.
 */
package com.brisavex.account

import account.api.AccountApi
import account.binding.PerfectDataBinding
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brisavex.account.model.entity.ThirdInfo
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.QiniuUploader
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.StringUtils
import image.crop.ImagePicker

/**
 * 完善资料页面
 */
class PerfectDataActivity : BaseActivity() {
    private lateinit var binding: PerfectDataBinding
    private var photoPath: String = ""
    private var zodiac: String? = null //星座
    /**
     * Stored in the "yyyy.MM.dd" form that getZodiac splits on dots, so it is non-blank even
     * before the user picks a date.
     */
    private var birthday = "2000.01.01"
    /**
     * -1 means no choice yet; the gender handlers set 1 or 2, and any value <= 0 keeps submit
     * disabled.
     */
    private var gender: Int = -1
    private var nickname: String = ""
    private var photoPicked = false

    /**
     * 设置提交按钮是否可用
     */
    private fun setOKBtnEnable() {
        // The tip is shown once a gender is chosen and is not hidden again anywhere in this class.
        if (gender > 0) {
            binding.tvSexTip.visibility = View.VISIBLE
        }
        // Passes true, meaning disabled, while any required value is blank or gender is still
        // unset.
        binding.btnOK.setSuperDisable(
            birthday.isBlank() || gender <= 0
                    || nickname.isBlank() || photoPath.isBlank()
        )
    }

    companion object {
        /**
         * 不带信息去完整资料
         */
        fun start(context: Context) {
            val intent = Intent(context, PerfectDataActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * thirdInfo 不为空时一并带到完善资料页
         */
        fun startWithInfo(context: Context, thirdInfo: ThirdInfo?) {
            val intent = Intent(context, PerfectDataActivity::class.java).apply {
                if (thirdInfo != null) {
                    putExtra("thirdInfo", thirdInfo)
                }
            }
            context.startActivity(intent)
        }
    }

    /**
     * 计算星座
     */
    private fun getZodiac(): String? {
        if (birthday.isNotBlank()) {
            val zodiacArr =
                arrayOf("摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座")
            // Holds, for each month, the first day that belongs to the next sign, which is why
            // zodiacArr has 13 entries ending with 摩羯座 again.
            val constellationEdgeDay = arrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
            val dates = birthday.split(".")
            // A birthday with fewer than three dot-separated parts yields an empty sign; if
            // birthday is blank, the previous zodiac value is returned unchanged.
            zodiac = if (dates.size < 3) {
                ""
            } else {
                val month = dates[1].toInt()
                val day = dates[2].toInt()
                // For 1990.03.25, month 3 gives edge 21, and 25 >= 21 selects zodiacArr[3] 白羊座;
                // 03.15 would select zodiacArr[2] 双鱼座. For 12.25, 25 >= 22 selects zodiacArr[12]
                // 摩羯座.
                if (day < constellationEdgeDay[month - 1]) {
                    zodiacArr[month - 1]
                } else {
                    zodiacArr[month]
                }
            }

        }
        return zodiac
    }


    /**
     * 注册监听事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setListener() {
        // Returning false lets the EditText still handle the touch; the selected flags only switch
        // which field is highlighted.
        binding.etName.setOnTouchListener { _, _ ->
            binding.flName.isSelected = true
            binding.etInviteCode.isSelected = false
            false
        }
        binding.etInviteCode.setOnTouchListener { _, _ ->
            binding.flName.isSelected = false
            binding.etInviteCode.isSelected = true
            false
        }

        binding.flPhoto.setOnClickListener {
            //选择头像
            ImagePicker.pickImages(1, 1.0f, false) {
                // Only the first picked file is used, non-image files are ignored without
                // feedback, and GIFs are rejected with a toast.
                if (CommUtil.isCollectionNotEmpty(it)) {
                    val file = it!![0]
                    val picPath = file.path
                    if (StringUtils.isImageFile(picPath)) {
                        if (StringUtils.isGifFile(picPath)) {
                            showToast("不可以选择动态图片")
                        } else {
                            photoPicked = true
                            // showAvatar must run before the load call, because it is what sets
                            // the photoPath that the load reads.
                            showAvatar(picPath)
                            requestManager?.load(photoPath)?.into(binding.ivPhoto)
                            setOKBtnEnable()
                        }
                    }
                }
            }
        }

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the whole field on every change, including text set by the refresh button.
                nickname = binding.etName.text.toString()
                setOKBtnEnable()
            }

        })
        binding.flBoy.setOnClickListener {
            //帅哥被选中
            gender = 1
            binding.flBoy.isSelected = true
            binding.ivBoy.alpha = 1.0f
            binding.tvBoy.alpha = 1.0f

            binding.flGirl.isSelected = false
            binding.ivGirl.alpha = 0.30f
            binding.tvGirl.alpha = 0.30f

            setOKBtnEnable()
        }

        binding.flGirl.setOnClickListener {
            //美女被选中
            gender = 2
            binding.flBoy.isSelected = false
            binding.ivBoy.alpha = 0.30f
            binding.tvBoy.alpha = 0.30f

            binding.flGirl.isSelected = true
            binding.ivGirl.alpha = 1.0f
            binding.tvGirl.alpha = 1.0f

            setOKBtnEnable()
        }

        binding.llDate.setOnClickListener {
            //弹起选择时间的弹窗
            ModuleNavigator.showDateSelectorDialog(this) { date ->
                birthday = DateUtil.date2Str(date, "yyyy.MM.dd")
                //计算星座
                binding.tvStar.text = getZodiac()
                binding.tvBirth.text = birthday
            }
        }

        binding.btnRefresh.setOnClickListener {
            //点击刷新昵称
            AccountApi.getUserName(object : BaseResultObserver<SimpleResult<String?>>() {
                override fun onSuccess2(result: SimpleResult<String?>) {
                    if (!result.data.isNullOrBlank()) {
                        // Blank server results are ignored; setText triggers the watcher, which
                        // updates nickname and the button state.
                        binding.etName.setText(result.data)
                    }
                }
            })
        }


        binding.btnOK.setOnClickListener {
            // Each result path below dismisses this dialog, either on a failed upload or inside
            // the updateUserInfo callback.
            showLoadingDialog()
            // 最后提交按钮
            QiniuUploader.uploadMediaFile(photoPath, object : ResultCallback<String> {
                override fun onResult(result: String?) {
                    //保存
                    if (result == null || result.isBlank()) {
                        // 失败了弹弹跳吐司
                        dismissLoadingDialog()
                        showToast("头像上传失败")
                    } else {
                        UserSessionManager.updateUserInfo(
                            birth = birthday,
                            gender = gender,
                            photoUrl = result,
                            nickname = nickname
                        ) {
                            dismissLoadingDialog()
                            ModuleNavigator.routeToMainPage()
                        }
                    }
                }
            })
        }

    }

    /**
     * 显示已选头像状态并记录头像路径
     */
    private fun showAvatar(path: String) {
        binding.ivPhotoNoTip.visibility = View.GONE
        binding.tvPhotoNoTip.visibility = View.GONE
        binding.ivPhotoHasTip.visibility = View.VISIBLE
        photoPath = path
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PerfectDataBinding.inflate(layoutInflater)
        // The cast yields null when the screen was opened through start() without the extra.
        val thirdInfo = this.intent.getSerializableExtra("thirdInfo") as? ThirdInfo
        setContentView(binding.root)

        thirdInfo?.let {
            if (!it.photo.isNullOrBlank()){
                // Calling showAvatar sets photoPath from the third-party photo, so submit can
                // proceed without picking a new image.
                showAvatar(it.photo!!)
                requestManager?.load(it.photo)?.into(binding.ivPhoto)
            }
            if (!it.nickname.isNullOrBlank()){
                binding.etName.setText(it.nickname)
            }
        }

        setListener()
    }

}
