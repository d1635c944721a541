/*
 * Describes a gift message whose fields are packed by MessageParser.packData under type 2.
 */
package com.brisavex.nim.model.attachment

import com.brisavex.base.model.AccountIdConverter
import com.brisavex.nim.manager.MessageParser
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

class GiftAttachment : MsgAttachment {

    var targetUid = 0L
    /**
     * Has no storage of its own: reading converts targetUid to an account, and writing converts
     * the account back into targetUid.
     */
    var targetAccount: String
        get() = AccountIdConverter.getAccount(targetUid)
        set(value) {targetUid = AccountIdConverter.getUid(value)}

    var giftId = 0L
    var giftName = ""
    var giftNum = 1
    var giftIconUrl = ""
    var giftEffectUrl = ""
    var fromUid = 0L

    override fun toJson(flag: Boolean): String {
        return MessageParser.packData(2, this)
    }
}
