/*
 * Shows a switch for personalised recommendation, backed by
 * PersonalServiceFlags.isPersonalServiceOn. Turning it on writes the flag at once. Turning it off
 * first asks for confirmation and only then clears the flag.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import com.brisavex.base.app.BaseActivity
import com.brisavex.user.model.entity.PersonalServiceFlags
import user.binding.PrivacyBinding

class PrivacyActivity : BaseActivity() {
    private lateinit var binding: PrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The state is read from the flag before the listener is attached, so this initial
        // setCheck does not reach onRecommendToggle.
        binding.serviceView.setCheck(PersonalServiceFlags.isPersonalServiceOn)
        binding.serviceView.setCheckListener { buttonView, isChecked ->
            onRecommendToggle(buttonView, isChecked)
        }
    }

    private fun onRecommendToggle(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) {
            showConfirmDialog("确定要关闭个性化推荐吗？",
                "关闭后我们将无法为您提供适合您的内容") { confirm ->
                onRecommendConfirmed(confirm)
            }
        } else {
            PersonalServiceFlags.isPersonalServiceOn = true
        }
    }

    /**
     * Declining puts the switch back to checked and leaves the flag true. Accepting unchecks it
     * and stores false.
     */
    private fun onRecommendConfirmed(confirm: Boolean) {
        if (confirm) {
            binding.serviceView.setCheck(false)
            PersonalServiceFlags.isPersonalServiceOn = false
        } else {
            binding.serviceView.setCheck(true)
        }
    }

    companion object {
        /**
         * A plain explicit intent with no extras.
         */
        fun start(context: Context) {
            val i = Intent(context, PrivacyActivity::class.java)
            context.startActivity(i)
        }
    }
}
