/*
 * Shows a recharge list whose rows come from RechargeCache. Tapping a row opens a RechargeDialog2
 * for that entry. A header shows the user's balance, and a footer links to the pay protocol and
 * offers a copy button. When an AppEventCenter.PAY_NEED_REFRESH event arrives, the adapter is
 * refreshed and the list reloaded.
 */
package com.brisavex.fund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import app.fund.adapter.RechargeAdapter
import app.fund.dialog.RechargeDialog2
import fund.binding.GoldRechargeBinding
import fund.binding.GoldRechargeFooterBinding
import fund.binding.GoldRechargeHeaderBinding
import fund.recharge.RechargeCache
import listener.ItemClickListener

/**
 * 充值中心
 */
class GoldRechargeActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GoldRechargeActivity::class.java))
        }
    }

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding: GoldRechargeBinding by lazy {GoldRechargeBinding.inflate(layoutInflater) }
    private lateinit var mAdapter : RechargeAdapter

    private fun initRecycler() {
        binding.rvContent.layoutManager = FixedLinearLayoutManager(activityContext)
        mAdapter = RechargeAdapter(binding.rvContent)
        binding.rvContent.adapter = mAdapter

        binding.rvContent.addOnItemTouchListener(object : ItemClickListener<RechargeAdapter>() {
            override fun onItemClick(adapter: RechargeAdapter?, view: View?, position: Int) {
                adapter?.let {adp ->
                    if (position < adp.data.size) {
                        val entity = adp.getItem(position)
                        val dialog = RechargeDialog2(this@GoldRechargeActivity)
                        dialog.showEntity(entity, 1)
                    }
                }
            }
        })

        // 添加头部视图
        val header = GoldRechargeHeaderBinding.inflate(layoutInflater)
        mAdapter.addHeaderView(header.root)
        // 点击隐藏提示
        header.tvYongNotice.setOnClickListener {
            it.visibility = View.GONE
        }
        // 显示金额
        header.tvAmount.text = UserSessionManager.getBalanceAmount().toString()
        // 添加尾部视图
        val footer = GoldRechargeFooterBinding.inflate(layoutInflater)
        mAdapter.addFooterView(footer.root)
        // 充值协议
        footer.protocolText.setOnClickListener {
            WebViewActivity.open(activityContext, AppConfig.getPayProtocolUrl())
        }
        // 复制微信
        footer.copyText.setOnClickListener {
            UiHelper.instance.copyToClipboard("")
            showToast("已复制微信号")
        }
    }

    private fun loadRecharges() {
        RechargeCache.instance.loadRecharge {
            // A null or empty result leaves the rows already shown unchanged.
            if (!it.isNullOrEmpty()) {
                mAdapter.setData(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.titleView.setRightClick {
            RechargeRecordActivity.start(this)
        }
        // Must run before loadRecharges and the event subscription, since both use the lateinit
        // mAdapter.
        initRecycler()

        loadRecharges()

        // 订阅支付刷新事件
        bindDelegate(AppEventCenter.PAY_NEED_REFRESH) { _, _ ->
            mAdapter.refresh()
            loadRecharges()
        }
    }
}
