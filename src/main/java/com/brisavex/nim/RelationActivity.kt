/*
 * Shows four relation lists as tabs of a ViewPager2 linked to a TabLayout, starting on the tab
 * given by the "tab" extra. Each page is a ViewAnimator. The first time a page is activated,
 * initItemView attaches a FriendAdapter and pulls data through loadPage, which keeps the next
 * start offset for each tab in pageCounts. Tab headers are StrokeTextViews that are restyled as
 * selection changes. Tapping a user opens their profile. When a "share" extra is present, the tap
 * instead sends that content to the user and opens the chat.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ViewPagerAdapter
import app.chat.ChatApi
import app.nim.databinding.RelationActivityBinding
import app.nim.databinding.UserInfoBinding
import adapter.BaseItemAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.nim.manager.MessageSender
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.text.StrokeTextView

class RelationActivity : BaseActivity() {

    private val binding by lazy { RelationActivityBinding.inflate(layoutInflater) }
    private val titles = listOf("好友", "关注", "粉丝", "亲密关系")
    /**
     * One server offset per tab, indexed by the same position as titles.
     */
    private val pageCounts = MutableList(titles.size) { 0 }

    /**
     * Sends the tab index and the stored offset. On success the offset becomes data.nextStart
     * before the callback runs, so the next call continues from there. On error the callback gets
     * null and the offset stays the same.
     */
    private fun loadPage(page: Int, callback: ResultCallback<PageResult<UserInfoEntity>?>) {
        val startIndex = pageCounts[page]
        ChatApi.getRelationList(page, startIndex, object : BaseResultObserver<PageResult<UserInfoEntity>>() {
            override fun onSuccess2(data: PageResult<UserInfoEntity>) {
                pageCounts[page] = data.nextStart
                callback.onResult(data)
            }

            override fun handleErrorCode(errorCode: String, error: Throwable) {
                callback.onResult(null)
            }
        })
    }

    private fun initItemView(page: View, index: Int) {
        val viewAnimator = page as ViewAnimator
        // Child 2 holds the list; child 1 is shown when loading fails or the list ends up empty.
        val listView = viewAnimator[2] as RecyclerView
        // A page that already has an adapter was set up earlier, so activating it again neither
        // reloads it nor resets its offset.
        if (listView.adapter != null) return

        // A fresh page starts loading from offset 0.
        pageCounts[index] = 0
        val adapter = FriendAdapter(listView, this, R.layout.nim_item_relation_friend)
        listView.layoutManager = FixedLinearLayoutManager(this)
        listView.adapter = adapter
        val loadFun = {
            loadPage(index) { data ->
                if (data == null) {
                    // error
                    if (adapter.data.isEmpty()) viewAnimator.displayedChild = 1
                    return@loadPage
                }
                data.content?.let {
                    if (it.isNotEmpty()) adapter.addData(it)
                }
                if (adapter.isLoadMoreEnabled) adapter.loadMoreComplete()
                // For example, a last page with no items and an empty adapter shows child 1; any
                // loaded rows keep child 2.
                if (!data.hasMore) adapter.isLoadEnd = true
                // 加载到底且没有内容时显示空页面，否则显示列表
                viewAnimator.displayedChild = if (adapter.isLoadEnd && adapter.data.isEmpty()) 1 else 2
            }
        }
        // Refresh reuses the same loader, which reads whatever offset pageCounts[index] holds at
        // that time.
        adapter.setRefreshAction { loadFun.invoke() }
        loadFun.invoke()
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = TitlePagerAdapter(this, binding.viewPager, titles.toList())
        binding.viewPager.offscreenPageLimit = 1
        // The "tab" extra picks the first page and defaults to 0.
        binding.viewPager.currentItem = intent.getIntExtra("tab", 0)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, tab.position, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
        // The mediator creates each tab and styles it as unselected; the listener above applies
        // the selected style.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            updateTabView(tab, position, false)
        }.attach()
    }

    /**
     * The StrokeTextView is created and given its title only on the first call for a tab; later
     * calls only restyle it. Selected tabs get 18sp bold white with a stroke, and the rest get
     * 16sp normal in white_trans_4d.
     */
    private fun updateTabView(tab: TabLayout.Tab, position: Int, showStroke: Boolean) {
        // Tabs with a negative position are left untouched.
        if (position < 0) return
        var child = tab.customView as? StrokeTextView
        if (child == null) {
            child = StrokeTextView(this)
            // Tab width is computed, but the view fills its slot with MATCH_PARENT
            val tabWidth = (UiHelper.getDisplayWidth() - UiHelper.dp2px(30f)) / titles.size
            child.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            child.gravity = Gravity.CENTER
            child.text = titles[position]
            tab.customView = child
        }
        child.showStroke = showStroke
        child.setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (showStroke) 18 else 16).toFloat())
        child.setTypeface(UiHelper.getFutureTypeface(), if (showStroke) Typeface.BOLD else Typeface.NORMAL)
        child.setTextColor(if (showStroke) Color.WHITE else UiHelper.getColor(R.color.white_trans_4d))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViewPager()
    }

    private class TitlePagerAdapter(
        private val activity: RelationActivity,
        pager: ViewPager2,
        list: List<String>
    ) : ViewPagerAdapter<String>(pager, list.toMutableList()) {

        override fun getPageLayoutId(): Int {
            return R.layout.view_default_list
        }

        /**
         * Runs when a page becomes active; initItemView does nothing after the page's first
         * activation.
         */
        override fun onPageActivated(page: View, t: String, position: Int) {
            activity.initItemView(page, position)
        }
    }

    private class FriendAdapter(
        recyclerView: RecyclerView,
        private val activity: RelationActivity,
        layoutResId: Int
    ) : BaseItemAdapter<UserInfoEntity, BaseViewHolder>(recyclerView, layoutResId, null) {

        override fun convert(holder: BaseViewHolder, data: UserInfoEntity, position: Int, isLast: Boolean) {
            val binding = UserInfoBinding.bind(holder.itemView)
            UiHelper.loadImage(data.photo, binding.ivAvatar)
            binding.name.text = data.name
            binding.sexAge.isSuperSelected = data.isMale
            binding.sexAge.text = data.age.toString()
            binding.ivRealMan.visibility = if (data.isVerifiedReal) View.VISIBLE else View.GONE
            // The intimacy value appears only when positive, e.g. 0 hides it and 25 shows "25".
            binding.tvIntimacy.visibility = if (data.totalCoin > 0) View.VISIBLE else View.GONE
            if (data.totalCoin > 0) {
                binding.tvIntimacy.text = data.totalCoin.toString()
            }
            binding.container.setOnClickListener {
                // 从分享弹窗或消息转发进来：把分享（或转发的消息）发给点中的人，进入聊天
                val share = activity.intent.getSerializableExtra("share")
                // An IMMessage share is forwarded as is; any other share is cast to MsgAttachment
                // and wrapped in a custom message. Either way it goes P2P to the account derived
                // from the tapped uid.
                if (share != null) {
                    val account = AccountIdConverter.toAccount(data.uid)
                    MessageSender.sendMessage(if (share is IMMessage) MessageBuilder.createForwardMessage(share, account, SessionTypeEnum.P2P)
                        else MessageSender.createCustomMessage(account, SessionTypeEnum.P2P, share as MsgAttachment))
                    ModuleNavigator.openChatPage(activity, account)
                    // Returning here keeps a share tap from also opening the profile.
                    return@setOnClickListener
                }
                ModuleNavigator.openPersonPage(activity, data.uid)
            }
        }
    }

    companion object {
        /**
         * The tab index is put in the "tab" extra read by setupViewPager.
         */
        fun start(context: Context, tab: Int = 0) {
            val intent = Intent(context, RelationActivity::class.java).apply {
                putExtra("tab", tab)
            }
            context.startActivity(intent)
        }
    }

}
