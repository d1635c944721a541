/*
 * Lets the user cancel their account. Tapping the confirm button opens a dialog that warns about
 * the 15-day grace period, and only a positive answer shows a loading dialog and calls
 * UserApi.cancelAccount. On success the loading dialog is dismissed, a toast is shown and
 * UserSessionManager clears the session with toLogin set.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.SimpleResult
import app.user.api.UserApi
import user.binding.CancellationBinding

/**
 * 注销账号
 */
class CancellationActivity : BaseActivity() {

    private lateinit var binding: CancellationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CancellationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvEnsure.setOnClickListener { onCancelClick(it) }
    }

    /**
     * 注销账号
     */
    private fun onCancelClick(view: View) {
        val title = "确定要注销账号？"
        val message = "确定注销账号后将退出登录，15天内您再次登录即可取消注销，账号注销后不可恢复，请慎重"
        showConfirmDialog(title, message) {
            onCancelConfirmed(it)
        }
    }

    /**
     * 注销操作选择结果
     */
    private fun onCancelConfirmed(ensure: Boolean) {
        // A negative answer does nothing and leaves the user on this screen.
        if (ensure) {
            showLoadingDialog()
            UserApi.instance.cancelAccount(object :
                BaseResultObserver<SimpleResult<Int>>() {
                override fun onSuccess2(result: SimpleResult<Int>) {
                    dismissLoadingDialog()
                    showToast("注销成功")
                    // Clearing the session comes last, after the toast, once the server has
                    // accepted the cancellation.
                    UserSessionManager.clearSession(toLogin = true)
                }
            })
        }
    }

    companion object {

        /**
         * 启动
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CancellationActivity::class.java))
        }
    }
}
