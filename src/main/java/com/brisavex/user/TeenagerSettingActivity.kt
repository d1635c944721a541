/*
 * Shows the teenager-mode entry screen. UserSessionManager.checkChildExists reports whether the
 * mode is on, and the callback switches the visible buttons when it is. Each button launches
 * TeenagerPasswordActivity, with mode 0 to set a password or mode 2 to close the mode, and then
 * finishes this screen.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import user.binding.TeenagerSettingBinding
import com.brisavex.base.app.AppProxy
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.UserSessionManager

class TeenagerSettingActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TeenagerSettingActivity::class.java))
        }
    }

    // 声明ViewBinding对象
    private lateinit var binding: TeenagerSettingBinding

    /**
     * Only a true result changes the title and swaps btnOperate for btnClose. A false result
     * leaves the layout as inflated.
     */
    private fun onTeenagerModeChanged(teenagerModeEnabled: Boolean) {
        if (teenagerModeEnabled) {
            binding.titleView.setTitle("青少年模式:已开启")
            binding.btnOperate.visibility = View.GONE
            binding.btnClose.visibility = View.VISIBLE
        }
    }

    private fun openPasswordSetup(v: View) {
        TeenagerPasswordActivity.start(this, 0)
        // Finishing here removes this screen from the back stack, so leaving the password screen
        // does not return to a page showing the old state.
        finish()
    }

    private fun openPasswordClose(v: View) {
        TeenagerPasswordActivity.start(this, 2)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化ViewBinding
        binding = TeenagerSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 从设置页面进入才显示返回箭头
        binding.titleView.setLeftHidden(
            AppProxy.getProgressManager().getTopActivity() !is SetActivity
        )
        // The buttons are updated only when the callback fires.
        UserSessionManager.checkChildExists { onTeenagerModeChanged(it) }
        binding.btnOperate.setOnClickListener {
            openPasswordSetup(it)
        }
        // Found by id after setContentView, so it refers to the same view as binding.btnClose.
        findViewById<Button>(R.id.btnClose).setOnClickListener {
            openPasswordClose(it)
        }
    }
}
