/*
 * Holds share-message params under an attachType and serializes them through
 * MessageParser.packData, in the same way as CustomAttachment. The companion lists the supported
 * share types and builds the share attachment for the only listed type.
 */
package com.brisavex.nim.model.attachment

import com.brisavex.nim.manager.MessageParser
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import org.json.JSONException
import org.json.JSONObject

class ShareAttachment : MsgAttachment {

    // 这里可以自行扩展
    private val params = HashMap<String, Any>()

    var attachType = 0

    constructor(attachType: Int) {
        this.attachType = attachType
    }

    @Throws(JSONException::class)
    constructor(attachType: Int, jObj: JSONObject) : this(attachType) {
        // Copies each key of the org.json object unchanged into params.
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
         * 已支持的分享类型（3 已是表情包，分享用 4）
         */
        val list = listOf(4)

        /**
         * 推荐分享文本消息
         */
        fun create(title: String, photo: String, address: String, describe: String) = createShare(title, photo, address, describe)

        /**
         * create passes straight through to this method, so both entry points yield the same five
         * params.
         */
        fun createShare(
            title: String,
            photo: String,
            address: String,
            describe: String
        ): ShareAttachment {
            // Type 4 is the only entry in list, the supported share types.
            return ShareAttachment(4).also {
                it.addParam("title", title)
                it.addParam("photo", photo)
                // The params repeat 4 as contentType alongside the attachType 4, and describe is
                // stored under the "content" key rather than under "describe".
                it.addParam("contentType", 4)
                it.addParam("content", describe)
                it.addParam("address", address)
            }
        }
    }

}
