/*
 * Binds music rows with the name, a favourite button, top-three heat icons for recommended
 * entries, heat text, uploader, singer and size info, a progress ring and the play state. Every
 * bind sets each of these views from the item, including the empty or hidden states, because
 * holders are reused. Clicks on the add button, the play button and the row are registered through
 * the holder. A long click on the row is registered only for entries that are not recommended.
 */
package app.adapter2

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseItemAdapter
import app.drawable.frame.CenteredImageSpan
import com.brisavex.base.R
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.entity.room.MusicEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.view.ss.SuperTextView
import com.jack.customcircleprogressbar.CustomCircleProgressBar

class MusicAdapter(recyclerView: RecyclerView, data: List<MusicEntity>?)
    : BaseItemAdapter<MusicEntity, BaseViewHolder>(recyclerView, R.layout.item_music, data) {

    companion object {}

    /* 推荐音乐前三是热度 */
    override fun convert(helper: BaseViewHolder, item: MusicEntity, position: Int, isScrolling: Boolean) {
        //添加收藏
        helper.setVisible(R.id.btnAdd, item.isRecommend)
        helper.convertView.findViewById<SuperTextView>(R.id.btnAdd)
                .superDisable = item.isFavored

        //更新 音乐内容
        helper.setText(R.id.tvName, item.name)
        //更新 热度
        val ivHotLevel = R.id.ivHotLevel
        helper.setVisible(ivHotLevel, item.isRecommend && position < 3)
        // Positions past 2 get resource 0, but the line above already hides the icon there.
        helper.setImageResource(ivHotLevel, when (position) {
            0 -> R.mipmap.ic_hot_level_top
            1 -> R.mipmap.ic_hot_level_second
            2 -> R.mipmap.ic_hot_level_third
            else -> 0
        })
        //实时热度数据
        if (item.isRecommend && item.hotCount > 0) {
            val text = "# 热度:${item.hotCount}  "
            val ssb = SpannableStringBuilder(text)
            val indexWave = text.indexOf('#')
            // The prefix holds no digits, so the first match is the count itself. Example:
            // hotCount 125 gives "# 热度:125  ", with indexWave 0 and indexCount 5. The '#' is drawn
            // as the fire icon and characters 5 to 8 are bold.
            val indexCount = text.indexOf(item.hotCount.toString())
            val length = item.hotCount.toString().length
            ssb.setSpan(CenteredImageSpan(UiHelper.getApplication(), R.mipmap.wave_ic_hot_fire), indexWave, indexWave + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(StyleSpan(Typeface.BOLD), indexCount, indexCount + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.convertView.findViewById<TextView>(R.id.tvHot).run {
                setText(ssb)
            }
        } else if (item.hotCount > 0) {
            helper.setText(R.id.tvHot, "热度:" + item.hotCount + "  ")

        } else {
            // The text is cleared so that a reused row does not keep the heat text of an earlier
            // item.
            helper.setText(R.id.tvHot, "")
        }
        //拼接来源和大小
        val artist = if (item.singer.isNullOrBlank()) "" else "${item.singer}-"

        // The singer gets a trailing '-' only when it is not blank. For example, singer "A" with
        // size 4 and no publisher gives "A-4M".
        if (item.publisher != null) {
            helper.setText(R.id.tvInfo, "由${item.publisher.name}上传-$artist" + item.size + "M")
        } else {
            helper.setText(R.id.tvInfo, artist + item.size + "M")
        }

        //进度
        helper.setVisible(R.id.progressbar, item.progress > 0)
        helper.convertView.findViewById<CustomCircleProgressBar>(R.id.progressbar).progress = item.progress

        //播放状态
        helper.setSelected(R.id.btnPlay, item.isPlaying)
        helper.addOnClickListener(R.id.btnAdd)
        helper.addOnClickListener(R.id.btnPlay)
        //添加长按
        helper.addOnClickListener(R.id.rootView)
        if (!item.isRecommend) {
            helper.addOnLongClickListener(R.id.rootView)
        }
    }
}
