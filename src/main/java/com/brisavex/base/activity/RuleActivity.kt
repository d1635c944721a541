/*
 * Shows a title and a block of rule text chosen by the integer extra "intValue". Values 1 to 3
 * read their text from asset files through MediaStorage, while 4, 5, 6 and 8 take it from string
 * resources.
 */
package com.brisavex.base.activity

import android.graphics.Color
import android.os.Bundle
import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import databinding.ActivityRuleBinding
import app.storage.MediaStorage

class RuleActivity : BaseActivity() {
    private lateinit var binding: ActivityRuleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar color is set before the binding is inflated and becomes the content view.
        setStatusBarColorLight(Color.WHITE)
        binding = ActivityRuleBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // A missing extra reads as 0 and, like 7 or any unlisted value, falls to the empty branch,
        // leaving the title and text unchanged.
        when (intent.getIntExtra("intValue", 0)) {
            1 -> {
                binding.titleBar.setTitle("示例应用用户隐私政策")
                // The text comes from an asset path under "rule/".
                binding.content.text = MediaStorage.instance.readAssetText("rule/UserPrivacy")
            }
            2 -> {
                binding.titleBar.setTitle("示例应用用户协议")
                binding.content.text = MediaStorage.instance.readAssetText("rule/UserRegister")
            }
            3 -> {
                binding.titleBar.setTitle("示例应用星主协议")
                binding.content.text = MediaStorage.instance.readAssetText("rule/MasterPrivacy")
            }
            4 -> {
                binding.titleBar.setTitle("星主/用户守则")
                binding.content.setText(R.string.rule_party_eighteen_bronze_test)
            }
            5 -> {
                binding.titleBar.setTitle("家族创建条款")
                binding.content.setText(R.string.rule_family_create)
            }
            6 -> {
                binding.titleBar.setTitle("榜单规则")
                binding.content.setText(R.string.rule_party_ranking)
            }
            8 -> {
                binding.titleBar.setTitle("说明")
                binding.content.setText(R.string.rule_family_ranking)
            }
            else -> {
            }
        }
    }

    companion object {
    }
}
