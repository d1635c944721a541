/*
 * A bottom dialog that lists recharge tiers beside the user's coin balance and hands the chosen
 * tier to RechargeDialog2. onViewCreated wires the list, the protocol link and the recharge
 * button. show() then loads tiers from RechargeCache and subscribes balanceListener to
 * BALANCE_CHANGED on the host activity, and dismissal unsubscribes it. The selection lives only in
 * the adapter's selectedEntity, which item clicks set and the recharge button reads. While the
 * dialog is showing, balance changes refresh the amount and reload the tiers.
 */
package app.fund.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.dialog.BaseBottomDialog
import app.fund.adapter.RechargeAdapter
import listener.ItemClickListener
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.fund.model.RechargeEntity
import fund.binding.DialogGoldRechargeBinding
import fund.recharge.RechargeCache

class RechargeDialog(context: Context) : BaseBottomDialog(context, 2) {

    private lateinit var mAdapter: RechargeAdapter
    private lateinit var binding: DialogGoldRechargeBinding

    override fun createView(context: Context): View {
        binding = DialogGoldRechargeBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View) {
        binding.protocolText.setOnClickListener { WebViewActivity.open(context, AppConfig.payProtocolUrl) }
        binding.amountText.text = UserSessionManager.balance.coin.toString()
        binding.rvContent.layoutManager = FixedLinearLayoutManager(context)
        mAdapter = RechargeAdapter(binding.rvContent)
        binding.rvContent.adapter = mAdapter
        binding.rvContent.addOnItemTouchListener(object : ItemClickListener<RechargeAdapter>() {
            override fun onItemClick(adapter: RechargeAdapter?, view: View, position: Int) {
                adapter?.run {
                    // Positions at or beyond the data size are ignored, so getItem is never called
                    // out of range.
                    if (position < data.size) {
                        val item = getItem(position) as RechargeEntity
                        this@RechargeDialog.mAdapter.selectedEntity = item
                        // Rebinds every row so the previously checked row clears and the new one
                        // shows its check and stroke.
                        this@RechargeDialog.mAdapter.notifyDataChanged()
                    }
                }
            }
        })
        binding.rechargeText.setOnClickListener {
            val activity = UiHelper.getBaseActivity(context)
            // Both a selection and a host activity are required. Without an activity, the toast is
            // skipped as well.
            if (mAdapter.selectedEntity != null && activity != null) {
                val payDialog = RechargeDialog2(activity)
                payDialog.showEntity(mAdapter.selectedEntity!!, 1)
            } else {
                if (activity != null) {
                    activity.showToast("请选择充值金额")
                }
            }
        }
        // Pairs with the bindDelegate in show(). Without this removal, the listener would stay
        // registered on the activity after the dialog closes.
        setOnDismissListener {
            val baseActivity = UiHelper.getBaseActivity(context)
            if (baseActivity != null) {
                baseActivity.removeDelegate(AppEventCenter.BALANCE_CHANGED, balanceListener)
            }
        }
    }

    override fun show() {
        super.show()
        // 初始拉取充值档位
        observeRechargeList()
        // The subscription is made on every show and is released on dismiss.
        UiHelper.getBaseActivity(context)?.run { bindDelegate(AppEventCenter.BALANCE_CHANGED, balanceListener) }
    }

    /**
     * The isShowing guard keeps events that arrive while the dialog is hidden from touching the
     * views.
     */
    private val balanceListener = AppEventCenter.Delegate { what, obj ->
        if (isShowing) {
            binding.amountText.text = UserSessionManager.balance.coin.toString()
            mAdapter.refresh()
            observeRechargeList()
        }
    }

    private fun observeRechargeList() {
        RechargeCache.instance.loadRecharge { list ->
            if (!list.isNullOrEmpty()) {
                mAdapter.replaceData(list)
            }
        }
    }
}
