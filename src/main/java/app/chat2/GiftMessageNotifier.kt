/*
 * Turns incoming gift messages into a gift animation on GlobalAnimOverlay. handleMessage takes the
 * GiftAttachment and sender from an IMMessage and passes the fields to reportGift. reportGift
 * checks the resource hosts, resolves names and avatars through FriendCache, then plays a
 * GiftDropState. The constructor flags are only read back through getters, and the lifecycle hooks
 * such as onStart and onMessageSent have empty bodies for subclasses to fill.
 */
package app.chat2

import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GlobalAnimOverlay
import com.brisavex.nim.model.attachment.GiftAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.net.URI
import java.net.URISyntaxException

open class GiftMessageNotifier(
    private var enabled: Boolean = true,
    private val silent: Boolean = false,
    private val showBadge: Boolean = true,
    private val forceSend: Boolean = false
){
    fun isEnabled(): Boolean = enabled
    fun isSilent(): Boolean = silent
    fun isShowBadge(): Boolean = showBadge
    fun isForceSend(): Boolean = forceSend

    open fun handleMessage(code: Int, msg: IMMessage, highlight: Boolean) {
        // Messages without a gift attachment are dropped, and a blank sender account also stops
        // processing before anything is shown.
        val attachment = msg.attachment as? GiftAttachment ?: return

        // 获取发送者 ID
        val userId = msg.fromAccount
        if (userId.isNullOrBlank()) return
        val toId = attachment.targetAccount

        reportGift(
            highlight,
            userId,
            toId,
            attachment.giftId,
            attachment.giftName,
            attachment.giftIconUrl,
            attachment.giftEffectUrl,
            attachment.giftNum,
        )
    }

    open fun shouldIntercept(): Boolean {
        return false
    }

    open fun onMessageSent(msg: IMMessage) {}
    open fun onTimeout(timeout: Long) {}
    open fun onNameChanged(uid: Long, name: String) {}
    open fun onStart() {}
    open fun onMessageRead(message: IMMessage) {}

    open fun onUnsupported() {
        throw NullPointerException()
    }

    open fun onMessageFailed(msg: IMMessage) {}

    /**
     * A missing or blank icon URL passes the host check. A missing or blank effect URL ends the
     * call after the FriendCache lookups, so no animation plays without an effect.
     */
    open fun reportGift(highlight: Boolean, fromUserId: String, targetUserId: String,
        giftId: Long, giftName: String, iconUrl: String?,
        effectUrl: String?, num: Int) {
        // 只接受受信任域名下的礼物资源
        if(iconUrl != null && iconUrl.isNotBlank()
            && !isGiftResourceHost(iconUrl)) {
            return
        }
        if(effectUrl != null && effectUrl.isNotBlank()
            && !isGiftResourceHost(effectUrl)) {
            return
        }

        val itsMe = FriendCache.isMySelf(fromUserId)
        val toItsMe = FriendCache.isMySelf(targetUserId)

        val fromUserName = if (itsMe) "我" else FriendCache.getDisplayName(fromUserId)
        // Labels are chosen from the viewer's side. From me to me reads 我 → 我自己, from me to
        // someone reads 我 → their display name, and from someone to me reads their name → 我.
        val toUserName = if (itsMe && toItsMe) "我自己" else if (toItsMe) "我" else FriendCache.getDisplayName(targetUserId)

        val fromUserAvatar = FriendCache.getAvatarUrl(fromUserId)
        val toUserAvatar = FriendCache.getAvatarUrl(targetUserId)

        if(effectUrl == null || effectUrl.isBlank()) {
            return
        }

        val giftDrop = GiftDropState()
        giftDrop.state = 0
        giftDrop.status = GiftDropState.defaultStatus
        // A highlighted gift sets count to 3; otherwise the count stays at the value GiftDropState
        // starts with.
        if(highlight) giftDrop.count = 3
        with(giftDrop.giftInfo) {
            this.giftId = giftId
            giftContent = giftName
            imgUrl = iconUrl
            this.effectUrl = effectUrl
            giftNum = num
        }
        with(giftDrop.userInfo) {
            name = fromUserName
            targetName = toUserName
            photo = fromUserAvatar
            recordPhoto = toUserAvatar
        }

        GlobalAnimOverlay.play(giftDrop)
    }

    /**
     * Parses the trimmed URL and lowercases its host. An unparsable URL, or one without a host
     * such as a relative path, returns false. The whole host must match, so img.cdn-beta.example
     * passes but bare cdn-beta.example fails.
     */
    private fun isGiftResourceHost(url: String): Boolean {
        val host = try {
            URI(url.trim()).host
        } catch (e: URISyntaxException) {
            null
        } ?: return false
        return host.lowercase().matches(
            "(.*\\.cdn-alpha\\.example)|(.*\\.cdn-beta\\.example)|(.*\\.cdn-gamma\\.example)".toRegex())
    }
}
