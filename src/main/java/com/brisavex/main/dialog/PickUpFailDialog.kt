/*
 * Shows the failed bottle-pickup dialog from home_dialog_pick_up_fail; the close icon only
 * dismisses it, while unlock first opens the gold recharge dialog and then dismisses.
 */
package com.brisavex.main.dialog

import android.content.Context
import android.view.View
import app.dialog.BaseDialog
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.main.R

/**
 *      desc： 捡瓶子失败
 */
class PickUpFailDialog(context: Context) : BaseDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.home_dialog_pick_up_fail
    }

    override fun bindViews(view: View) {
        view.findViewById<View>(R.id.ivClose).setOnClickListener { onCloseClick(it) }
        //解锁
        view.findViewById<View>(R.id.tvUnlock).setOnClickListener { onUnlockClick(it) }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onUnlockClick(view: View?) {
        ModuleNavigator.showGoldRechargeDialog()
        dismiss()
    }
}
