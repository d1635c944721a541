/*
 * Bottom filter dialog where the user picks a sex and an age range and confirms them back through
 * a FilterCallback. showFilter shows the dialog, keeps the callback and loads the given sex and
 * ages into the views. The three sex options act as a single choice, and each change redraws their
 * icons. Confirming turns the choice into a code before calling back and dismissing.
 */
package com.brisavex.main.dialog

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.binding.RecommendFilterDialogBinding
import app.dialog.BaseBottomDialog
import com.brisavex.base.library.FilterCallback
import com.brisavex.base.util.setImageResourceSpan
import com.brisavex.main.R

class RecommendFilterDialog(context: Context) : BaseBottomDialog(context, 2) {
    private lateinit var binding: RecommendFilterDialogBinding

    /**
     * Null until showFilter stores one; if it is still null on confirm, the dialog only dismisses.
     */
    private var callback: FilterCallback? = null

    override fun createView(context: Context?): View {
        binding = RecommendFilterDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView(view: View) {
        //默认选中不限
        binding.tvSexAll.isSuperSelected = true

        // Keeps both age labels in step with the slider; for example, dragging to 20 and 30 shows
        // "20" and "30".
        binding.ageSeekBar.setOnValueChanged { leftValue, rightValue ->
            binding.ageStartText.text = "$leftValue"
            binding.ageEndText.text = "$rightValue"
        }

        //男
        binding.tvSexMan.setOnClickListener { onManClick(it) }
        //女
        binding.tvSexWoman.setOnClickListener { onWomanClick(it) }
        //不限
        binding.tvSexAll.setOnClickListener { onAllClick(it) }

        //确定
        binding.saveText.setOnClickListener { onConfirmClick(it) }
    }

    fun showFilter(sex: Int, startAge: Int, endAge: Int, callback: FilterCallback) {
        // binding is lateinit and assigned in createView, so that setup must have run before the
        // lines below use it.
        super.show()
        this.callback = callback

        // Sex codes are 0 for no limit, 1 for male and 2 for female; any other value leaves all
        // three unselected.
        binding.tvSexMan.isSuperSelected = sex == 1
        binding.tvSexWoman.isSuperSelected = sex == 2
        binding.tvSexAll.isSuperSelected = sex == 0
        binding.ageSeekBar.setRange(startAge, endAge)
        refreshSexTexts()
    }

    /**
     * 男性点击
     */
    private fun onManClick(view: View?) {
        // A repeat tap on the already chosen option does nothing, so it neither clears the others
        // nor redraws.
        if (!binding.tvSexMan.isSuperSelected) {
            binding.tvSexMan.isSuperSelected = true
            binding.tvSexWoman.isSuperSelected = false
            binding.tvSexAll.isSuperSelected = false
            refreshSexTexts()
        }
    }

    /**
     * 女性点击
     */
    private fun onWomanClick(view: View?) {
        if (!binding.tvSexWoman.isSuperSelected) {
            binding.tvSexMan.isSuperSelected = false
            binding.tvSexWoman.isSuperSelected = true
            binding.tvSexAll.isSuperSelected = false
            refreshSexTexts()
        }
    }

    /**
     * 不限点击
     */
    private fun onAllClick(view: View?) {
        if (!binding.tvSexAll.isSuperSelected) {
            binding.tvSexMan.isSuperSelected = false
            binding.tvSexWoman.isSuperSelected = false
            binding.tvSexAll.isSuperSelected = true
            refreshSexTexts()
        }
    }


    /**
     * 确定点击
     */
    private fun onConfirmClick(view: View?) {
        // Man is checked before woman, and with neither selected the code falls back to 0, for
        // example after showFilter with sex 5.
        val sex = if (binding.tvSexMan.isSuperSelected) 1 else if (binding.tvSexWoman.isSuperSelected) 2 else 0
        callback?.onResult(sex, binding.ageSeekBar.leftValue, binding.ageSeekBar.rightValue)
        dismiss()
    }

    /**
     * 设置性别文字及图标
     */
    private fun setSexText(view: TextView, imageId: Int, text: String) {
        // The leading '#' gives index 0, the position handed to setImageResourceSpan, a character
        // of its own ahead of the label.
        val spanString = SpannableString("#" + text)
        spanString.setImageResourceSpan(imageId, 0, false)
        view.text = spanString
    }

    /**
     * 刷新性别文字状态
     */
    private fun refreshSexTexts() {
        // Each option gets the white icon when its view's isSelected is true and the black one
        // otherwise.
        setSexText(binding.tvSexMan, if (binding.tvSexMan.isSelected) R.mipmap.ic_sex_boy_white else R.mipmap.ic_sex_boy_black, "男生")
        setSexText(binding.tvSexWoman, if (binding.tvSexWoman.isSelected) R.mipmap.ic_sex_girl_white else R.mipmap.ic_sex_girl_black, "女生")
        setSexText(binding.tvSexAll, if (binding.tvSexAll.isSelected) R.mipmap.ic_sex_all_white else R.mipmap.ic_sex_all_black, "不限")
    }
}
