/*
 * Binds each EmojiInfo into a grid cell. It loads the item's addr image into ivPhoto, shows the
 * checkbox with the item's checked flag, and registers rootView clicks so the hosting screen can
 * toggle selection.
 */
package com.brisavex.nim.adapter

import android.widget.ImageView
import adapter.BaseItemAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.util.StringUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmojiInfo

/**
 * note: 添加推荐
 */
class FavorEmojiAdapter2(
    recyclerView: RecyclerView,
    list: List<EmojiInfo>?
) : BaseItemAdapter<EmojiInfo, BaseViewHolder>(recyclerView, R.layout.nim_item_favor_emoji, list) {
    override fun convert(helper: BaseViewHolder, item: EmojiInfo, position: Int, isScrolling: Boolean) {
        // Animated addresses are loaded with asGif so they play; all other addresses load as still
        // images.
        if (StringUtils.instance.isAnimatedImage(item.addr)) {
            // 动图需按动画类型加载
            (helper.context as BaseActivity).requestManager?.asGif()
                ?.load(item.addr)
                ?.into(helper.getView<ImageView>(R.id.ivPhoto))
        } else {
            (helper.context as BaseActivity).requestManager?.load(item.addr)?.into(helper.getView<ImageView>(R.id.ivPhoto))
        }
        helper.setVisible(R.id.checkbox, true)
        // The checkbox state is read from the model on every bind, so toggles must also update
        // item.checked to survive view recycling.
        helper.setChecked(R.id.checkbox, item.checked)
        helper.addOnClickListener(R.id.rootView)
    }
}
