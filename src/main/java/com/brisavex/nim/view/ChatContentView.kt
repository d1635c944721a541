/*
 * Shows one session's messages in a RecyclerView backed by MessageAdapter. setSession builds a
 * fresh adapter and asks a MessageLoader for the first page, which comes back through
 * onMessagesLoaded. Initial and newer pages are appended at the bottom with uuid deduplication.
 * Older pages go to adapter.appendMessages with true and finish the header load. The header load
 * listener is installed only after an initial page that is not the end, and each header load asks
 * for messages before the first one shown.
 */
package com.brisavex.nim.view

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseQuickAdapter
import app.chat2.ChatMessagePresenter
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.adapter.MessageAdapter
import com.brisavex.nim.manager.MessageLoader
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 一个会话的消息列表：首次进入加载历史，上拉到顶部加载更早的消息，新消息追加到底部。
 */
class ChatContentView(context: Context) : FrameLayout(context) {
    /**
     * When false, the layout manager below refuses vertical scrolling.
     */
    private var active = true
    val rvContent = RecyclerView(context)
    val chatProxy = ChatMessagePresenter(this)
    var adapter: MessageAdapter? = null
        private set
    private var sessionId = ""
    private var sessionType = SessionTypeEnum.P2P
    /**
     * Read when the initial page arrives, to decide where to scroll.
     */
    private var oldUnreadCount = 0

    private val loader = object : MessageLoader() {
        override fun getSessionId() = this@ChatContentView.sessionId
        override fun getSessionType() = this@ChatContentView.sessionType

        override fun onMessagesLoaded(messages: List<IMMessage>, isNewer: Boolean, isEnd: Boolean, isInitial: Boolean) {
            // A page that arrives with no adapter is dropped.
            val adapter = adapter ?: return
            if (isInitial || isNewer) {
                // Appends with deduplication but without scrolling, because the scroll position is
                // chosen just below.
                appendMessages(messages, scroll = false)
                chatProxy.appendMessages(messages)
                // 进入时停在第一条未读消息，否则停在底部
                val first = adapter.data.size - oldUnreadCount
                // Jumps only on the initial page and only when the unread count is between 1 and
                // size - 1. Otherwise, including when every message is unread, it scrolls to the
                // bottom.
                if (isInitial && oldUnreadCount in 1 until adapter.data.size) rvContent.scrollToPosition(first)
                else scrollToBottom()
                // Older history becomes loadable only after an initial page that is not the last
                // one.
                if (isInitial && !isEnd) adapter.setHeaderLoadListener { loadOlder() }
            } else {
                adapter.appendMessages(messages, true)
                // isEnd tells the header whether more older pages exist.
                adapter.loadHeaderEndWithData(messages, isEnd)
            }
        }

        override fun onLoadFailed(isNewer: Boolean) {
            // A failure in either direction marks the header load as failed.
            adapter?.loadHeaderFail()
        }
    }

    init {
        rvContent.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = active && super.canScrollVertically()
        }
        rvContent.itemAnimator = null
        addView(rvContent, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun loadOlder() {
        val first = adapter?.data?.firstOrNull()
        // An empty list has no message to anchor an older query, so the header is marked as ended.
        if (first == null) adapter?.loadHeaderEndWithData(null, true)
        else loader.loadMore(first, false)
    }

    /** 绑定会话并加载它的消息 */
    fun setSession(type: Int, sessionId: String, sessionType: SessionTypeEnum, title: String?) {
        // Binding the same session again does nothing once an adapter exists. Any other id
        // discards the old adapter and reloads.
        if (adapter != null && this.sessionId == sessionId) return
        this.sessionId = sessionId
        this.sessionType = sessionType
        adapter = MessageAdapter(rvContent, chatProxy)
        rvContent.adapter = adapter
        loader.loadInit(type)
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setOldUnreadCount(count: Int) {
        oldUnreadCount = count
    }

    /** lenient 毫秒后滚到最后一条 */
    fun scrollToBottom(lenient: Long = 0) {
        val scroll = Runnable { adapter?.let { if (it.itemCount > 0) rvContent.scrollToPosition(it.itemCount - 1) } }
        // A positive delay posts the scroll to the main thread; zero or less runs it immediately.
        if (lenient > 0) CommUtil.postOnMainThread(lenient, scroll) else scroll.run()
    }

    /** 追加到列表底部（已在列表里的按 uuid 跳过） */
    fun appendMessages(messages: List<IMMessage>, scroll: Boolean = true) {
        val adapter = adapter ?: return
        // Uuids already shown are skipped, so a message that arrives twice appears once.
        val uuids = adapter.data.map { it.uuid }.toSet()
        val fresh = messages.filter { it.uuid !in uuids }
        if (fresh.isEmpty()) return
        adapter.appendMessages(fresh)
        // New messages go to both the adapter's list and its footer data.
        adapter.addFooterData(fresh)
        if (scroll) scrollToBottom()
    }
}
