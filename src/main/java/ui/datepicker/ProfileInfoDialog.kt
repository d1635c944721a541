/*
 * Shows a bottom sheet that collects missing profile fields (birthday, profession, annual income,
 * height, weight, hometown, education). Each field has a type code from 0 to 6, and that code
 * indexes every per-type list in the class. open builds pendingTypes from the blank or
 * non-positive fields of UserSessionManager.userInfo; if the requested type is among them, it
 * becomes the first step of a multi-question run with a progress counter, indicator icons and a
 * back button, and otherwise only that one field is edited. showQuestion switches the viewFlipper
 * between date, area and wheel pickers and fills them, and saveAnswer reads the same pickers back
 * and sends one updateProfile call per answer. The confirm button saves, animates the three ivGold
 * views, then advances questionIndex through pendingTypes, and dismisses after the last answer.
 */
package ui.datepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.dialog.BaseBottomDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.ListTypeToken
import com.brisavex.user.R
import com.brisavex.user.model.entity.OccupationEntity
import user.binding.PersonEditDialogBinding

class ProfileInfoDialog(context: Context) : BaseBottomDialog(context, 2, true) {
    private lateinit var binding: PersonEditDialogBinding
    /**
     * Type codes of the fields still missing, in code order, except that the type passed to open
     * is moved to the front; questionIndex walks this list.
     */
    private val pendingTypes = ArrayList<Int>()
    private var resultCallback: ResultCallback<Void>? = null
    /**
     * Indexed by type code; showQuestion puts the icon for the current type on the indicator at
     * questionIndex, so indicator position follows answer order, not type code.
     */
    private val iconResIds = listOf(
        R.mipmap.user_ic_birth_tip,
        R.mipmap.user_ic_ccupation_tip,
        R.mipmap.user_ic_profit_tip,
        R.mipmap.user_ic_heigh_tip,
        R.mipmap.user_weight_tip,
        R.mipmap.user_ic_home_tip,
        R.mipmap.user_ic_education_tip
    )
    /**
     * One indicator per possible pending type; open makes only the first pendingTypes.size of them
     * visible.
     */
    private val indicatorViews: List<ImageView>

    /**
     * questionTitles and tipTexts are indexed by type code and shown only in question mode.
     */
    private val questionTitles = listOf(
        "我的生日是？",
        "我的职业是？",
        "我的年收入是？",
        "我的身高是？",
        "我的体重是？",
        "我的家乡是？",
        "我的学历是？"
    )

    private val tipTexts = listOf(
        "适合的年纪会更匹配哦",
        "同行会有很多共同话题",
        "填写收入，让对方更了解你",
        "填写身高，让对方更了解你",
        "填写体重，让对方更了解你",
        "填写家乡，让对方更了解你",
        "填写学历，让对方更了解你"
    )

    /**
     * Titles used instead when a single field is edited outside the question run.
     */
    private val selectTitles = listOf(
        "选择生日",
        "选择职业",
        "选择年收入",
        "选择身高",
        "选择体重",
        "选择家乡",
        "选择学历",
    )

    /**
     * Income is saved as wheel position plus one, so the first option is stored as 1, while a
     * stored value of 0 or less still counts as missing in fillPendingTypes.
     */
    private val incomeOptions = listOf("10万以下", "10万-20万", "20万-30万", "30万-50万", "50万-100万", "100万以上")
    /**
     * Education is saved as the option text itself, looked up by wheel position.
     */
    private val educationOptions = listOf("初中", "中专", "高中", "大专", "本科", "双学士", "硕士", "博士")

    /**
     * Type currently shown; the occupation wheel listeners check it because wheelPicker is shared
     * by several types and keeps that listener after the dialog moves to another type.
     */
    private var questionType = 0
    /**
     * Position in pendingTypes of the question on screen, and the indicator that gets its icon.
     */
    private var questionIndex = 0
    /**
     * Occupation entry from the second wheel, saved only for type 1.
     */
    private var selectedValue = ""

    /**
     * Reads binding, which is assigned only in createView; accessing the lateinit property before
     * that assignment throws UninitializedPropertyAccessException.
     */
    init {
        indicatorViews = listOf(
            binding.imageView1,
            binding.imageView2,
            binding.imageView3,
            binding.imageView4,
            binding.imageView5,
            binding.imageView6,
            binding.imageView7
        )
    }

    /**
     * resultCallback fires after each successful save, not once at the end. Example: with birthday
     * and height missing and type 3, pendingTypes becomes [3, 0], so height is asked first as 1/2
     * and birthday second as 2/2; with type 2 and income already set, only the income picker is
     * shown and saved.
     */
    fun open(type: Int, callback: ResultCallback<Void>) {
        resultCallback = callback
        val needAskQuestion = fillPendingTypes(type)
        if (!needAskQuestion) {
            showQuestion(type, false)
        } else {
            // Header, progress and tip views appear only in question mode.
            binding.flGold.visibility = View.VISIBLE
            binding.tvAbout.visibility = View.VISIBLE
            binding.llProgress.visibility = View.VISIBLE
            binding.tvContent.visibility = View.VISIBLE
            for (i in pendingTypes.indices) {
                indicatorViews[i].visibility = View.VISIBLE
            }
            showQuestion(type, true)
        }
        questionType = type
        binding.tvLast.visibility = if (questionIndex == 0) View.GONE else View.VISIBLE
        binding.tvEnsure.setOnClickListener {
            if (!CommUtil.checkClickInterval()) return@setOnClickListener
            if (needAskQuestion) {
                // Each answer is saved before the animation, so every confirmed step is sent even
                // if later ones are never answered.
                saveAnswer(pendingTypes[questionIndex])
                // Last pending question: close at once, without the animation.
                if (questionIndex + 1 == pendingTypes.size) {
                    dismiss()
                } else {
                    binding.ivGold1.visibility = View.VISIBLE
                    binding.ivGold2.visibility = View.VISIBLE
                    binding.ivGold3.visibility = View.VISIBLE
                    binding.ivGold1.animate().translationY(UiHelper.dp2px(24f).toFloat())
                        .setDuration(500).start()
                    binding.ivGold2.animate().translationY(UiHelper.dp2px(20f).toFloat())
                        .setDuration(500).start()
                    // Only the third animation carries the end action, so the next question is
                    // shown once, after 500 ms, not three times.
                    binding.ivGold3.animate().translationY(UiHelper.dp2px(50f).toFloat())
                        .setDuration(500).withEndAction {
                            advanceQuestionAndShow()
                        }.start()
                }
            } else {
                saveAnswer(type)
                dismiss()
            }
        }
        binding.tvLast.setOnClickListener {
            if (!CommUtil.checkClickInterval()) return@setOnClickListener
            // Relies on tvLast being GONE at index 0, which keeps questionIndex from going
            // negative.
            questionIndex--
            binding.tvLast.visibility = if (questionIndex == 0) View.GONE else View.VISIBLE
            // Re-showing the previous type rebuilds its picker, and confirming again sends a new
            // updateProfile call for it.
            showQuestion(pendingTypes[questionIndex], true)
        }
        super.show()
    }

    /**
     * Hides the three views and animates them back to zero offset so the next confirm drops them
     * from the same place, then moves to the next pending type if one remains.
     */
    private fun advanceQuestionAndShow() {
        binding.ivGold1.visibility = View.GONE
        binding.ivGold2.visibility = View.GONE
        binding.ivGold3.visibility = View.GONE
        binding.ivGold1.animate().translationY(0f).start()
        binding.ivGold2.animate().translationY(0f).start()
        binding.ivGold3.animate().translationY(0f).start()
        if (questionIndex < pendingTypes.size - 1) {
            questionIndex++
            binding.tvLast.visibility = if (questionIndex == 0) View.GONE else View.VISIBLE
            showQuestion(pendingTypes[questionIndex], true)
        }
    }

    /**
     * Each branch reads the picker that showQuestion set up for that type and calls updateProfile
     * with only the matching argument filled and null or 0 elsewhere; the completion lambda
     * notifies resultCallback and shows a toast.
     */
    private fun saveAnswer(type: Int) {
        // 资料变了，缓存的匹配场景作废（不是退出登录）
        UserSessionManager.matchSession = null
        when (type) {
            0 -> {
                // Birthday is stored with dots, while getConstellation parses a dash-separated
                // form of the date.
                val date = binding.datePicker.currentDate
                val birthday = DateUtil.formatDate(date, "yyyy.MM.dd")
                UserSessionManager.updateProfile(birthday, null, null, null, 0, 0, null, null, null, null, 0, 0) {
                    resultCallback?.onResult(null)
                    UiHelper.showToast("保存成功")
                }
            }

            1 -> {
                UserSessionManager.updateProfile(null, null, null, null, 0, 0, null, null, selectedValue, null, 0, 0) {
                    resultCallback?.onResult(null)
                    UiHelper.showToast("保存成功")
                }
            }

            2 -> {
                val index = binding.wheelPicker.currentItemPosition
                // Example: the option at position 2 is sent as 3.
                UserSessionManager.updateProfile(null, null, null, null, 0, 0, null, null, null, null, 0, index + 1) {
                    resultCallback?.onResult(null)
                    UiHelper.showToast("保存成功")
                }
            }

            3 -> {
                val index = binding.wheelPicker.currentItemPosition
                // The wheel lists 150cm to 200cm, so position 0 maps to 150 and position 50 to
                // 200, matching the labels.
                val height = 150 + index
                UserSessionManager.updateProfile(null, null, null, null, height, 0, null, null, null, null, 0, 0) {
                    resultCallback?.onResult(null)
                    UiHelper.showToast("保存成功")
                }
            }

            4 -> {
                val index = binding.wheelPicker.currentItemPosition
                // The wheel lists 30kg to 100kg; position 20 gives 50.
                val weight = 30 + index
                UserSessionManager.updateProfile(null, null, null, null, 0, 0, null, null, null, null, weight, 0) {
                    resultCallback?.onResult(null)
                    UiHelper.showToast("保存成功")
                }
            }

            5 -> {
                val province = binding.areaPicker.province
                val city = binding.areaPicker.city
                UserSessionManager.updateProfile(null, province, city, null, 0, 0, null, null, null, null, 0, 0) {
                    resultCallback?.onResult(null)
                    UiHelper.showToast("保存成功")
                }
            }

            6 -> {
                val index = binding.wheelPicker.currentItemPosition
                val education = educationOptions[index]
                UserSessionManager.updateProfile(null, null, null, education, 0, 0, null, null, null, null, 0, 0) {
                    resultCallback?.onResult(null)
                    UiHelper.showToast("保存成功")
                }
            }
        }
    }

    /**
     * Checks the seven fields in code order and queues each one that is blank or not positive. If
     * the requested type is queued, it is moved to index 0 and true selects question mode; if that
     * field is already filled, false selects single-field mode.
     */
    private fun fillPendingTypes(type: Int): Boolean {
        for (i in 0..6) {
            when (i) {
                0 -> if (UserSessionManager.userInfo.birthday.isBlank()) {
                    pendingTypes.add(0)
                }

                1 -> if (UserSessionManager.userInfo.profession.isBlank()) {
                    pendingTypes.add(1)
                }

                2 -> if (UserSessionManager.userInfo.annualIncome <= 0) {
                    pendingTypes.add(2)
                }

                3 -> if (UserSessionManager.userInfo.height <= 0) {
                    pendingTypes.add(3)
                }

                4 -> if (UserSessionManager.userInfo.weight <= 0) {
                    pendingTypes.add(4)
                }

                5 -> if (UserSessionManager.userInfo.hometownCity.isBlank()) {
                    pendingTypes.add(5)
                }

                6 -> if (UserSessionManager.userInfo.education.isBlank()) {
                    pendingTypes.add(6)
                }
            }
        }
        if (pendingTypes.contains(type)) {
            // On a list of Int, remove takes the element, not an index (index removal is
            // removeAt), so this drops the type wherever it sits.
            pendingTypes.remove(type)
            pendingTypes.add(0, type)
            return true
        } else {
            return false
        }
    }

    /**
     * Expects a yyyy-MM-dd string; days holds each month's cutoff day, and dates before the cutoff
     * take that month's entry, others the next entry.
     */
    private fun getConstellation(star: String): String {
        val constellations = listOf(
            "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
        )
        // Day of each month from which the next sign applies
        val days = listOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

        val parts = star.split("-")
        // Fewer than three dash-separated parts yields an empty label.
        if (parts.size < 3) return ""

        val month = parts[1].toInt()
        val day = parts[2].toInt()

        // Example: 1995-03-25 gives month 3 and day 25; days[2] is 21, and 25 is not below it, so
        // the result is constellations[3]. For a late-December date, constellations[12] repeats
        // the first entry, so the sequence wraps.
        return if (day < days[month - 1]) {
            constellations[month - 1]
        } else {
            constellations[month]
        }
    }

    /**
     * isQuestion picks the question-mode texts and indicators over the single-field title; the
     * per-type branch then picks the flipper child (0 date, 1 area, 2 wheel) and fills it.
     */
    private fun showQuestion(type: Int, isQuestion: Boolean) {
        questionType = type
        // Hidden first so only the occupation branch shows the second wheel.
        binding.wheelPicker2.visibility = View.GONE
        if (isQuestion) {
            for (view in indicatorViews) {
                view.setImageResource(R.mipmap.user_ic_circle)
            }
            indicatorViews[questionIndex].setImageResource(iconResIds[type])
            binding.tvTitle.text = questionTitles[type]
            binding.tvContent.text = tipTexts[type]
            binding.tvProgress.text = "${questionIndex + 1}/${pendingTypes.size}"
        } else {
            binding.tvTitle.text = selectTitles[type]
        }
        when (type) {
            0 -> {
                // The sign preview and its date listener are set up only in single-field mode.
                if (!isQuestion) {
                    binding.flStar.visibility = View.VISIBLE
                    binding.datePicker.setOnDateSelectedListener { picker, date ->
                        date?.let {
                            val star = DateUtil.formatDate(it, "yyyy-MM-dd")
                            binding.tvStar.text = getConstellation(star)
                        }
                    }
                    binding.tvStar.text =
                        getConstellation(DateUtil.formatDate(binding.datePicker.currentDate, "yyyy-MM-dd"))
                }
                val color = UiHelper.getColor(R.color.black)
                val padding = UiHelper.dp2px(6f)

                binding.viewFlipper.displayedChild = 0
                binding.datePicker.setYearAndMonth(1990, 1)
                // Opens on January 1990 and limits years to 1920 through the current year minus
                // 18.
                binding.datePicker.setYearFrame(1920, DateUtil.getYear(System.currentTimeMillis()) - 18)
                binding.datePicker.setAtmospheric(true)
                binding.datePicker.setCurved(true)
                binding.datePicker.setCyclic(true)
                binding.datePicker.setSelectedItemTextColor(color)
                binding.datePicker.setItemTextSize(UiHelper.sp2px(16f))
                binding.datePicker.wheelMonthPicker.setPadding(padding, 0, padding, 0)
                binding.datePicker.wheelDayPicker.setPadding(padding, 0, padding, 0)
                binding.datePicker.textViewYear.setTextColor(color)
                binding.datePicker.textViewMonth.setTextColor(color)
                binding.datePicker.textViewDay.setTextColor(color)
            }

            1 -> {
                binding.viewFlipper.displayedChild = 2
                binding.wheelPicker2.visibility = View.VISIBLE
                // Occupations come from a JSON string resource; each entry's title fills the first
                // wheel and its comma-separated content fills the second.
                val jsonArray = UiHelper.getStringRes(R.string.occupation)
                val items: List<OccupationEntity> = if (!jsonArray.isNullOrBlank()) {
                    JsonUtil.gson.fromJson<List<OccupationEntity>>(jsonArray, ListTypeToken(OccupationEntity::class.java))
                } else {
                    // A blank resource or a null parse result returns before the wheels are
                    // touched, leaving whatever data they last held.
                    return
                } ?: return
                val itemArray = ArrayList<String>()
                items.forEach {
                    itemArray.add(it.title)
                }
                binding.wheelPicker.setData(itemArray)
                binding.wheelPicker.setOnItemSelectedListener { picker, data, position ->
                    if (questionType == 1) {
                        val tags = items[position].content.split(",")
                        binding.wheelPicker2.setData(tags)
                        // After the first wheel moves, the second is reloaded and selectedValue is
                        // reset to its current item.
                        selectedValue = tags[binding.wheelPicker2.currentItemPosition]
                    }
                }
                binding.wheelPicker2.setOnItemSelectedListener { picker, data, position ->
                    if (questionType == 1) {
                        selectedValue = binding.wheelPicker2.data[position].toString()
                    }
                }
                // Initial fill, so selectedValue is set even if the user never scrolls.
                binding.wheelPicker2.setData(items[binding.wheelPicker.currentItemPosition].content.split(","))
                selectedValue = items[binding.wheelPicker.currentItemPosition].content.split(",")[binding.wheelPicker2.currentItemPosition]
            }

            2 -> {
                binding.viewFlipper.displayedChild = 2
                binding.wheelPicker.setData(incomeOptions)
            }

            3 -> {
                binding.viewFlipper.displayedChild = 2
                val heights = ArrayList<String>()
                for (i in 150..200) heights.add("${i}cm")
                binding.wheelPicker.setData(heights)
            }

            4 -> {
                binding.viewFlipper.displayedChild = 2
                val weights = ArrayList<String>()
                for (i in 30..100) weights.add("${i}kg")
                binding.wheelPicker.setData(weights)
            }

            5 -> {
                // The area picker's province and city are read back in saveAnswer.
                binding.viewFlipper.displayedChild = 1
            }

            6 -> {
                binding.viewFlipper.displayedChild = 2
                binding.wheelPicker.setData(educationOptions)
            }
        }
    }

    override fun createView(context: Context?): View {
        // Assigns binding; every other member that reads binding depends on this having run.
        binding = PersonEditDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(contentView: View?) {

    }
}
