/*
 * Hosts three tab fragments in one container and switches between them by showing or hiding
 * fragments found by tag, creating each one the first time it is selected. The tab comes from the
 * "tab" extra, or else from the to field of a serialized SplashActivity.Box, both at creation and
 * in onNewIntent. The companion starts the screen with SINGLE_TOP and CLEAR_TOP, so an existing
 * instance receives new intents. A recent-contact observer, registered in onCreate and removed in
 * onDestroy, keeps the message tab's unread badge current.
 */
package com.brisavex.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.MainActivityBinding
import com.brisavex.base.activity.SplashActivity
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.app.AppProxy
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppVersionManager
import com.brisavex.base.library.UiHelper
import com.brisavex.base.module.GlobalService
import com.brisavex.base.module.ModuleDispatcher
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.module.service.NimService
import com.brisavex.nim.MessageFragment
import com.brisavex.user.PersonFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * 主界面：首页 / 消息 / 我的
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: MainActivityBinding
    /**
     * -1 matches no tab, so the first selectTab call always gets past the unchanged-tab check.
     */
    private var currentTab = -1

    /** 消息未读数随最近会话变化 */
    private val recentObserver = Observer<List<RecentContact>> { refreshMsgUnread() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCustomPageName("主界面")
        // 主界面是根页面，启动页、登录等页面到此结束
        AppProxy.progressManager.finishOthers(this)
        binding.mainTabHome.setOnClickListener { selectTab(TAB_HOME) }
        binding.mainTabMsg.setOnClickListener { selectTab(TAB_MSG) }
        binding.mainTabMine.setOnClickListener { selectTab(TAB_MINE) }
        // currentTab is still -1 here, so an unrecognized tab value falls back to TAB_HOME.
        handleIntent(intent)
        // Registered with true here and removed with false in onDestroy; each reported change
        // recounts the unread total.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentObserver, true)
        // Sets the badge right away instead of waiting for a change notification.
        refreshMsgUnread()
        GlobalService.checkHeartBeat()
        AppVersionManager.checkForceUpdate(false)
        // 偶遇推荐（每天至多 3 次）
        NimService.getService()?.checkShouldRecommendMatchUser()
        // 红包倒计时浮层：满一分钟显示“领红包”
        binding.countdownPacketView.visibility = View.VISIBLE
        binding.countdownPacketView.startCountdown()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Reports true while this screen is in front and false once it pauses.
        ModuleDispatcher.dispatchHomeChanged(true)
    }

    override fun onPause() {
        super.onPause()
        ModuleDispatcher.dispatchHomeChanged(false)
    }

    override fun onDestroy() {
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentObserver, false)
        super.onDestroy()
    }

    private fun handleIntent(intent: Intent) {
        val box = intent.getSerializableExtra("box") as? SplashActivity.Box
        // An explicit tab extra wins; otherwise the box's to field is the default, and -1 is used
        // when neither is present.
        val tab = intent.getIntExtra("tab", box?.to ?: -1)
        // Any value that is not a tab id keeps the current tab if one is selected, otherwise
        // TAB_HOME. For example, box.to 1002 is not a tab id, so the tab stays as it is and the
        // person page opens on top.
        selectTab(if (tab == TAB_HOME || tab == TAB_MSG || tab == TAB_MINE) tab else if (currentTab > 0) currentTab else TAB_HOME)
        // 启动页带来的链接：用户主页、分享的网页
        when (box?.to) {
            1002 -> ModuleNavigator.openPersonPage(this, box.id)
            1007 -> WebViewActivity.open(this, box.url)
        }
    }

    /** 切换标签：已建的页面隐藏，选中的页面按需创建 */
    fun selectTab(tab: Int) {
        // Selecting the current tab again does nothing, so no fragment is added twice.
        if (tab == currentTab) return
        currentTab = tab
        binding.mainTabHomeIcon.isSelected = tab == TAB_HOME
        binding.mainTabMsgIcon.isSelected = tab == TAB_MSG
        binding.mainTabMineIcon.isSelected = tab == TAB_MINE
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        for (t in intArrayOf(TAB_HOME, TAB_MSG, TAB_MINE)) {
            // Tags are "tab" plus the id, e.g. "tab3" for messages, so an existing fragment is
            // found instead of a second one being created.
            val fragment = fm.findFragmentByTag("tab$t")
            if (t == tab) {
                if (fragment == null) transaction.add(binding.flMainContainer.id, createFragment(t), "tab$t")
                else transaction.show(fragment)
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        // Commits synchronously, so the next selectTab finds the new fragment by its tag. State
        // loss is allowed, so switching after onSaveInstanceState does not throw.
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * Any id other than TAB_MSG or TAB_MINE produces the home fragment.
     */
    private fun createFragment(tab: Int): Fragment = when (tab) {
        TAB_MSG -> MessageFragment()
        TAB_MINE -> PersonFragment()
        else -> HomeFragment()
    }

    private fun refreshMsgUnread() {
        // Sums unreadCount over all recent contacts and treats a null result as zero.
        val unread = NIMClient.getService(MsgService::class.java).queryRecentContactsBlock()?.sumOf { it.unreadCount } ?: 0
        binding.mainTabMsgUnread.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Tab ids are 1, 3 and 4; handleIntent accepts only these as tab values.
         */
        const val TAB_HOME = 1
        const val TAB_MSG = 3
        const val TAB_MINE = 4

        fun startWithTab(context: Context?, tab: Int) {
            start(context, Intent().putExtra("tab", tab))
        }

        fun startWithBox(context: Context?, box: SplashActivity.Box?) {
            start(context, Intent().apply { if (box != null) putExtra("box", box) })
        }

        /** 已打开的主界面切换标签，subTab 为页面内的子标签（首页只有一页） */
        fun switchToTab(tab: Int, subTab: Int) {
            (AppProxy.progressManager.findActivityByName(MainActivity::class.java.name) as? MainActivity)?.selectTab(tab)
        }

        private fun start(context: Context?, intent: Intent) {
            // Without a context the application is used, which is not an Activity and therefore
            // gets NEW_TASK below.
            val ctx = context ?: UiHelper.getApplication()
            intent.setClass(ctx, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP removes screens above an existing instance and delivers
            // the intent to its onNewIntent instead of creating a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (ctx !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }
}
