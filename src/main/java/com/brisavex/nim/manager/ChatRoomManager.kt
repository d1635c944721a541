/*
 * Joins a NIM chat room and turns its custom messages into gift animations, config refreshes or
 * module dispatches. enterRoom records the room id and asks the SDK to enter. Only a successful
 * enter registers messageObserver, which passes each batch to onMessagesReceived and then, message
 * by message, to dispatchGiftMessage. currentRoomId is the shared state: blank means idle, and a
 * failed enter or exitRoom clears it.
 */
package com.brisavex.nim.manager

import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GlobalAnimOverlay
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.ServerApi
import com.brisavex.base.model.entity.AppConfigResult
import com.brisavex.base.model.entity.MessageReceiveData
import com.brisavex.base.module.ModuleDispatcher
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

object ChatRoomManager {
    /**
     * Set before the enter request finishes, so a pending enter already counts as busy for
     * enterRoomIfIdle.
     */
    private var currentRoomId = ""

    /**
     * The same instance must be passed when registering and unregistering, so it is held in a
     * field.
     */
    private val messageObserver = Observer<List<ChatRoomMessage>?> { messages ->
        onMessagesReceived(messages)
    }

    /**
     * Also true when currentRoomId and the session id are both blank, so it filters correctly only
     * while a room id is set.
     */
    private fun isCurrentRoomMessage(message: ChatRoomMessage): Boolean {
        return message.sessionType == SessionTypeEnum.ChatRoom && message.sessionId == currentRoomId
    }

    private fun dispatchGiftMessage(message: ChatRoomMessage) {
        val remoteExtension = message.remoteExtension ?: return
        val type = CommUtil.toInt(remoteExtension["type"])
        val body = remoteExtension["body"] as? String
        // A negative type or a body that is missing or not a String drops the message silently.
        if (type < 0 || body == null) return

        // A blank body skips Gson and takes the map path below with the same text.
        val messageReceiveData = if (body.isNotBlank()) JsonUtil.getGson().fromJson(body, MessageReceiveData::class.java) else null
        // Without a parsed model, the body goes to ModuleDispatcher whatever the type, so types 1
        // to 4 can also end up there.
        if (messageReceiveData == null) {
            val extraData = JsonUtil.jsonToMap(body)
            ModuleDispatcher.dispatchGlobalMessage(type, extraData ?: emptyMap())
            return
        }

        val giftDropState = GiftDropState()
        giftDropState.userInfo.apply {
            uid = messageReceiveData.fromUid ?: 0L
            name = messageReceiveData.fromName
            photo = messageReceiveData.fromAvatar
            targetUid = messageReceiveData.targetUid ?: 0L
            recordPhoto = messageReceiveData.targetAvatar
            targetName = messageReceiveData.targetName
        }
        giftDropState.giftInfo.apply {
            giftId = messageReceiveData.giftId
            giftContent = messageReceiveData.giftName ?: ""
            priceType = messageReceiveData.priceType
            price = messageReceiveData.giftPrice
            // A missing or unparsable count falls back to one gift.
            giftNum = CommUtil.toIntOrDefault(messageReceiveData.giftNum, 1)
            imgUrl = messageReceiveData.imgUrl
            effectUrl = messageReceiveData.svgaUrl
        }

        // For example, type 2 plays the overlay with STATUS_PENDING, type 3 ignores the parsed
        // gift and only calls getIndex, and type 7 reaches the else branch.
        when (type) {
            1, 2 -> {
                giftDropState.state = 1
                giftDropState.status = when (type) {
                    1 -> GiftDropState.STATUS_DROP
                    2 -> GiftDropState.STATUS_PENDING
                    else -> GiftDropState.STATUS_DEFAULT
                }
                giftDropState.frameUrls = AppConfig.getMainActivityClasses()
                GlobalAnimOverlay.play(giftDropState)
            }
            // The response is handled asynchronously by AppConfigCallback.
            3 -> {
                ServerApi.getIndex(AppConfigCallback())
            }
            4 -> {
                giftDropState.state = 1
                giftDropState.status = GiftDropState.STATUS_DEFAULT
                giftDropState.frameUrls = AppConfig.getMainActivityClasses()
                GlobalAnimOverlay.play(giftDropState)
            }
            else -> {
                // The body is parsed again as a map, and an unparsable body is sent as an empty
                // map.
                val extraData = JsonUtil.jsonToMap(body)
                ModuleDispatcher.dispatchGlobalMessage(type, extraData ?: emptyMap())
            }
        }
    }

    private fun onMessagesReceived(messages: List<ChatRoomMessage>?) {
        // Only the first message is checked here, so a batch whose first message is from another
        // room is dropped whole.
        if (!messages.isNullOrEmpty() && isCurrentRoomMessage(messages[0])) {
            // Sorting oldest first makes effects fire in send order, even if the SDK delivers a
            // batch out of order.
            val sorted = messages.sortedWith { m1, m2 -> m1.time.compareTo(m2.time) }
            sorted.forEach { message ->
                if (isCurrentRoomMessage(message)) {
                    dispatchGiftMessage(message)
                }
            }
        }
    }

    /**
     * Does nothing while a room is set or an enter is pending; exitRoom or a failed enter makes it
     * usable again.
     */
    fun enterRoomIfIdle(roomId: String) {
        if (currentRoomId.isBlank()) {
            enterRoom(roomId)
        }
    }

    fun exitRoom() {
        // Unregistered before leaving so that no messages are handled after the room is cleared.
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(messageObserver, false)
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(currentRoomId)
        // Clearing the id makes enterRoomIfIdle accept the next room.
        currentRoomId = ""
    }

    fun enterRoom(roomId: String) {
        currentRoomId = roomId
        val data = EnterChatRoomData(roomId)
        NIMClient.getService(ChatRoomService::class.java).enterChatRoomEx(data, 3)
            .setCallback(EnterRoomCallback())
    }

    /**
     * Listening starts only after the SDK confirms the enter, so messages sent before that are not
     * seen.
     */
    class EnterRoomCallback : RequestCallback<EnterChatRoomResultData> {
        override fun onSuccess(param: EnterChatRoomResultData?) {
            NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(messageObserver, true)
        }

        /**
         * Resetting to blank lets a later enterRoomIfIdle try again.
         */
        override fun onFailed(code: Int) {
            currentRoomId = ""
        }

        override fun onException(exception: Throwable?) {
            currentRoomId = ""
        }
    }

    /**
     * Called only from the type 3 branch.
     */
    class AppConfigCallback : BaseResultObserver<AppConfigResult>() {
        override fun onSuccess2(result: AppConfigResult) {
            result.parse()
        }
    }
}
