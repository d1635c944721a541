/*
 * Wraps the chat backend's HTTP endpoints in one stateless singleton. Each method turns its
 * arguments into a request body and passes it, with the caller's observer, to a BaseApi helper.
 * Every /service path goes through getService or postService, and every /api path goes through
 * getApi, postApi or postJson. Form-style bodies carry their values as strings, while the postJson
 * bodies keep Long and Int values as numbers. The object holds no state of its own, so calls need
 * no particular order, and results reach callers only through the observers they pass in.
 */
package app.chat

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.ErrorToggleObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.util.JsonUtil
import com.brisavex.nim.emoticon.EmojiInfo
import com.brisavex.nim.model.ImStatus
import com.brisavex.nim.model.SoulQuestion
import com.brisavex.nim.model.TrendScore
import com.brisavex.nim.model.entity.MessageCount

/**
 * 聊天相关API
 */
object ChatApi : BaseApi() {
    @JvmStatic val instance get() = this

    /** 获取未读消息数量 - /service/user/message-read-count.htm */
    fun getMessageReadCount(observer: BaseResultObserver<SimpleResult<MessageCount>>) {
        getService("/service/user/message-read-count.htm", observer = observer)
    }

    /** 获取emoji列表 - /service/emoji/emoticon-retrieve.htm */
    fun getEmojiList(observer: BaseResultObserver<PageResult<EmojiInfo>>) {
        getService("/service/emoji/emoticon-retrieve.htm", observer = observer)
    }

    /** 获取快捷消息列表 - /api/user/getQuickMsg */
    fun getQuickMessages(observer: BaseResultObserver<SimpleResult<List<String>>>) {
        // Sends no body; this and getService calls pass the observer by name because the body
        // parameter is left at its default.
        getApi("/api/user/getQuickMsg", observer = observer)
    }

    /** 获取关系列表 - /api/user/relation/xxx */
    fun getRelationList(
        relation: Int,
        searchStart: Int,
        observer: BaseResultObserver<PageResult<UserInfoEntity>>
    ) {
        // searchStart goes as a string, and the same body is used for all four relation lists.
        val body = mapOf("searchStart" to searchStart.toString())
        // relation chooses the endpoint: 0 for friends, 1 for focus, 2 for fans and 3 for intimate
        // users; any other value matches no branch, so no request is sent and the observer is
        // never called.
        when (relation) {
            0 -> postApi("/api/user/relation/friendList", body, observer)
            1 -> postApi("/api/user/relation/focusList", body, observer)
            2 -> postApi("/api/user/relation/fansList", body, observer)
            3 -> postApi("/api/user/getIntimateUserList", body, observer)
        }
    }

    /** 获取闷信结束列表 - /service/match/menxin-finish-retrieve.htm */
    fun getMenxinFinishList(observer: BaseResultObserver<PageResult<UserInfoEntity>>) {
        // A null body sends no form fields.
        postService("/service/match/menxin-finish-retrieve.htm", null, observer)
    }

    /** 获取用户动态分数 - /service/user/user-circle-score.htm */
    fun getCircleScore(observer: BaseResultObserver<SimpleResult<TrendScore>>) {
        postService("/service/user/user-circle-score.htm", null, observer)
    }

    /** 判断能否聊天 - /api/pay/chat/canChat */
    fun canChat(
        toId: Long,
        width: Int = 1,
        source: Int = 0,
        observer: BaseResultObserver<SimpleResult<Map<String, Int>>>
    ) {
        // The body carries toUid and chatSource with their numeric types, so toId 42 with the
        // default source 0 sends toUid=42 and chatSource=0.
        postJson("/api/pay/chat/canChat", mapOf("toUid" to toId, "chatSource" to source), observer)
    }

    /** 聊天中赠送礼物 - /api/pay/gift/sendGift */
    fun sendGift(toUid: Long, giftId: Long, observer: BaseResultObserver<BaseResult>) {
        // eventType is fixed at 1 for every gift sent through this method.
        postJson("/api/pay/gift/sendGift", mapOf("targetUid" to toUid, "giftId" to giftId, "eventType" to 1), observer)
    }

    /** 发送前检查能否聊天，来源为进入聊天页时的入口 */
    fun checkSendPermission(friendId: Long, unreadCount: Int, observer: BaseResultObserver<SimpleResult<Map<String, Int>>>) =
        canChat(friendId, unreadCount, ChatPrefs.getFlag(), observer)

    /** 更新emoji排序 - /service/emoji/emoji-index-update.htm */
    fun updateEmojiIndex(
        json: String,
        observer: BaseResultObserver<BaseResult>
    ) {
        // json is forwarded unchanged as emoji_json, so the caller must already have serialized
        // the new order.
        postService("/service/emoji/emoji-index-update.htm", mapOf("emoji_json" to json), observer)
    }

    /** 上报匹配答案时间 - /service/match/match-answer-time.htm */
    fun reportMatchAnswerTime(type: Int, id: Long) {
        // The caller gets no result: a fresh ErrorToggleObserver receives the response. type 1 and
        // id 7 are sent as "1" and "7".
        postService(
            "/service/match/match-answer-time.htm",
            mapOf("type" to type.toString(), "answer_id" to id.toString()),
            ErrorToggleObserver()
        )
    }

    /** 获取好友详情列表 - /service/relation/friend-list-detail.htm */
    fun getFriendListDetail(
        ids: List<Long>,
        observer: BaseResultObserver<PageResult<UserInfoEntity>>
    ) {
        // The whole id list is serialized by JsonUtil into the single uid_json field rather than
        // sent as repeated fields.
        val body = mutableMapOf("uid_json" to JsonUtil.toJson(ids))
        postService("/service/relation/friend-list-detail.htm", body, observer)
    }

    /** 获取问题列表 - /service/dance/task/task-retrieve-by-sex.htm */
    fun getTaskQuestions(
        isMale: Boolean,
        observer: BaseResultObserver<PageResult<SoulQuestion>>
    ) {
        // type is always "1"; sexTag is "1" when isMale is true and "2" otherwise.
        postService(
            "/service/dance/task/task-retrieve-by-sex.htm",
            mapOf("type" to "1", "sexTag" to if (isMale) "1" else "2"),
            observer
        )
    }

    /** 获取自定义emoji列表 - /service/emoji/custom-emoji-retrieve.htm */
    fun getCustomEmojis(observer: BaseResultObserver<PageResult<EmojiInfo>>) {
        getService("/service/emoji/custom-emoji-retrieve.htm", observer = observer)
    }

    /** 获取匹配场景数据 - /service/match/match-scene-info.htm */
    fun getMatchSceneInfo(
        uid: Long,
        observer: BaseResultObserver<SimpleResult<MatchSessionEntity>>
    ) {
        // The uid is sent as a string under friend_uid.
        postService("/service/match/match-scene-info.htm", mapOf("friend_uid" to uid.toString()), observer)
    }

    /** 添加emoji - /service/emoji/emoji-insert.htm */
    fun insertEmoji(
        url: String,
        observer: BaseResultObserver<SimpleResult<EmojiInfo>>
    ) {
        // The image URL is sent under the field name address.
        postService("/service/emoji/emoji-insert.htm", mapOf("address" to url), observer)
    }

    /** 添加emoji列表 - /service/emoji/emoji-list-insert.htm */
    fun insertEmojiList(
        emojiJson: String,
        observer: BaseResultObserver<PageResult<EmojiInfo>>
    ) {
        // Uses the same emoji_json field as updateEmojiIndex, but on the list-insert endpoint,
        // which answers with a page of EmojiInfo.
        postService("/service/emoji/emoji-list-insert.htm", mapOf("emoji_json" to emojiJson), observer)
    }

    /** 移除emoji - /service/emoji/emoji-list-remove.htm */
    fun removeEmojis(
        ids: List<Long>,
        observer: BaseResultObserver<BaseResult>
    ) {
        // Ids are serialized the same way as in getFriendListDetail, here into emoji_id_json.
        postService(
            "/service/emoji/emoji-list-remove.htm",
            mapOf("emoji_id_json" to JsonUtil.toJson(ids)),
            observer
        )
    }

    /** 设置flag（空实现） */
    fun setFlag(flag: Boolean) {
    }

    /** 获取分页数据（空实现） */
    fun getPageOfMaps(observer: BaseResultObserver<PageResult<Map<String, Any?>>>) {
    }

    /** 获取IM状态 - /service/user/user-im-status.htm */
    fun getImStatus(observer: BaseResultObserver<SimpleResult<ImStatus>>) {
        getService("/service/user/user-im-status.htm", observer = observer)
    }
}
