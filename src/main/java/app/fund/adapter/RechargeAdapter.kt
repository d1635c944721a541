/*
 * Renders each recharge tier as a list row showing coins, bonus coins, a promotion label and the
 * price, and marks the row whose entity equals selectedEntity with a check icon and a stroke. The
 * adapter never changes the selection itself. The owning dialog sets selectedEntity on item click
 * and then asks for a rebind, so each convert pass reads the latest choice.
 */
package app.fund.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseItemAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.fund.model.RechargeEntity

class RechargeAdapter(recyclerView: RecyclerView) : BaseItemAdapter<RechargeEntity, BaseViewHolder>(recyclerView, R.layout.fund_item_recharge_gold, null) {

    /**
     * Null means no row is checked. It is compared with each bound entity through RechargeEntity's
     * equals.
     */
    var selectedEntity: RechargeEntity? = null

    override fun convert(helper: BaseViewHolder?, entity: RechargeEntity?, pos: Int, isUpFetching: Boolean) {
        helper?.run {
            entity?.run {
                val coinText: TextView = getView(R.id.tvNum)
                val priceText: TextView = getView(R.id.tvPrice)
                val giftText: TextView = getView(R.id.tvInfo)
                val limitText: TextView = getView(R.id.tvLimit)
                val checkedImage: View = getView(R.id.ivCheck)
                val strokeView: View = getView(R.id.vClickStroke)
                // The gift text is shown only when there are bonus coins. For example, coin 100
                // and extraCoin 20 give "100+20", and the gift line is "首充多送20金币" on a first
                // recharge or "多送20金币" otherwise.
                giftText.visibility = if (extraCoin > 0) View.VISIBLE else View.GONE
                if (extraCoin > 0) {
                    coinText.text = String.format("%d+%d", coin, extraCoin)
                    giftText.text = if (isFirst) String.format("首充多送%d金币", extraCoin) else String.format("多送%d金币", extraCoin)
                } else {
                    coinText.text = coin.toString()
                }
                // The label appears for first-recharge or discounted tiers, and the first-recharge
                // wording wins when both flags are set.
                limitText.visibility = if (isFirst || hasDiscount) View.VISIBLE else View.GONE
                limitText.text = if (isFirst) "首充特惠" else "限时特惠"
                priceText.text = String.format("¥%s", price)
                val isChecked = selectedEntity == entity
                checkedImage.visibility = if (isChecked) View.VISIBLE else View.GONE
                strokeView.visibility = if (isChecked) View.VISIBLE else View.GONE
                // Registers the root view so item-child clicks reach the adapter's click
                // listeners.
                addOnClickListener(R.id.itemRootView)
            }
        }
    }
}
