/*
 * Builds a vertical panel with a six-column grid above a bar of scrollable category tabs and a
 * trailing text button. Categories load through EmoticonManager.loadCategories on the first
 * setListener call, and again whenever the ChatPrefs.typeSysVisitor event fires. Each load
 * rebuilds the tabs and shows the current index again, clamped to the new list. Picking a tab
 * swaps the grid's adapter: CodeAdapter for emoji categories and ItemAdapter for image items.
 * Picks go to the listener, and release() drops both the event registration and the listener.
 */
package com.brisavex.nim.emoticon

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatPrefs
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.UiHelper
import com.brisavex.nim.R

/**
 * 表情面板：上方为当前分组的表情格子，下方为分组标签和发送按钮。
 * "emoji" 分组是文字表情代码（末尾为删除键 "/DEL"），其它分组是图片表情；“最爱”里的添加格打开表情管理。
 */
class EmoticonPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface EmoticonPickerListener {
        fun onEmoticonSelected(key: String)
        fun onEmoticonItemClick(item: EmoticonItem)
        fun onEmoticonDelete()
    }

    private var listener: EmoticonPickerListener? = null
    private val grid = RecyclerView(context)
    private val tabs = LinearLayout(context)
    private var categories: List<EmoticonCategory> = emptyList()
    private var current = 0
    /**
     * Guards the one-time event registration and first load, so later setListener calls only swap
     * the listener.
     */
    private var loaded = false
    /**
     * Kept as a field so release() unregisters the same delegate instance that setListener
     * registered.
     */
    private val refresh = AppEventCenter.Delegate { _, _ -> load() }

    init {
        orientation = VERTICAL
        grid.id = R.id.emojiViewPager
        grid.layoutManager = GridLayoutManager(context, 6)
        // Height 0 with weight 1 lets the grid take whatever space the tab bar leaves.
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val bar = LinearLayout(context)
        val scroll = HorizontalScrollView(context).apply { id = R.id.emojiScrollView }
        tabs.id = R.id.emojiTabView
        scroll.addView(tabs)
        bar.addView(scroll, LayoutParams(0, UiHelper.dp2px(40f), 1f))
        bar.addView(TextView(context).apply {
            text = "发送"
            gravity = Gravity.CENTER
            setPadding(UiHelper.dp2px(16f), 0, UiHelper.dp2px(16f), 0)
            setOnClickListener { listener?.onEmoticonDelete() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, UiHelper.dp2px(40f)))
        addView(bar)
    }

    fun setListener(listener: EmoticonPickerListener?) {
        this.listener = listener
        if (!loaded) {
            loaded = true
            // 自定义表情有增删时刷新
            AppEventCenter.getInstance().register(ChatPrefs.typeSysVisitor, refresh)
            load()
        }
    }

    private fun load() {
        // A null category list is treated as empty.
        EmoticonManager.loadCategories { list ->
            categories = list ?: emptyList()
            // Old tabs are removed so repeated loads do not duplicate them.
            tabs.removeAllViews()
            categories.forEachIndexed { index, category ->
                tabs.addView(TextView(context).apply {
                    // Known category names get fixed labels; any other name is shown as it is.
                    text = when (category.name) { "emoji" -> "表情"; "like" -> "收藏"; "recommend" -> "推荐"; else -> category.name }
                    gravity = Gravity.CENTER
                    setPadding(UiHelper.dp2px(12f), 0, UiHelper.dp2px(12f), 0)
                    // Each tab captures its own index for show().
                    setOnClickListener { show(index) }
                }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
            }
            // Keeps the previous tab where possible. If current was 4 and three categories come
            // back, index 2 is shown. With no categories, 0 is passed and show() finds nothing to
            // display.
            show(current.coerceAtMost(categories.size - 1).coerceAtLeast(0))
        }
    }

    private fun show(index: Int) {
        current = index
        // The tab highlight updates even when the index has no category.
        for (i in 0 until tabs.childCount) tabs.getChildAt(i).isSelected = i == index
        val category = categories.getOrNull(index) ?: return
        // The whole adapter is replaced on every switch; a null item list gives an empty grid.
        grid.adapter = if (category.isEmoji) CodeAdapter() else ItemAdapter(category.items ?: emptyList())
    }

    fun hide() {
        visibility = GONE
    }

    fun release() {
        // Pairs with the registration in setListener; without it the registered delegate still
        // refers to this view.
        AppEventCenter.getInstance().unregister(ChatPrefs.typeSysVisitor, refresh)
        listener = null
    }

    private fun cell(view: View) = object : RecyclerView.ViewHolder(view) {}.also {
        // Every cell fills its grid column and is 48dp tall.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dp2px(48f))
    }

    /** 文字表情，最后一格为删除 */
    private inner class CodeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One extra position after the display codes holds the delete key.
         */
        override fun getItemCount() = EmoticonManager.displayCount + 1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = cell(TextView(context).apply { gravity = Gravity.CENTER })
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // With a display count of 16, positions 0..15 are codes and position 16 is "/DEL". It
            // is shown as a delete label but passed to the listener as "/DEL".
            val key = if (position < EmoticonManager.displayCount) EmoticonManager.getDisplayText(position) else "/DEL"
            (holder.itemView as TextView).text = if (key == "/DEL") "删除" else key
            holder.itemView.setOnClickListener { listener?.onEmoticonSelected(key) }
        }
    }

    /** 图片表情；添加格打开表情管理 */
    private inner class ItemAdapter(private val items: List<EmoticonItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = cell(ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        })
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val image = holder.itemView as ImageView
            // System items use a bundled resource. Others load their address through the
            // activity's request manager, and nothing loads if the context is not a BaseActivity.
            if (item.isSystem) image.setImageResource(item.getIconResId())
            else (context as? BaseActivity)?.getRequestManager()?.load(item.address)?.into(image)
            image.setOnClickListener {
                // The add cell opens FavorManageActivity instead of reaching the listener.
                if (item.isAdd) context.startActivity(Intent(context, FavorManageActivity::class.java))
                else listener?.onEmoticonItemClick(item)
            }
        }
    }
}
