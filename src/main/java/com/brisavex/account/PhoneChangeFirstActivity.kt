/*
 * Shows the current user's phone number with its middle digits masked and offers a button that
 * moves on to the second phone-change step.
 */
package com.brisavex.account

import account.binding.PhoneChangeFirstBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.UserSessionManager

/**
 * 更换手机号页面
 */
class PhoneChangeFirstActivity : BaseActivity() {
    private lateinit var binding: PhoneChangeFirstBinding
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PhoneChangeFirstActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhoneChangeFirstBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorLight(UiHelper.getColor(R.color.gray_f5f6f9))

        // Keeps the first three characters and everything from index 7, so "12345678901" displays
        // as "123****8901"; numbers of seven or fewer characters are shown unmasked.
        if (UserSessionManager.getUserInfo().phone.length > 7) {
            val phoneBefore = UserSessionManager.getUserInfo().phone.substring(0,3)
            val phoneAfter = UserSessionManager.getUserInfo().phone.substring(7,UserSessionManager.getUserInfo().phone.length)
            //获取到当前用户的手机号展示
            binding.tvPhone.text = "$phoneBefore****$phoneAfter"
        } else {
            binding.tvPhone.text = UserSessionManager.getUserInfo().phone
        }


        // Opens the next step on top of this screen.
        binding.tvChange.setOnClickListener {
            PhoneChangeSecondActivity.start(this)
        }

    }
}
