/*
 * Shows recommended emojis from ChatApi.getEmojiList in a four-column grid and lets the user
 * toggle any number of them. The title's right button adds the ones not yet favorited through
 * ChatApi.insertEmojiList. The child-click handler updates selectedEmojis and each item's checked
 * flag together, and restyles the right button. After an insert that returns content, the favorite
 * category is cleared and reloaded before the screen closes.
 */
package com.brisavex.nim.emoticon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.ChatApi
import app.nim.databinding.EmojiRecommendBinding
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.view.TitleView
import com.brisavex.nim.R
import com.brisavex.nim.adapter.FavorEmojiAdapter2
import listener.ItemClickListener

/**
 * note: 推荐表情管理界面
 */
class RecommendManageActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, RecommendManageActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: EmojiRecommendBinding
    private var favorAdapter: FavorEmojiAdapter2? = null
    /**
     * Kept in insertion order. Removal matches by data-class equality on the constructor fields,
     * so the first equal entry is removed.
     */
    private val selectedEmojis = arrayListOf<EmojiInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmojiRecommendBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setStatusBarColorLight(UiHelper.instance.getColor(R.color.bg_main))

        binding.titleView.setRightClick { onRightClick(null) }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        // Starts empty. The grid fills only when the list request succeeds.
        favorAdapter = FavorEmojiAdapter2(binding.recyclerView, null)
        binding.recyclerView.adapter = favorAdapter

        showLoadingDialog()
        ChatApi.getEmojiList(object : BaseResultObserver<PageResult<EmojiInfo>>() {
            override fun onSuccess2(result: PageResult<EmojiInfo>) {
                dismissLoadingDialog()
                // Without content the grid stays empty, though the dialog is still dismissed.
                if (result.hasContent) {
                    favorAdapter?.setNewData(result.content)
                }
            }
        })

        // Only child clicks matter here; they come from the rootView clicks registered in the
        // adapter.
        binding.recyclerView.addOnItemTouchListener(object :
            ItemClickListener<FavorEmojiAdapter2>() {
            override fun onItemChildClick(
                adapter: FavorEmojiAdapter2?,
                view: View?,
                position: Int
            ) {
                val emLike = adapter?.getItem(position)
                if (emLike == null) {
                    return
                }
                val checkBox = view?.findViewById<CheckedTextView>(R.id.checkbox)
                // Flips the visible box and mirrors the new state into emLike.checked, so a
                // recycled cell rebinds with the same state.
                val checked = !checkBox!!.isChecked
                checkBox.isChecked = checked
                emLike.checked = checked
                // Keeps the list in step with the toggle: selecting appends and deselecting
                // removes.
                if (checked) {
                    selectedEmojis.add(emLike)
                } else {
                    selectedEmojis.remove(emLike)
                }

                val uiHelper = UiHelper.instance
                val titleView: TitleView = binding.titleView
                // With nothing selected, the right button is dimmed on gray; otherwise it is white
                // on black, matching whether onRightClick will act.
                if (selectedEmojis.isEmpty()) {
                    titleView.setRightTextColor(uiHelper.getColor(R.color.transparent_4D))
                    val drawable = uiHelper.getDrawable(R.drawable.round_gray_e1e2e8)
                    titleView.setRightBgDrawable(drawable)
                } else {
                    titleView.setRightTextColor(uiHelper.getColor(R.color.white))
                    val drawable = uiHelper.getDrawable(R.drawable.round_black)
                    titleView.setRightBgDrawable(drawable)
                }
            }

            override fun onItemClick(
                adapter: FavorEmojiAdapter2?,
                view: View?,
                position: Int
            ) {

            }
        })
    }

    private fun onRightClick(v: Void?) {
        // With an empty selection the button does nothing.
        if (selectedEmojis.isNotEmpty()) {
            // 收藏所有尚未收藏的表情
            downloadUncachedEmojis()
        }
    }

    /**
     * 收藏所有尚未收藏的表情
     */
    private fun downloadUncachedEmojis() {
        // Drops emojis that are already favorites; for example, three selected with one already
        // favorited sends two.
        val emList: MutableList<EmojiInfo> = ArrayList()
        for (it in selectedEmojis) {
            if (!EmoticonManager.instance.isFavorite(it.addr)) {
                emList.add(it)
            }
        }
        if (emList.isNotEmpty()) {
            showLoadingDialog()
            // Sends the remaining selection as one JSON array.
            ChatApi.insertEmojiList(JsonUtil.toJson(emList), object : BaseResultObserver<PageResult<EmojiInfo>>() {
                override fun onSuccess2(result: PageResult<EmojiInfo>) {
                    if (result.hasContent) {
                        // Clears the cached favorite category so loadLikeCategory rebuilds it. The
                        // dialog is dismissed and the screen closes only in the reload callback.
                        EmoticonManager.instance.clearLikeCategory()
                        EmoticonManager.instance.loadLikeCategory {
                            dismissLoadingDialog()
                            finish()
                        }
                    } else {
                        dismissLoadingDialog()
                    }
                }
            })
        } else {
            // Every selected emoji was already a favorite, so nothing is sent and the screen just
            // closes.
            finish()
        }
    }
}
