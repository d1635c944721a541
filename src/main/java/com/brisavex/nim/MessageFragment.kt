/*
 * Shows recent chat sessions in a list and keeps that list current. Sessions arrive through a
 * callback registered with RecentManager and are buffered by contactId in sessionMessages.
 * handleNewMessage then merges them into the adapter, but waits while the list scrolls or lays out
 * and retries on a one-second timer. updateMessages moves or inserts a single changed session in
 * place, and re-sorts the whole list for batches, with pinned sessions first and newer ones
 * higher. App events refresh, mark, clear or reload entries, and the observer is dropped when the
 * view is destroyed.
 */
package com.brisavex.nim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatPrefs
import app.chat.RecentSessionItem
import app.nim.databinding.MessageFragmentBinding
import app.tracking.ActionTracker
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.RecentChatAdapter
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.RecentManager

class MessageFragment : BaseFragment() {
    private lateinit var binding: MessageFragmentBinding
    // 待刷新的最近会话，按 contactId 缓存
    private val sessionMessages = mutableMapOf<String, RecentSessionItem>()
    /**
     * Kept once created, so handleNewMessage re-posts the same Runnable and onSessionsLoaded can
     * cancel it.
     */
    private var refreshTask: Runnable? = null
    /**
     * Null until the first loadRecentSessions runs; whether it is set decides between registering
     * and plain querying, and onDestroyView unregisters it.
     */
    private var sessionObserver: ResultCallback<List<RecentSessionItem>>? = null
    private lateinit var recentAdapter: RecentChatAdapter
    private var isActive = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ties the observer's life to the view, since its callback touches binding and the
        // adapter.
        RecentManager.unregisterObserve(sessionObserver)
        sessionObserver = null
    }

    override fun onStop() {
        super.onStop()
        // Marks the fragment inactive, through onLazyLoad, whenever it stops.
        onLazyLoad()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvRelation.setOnClickListener {
            RelationActivity.start(baseActivity!!)
        }
        // Every event below is ignored unless the fragment is attached and ready.
        bindDelegates(intArrayOf(
            AppEventCenter.typeUserInfoUpdate,
            ChatPrefs.typeFriendRequest,
            ChatPrefs.typeNotice,
            ChatPrefs.typeInteraction,
            ChatPrefs.typeSysFamily,
            ChatPrefs.typeRecentMessage,
            ChatPrefs.typeMatch,
        )) { eventId, args ->
            if (!isAttachedAndReady()) {
                return@bindDelegates
            }
            if (eventId == AppEventCenter.typeUserInfoUpdate) {
                if (isAttachedAndReady()) {
                    // The first argument is read as a user id; with no arguments it becomes 0,
                    // which only matches an item whose friendUid is 0.
                    val uid = CommUtil.toLong(if (args.isNullOrEmpty()) 0L else args[0])
                    recentAdapter.data?.find { it.friendUid == uid }?.also {
                        recentAdapter.refreshItem(it)
                    }
                }
            } else if (eventId == ChatPrefs.typeNotice) {
                if (args.isNullOrEmpty()) {
                    return@bindDelegates
                }
                val targetId = args[0]
                val existing = recentAdapter.data?.find { it.contactId == targetId }
                if (isAttachedAndReady() && existing != null) {
                    // The matched session is changed in place and then passed to replaceItem so
                    // its row redraws.
                    existing.sessionStatus = 2
                    recentAdapter.replaceItem(existing)
                }
            } else if (eventId == ChatPrefs.typeSysFamily) {
                // Only a non-empty argument list whose first element is a String gets past here.
                val action = args?.takeIf { it.isNotEmpty() }?.get(0) as? String ?: return@bindDelegates
                if (!isAttachedAndReady()) {
                    return@bindDelegates
                }

                // This action value wipes every row; any other value is taken as the contactId of
                // one session to refresh.
                if (action == "recentDeleteAllSession") {
                    recentAdapter.clearItems()
                } else {
                    val item = recentAdapter.data?.find {
                        it.contactId == action
                    } ?: return@bindDelegates
                    recentAdapter.refreshItem(item)
                }
            } else if (eventId == ChatPrefs.typeMatch) {
                if (isAttachedAndReady()) {
                    // A match event re-queries all sessions through the same observer.
                    loadRecentSessions()
                }
            }
        }
        // The adapter must exist before onInvisible runs, because that method reads
        // recentAdapter.data.
        initRecyclerView()
        // Called directly so the first load happens as soon as the view is built.
        onInvisible()
    }

    override fun onLazyLoad() {
        isActive = false
        isAttachedAndReady()
    }

    override fun onInvisible() {
        if (!isAttachedAndReady()) {
            return
        }
        baseActivity?.setViewVisibility(binding.vEmpty)
        baseActivity?.setStatusBarColor(UiHelper.getColor(R.color.colorPrimaryDark))
        // Nothing loads without a logged-in session, and the adapter is only filled while it is
        // still empty.
        if (!NimManager.ensureLoggedIn()) {
            return
        }
        if (recentAdapter.data.isNullOrEmpty()) {
            loadRecentSessions()
        }
    }

    private fun handleNewMessage() {
        // RecyclerView rejects adapter changes while it computes a layout, and moving rows
        // mid-scroll disturbs scrolling, so these moments are deferred.
        val recentSessionOnScrolling = binding.rvMessage.scrollState != RecyclerView.SCROLL_STATE_IDLE || binding.rvMessage.isComputingLayout
        // The update is also deferred when the throttle check for this key fails; the same
        // Runnable is re-posted 1000 ms later and repeats every check.
        if (recentSessionOnScrolling || !AppConfig.checkThrottle("MessageFragment_handleNewMessage", 1000L)) {
            if (refreshTask == null) {
                refreshTask = Runnable {
                    handleNewMessage()
                }
            }
            CommUtil.postOnMainThread(1000, refreshTask!!)
            return
        }
        if (!isAttachedAndReady()) {
            return
        }
        // The buffer is copied and cleared together, so sessions that arrive later start a new
        // batch.
        val messageList = mutableListOf<RecentSessionItem>()
        messageList.addAll(sessionMessages.values)
        sessionMessages.clear()
        var needCleanSystemNoticeReceived = false
        val filteredList = mutableListOf<RecentSessionItem>()
        messageList.forEach {
            if (it.isPendingSystemNotice) {
                needCleanSystemNoticeReceived = true
            }
            // First-chat prompts in personal chats are kept out of the list here;
            // NoReplyContactActivity lists them instead.
            if (it.isFirstChatPrompt && it.isPersonalChat) {
                filteredList.add(it)
            }
        }
        if (filteredList.isNotEmpty()) {
            val validList = messageList.toMutableList()
            validList.removeAll(filteredList)
            updateMessages(validList)
            if (!needCleanSystemNoticeReceived) {
                // Instead of showing those sessions, the unread count for the no-reply group is
                // refreshed, unless a pending system notice was in the batch.
                RecentManager.updateUnreadCount("recentContactNoReply", notify = true)
            }
        } else {
            updateMessages(messageList)
        }
    }

    private fun loadRecentSessions() {
        if (!NimManager.ensureLoggedIn()) {
            return
        }
        if (sessionObserver == null) {
            sessionObserver = ResultCallback { result ->
                onSessionsLoaded(result)
            }
            // The first call registers the callback with RecentManager, and later calls reuse it
            // for a one-off query, so results always flow into onSessionsLoaded.
            RecentManager.registerObserve(sessionObserver!!, true, "sessionAll")
        } else {
            RecentManager.queryRecentContacts2(sessionObserver!!)
        }
    }

    private fun initRecyclerView() {
        // With no item animator, moves and inserts from updateMessages redraw without animation.
        binding.rvMessage.itemAnimator = null
        binding.rvMessage.layoutManager = FixedLinearLayoutManager(activity)
        recentAdapter = RecentChatAdapter(binding.rvMessage, null)
        binding.rvMessage.adapter = recentAdapter
    }

    private fun onSessionsLoaded(sessions: List<RecentSessionItem>?) {
        // 处理查询到的最近会话
        sessions?.forEach { session ->
            sessionMessages[session.contactId] = session
        }
        // Entries are keyed by contactId, so a session seen twice keeps only its latest copy; a
        // null or empty result with nothing buffered does nothing.
        if (sessionMessages.isNotEmpty()) {
            // Any delayed retry is cancelled because this call processes the whole buffer now.
            CommUtil.cancelMainThreadTask(refreshTask)
            handleNewMessage()
        }
    }

    private fun updateMessages(messageList: MutableList<RecentSessionItem>) {
        if (messageList.isEmpty()) {
            return
        }
        try {
            // A single session is placed by hand so only its row changes; larger batches re-sort
            // the full list.
            if (messageList.size == 1) {
                val messageItem = messageList.first()
                val sessionIndex = recentAdapter.data.indexOf(messageItem)

                // When the adapter reports getPinnable, the session goes straight to the top and
                // no other placement runs.
                if (recentAdapter.getPinnable()) {
                    recentAdapter.addToTop(messageItem)
                    return
                }

                // An unchanged session that is already in the list is only moved to the top.
                if (!messageItem.hasChanged && sessionIndex >= 0) {
                    //卡片元数据没有变化，只是换到最顶层而已
                    if (sessionIndex >= 0) {
                        recentAdapter.moveToTop(sessionIndex)
                    }
                } else {
                    if (sessionIndex >= 0) {
                        recentAdapter.removeAt(sessionIndex)
                    }
                    // Pinned sessions go to index 0, and others go right after the last pinned
                    // row. For example, rows [pinned, pinned, A] put the new row at 2; with no
                    // pinned rows, indexOfLast gives -1, so the index is 0.
                    val index = if (messageItem.isTop) 0 else recentAdapter.data.indexOfLast { it.isTop } + 1
                    recentAdapter.insertAt(index, messageItem)
                }
            } else {
                val newMessageList = recentAdapter.data
                // removeAll relies on RecentSessionItem equality, so old copies of the batch are
                // dropped before the new ones are appended and everything is sorted.
                newMessageList.removeAll(messageList)
                newMessageList.addAll(messageList)
                newMessageList.sortWith { o1, o2 ->
                    val diff = compareSessions(o1, o2)
                    diff
                }
                recentAdapter.data = newMessageList
            }
        } catch (e: Exception) {
            // Failures are printed and reported with the full stack trace instead of crashing the
            // list.
            e.printStackTrace()
            val error = e.stackTraceToString()
            ActionTracker.reportError("MessageFragment_updateMessage", error)
        }
    }

    /**
     * Orders pinned sessions before unpinned ones, and within each group puts the larger sortTime
     * first. For example, sortTime 200 against 100 gives -1, so the 200 row comes first.
     */
    private fun compareSessions(left: RecentSessionItem, right: RecentSessionItem): Int {
        val timeDiff = left.sortTime - right.sortTime
        // Only the sign of the difference is kept, giving -1, 0 or 1.
        val diff = if (timeDiff > 0) -1 else if (timeDiff < 0) 1 else 0
        val isTop1 = left.isTop
        val isTop2 = right.isTop
        if (isTop1 && isTop2) {
            return diff
        }
        return if (isTop1) {
            -1
        } else if (isTop2) {
            1// 其中任意一个为true时，它的返回值大于其他值，则小的在前，大的在后。
        } else {
            diff// 两个都为false时
        }
    }
}
