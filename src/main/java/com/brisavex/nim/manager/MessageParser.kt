/*
 * Turns custom message attachments and server notifications into app state and UI actions. The
 * attachment format is a JSON envelope with an integer "type" and a "data" object. `packData`
 * builds this envelope, and `parse`, which NIM calls as the registered attachment parser, reads it
 * back into a typed attachment chosen by type. `parseNotification` decodes a custom notification
 * into a `NotifyEntity` and switches on its type to update counters, caches, events, tip messages
 * and animations. `parseMessage` post-processes received messages: it settles pending dice rolls
 * and opens a question dialog for a specific tip type.
 */
package com.brisavex.nim.manager

import app.chat.ChatPrefs
import app.chat2.FriendCache
import app.im.cache.ImageMessageLoader
import chat.dialog.ImDialogs
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GlobalAnimOverlay
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.DataCenterCache
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.nim.model.NotifyEntity
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.nim.model.attachment.DiceAttachment
import com.brisavex.nim.model.attachment.FingerAttachment
import com.brisavex.nim.model.attachment.GiftAttachment
import com.brisavex.nim.model.attachment.GujiAttachment
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.nim.model.attachment.StickerAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.json.JSONException
import org.json.JSONObject

object MessageParser : MsgAttachmentParser {

    /**
     * These are the envelope's only two top-level keys. `parse` reads exactly these names, so
     * renaming them stops already stored attachments from parsing.
     */
    const val keyType: String = "type"
    const val keyData = "data"

    /**
     * Serializes the map with `JsonUtil`, for example type 2 with a gift object gives
     * {"type":2,"data":{...}}. The data's field names must match what the attachment class for
     * that type reads.
     */
    fun packData(type: Int, data: Any?): String {
        return JsonUtil.toJson(
            mapOf(
                keyType to type,
                keyData to data
            )
        )
    }

    /**
     * When data is null the "data" key is left out. `parse` returns null for such an envelope
     * because it requires a data object.
     */
    @Throws(JSONException::class)
    fun packData(type: Int, data: JSONObject?): String {
        val msgObject = JSONObject()
        JsonUtil.put(msgObject, keyType, type)
        if (data != null) {
            JsonUtil.put(msgObject, keyData, data)
        }
        return msgObject.toString()
    }

    /**
     * The `JSONObject` constructor throws `JSONException` when `attach` is not a JSON object. A
     * missing "type" reads as 0 through `optInt`, and 0 matches no branch, so the result is null.
     */
    override fun parse(attach: String): MsgAttachment? {
        val jsonObject = JSONObject(attach)
        val type = jsonObject.optInt(keyType)
        val data = jsonObject.optJSONObject(keyData) ?: return null
        val attachment: MsgAttachment?
        if (type == 1) {
            attachment = if (data.toString().isNotBlank()) {
                // Gson fills `GujiAttachment` by matching data field names. Types 3 and 2 below
                // work the same way with sticker and gift classes.
                JsonUtil.gson.fromJson(data.toString(), GujiAttachment::class.java)
            } else null
        }
        else if (type == 11) {
            attachment = FingerAttachment(data)
        }
        else if (type == 10) {
            attachment = DiceAttachment(data)
        }
        else if (type == 3) {
            attachment = if (data.toString().isNotBlank()) {
                JsonUtil.gson.fromJson(data.toString(), StickerAttachment::class.java)
            } else null
        }
        else if (type == 2) {
            attachment = if (data.toString().isNotBlank()) {
                JsonUtil.gson.fromJson(data.toString(), GiftAttachment::class.java)
            } else null
        }
        else if (ShareAttachment.list.contains(type)) {
            attachment = ShareAttachment(type, data)
        }
        else if (CustomAttachment.map.keys.contains(type)) {
            attachment = CustomAttachment(type, data)
        }
        else {
            attachment = null
        }
        return attachment
    }

    /**
     * Content is parsed by Gson into `NotifyEntity`, so malformed JSON throws from here. A type
     * with no branch below is ignored after logging.
     */
    fun parseNotification(notification: CustomNotification?) {

        if (notification == null || notification.content.isNullOrEmpty()) return

        val content = notification.content
        val entity = (if (content.isNullOrBlank()) null
        else JsonUtil.gson.fromJson(content, NotifyEntity::class.java)) ?: return

        CommUtil.logDebug("message_type", entity.type.toString())
        CommUtil.logDebug("message_content", notification.content)

        when (entity.type) {

            //等级更新
            29 -> {
                // User info is reloaded on every level change, but the animation plays only for a
                // positive level. For example, lastLevel 3 and level 4 pass fromLevel 3 and
                // toLevel 4 as extras.
                UserSessionManager.reloadUserInfo()
                if (entity.level > 0) {
                    val bean = GiftDropState()
                    bean.state = 2
                    bean.status = GiftDropState.constants.levelStatus
                    bean.extras = mapOf(
                        "fromLevel" to entity.lastLevel,
                        "toLevel" to entity.level
                    )
                    GlobalAnimOverlay.instance.play(bean)
                }
            }

            //关注
            118 -> {
                // The friend is fetched into the cache before the event is posted with the same
                // uid.
                FriendCache.fetchFriend(entity.getOtherUid())
                AppEventCenter.instance.post(AppEventCenter.EVENT_118, entity.getOtherUid())
            }

            //等级-任务完成
            119 -> {
                // This is a read-then-write increment of the stored count. Types 119 and 120 run
                // identical steps.
                DataCenterCache.setTaskDoneNum(DataCenterCache.getTaskDoneNum() + 1)
                AppEventCenter.instance.post(AppEventCenter.EVENT_119_120)
            }

            //等级-任务完成
            120 -> {
                DataCenterCache.setTaskDoneNum(DataCenterCache.getTaskDoneNum() + 1)
                AppEventCenter.instance.post(AppEventCenter.EVENT_119_120)
            }

            //陌生人访客
            122 -> {
                // Both visitor counters go up by one. The new unread value is then handed to
                // `clearUnread` with this literal contact id string.
                ChatPrefs.sysNotifyVisitorUnread += 1
                ChatPrefs.visitorNumber += 1
                RecentManager.instance.clearUnread(
                    recentContactId = "recentSysVisitorContactId",
                    sysNotifyUnread = ChatPrefs.sysNotifyVisitorUnread
                )
            }

            //老朋友推荐
            123 -> {
                AppEventCenter.instance.post(AppEventCenter.EVENT_123)
            }

            //卡片广播
            124 -> {
                AppEventCenter.instance.post(AppEventCenter.EVENT_124)
            }

            //摇匹配
            116 -> {
                UiHelper.instance.refreshMatchTab()
                UmengEvent.MatchReceivedSomeone.click()
            }

            //关系升级 or 降级
            1101 -> {
                // Only users already in `FriendCache` are changed, and an unknown target is
                // silently skipped. The new relation level is taken from `entity.number`.
                val user = FriendCache.findUser(entity.target)
                if (user != null) {
                    user.relationLevel = entity.number
                    FriendCache.updateFriend(user)
                    AppEventCenter.instance.post(ChatPrefs.typeVisitor, entity.target)
                }
            }

            //系统警告类
            129 -> {
                // The session type comes from the id prefix. A targetId like "guji42" gets a P2P
                // tip, and any other id is treated as a team. The tip is only stored locally.
                MessageSender.instance.sendTipMessage(entity.targetId, if (entity.targetId.startsWith("guji")) {
                    SessionTypeEnum.P2P
                }
                else {
                    SessionTypeEnum.Team
                }, "警告⚠\ufe0f，请勿频繁发布引导类扩列信息，否则将接受平台严厉处罚～\ufe0f", localOnly = true)
            }

            //系统警告类
            130 -> {
                // This warning always goes into a P2P session and is also stored only locally.
                MessageSender.instance.sendTipMessage(entity.targetId, SessionTypeEnum.P2P,
                    "对方多次向您发送微信、QQ、二维码等违规内容，请提高警惕谨慎防诈骗，如有可疑请点右上角进行举报～",
                    localOnly = true)
            }

            //Gpt
            131 -> {
                AppEventCenter.instance.post(ChatPrefs.typeChatCat)
            }

            //Gpt
            132 -> {
                AppEventCenter.instance.post(AppEventCenter.EVENT_132)
            }

            //动态
            125 -> {
                AppEventCenter.instance.post(ChatPrefs.typeTrendLike, notification.fromAccount)
            }

            //动态
            126 -> {
                AppEventCenter.instance.post(ChatPrefs.typeTrendComment, notification.fromAccount)
            }

            //动态
            1001 -> {
                ChatPrefs.trendAtUnread += 1
            }

            //动态
            1002 -> {
                ChatPrefs.trendNewUnreadOfFamily += 1
            }

            //动态
            1003 -> {
                ChatPrefs.trendVoteUnread += 1
            }

            //动态
            1004 -> {
                ChatPrefs.trendReplyUnread += 1
            }

            //动态
            1006 -> {
                ChatPrefs.trendShareUnread += 1
            }

            //刷新recent
            1005 -> {
                // The recent list is refreshed only when `AppConfig.checkThrottle` allows this key
                // with a 1000 window. Bursts of type 1005 therefore collapse into fewer refreshes.
                if (AppConfig.checkThrottle(
                        "MessageParser_notifyTabNew", 1000
                    )) {
                    RecentManager.instance.refreshRecent()
                }
            }

            // 打礼物
            1102 -> {
                // This `return` leaves the whole `parseNotification`, not just this branch. The
                // gift is handled only when the notification's sessionId equals
                // `ChatPrefs.pendingText`.
                if (notification.sessionId != ChatPrefs.pendingText) return
                // Non-positive uids are dropped, and so are gifts whose sender is the current user
                // (`uid2`).
                if (entity.fromUid <= 0 || entity.targetUid <= 0 || 
                    entity.fromUid == UserSessionManager.uid2) return
                
                // 获取用户信息
                val uids = listOf(entity.fromUid, entity.targetUid)
                // The animation is built inside the callback. It needs the users map, both users
                // and the gift to be present, and if any one is missing nothing plays.
                FriendCache.loadUsers(uids) { users ->
                    val fromUser = users?.get(entity.fromUid)
                    val targetUser = users?.get(entity.targetUid)
                    val gift = entity.gift
                    
                    // 确保礼物和用户信息都加载成功后再显示动画
                    if (fromUser != null && targetUser != null && gift != null) {
                        val bean = GiftDropState()
                        bean.status = GiftDropState.constants.defaultStatus
                        bean.state = 2
                        bean.updateGift(gift, entity.giftNum)
                        bean.updateSender(fromUser, targetUser)
                        GlobalAnimOverlay.instance.play(bean)
                    }
                }
            }

            // 按通知类型播放全局动画
            1103 -> {
                val bean = GiftDropState()
                // The status is set to the notification type itself, which is always 1103 here,
                // rather than to a `GiftDropState` constant.
                bean.status = entity.type
                bean.state = 2
                GlobalAnimOverlay.instance.play(bean)
            }
        }
    }

    /**
     * Dice attachments and tip messages are handled here, and every other message passes through
     * unchanged.
     */
    fun parseMessage(msg: IMMessage) {
        if (msg.attachment is DiceAttachment) {
            if (msg.remoteExtension == null) return
            if (msg.remoteExtension.containsKey("soulMsgId")) {
                // "soulMsgId" names the earlier pending dice message, and "soulDiceNum" carries
                // the rolled value. A blank id or a non-positive number ends processing.
                val uuid = msg.remoteExtension["soulMsgId"].toString()
                val diceNum = CommUtil.toInt(msg.remoteExtension["soulDiceNum"])
                if (uuid.isNotBlank() && diceNum > 0) {

                    val currentMsg = ImageMessageLoader.findMessageByUuid(uuid)
                    // Marking the message as transferred makes repeat deliveries for the same uuid
                    // do nothing. This way only one result message is saved per roll.
                    if (currentMsg != null && currentMsg.attachStatus != AttachStatusEnum.transferred) {
                        currentMsg.attachStatus = AttachStatusEnum.transferred
                        MessageSender.instance.updateMessageStatus(currentMsg, true)
                        //获取到了点数
                        if (diceNum > 0) {
                            // A new dice message carrying the rolled number is created in the
                            // original message's session and saved only on this device, not sent.
                            val diceMessage = MessageSender.instance.createCustomMessage(
                                currentMsg.sessionId, currentMsg.sessionType,
                                DiceAttachment(diceNum)
                            )
                            MessageSender.instance.saveMessageLocally(diceMessage)
                        }
                    }
                }
            }
        }
        else if (msg.msgType == MsgTypeEnum.tip) {
            if (msg.remoteExtension == null) return
            if (msg.remoteExtension.containsKey("type")) {
                val type = CommUtil.toInt(msg.remoteExtension["type"])
                //指令触发系统问题
                if (type == 706) {
                    // If "winAccId" is absent, Kotlin's `toString` on null gives "null", which
                    // then has to pass `FriendCache.isMySelf`.
                    val accid = msg.remoteExtension["winAccId"].toString()
                    //不是自己，不能弹出
                    if (!FriendCache.isMySelf(accid)) return
                    val sessionId = msg.sessionId
                    // The dialog is tied to the tip's own session and is shown after a delay.
                    ImDialogs.showSoulQuestionAfterDelay(sessionId)
                }
            }
        }
    }

}
