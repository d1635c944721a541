/*
 * Loads the messages of one chat session for an abstract UI owner and reports each result through
 * onMessagesLoaded or onLoadFailed. loadInit picks the anchor and stores loadType, and
 * loadFromAnchor then takes one of four paths: an empty result, a local query toward newer
 * messages, an optional roaming pre-fetch followed by a local query, or a plain local query toward
 * older messages. loadMore pages later and reads the loadType saved by loadInit, so loadInit must
 * run first. The three callback classes turn SDK codes into a list or null and flip old-direction
 * pages before the shared ResultCallback sees them.
 */
package com.brisavex.nim.manager

import app.chat.ChatPrefs
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppConfig
import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import java.util.Collections

/**
 * 消息加载器。负责从本地和远端拉取消息。
 */
abstract class MessageLoader {
    /** 单次拉取条数。 */
    private val pageSize: Int = NimManager.getInstance().pageSize
    /** 远端漫游记录时间，-1 表示未查询。 */
    private var roamTime: Long = -1L
    /** 加载类型。 */
    private var loadType: Int = 0

    /** 当前会话 ID。 */
    abstract fun getSessionId(): String

    /** 当前会话类型。 */
    abstract fun getSessionType(): SessionTypeEnum

    /** 加载结果回调。 */
    abstract fun onMessagesLoaded(messages: List<IMMessage>, isNewer: Boolean, isEnd: Boolean, isInitial: Boolean)

    /** 加载失败回调。 */
    abstract fun onLoadFailed(isNewer: Boolean)

    /**
     * 查询远端漫游记录时间。
     */
    private fun queryRoamTime(callback: ResultCallback<Long>) {
        // Only when this session's launch flag is set is the remote roaming time queried.
        // Otherwise the cached roamTime is reused, with -1 (never queried) turned into 0.
        val enable = AppConfig.checkLaunchFlag("MessageLoader_checkRemoteTimestamp_" + getSessionId())
        if (enable) {
            NIMSDK.getMsgService().queryRoamMsgHasMoreTime(getSessionId(), getSessionType()).setCallback(object : RequestCallbackWrapper<Long>() {
                override fun onResult(code: Int, result: Long?, exception: Throwable?) {
                    // The result code is not checked, so a null result is stored as 0, which
                    // disables the roaming pre-fetch.
                    roamTime = result ?: 0L
                    callback.onResult(roamTime)
                }
            })
        } else {
            if (roamTime == -1L) {
                roamTime = 0L
            }
            callback.onResult(roamTime)
        }
    }

    /**
     * 拉取聊天室历史消息。
     */
    private fun queryChatRoomHistory(isNewer: Boolean, time: Long, callback: ResultCallback<List<IMMessage>>) {
        val direction = if (isNewer) QueryDirectionEnum.QUERY_NEW else QueryDirectionEnum.QUERY_OLD
        // Chat room history is keyed by the anchor's time alone and always asks for pageSize
        // items. ChatRoomHistoryCallback reverses old-direction pages.
        NIMClient.getService(ChatRoomService::class.java).pullMessageHistoryEx(getSessionId(), time, pageSize, direction).setCallback(ChatRoomHistoryCallback(isNewer, callback))
    }

    /**
     * 从本地拉取消息列表。
     */
    fun loadFromLocal(anchor: IMMessage, time: Long, isNewer: Boolean, callback: ResultCallback<List<IMMessage>>, limit: Int = pageSize) {
        val direction = if (isNewer) QueryDirectionEnum.QUERY_NEW else QueryDirectionEnum.QUERY_OLD
        // time bounds the scan beyond the anchor: Long.MAX_VALUE for newer, 0 for older. limit is
        // the only page size callers can change.
        NIMSDK.getMsgService().queryMessageListExTime(anchor, time, direction, limit).setCallback(MessageListCallback(isNewer, callback))
    }

    /**
     * 拉取历史消息。
     */
    private fun pullHistory(anchor: IMMessage, time: Long, isNewer: Boolean, callback: ResultCallback<List<IMMessage>>) {
        val direction = if (isNewer) QueryDirectionEnum.QUERY_NEW else QueryDirectionEnum.QUERY_OLD
        NIMSDK.getMsgService().pullMessageHistoryEx(anchor, time, pageSize, direction, true).setCallback(MessageHistoryCallback(isNewer, callback))
    }

    /**
     * 加载漫游记录。
     */
    private fun loadRoamData(pageIndex: Int, anchor: IMMessage, accumulated: MutableList<IMMessage>?, callback: ResultCallback<List<IMMessage>>) {
        // Pages 0 through 9 are pulled at most, so one roaming fetch asks for no more than 10 ×
        // pageSize messages. If nothing was pulled yet, accumulated can still be null here.
        if (roamTime <= 0L || pageIndex >= 10) {
            // 没有漫游或超过最大页数，直接回调已累积的消息
            callback.onResult(accumulated)
            return
        }
        // Each page pulls older messages from the anchor down to the session's last chat time.
        // appendPage merges the page and decides whether to recurse.
        pullHistory(anchor, ChatPrefs.getLastChatTime(getSessionId()), false, ResultCallback { items ->
            appendPage(accumulated, this@MessageLoader, callback, pageIndex, items)
        })
    }

    /**
     * 初始化加载入口。
     */
    fun loadInit(type: Int, targetId: String? = null) {
        // Stored before any query because the match and team-dismiss checks in later callbacks and
        // in loadMore read it.
        loadType = type
        if (targetId != null && targetId.isNotBlank()) {
            NIMSDK.getMsgService().queryMessageListByUuid(listOf(targetId)).setCallback(object : RequestCallbackWrapper<List<IMMessage>>() {
                override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
                    // An unknown or failed uuid lookup falls back to the no-anchor path instead of
                    // failing.
                    val anchor = if (result != null && result.isNotEmpty()) result[0] else null
                    loadFromAnchor(anchor)
                }
            })
        } else {
            loadFromAnchor(null)
        }
    }

    /**
     * 根据锚点启动加载流程。
     */
    private fun loadFromAnchor(anchor: IMMessage?) {
        // The pivot is an empty message 1 ms before the anchor, so a newer-direction query from it
        // starts just before the anchor's own timestamp. With no anchor, Long.MAX_VALUE starts at
        // the newest end.
        val pivot = if (anchor != null) {
            MessageBuilder.createEmptyMessage(getSessionId(), getSessionType(), anchor.time - 1L)
        } else {
            MessageBuilder.createEmptyMessage(getSessionId(), getSessionType(), Long.MAX_VALUE)
        }
        val hasAnchor = anchor != null
        val callback = ResultCallback<List<IMMessage>> { items -> onLoadResult(hasAnchor, pivot, items) }
        if (ChatPrefs.isMatchType(loadType)) {
            // For match types no query is made: the initial load is an empty, finished list, and
            // paging later goes to chat room history.
            onMessagesLoaded(emptyList(), false, true, true)
        } else if (hasAnchor) {
            loadFromLocal(pivot, Long.MAX_VALUE, true, callback)
        } else if (NimManager.getInstance().roamEnabled) {
            queryRoamTime(ResultCallback { roam -> onRoamTimeResult(pivot, callback, roam) })
        } else {
            loadFromLocal(pivot, 0, false, callback)
        }
    }

    /**
     * 首次加载结果处理。
     */
    private fun onLoadResult(hasAnchor: Boolean, pivot: IMMessage, items: List<IMMessage>?) {
        val isSpecial = ChatPrefs.isTeamDismissType(loadType)
        // hasAnchor is captured when the request is made, so this branch follows the path that was
        // actually taken.
        if (hasAnchor) {
            // 有锚点时直接交付结果
            if (items == null) onLoadFailed(true) else onMessagesLoaded(items, true, false, true)
            return
        }
        // For the team-dismiss type, a failed local query or one with 10 or fewer messages is
        // replaced by a remote pull. It runs from the pivot (Long.MAX_VALUE) toward older messages
        // with no lower time bound.
        if (isSpecial && (items == null || items.size <= 10)) {
            pullHistory(pivot, 0, false, ResultCallback { history -> onHistoryResult(history) })
            return
        }
        if (items == null) {
            onLoadFailed(false)
        } else {
            // isEnd is true when the page is short. With pageSize 20, a local result of 12 items
            // reports the end.
            onMessagesLoaded(items, false, items.size < pageSize, true)
        }
    }

    /**
     * 历史记录加载结果处理。
     */
    private fun onHistoryResult(items: List<IMMessage>?) {
        if (items == null) {
            onLoadFailed(false)
        } else {
            onMessagesLoaded(items, false, items.size < pageSize, true)
        }
    }

    /**
     * 远端漫游时间查询结果处理。
     */
    private fun onRoamTimeResult(pivot: IMMessage, callback: ResultCallback<List<IMMessage>>, roam: Long) {
        val lastTime = ChatPrefs.getLastChatTime(getSessionId())
        // roamTime was set by queryRoamTime to the same value as roam. Example: lastTime 1000 and
        // roamTime 5000 fall in range, so pages are pulled from 5000 down to 1000. lastTime 0 or
        // 5000 skips the pre-fetch.
        if (lastTime in 1..<roamTime) {
            // 存在漫游消息，先拉取漫游记录再加载本地
            CommUtil.showLoading()
            val roamPivot = MessageBuilder.createEmptyMessage(getSessionId(), getSessionType(), roamTime)
            loadRoamData(0, roamPivot, null, ResultCallback { items -> onRoamDataResult(pivot, callback, items) })
        } else {
            // 无漫游数据，直接本地加载
            loadFromLocal(pivot, 0, false, callback)
        }
    }

    /**
     * 漫游数据加载结果处理。
     */
    private fun onRoamDataResult(pivot: IMMessage, callback: ResultCallback<List<IMMessage>>, items: List<IMMessage>?) {
        CommUtil.hideLoading()
        // The accumulated roaming list is not passed on; the initial result always comes from the
        // local query.
        loadFromLocal(pivot, 0, false, callback)
    }

    /**
     * 分页加载更多消息。
     */
    fun loadMore(anchor: IMMessage, isNewer: Boolean, history: Boolean = false, limit: Int = pageSize) {
        // limit is used only to judge the end of the list, and only the local query is asked for
        // limit items. The chat room and remote paths request pageSize.
        val callback = ResultCallback<List<IMMessage>> { items -> onMoreResult(isNewer, limit, items) }
        if (ChatPrefs.isMatchType(loadType)) {
            // Match-type sessions page by the anchor's time and ignore the history flag.
            queryChatRoomHistory(isNewer, anchor.time, callback)
            return
        }
        val time = if (isNewer) Long.MAX_VALUE else 0
        if (history) {
            pullHistory(anchor, time, isNewer, callback)
        } else {
            loadFromLocal(anchor, time, isNewer, callback)
        }
    }

    /**
     * 分页加载结果处理。
     */
    private fun onMoreResult(isNewer: Boolean, limit: Int, items: List<IMMessage>?) {
        if (items == null) {
            onLoadFailed(isNewer)
        } else {
            // Paging results are never flagged initial. An empty list reports the end, while null
            // reports a failure in the paging direction.
            onMessagesLoaded(items, isNewer, items.size < limit, false)
        }
    }

    /**
     * 聊天室历史回调封装。
     */
    private class ChatRoomHistoryCallback constructor(
        private val isNewer: Boolean,
        private val callback: ResultCallback<List<IMMessage>>
    ) : RequestCallbackWrapper<List<ChatRoomMessage>>() {

        /**
         * 处理聊天室历史消息返回。
         */
        override fun onResult(code: Int, result: List<ChatRoomMessage>?, exception: Throwable?) {
            // The code is not checked. A null result stays null, which onMoreResult treats as
            // failure. Old-direction pages are reversed in place.
            if (!isNewer && result != null) {
                Collections.reverse(result)
            }
            callback.onResult(result)
        }
    }

    /**
     * 消息列表回调封装。
     */
    private class MessageListCallback constructor(
        private val isNewer: Boolean,
        private val callback: ResultCallback<List<IMMessage>>
    ) : RequestCallbackWrapper<List<IMMessage>>() {

        /**
         * 处理消息列表返回。
         */
        override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
            // A 200 code with a null result becomes an empty list; any other code becomes null,
            // meaning failure.
            val items = if (code == 200) result ?: emptyList() else null
            if (!isNewer && items != null) {
                Collections.reverse(items)
            }
            callback.onResult(items)
        }
    }

    /**
     * 历史消息回调封装。
     */
    private class MessageHistoryCallback constructor(
        private val isNewer: Boolean,
        private val callback: ResultCallback<List<IMMessage>>
    ) : RequestCallbackWrapper<List<IMMessage>>() {

        /**
         * 处理历史消息返回。
         */
        override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
            // Same rule as MessageListCallback: non-200 gives null, and old-direction pages are
            // reversed in place before delivery.
            val items = if (code == 200) result ?: emptyList() else null
            if (!isNewer && items != null) {
                Collections.reverse(items)
            }
            callback.onResult(items)
        }
    }

    /**
     * appendPage lives here but receives the loader, so it can read the private pageSize and call
     * loadRoamData on that instance.
     */
    companion object {
        /**
         * 追加页并触发下一轮加载。
         */
        private fun appendPage(all: MutableList<IMMessage>?, loader: MessageLoader, callback: ResultCallback<List<IMMessage>>, pageIndex: Int, items: List<IMMessage>?) {
            // The first page creates the list. When nothing was ever pulled, the chain ends with
            // an empty list rather than null.
            val merged = all ?: ArrayList()
            if (items != null && items.isNotEmpty()) {
                if (merged.isEmpty()) {
                    merged.addAll(items)
                } else {
                    // Each later page holds older messages, so it is inserted at the front.
                    // Example: first page [c, d], next page [a, b] gives [a, b, c, d].
                    merged.addAll(0, items)
                }
                // A page shorter than pageSize means nothing is left. Otherwise the next page is
                // anchored at this page's oldest (first) element.
                if (items.size < loader.pageSize) {
                    callback.onResult(merged)
                } else {
                    loader.loadRoamData(pageIndex + 1, items.first(), merged, callback)
                }
            } else {
                // An empty or null page ends the chain with what has been merged so far. A failed
                // page is therefore not told apart from the end of the roaming range.
                callback.onResult(merged)
            }
        }
    }
}
