/*
 * Holds a free-form params map tagged with an attachType and hands both to MessageParser.packData
 * for serialization. The companion maps type 10000 to MsgPersonCardHolder and builds person-card
 * attachments of that same type, so the factory and the holder lookup must keep using matching
 * numbers.
 */
package com.brisavex.nim.model.attachment

import com.brisavex.nim.adapter.MsgPersonCardHolder
import com.brisavex.nim.manager.MessageParser
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import org.json.JSONException
import org.json.JSONObject

class CustomAttachment : MsgAttachment {

    // 这里可以自行扩展
    private val params = HashMap<String, Any>()

    var attachType = 0

    constructor(attachType: Int) {
        this.attachType = attachType
    }

    @Throws(JSONException::class)
    constructor(attachType: Int, jObj: JSONObject) : this(attachType) {
        // Copies every key as it stands, so nested objects stay org.json values inside params.
        jObj.keys().forEach {
            params[it] = jObj[it]
        }
    }

    fun addParam(key: String, value: Any) {
        params[key] = value
    }

    fun containParam(key: String) = params.containsKey(key)

    // 这里可以自行扩展
    fun getParam(key: String) = params[key]

    fun remove(key: String) {
        params.remove(key)
    }

    // 这里覆写MsgAttachment方法
    override fun toJson(flag: Boolean): String {
        return MessageParser.packData(attachType, params)
    }

    companion object {

        /**
         * 单类型扩展，卡片
         */
        val map = mapOf(
            Pair(10000, MsgPersonCardHolder::class.java)
        )

        fun getCustomHolders() = map

        fun create(targetUid: Long) = createPersonCard(targetUid)

        /**
         * Produces type 10000 with a single targetUid entry, the same number that keys the holder
         * map.
         */
        fun createPersonCard(targetUid: Long): CustomAttachment {
            return CustomAttachment(10000).also {
                it.addParam("targetUid", targetUid)
            }
        }
    }

}
