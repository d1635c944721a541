/*
 * Binds favourite-emoji tiles in a RecyclerView: an entry with no address acts as the add tile,
 * and every other entry loads its image through the hosting activity's request manager. Edit mode
 * is a per-item flag that setEditMode writes and convert reads, so a change only shows once rows
 * are bound again.
 */
package com.brisavex.nim.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseItemAdapter
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.util.StringUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmojiInfo

class FavorEmojiAdapter(recyclerView: RecyclerView, data: MutableList<EmojiInfo>?) : BaseItemAdapter<EmojiInfo, BaseViewHolder>(recyclerView, R.layout.nim_item_favor_emoji, data) {

    override fun convert(helper: BaseViewHolder, item: EmojiInfo, position: Int, isAnim: Boolean) {
        // A null address marks the add tile, which gets the fixed add icon and never shows a
        // checkbox.
        if (item.addr == null) { // 增加表情的布局
            helper.setImageResource(R.id.ivPhoto, R.mipmap.ic_add_black)
        } else { //emoji表情
            if (StringUtils.isRemoteUrl(item.addr)) {
                (helper.context as BaseActivity).getRequestManager()
                        ?.load(item.addr)
                        ?.into(helper.getView<ImageView>(R.id.ivPhoto))
            } else {
                (helper.context as BaseActivity).getRequestManager()
                        ?.load(item.addr)
                        ?.into(helper.getView<ImageView>(R.id.ivPhoto))
            }
        }
        helper.setVisible(R.id.checkbox, item.addr != null && item.isEditing)
        helper.setVisible(R.id.ivBg, item.checked && item.isEditing)
        helper.setChecked(R.id.checkbox, item.checked)
        helper.addOnClickListener(R.id.rootView)
    }

    /** 设置每个表情的编辑状态 */
    fun setEditMode(editing: Boolean) {
        // Only the flags change here; rows are not redrawn until the adapter binds them again.
        data.forEach { it.isEditing = editing }
    }
}
