/*
 * Hosts one-to-one chats with several contacts in a swipeable pager topped by an avatar tab strip.
 * The contact IDs arrive in the launch intent. setupTabs builds the pager, tabs and mediator. Each
 * activated page calls bindChat, which makes that contact the current session, wires its presenter
 * to the shared input view and refreshes the title, hello phrases and background. App events and
 * recent-session updates registered in onCreate drive the typing title, new tabs and closing the
 * page, while the floating avatar and indicator follow the selected tab through
 * moveContactIndicator. onBeforeRelease resets every bound presenter and unregisters the recent
 * observer.
 */
package com.brisavex.nim

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.DataCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.ModuleManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ColorUtils
import com.brisavex.base.util.JsonUtil
import com.brisavex.nim.manager.MessageSender
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.NotifyEntity
import com.brisavex.nim.view.ChatContentView
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.RecentContact
import app.adapter.ViewPagerAdapter
import app.chat.ChatApi
import app.chat.ChatPrefs
import app.chat.RecentSessionItem
import app.chat2.ChatMessagePresenter
import app.chat2.FriendCache
import app.chat2.GiftMessageNotifier
import app.nim.databinding.NormalChatBinding
import chat.dialog.ImDialogs
import kotlin.random.Random

class NormalChatActivity : BaseActivity() {
    /**
     * Inflated on first access; onCreate hands its root to setContentView before touching any
     * view.
     */
    private val binding by lazy { NormalChatBinding.inflate(layoutInflater) }
    /**
     * Recent contacts by ID, filled by getContact; only hits are stored, so an ID without a recent
     * contact is queried again on every lookup.
     */
    private val contactCache = mutableMapOf<String, RecentContact>()
    /**
     * Every presenter that bindChat has wired; bindChat uses it to skip rebinding, and
     * onBeforeRelease resets each one.
     */
    private val presenters = mutableSetOf<ChatMessagePresenter>()
    private lateinit var pagerAdapter: ViewPagerAdapter<String>

    private var userInfo: UserInfoEntity? = null
    /**
     * Contact ID of the page bound last; it stays empty until the first bindChat, and
     * sendStopTyping does nothing while it is blank.
     */
    private var sessionId = ""
    /**
     * Numeric form of sessionId, compared with the Long that close and visitor events carry as
     * their first argument.
     */
    private var currentUid = 0L
    /**
     * Presenter of the page bound last, used to send tapped hello phrases.
     */
    private var presenter: ChatMessagePresenter? = null
    private var anchorMsgId: String? = null

    private val recentCallback = DataCallback<List<RecentSessionItem>> { data ->
        onRecentContacts(data)
    }
    private val appEventDelegate = AppEventCenter.Delegate { type, args ->
        onAppEvent(type, args)
    }

    /**
     * 添加新 Tab
     */
    private fun addTab(accountId: String) {
        // New contacts go to the front, and the strip scrolls back to its start so the new tab can
        // be seen.
        pagerAdapter.insertItem(0, accountId)
        binding.tabLayout.smoothScrollTo(0, 0)
        val tabCount = pagerAdapter.getItemList().size

        // From three tabs on, the strip and its indicator are shown; checking vEmpty first means
        // later tabs do not repeat this.
        if (tabCount >= 3) {
            if (binding.vEmpty.visibility != View.VISIBLE) {
                setStatusBarColor(ColorUtils.parseColorSafe("#383B4C"))
                binding.vEmpty.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                binding.ivContactAvatar.visibility = View.GONE
                binding.ivContactIndicator.visibility = View.VISIBLE
                binding.ivSeeMore.visibility = View.VISIBLE
            }
        }

        // The more hint appears only once the tabs overflow the screen. With 48dp = 144px and 16dp
        // = 48px on a 1080px screen, 7 tabs need 1056px and leave it hidden, while 8 tabs need
        // 1200px and show it.
        if (binding.ivSeeMore.visibility != View.VISIBLE) {
            // tab 宽度 * 数量 + padding
            if (tabCount * UiHelper.dp2px(48f) + UiHelper.dp2px(16f) > UiHelper.displayWidth) {
                binding.ivSeeMore.visibility = View.VISIBLE
                val offset = UiHelper.dp2px(10f).toFloat()
                // The hint shakes 10dp left and right and settles at 0 over 300 ms.
                val animator = ObjectAnimator.ofFloat(
                    binding.ivSeeMore,
                    "translationX",
                    0f,
                    -offset, 0f, offset,
                    0f
                )
                animator.duration = 300
                animator.start()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTabs(contacts: List<String>) {
        // With fewer than three contacts the strip, avatar and indicator are hidden outright; with
        // three or more only the status bar is recolored here.
        val size = contacts.size
        if (size >= 3) {
            setStatusBarColor(ColorUtils.parseColorSafe("#383B4C"))
        } else {
            binding.vEmpty.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            binding.ivContactAvatar.visibility = View.GONE
            binding.ivContactIndicator.visibility = View.GONE
        }

        pagerAdapter = ChatPagerAdapter(contacts, this, binding.viewPager)
        binding.viewPager.apply {
            adapter = pagerAdapter
            // Keeps one neighbour page on each side built while the user swipes.
            offscreenPageLimit = 1
            setCurrentItem(0)
        }

        // The listener resolves contacts by position in this launch list, not in the adapter's
        // growing item list.
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(contacts, this))

        // Indicator定位
        if (Build.VERSION.SDK_INT >= 23) {
            // View.setOnScrollChangeListener exists from API 23, so older devices get no indicator
            // tracking while the strip scrolls.
            binding.tabLayout.setOnScrollChangeListener(this::onTabsScroll)
            binding.tabLayout.setOnTouchListener(this::onTabsTouch)
        }

        // Each tab starts unselected with its contact's avatar and unread count; positions without
        // a recent contact get no custom view.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            getContact(contacts.getOrNull(position))?.let { styleTab(tab, it, false) }
        }.attach()
    }

    private fun onTabsScroll(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        CommUtil.logDebug("NormalChatActivity", "scrollX: $scrollX, scrollY: $scrollY, oldScrollX: $oldScrollX, oldScrollY: $oldScrollY")

        // Turns the selected tab's layout x into a position on the visible strip: a tab at x=300
        // with scrollX=200 and paddingStart=24 lands at 124.
        val tabView = binding.tabLayout.selectedTabPosition.let {
            binding.tabLayout.getTabAt(it)?.view
        }
        if (tabView != null) {
            moveContactIndicator(
                tabView.x - scrollX + binding.tabLayout.paddingStart
            )
        }
    }

    private fun onTabsTouch(v: View, event: MotionEvent): Boolean {
        // Touching the strip hides the more hint; addTab can show it again when a later tab makes
        // the strip overflow.
        if (binding.ivSeeMore.visibility == View.VISIBLE) {
            binding.ivSeeMore.visibility = View.GONE
        }
        return super.onTouchEvent(event)
    }

    /**
     * 设置按钮点击
     */
    private fun onSettingsClick() {
        NormalChatSettingActivity.Companion.start(this, sessionId)
    }


    /**
     * 随机添加一个初始会话的 Tab
     */
    private fun onRandomHelloClick(initialContacts: List<String>) {
        // nextInt(size) yields a value from 0 until size, so the list must be non-empty; addTab
        // does not check whether the chosen ID already has a tab.
        val randomIndex = Random.Default.nextInt(initialContacts.size)
        val contact = initialContacts[randomIndex]
        addTab(contact)
    }

    /**
     * 最近联系人回调
     */
    private fun onRecentContacts(data: List<RecentSessionItem>) {
        data.forEach {
            // Adds tabs only for pending system notices whose contact is not in contactCache, so
            // contacts already looked up while styling tabs are skipped.
            if (it.isPendingSystemNotice && !contactCache.containsKey(it.contactId)) {
                addTab(it.contactId)
            }
        }
    }

    /**
     * True from a typing event until a message, a stop event or the 15-second timeout; it keeps
     * repeated typing events from scheduling more timers.
     */
    private var typingActive = false

    /**
     * 应用内事件回调
     */
    private fun onAppEvent(type: Int, args: Array<out Any>?) {
        // 当前会话被关闭时结束页面
        if (type == AppEventCenter.EVENT_CHAT_CLOSED) {
            // The page closes only when the first argument is a Long equal to currentUid; an
            // empty, null or non-Long argument leaves it open.
            val uid = args?.takeIf { it.isNotEmpty() }?.run { get(0) as? Long }
            if (uid != null && uid == currentUid) {
                finish()
                return
            }
        }

        if (type == ChatPrefs.typeVisitor) {
            val uid = args?.takeIf { it.isNotEmpty() }?.run { get(0) as? Long }
            if (uid != null && uid == currentUid) {
                // 刷新好友信息
                FriendCache.resolveUser(currentUid)
            }
        } else if (type == ChatPrefs.typeTrendLike) {
            // Typing starts only when it is not already active and the first argument equals
            // sessionId.
            if (!typingActive && args != null && args[0] == sessionId) {
                setTyping(true)
                // 15 * 1000L is 15000 ms; onTypingTimeout checks the state again when the timer
                // fires.
                CommUtil.postOnMainThread(15 * 1000L) {
                    onTypingTimeout()
                }
            }
        } else if (type == ChatPrefs.typeRecentMessage || type == ChatPrefs.typeTrendComment) {
            if (args != null && args[0] == sessionId) {
                // 新的消息到来或对方停止输入（126），结束输入状态
                ChatPrefs.lastUpdateTime = 0
                // The title goes back to the friend's display name.
                setTyping(false)
            }
        } else if (type == ChatPrefs.typeChatCat) {
            // Runs for this event type whatever its arguments are.
            ImDialogs.checkAndShowPunish(this, true, true)
        }
    }

    /**
     * typing超时
     */
    private fun onTypingTimeout() {
        // Does nothing once the page is no longer resumed or typing has already ended, so a late
        // timer leaves the title alone.
        if (isResumedAndAlive() && typingActive) {
            setTyping(false)
        }
    }

    /**
     * 设置对方输入状态
     */
    private fun setTyping(typing: Boolean) {
        typingActive = typing
        // One title slot shows either the typing text or the display name for the current
        // sessionId, so sessionId has to be switched before this is called with false.
        binding.titleView.setTitle(if (typing) "正在输入..." else FriendCache.getDisplayName(sessionId))
    }

    /**
     * 发送typing结束
     */
    private fun sendStopTyping() {
        if (sessionId.isBlank()) return
        // A P2P custom notification to the session still held in sessionId, whose content is
        // NotifyEntity(126) serialized to JSON.
        val notification = CustomNotification().apply {
            this.sessionId = this@NormalChatActivity.sessionId
            sessionType = SessionTypeEnum.P2P
            content = JsonUtil.toJson(NotifyEntity(126))
        }
        MessageSender.sendNotification(notification)
    }

    /**
     * 将[sessionId]对应的聊天绑定到[chatView]
     */
    internal fun bindChat(sessionId: String, chatView: ChatContentView) {
        // 已绑定过，无需重复初始化
        if (this.sessionId == sessionId && presenters.contains(chatView.chatProxy)) {
            return
        }
        // Runs before sessionId changes, so the stop notification goes to the contact being left;
        // on the first bind sessionId is blank and nothing is sent.
        sendStopTyping()

        this.sessionId = sessionId
        this.currentUid = AccountIdConverter.toUid(sessionId)
        setTyping(false)
        val presenter = chatView.chatProxy
        // A listener is attached only once per presenter, so a reused page keeps its first
        // listener.
        if (presenter.getListener() == null) {
            presenter.setListener(object : GiftMessageNotifier() {
                override fun onTimeout(timeout: Long) {
                    binding.inputView.refreshInput()
                }

                // 礼物消息上的“回赠”：打开礼物面板
                override fun onUnsupported() {
                    binding.inputView.showGiftPanel()
                }
            })
        }
        // The shared input view is rebound to each newly bound presenter, so input goes to the
        // visible page's session.
        presenter.setSession(0, sessionId)
        binding.inputView.bindSession(false, presenter)

        // System accounts keep the title's right action hidden and load no profile; other accounts
        // load the user, and onUserFetched updates the title when the result arrives.
        if (FriendCache.isSystemAccount(currentUid)) {
            binding.titleView.setRightHidden(true)
        } else {
            FriendCache.loadUser(currentUid, true, this::onUserFetched)
        }
        // Only contacts with a recent record pass their unread count to the presenter.
        getContact(sessionId)?.run { presenter.setOldUnreadCount(unreadCount) }

        // Recording the presenter lets a later bindChat for the same session and view return at
        // the top.
        presenters.add(presenter)
        this.presenter = presenter

        // Hello phrases show only while ChatPrefs still reports a first chat for this session.
        showHelloArea(ChatPrefs.isFirstChat(sessionId))
        showChatBackground()
    }

    /** 已显示的聊天背景图路径：同一张图不重复解码 */
    private var backgroundPath: String? = null

    /** 聊天背景：本会话设置的图片，否则“全部会话”的图片，都没有则为默认背景 */
    private fun showChatBackground() {
        val backgrounds = ChatPrefs.getChatBackgrounds()
        // This session's path comes first, then the one stored under the key all; a null map means
        // no custom image.
        val path = backgrounds?.get(sessionId) ?: backgrounds?.get("all")
        // An equal path skips decoding, and because backgroundPath starts null, a page with no
        // configured image never changes the background.
        if (path == backgroundPath) return
        backgroundPath = path
        val bitmap = path?.let { BitmapFactory.decodeFile(it) }
        // A missing or undecodable file gives a null bitmap, which sets a null background on the
        // pager.
        binding.viewPager.background = bitmap?.let { BitmapDrawable(resources, it) }
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume so an image stored while the page was hidden appears on
        // return; the path check avoids decoding an unchanged image again.
        showChatBackground()
    }

    /**
     * 获取用户回调
     */
    private fun onUserFetched(entity: UserInfoEntity?) {
        applyUserInfo(entity)
    }

    /**
     * 获取最近联系人
     */
    internal fun getContact(contactId: String?): RecentContact? {
        if (contactId == null)
            return null
        // A cache hit returns at once; a miss queries RecentManager, and only a non-null result is
        // cached.
        var contact = contactCache[contactId]
        if (contact == null) {
            contact = RecentManager.queryRecentContact2(
                contactId,
                SessionTypeEnum.P2P
            )
        } else {
            return contact
        }
        if (contact == null)
            return null
        contactCache[contactId] = contact
        return contact
    }

    /**
     * 设置Tab样式
     */
    internal fun styleTab(tab: TabLayout.Tab, contact: RecentContact, isSelected: Boolean) {
        // The avatar layout is inflated once per tab and reused on later calls, which is what lets
        // the !! lookups below hold.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.nim_view_tab_chat_avatar)
        }

        val avatarView = tab.customView!!.findViewById<RCImageView>(R.id.ivAvatar)
        val unreadView = tab.customView!!.findViewById<TextView>(R.id.tvUnread)
        val avatarUrl = FriendCache.getAvatarUrl(contact.contactId)

        // 设置头像
        requestManager?.load(avatarUrl)?.placeholder(R.mipmap.ic_default_avatar)?.into(avatarView)
        // 设置未读数
        unreadView.visibility = if (contact.unreadCount > 0) View.VISIBLE else View.GONE
        // Counts above 99 collapse, so 150 reads 99+ and 7 reads 7; zero hides the badge.
        if (contact.unreadCount > 0)
            unreadView.text = if (contact.unreadCount > 99) "99+" else contact.unreadCount.toString()
        // 设置选中框
        if (isSelected) {
            // A selected tab gets a 1.5dp stroke, copies its avatar into the floating
            // ivContactAvatar and moves the indicator to the tab's position on the scrolled strip.
            avatarView.setStrokeWidth(UiHelper.dp2px(1.5f))
            requestManager?.load(avatarUrl)?.placeholder(R.mipmap.ic_default_avatar)?.into(binding.ivContactAvatar)
            moveContactIndicator(tab.view.x - binding.tabLayout.scrollX + binding.tabLayout.paddingStart)
        } else {
            avatarView.setStrokeWidth(0)
        }
    }

    /**
     * 显示打招呼区域
     */
    private fun showHelloArea(show: Boolean) {
        if (show) {
            // Phrases are fetched only while the row is empty; after that the existing row is
            // simply shown again.
            if (binding.helloArea.childCount == 0) {
                // 需要新拉取
                ChatApi.getQuickMessages(object : BaseResultObserver<SimpleResult<List<String>>>() {
                    override fun onSuccess2(t: SimpleResult<List<String>>) {
                        // childCount is checked again because an overlapping request may already
                        // have filled the row, and isFirstChat is read again for whichever session
                        // is current when the reply arrives.
                        if (t.hasContent && binding.helloArea.childCount == 0) {
                            if (ChatPrefs.isFirstChat(sessionId)) binding.hsvHello.visibility = View.VISIBLE
                            // hasContent is relied on to mean that data is non-null.
                            t.data!!.forEach { item ->
                                val hello = TextView(activityContext).apply {
                                    setBackgroundResource(R.drawable.round_white)
                                    gravity = Gravity.CENTER_VERTICAL
                                    setTypeface(UiHelper.futureTypeface, Typeface.BOLD)
                                    setTextColor(UiHelper.getColor(R.color.gray_22))
                                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                                    setPadding(UiHelper.dp2px(3f), 0, UiHelper.dp2px(9f), 0)
                                    setCompoundDrawablesWithIntrinsicBounds(
                                        UiHelper.getDrawable(R.mipmap.nim_ic_hello_red),
                                        null,
                                        null,
                                        null
                                    )
                                    compoundDrawablePadding = UiHelper.dp2px(2f)
                                    text = item
                                }
                                binding.helloArea.addView(
                                    hello, LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    ).apply { marginEnd = UiHelper.dp2px(8f) })
                                // Each chip sends its own phrase through the current presenter.
                                hello.setOnClickListener { onHelloClick(item) }
                            }
                        }
                    }
                })
            } else {
                binding.hsvHello.visibility = View.VISIBLE
            }
        } else {
            binding.hsvHello.visibility = View.GONE
        }
    }

    /**
     * 打招呼点击
     */
    private fun onHelloClick(text: String) {
        // Does nothing until the first bindChat sets presenter.
        presenter?.sendText(text)
    }

    /**
     * 更新用户信息
     */
    private fun applyUserInfo(userInfo: UserInfoEntity?) {
        // A null entity returns before anything changes, so the previous user and title stay.
        this.userInfo = userInfo ?: return
        binding.titleView.setRightHidden(false)
        binding.titleView.setTitle(this.userInfo?.name)
    }

    /**
     * 移动联系人Indicator
     */
    private fun moveContactIndicator(targetX: Float) {
        // The visible range runs from the strip's start padding to the screen width minus one 48dp
        // tab and that padding; with 24px padding, 144px tabs and a 1080px screen that is 24 to
        // 912.
        val minX = binding.tabLayout.paddingStart.toFloat()
        val maxX = (UiHelper.displayWidth - UiHelper.dp2px(48f) - minX)
        // Outside the range the floating avatar appears pinned to the nearer edge and the
        // indicator is clamped; for example, targetX 950 pins the avatar to the end and puts the
        // indicator at 912.
        if (targetX < minX || targetX > maxX) {
            // 超出视线
            binding.ivContactAvatar.visibility = View.VISIBLE
            val layoutParams =
                binding.ivContactAvatar.layoutParams as RelativeLayout.LayoutParams
            if (targetX < minX) {
                // The alignment rules are rewritten only when the pinned side changes, not on
                // every scroll event.
                if (layoutParams.rules[RelativeLayout.ALIGN_PARENT_START] == 0) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                    binding.ivContactAvatar.layoutParams = layoutParams
                }
                if (binding.ivContactIndicator.translationX > minX) {
                    binding.ivContactIndicator.translationX = minX
                }
            } else if (targetX > maxX) {
                if (layoutParams.rules[RelativeLayout.ALIGN_PARENT_END] == 0) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                    binding.ivContactAvatar.layoutParams = layoutParams
                }
                if (binding.ivContactIndicator.translationX < maxX) {
                    binding.ivContactIndicator.translationX = maxX
                }
            }
        } else {
            // Inside the range the floating avatar is hidden and the indicator sits directly on
            // the tab.
            binding.ivContactAvatar.visibility = View.GONE
            binding.ivContactIndicator.translationX = targetX
        }
    }

    override fun onBackPressed() {
        // Back closes the page only while the input is empty; otherwise the press does nothing.
        if (binding.inputView.isInputEmpty()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UmengEvent.IMOpenChatPage.click()
        setContentView(binding.root)
        // Without a sessionIds extra the method stops here, and no tabs, click handlers or event
        // registrations are set up.
        val sessionId = intent.getStringArrayExtra("sessionIds") ?: return
        val contacts = sessionId.toList()
        this.anchorMsgId = intent.getStringExtra("anchorMsgId")

        setupTabs(contacts)
        binding.titleView.setRightClick { onSettingsClick() }
        // The add button picks from the launch list, not from tabs added since.
        binding.btnAdd.setOnClickListener { onRandomHelloClick(contacts) }

        bindDelegates(intArrayOf(
            AppEventCenter.EVENT_CHAT_CLOSED,
            AppEventCenter.EVENT_PUNISH_CHECK,
            ChatPrefs.typeVisitor,
            ChatPrefs.typeTrendLike,
            ChatPrefs.typeRecentMessage,
            ChatPrefs.typeTrendComment,
            ChatPrefs.typeChatCat
        ), appEventDelegate)
        // 注册最近会话更新回调
        RecentManager.registerObserve(recentCallback, tag = "sessionP2P")
    }

    override fun onBeforeRelease() {
        super.onBeforeRelease()

        // Releases the input view, resets every presenter bound during the page's life and not
        // only the visible one, then stops recent-session callbacks.
        binding.inputView.release()
        presenters.forEach { it.reset() }
        RecentManager.unregisterObserve(recentCallback)
    }

    override val isRoomInfoRequired = true

    companion object Starter {
        /**
         * from is put in the intent and also passed to ChatPrefs.setFlag; anchorMsgId is added
         * only when present.
         */
        fun start(context: Context, sessionIds: Array<String>, from: Int = 0, anchorMsgId: String? = null) {
            val intent = Intent(context, NormalChatActivity::class.java)
            if (context == UiHelper.application) {
                // 从非Activity启动，必须加入NEW_TASK，否则崩溃
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("sessionIds", sessionIds)
            intent.putExtra("from", from)
            if (anchorMsgId != null)
                intent.putExtra("anchorMsgId", anchorMsgId)
            context.startActivity(intent)

            // startActivity returns before the new activity is created, so these calls run ahead
            // of its onCreate.
            ModuleManager.onChatPageOpened()

            ChatPrefs.setFlag(from)
        }
    }
}
