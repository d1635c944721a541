/*
 * Bottom dialog that shows one recharge item's coins, bonus and price and lets the user pick
 * between two payment buttons. showEntity stores the item id and source, and the click listeners
 * later hand those fields to PaymentLauncher. showEntity writes through the lateinit binding, so
 * createView must have run before it is called.
 */
package app.fund.dialog

import android.view.LayoutInflater
import android.view.View
import app.dialog.BaseBottomDialog
import fund.binding.DialogPayWayBinding
import app.pay.PaymentLauncher
import com.brisavex.base.app.BaseActivity
import com.brisavex.fund.model.RechargeEntity

class RechargeDialog2(private val activity: BaseActivity) : BaseBottomDialog(activity) {


    private var rechargeId = 0L
    private lateinit var binding: DialogPayWayBinding
    private var source = 0
    private var sourceId = 0L

    /**
     * 创建视图
     */
    override fun createView(inflater: LayoutInflater): View {
        binding = DialogPayWayBinding.inflate(inflater)
        return binding.root
    }

    /**
     * 当界面创建时
     */
    override fun onViewCreated(view: View) {
        binding.alipayText.setOnClickListener {
            // The third argument tells the two buttons apart: 1 here and 2 for wechatText, with
            // the same id and source values.
            PaymentLauncher.instance.startPayment(activity, rechargeId, 1, source, sourceId)
            dismiss()
        }
        binding.wechatText.setOnClickListener {
            PaymentLauncher.instance.startPayment(activity, rechargeId, 2, source, sourceId)
            dismiss()
        }
    }

    /**
     * 显示实例
     */
    fun showEntity(entity: RechargeEntity, source: Int, sourceId: Long = 0) {
        // The fields are assigned after show, but the listeners only read them when tapped, so the
        // payment still gets the current values.
        super.show()
        rechargeId = entity.id
        this.source = source
        this.sourceId = sourceId
        binding.infoArea.tvInfo.visibility = if (entity.extraCoin > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // With coin 100 and extraCoin 20 this shows "100+20". An extraCoin of zero or less hides
        // the bonus text and shows only "100".
        if (entity.extraCoin > 0) {
            binding.infoArea.tvCoin.text = String.format("%d+%d", entity.coin, entity.extraCoin)
            binding.infoArea.tvInfo.text = if (entity.isFirst) {
                String.format("首充多送%d金币", entity.extraCoin)
            } else {
                String.format("多送%d金币", entity.extraCoin)
            }
        } else {
            binding.infoArea.tvCoin.text = entity.coin.toString()
        }
        binding.infoArea.tvLimit.visibility = if (entity.isFirst || entity.hasDiscount) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The label is set even while hidden, so it always reflects the first-recharge flag.
        binding.infoArea.tvLimit.text = if (entity.isFirst) {
            "首充特惠"
        } else {
            "限时特惠"
        }
        binding.infoArea.tvPrice.text = String.format("¥%s", entity.price)
    }
}
