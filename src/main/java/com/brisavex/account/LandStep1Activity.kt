/*
 * Collects a gender and a birth date, then sends them through UserSessionManager.updateUserInfo.
 * onCreate inflates the binding, fills the labels in initViews, configures the wheel date picker
 * and wires the three click handlers. The gender icons act as a mutually exclusive pair through
 * setGenderSelected. Next reads their selected state, and on a returned user whose isReal is true
 * it opens LandStep2Activity with the random-number label text.
 */
package com.brisavex.account

import binding.ActivityLandStep1Binding
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.util.DateUtil
import java.util.Date
import kotlin.random.Random

class LandStep1Activity : BaseActivity() {

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, LandStep1Activity::class.java)
            // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK,
            // so the flag is added only in that case.
            if (context == UiHelper.getApplication())
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityLandStep1Binding

    private fun initViews() {
        val drawable = binding.ivAnim.drawable
        if (drawable is AnimationDrawable) {
            drawable.start()
        }

        val timeSeed = DateUtil.getTimeSeed()[0]
        val dateStr = DateUtil.format(null, "MM.dd.yyyy")
        binding.tvDate.text = dateStr
        // Same date with the year shifted by 1000
        binding.tvDateRange.text = dateStr.replace(timeSeed.toString(), "${timeSeed + 1000}", false)
        // nextInt's upper bound is exclusive, so the values fall in 10..99 and 100..150. This
        // exact text is later handed to LandStep2Activity.
        binding.tvRandomNumbers.text = "${Random.nextInt(10, 100)}L   ${Random.nextInt(100, 151)}R"
        binding.tvNumber.text = "NO." + UserSessionManager.uid2
    }

    private fun onNextClick(v: View) {
        val isMaleSelected = binding.ivMale.isSelected
        val isFemaleSelected = binding.ivFemale.isSelected
        // With no gender chosen, only a toast is shown and no request is sent.
        if (!isMaleSelected && !isFemaleSelected) {
            showToast("请选择性别")
        } else {
            // Male is checked first and maps to 1, female to 2. setGenderSelected keeps both from
            // being selected together.
            val sex = if (isMaleSelected) 1 else 2
            val birth = DateUtil.format(binding.wheelDatePicker.currentDate, "yyyy-MM-dd")
            showLoadingDialog()
            UserSessionManager.updateUserInfo(birthday = birth, sex = sex) {
                onUserInfoLoaded(it)
            }
        }
    }

    private fun onUserInfoLoaded(user: UserInfoEntity?) {
        // The dialog closes on every callback. A null or non-real user leaves the screen as is,
        // with no message.
        dismissLoadingDialog()
        if (user != null && user.isReal) {
            LandStep2Activity.start(this, binding.tvRandomNumbers.text.toString())
        }
    }

    private fun onMaleClick(v: View) {
        // Tapping an already selected icon skips the animation restart but still records the click
        // event.
        if (!v.isSelected) {
            setGenderSelected(true)
        }
        UmengEvent.UserChooseMan.click()
    }

    private fun onFemaleClick(v: View) {
        if (!v.isSelected) {
            setGenderSelected(false)
        }
        UmengEvent.UserChooseWoman.click()
    }

    /**
     * Sets one flag true and the other false, so exactly one icon stays selected and animated.
     */
    private fun setGenderSelected(male: Boolean) {
        binding.ivMale.isSelected = male
        binding.ivFemale.isSelected = !male
        if (male) {
            binding.ivMale.startAnim()
            binding.ivFemale.stopAnim()
        } else {
            binding.ivMale.stopAnim()
            binding.ivFemale.startAnim()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLandStep1Binding.inflate(layoutInflater).also { setContentView(it.root) }

        setStatusBarPlaceholder(binding.vEmpty)
        initViews()

        val textColor = UiHelper.getColor(R.color.black)
        val dp5 = UiHelper.dp2px(5f)

        binding.wheelDatePicker.visibleItemCount = 5
        binding.wheelDatePicker.setYearAndMonth(1990, 1)
        val curYear = DateUtil.getYear(Date().time)
        // The selectable years run from 100 to 14 years before the current one; a curYear of 2000
        // gives 1900 to 1986.
        binding.wheelDatePicker.setYearFrame(curYear - 100, curYear - 14)

        binding.wheelDatePicker.setAtmospheric(true)
        binding.wheelDatePicker.isCurved = true
        binding.wheelDatePicker.isCyclic = true
        binding.wheelDatePicker.setSelectedItemTextColor(textColor)
        binding.wheelDatePicker.itemTextSize = UiHelper.sp2px(18f)
        // dp5 * 6 yields a left padding of 30dp, converted to pixels.
        binding.wheelDatePicker.wheelMonthPicker.setPadding(dp5 * 6, 0, 0, 0)
        binding.wheelDatePicker.wheelDayPicker.setPadding(dp5 * 6, 0, 0, 0)
        binding.wheelDatePicker.textViewYear.setTextColor(textColor)
        binding.wheelDatePicker.textViewMonth.setTextColor(textColor)
        binding.wheelDatePicker.textViewDay.setTextColor(textColor)

        binding.btnNext.setOnClickListener(this::onNextClick)
        binding.ivMale.setOnClickListener(this::onMaleClick)
        binding.ivFemale.setOnClickListener(this::onFemaleClick)
    }
}
