/*
 * Binds gift entries into grid cells and tracks one selected gift, matched by gift id rather than
 * by object. convert hides entries with hasFlag and removes their click handler. For real gifts it
 * loads the image, text and price, and draws a stroke on the selected cell. When nothing is
 * selected yet, the first bind of position 0 selects it. Tapping an unselected cell moves the
 * selection and rebinds both the old and the new cell. Tapping the selected cell again calls
 * advance on it and hands it to onSend.
 */
package app.adapter2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseItemAdapter
import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.entity.user.GiftCategory
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import databinding.ItemGiftBinding

class GiftAdapter(recyclerView: RecyclerView, data: MutableList<GiftCategory>,
                  private val initItemPosition: Int? = null,
                  private val listener: OnGiftSelectListener? = null)
    : BaseItemAdapter<GiftCategory, BaseViewHolder>(recyclerView, R.layout.item_gift, data) {

    private val mActivity: BaseActivity? = recyclerView.context as? BaseActivity
    var mSelectedItem: GiftCategory? = null  // 记录当前选中的礼物
    var onSend: ((GiftCategory) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: GiftCategory?, position: Int, isScrolling: Boolean) {
        item ?: return
        val binding = ItemGiftBinding.bind(helper.itemView)
        binding.llContent.visibility = if (item.hasFlag) View.GONE else View.VISIBLE
        if (!item.hasFlag) {
            //显示礼物
            mActivity?.requestManager
                    ?.load(item.resolveGift().giftImgUrl)
                    ?.into(binding.ivGift)
            binding.tvContent.text = item.resolveGift().giftContent
            binding.tvPrice.text = item.resolveGift().giftPrice.toString()
            //未选中时默认选中第一个
            if ((mSelectedItem == null && position == 0) || isItemSelected(item)) {
                //高亮，是选中状态
                mSelectedItem = item
                // This runs on every bind of the selected cell, not only when the selection
                // changes, so each rebind after a tap reports the selection again.
                listener?.onGiftSelected(item)
                binding.vClickStroke.visibility = View.VISIBLE
            } else {
                binding.vClickStroke.visibility = View.GONE
            }
            binding.llContent.setOnClickListener { handleItemClick(item, position, it) }
        } else {
            //占位
            binding.llContent.setOnClickListener(null)
        }
    }

    /**
     * 处理点击事件
     */
    private fun handleItemClick(item: GiftCategory, position: Int, view: View) {
        if (!isItemSelected(item)) {
            // Example: gift 0 is selected and cell 3 is tapped. oldPosition is 0, so cell 0 is
            // rebound without the stroke and cell 3 with it. A value of -1 means the previous
            // selection is not in data, so no old cell is rebound.
            val oldPosition = mSelectedItem?.let { data.indexOf(it) } ?: -1
            mSelectedItem = item
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition)
            }
        } else {
            mSelectedItem?.advance()
            // 再次点击选中的礼物即赠送
            onSend?.invoke(item)
        }
        notifyItemChanged(position)
    }

    /**
     * 判断礼物是否被选中
     */
    private fun isItemSelected(item: GiftCategory): Boolean {
        return mSelectedItem?.resolveGift()
                ?.let { item.resolveGift().giftId == it.giftId } ?: false
    }

    interface OnGiftSelectListener {
        fun onGiftSelected(category: GiftCategory)
    }
}
