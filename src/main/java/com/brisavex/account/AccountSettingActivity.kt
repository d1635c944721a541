/*
 * Builds the account settings screen, where each row opens another screen, asks for confirmation
 * before a destructive action, or mirrors a server-side switch. Server state is fetched once in
 * onCreate through AccountApi observers, whose onSuccess2 fills in labels and switch positions.
 * Switch listeners send the user's changes back, and the matching switch also stores them in
 * UserSessionManager. Cache size is computed asynchronously, and only after it arrives does the
 * clear-cache row get its click handler. The masked phone number is set in onResume rather than
 * onCreate.
 */
package com.brisavex.account

import account.api.AccountApi
import account.binding.AccountSettingBinding
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.PublicPrefs
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils
import com.brisavex.nim.manager.RecentManager
import app.storage.MediaStorage
import app.tracking.ActionTracker

class AccountSettingActivity : BaseActivity() {
    private lateinit var binding: AccountSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorLight(Color.WHITE)

        binding.phoneItem.setOnClickListener {
            PhoneChangeFirstActivity.start(this)
        }
        // The password check is requested only when a bound phone exists. If the server answers
        // true the label becomes "change password", otherwise "set password". Without a phone the
        // label is left as the layout defines it.
        if (UserSessionManager.getPhone2().isNotBlank()) {
            //有绑定手机号才展示修改密码修改选项
            AccountApi
                .judgePassword(object : BaseResultObserver<SimpleResult<Boolean>>() {
                    override fun onSuccess2(o: SimpleResult<Boolean>) {
                        binding.passwordItem.setName(if (o.data == true) "修改密码" else "设置密码")
                    }
                })
        }
        // The phone is read again at click time, so an account without a bound phone is sent to
        // mobile binding instead of the password screen.
        binding.passwordItem.setOnClickListener {
            if (UserSessionManager.getPhone2().isNullOrBlank()) {
                LoginViewModel.requireMobileBinding()
            } else {
                ChangePasswordActivity.start(this)
            }
        }
        binding.thirdItem.setOnClickListener {
            BindThirdActivity.start(this)
        }
        binding.clearChatLogItem.setOnClickListener {
            showDefaultConfirmDialog("确定清除所有聊天记录吗？") {
                if (it) {
                    RecentManager.clearAll()
                    showToast("已清空")
                }
            }
        }
        binding.settingBg.setOnClickListener {
            AppSetChatBgActivity.start(this)
        }

        // 是否被匹配
        binding.matchSwitchItem.visibility =
            if (UserSessionManager.canMatch()) View.VISIBLE else View.GONE

        // The server reports the match lock as an Int where 1 means open. Any other value, or a
        // missing one, counts as closed, and both the session flag and the switch are set from
        // that result.
        AccountApi
            .getMatchUserLock(object : BaseResultObserver<SimpleResult<Int>>() {
                override fun onSuccess2(o: SimpleResult<Int>) {
                    val isOpen = o.data == 1
                    UserSessionManager.setMatchOpen(isOpen)
                    binding.matchSwitchItem.setCheck(isOpen)
                }
            })
        // A user toggle updates the local session flag before the server call, so the session
        // reflects the new choice even while the request is still pending.
        binding.matchSwitchItem.setCheckListener { _, check: Boolean ->
            if (!check) {
                UmengEvent.MatchClose.click()
            }
            UserSessionManager.setMatchOpen(check)
            AccountApi.setMatchUserLock(check)
        }


        AccountApi
            .retrieveSwitchStatus(object : BaseResultObserver<SimpleResult<Map<String, Any>>>() {
                override fun onSuccess2(o: SimpleResult<Map<String, Any>>) {
                    val data = o.data
                    // The switch is checked only when the map's "switchStatus" entry converts to
                    // 1. A null map or a missing key leaves it unchecked.
                    binding.partyTrendItem.setCheck(
                        (CommUtil.toInt(data?.get("switchStatus")) == 1)
                    )
                }
            })
        binding.partyTrendItem.setCheckListener { buttonView: CompoundButton?, isChecked: Boolean ->
            AccountApi.updateDanceSwitch(isChecked)
            if (!isChecked) {
                UmengEvent.UserClosePartyTrend.click()
            }
        }

        // The callback can arrive after the screen has closed, so it returns early when the
        // activity is destroyed rather than touching views.
        MediaStorage
            .calculateCacheSize { i ->
                if (isDestroyed) {
                    return@calculateCacheSize
                }
                if (binding.cacheItem != null) {
                    binding.cacheItem.setValue(String.format("%.2fMB", i))
                    binding.cacheItem.setLoading(true)
                    binding.cacheItem.setOnClickListener(View.OnClickListener {
                        // The dialog callback passes true for the confirm button. Any other answer
                        // ends here without clearing.
                        showConfirmDialog("立即清理", "忽略", "清理缓存不会影响账户的正常使用，是否立即清理？", false) {
                            if (!it) {
                                return@showConfirmDialog
                            }
                            // The start time is taken before clearing starts, so the measured
                            // duration covers the whole asynchronous clear up to its completion
                            // callback.
                            val startTime = System.currentTimeMillis()
                            MediaStorage.clearCache {
                                showToast("清理成功！")
                                if (!isDestroyed) {
                                    if (binding.cacheItem != null) {
                                        binding.cacheItem.setValue("0.00MB")
                                        // A clear that takes longer than 2000 ms is reported with
                                        // the uid, the last checked cache size and the elapsed
                                        // time. For example, 2500 ms is reported, while 1800 ms is
                                        // not.
                                        if (System.currentTimeMillis() - startTime > 2 * 1000) {
                                            ActionTracker.reportError("清理缓存耗时超出预期",
                                                "uid:" + UserSessionManager.getUid2() +
                                                    ", 清理空间:" + PublicPrefs.lastCheckedCacheSize + "MB, " +
                                                    "耗时:" + (System.currentTimeMillis() - startTime) + "毫秒")
                                        }
                                    }
                                }
                            }
                        }
                    })
                }
            }

        binding.logOutText.setOnClickListener {
            showDefaultConfirmDialog("您即将发起注销申请，注销申请发起开始的60天内为反悔期，重新登录账号即" +
                    "可终止注销流程。如反悔期无登录行为，账户数据将被永久清空，对应账户手机号将无法再注册" +
                    "示例App。") {
                // The loading dialog stays visible until cleanUser succeeds. The session is then
                // reset and the user is sent to login.
                if (it) {
                    showLoadingDialog()
                    AccountApi.cleanUser(object : BaseResultObserver<BaseResult>() {
                        override fun onSuccess2(o: BaseResult) {
                            dismissLoadingDialog()
                            UserSessionManager.resetSession(goLogin = true)
                        }
                    })
                }
            }
        }

        binding.exitText.setOnClickListener {
            showDefaultConfirmDialog("确认退出吗？") {
                if (it) {
                    UserSessionManager.resetSession(goLogin = true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The phone is read again on every resume, so a number changed in another screen is shown
        // when the user comes back here.
        val phone = UserSessionManager.getUserInfo().phone
        if (StringUtils.isNotBlank(phone)) {
            // Numbers longer than 7 characters keep the first 3 characters and everything from
            // index 7 on. For example, 13812345678 becomes 138****5678, and an 8-character number
            // keeps only its last character after the mask. Shorter numbers are shown unmasked.
            if (phone.length > 7) {
                val prefix = phone.substring(0, 3)
                val suffix = phone.substring(7, phone.length)
                binding.phoneItem.setValue("$prefix****$suffix")
            } else {
                binding.phoneItem.setValue(phone)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSettingActivity::class.java))
        }
    }
}
