/*
 * Represents a text tip message as a shareType plus params, serialized as a fastjson object whose
 * "type" is shareType and whose "data" holds the params.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * @Description 文字提示消息
 */
class TipAttachment : MsgAttachment {

    private val params = HashMap<String, Any>()

    var shareType = 0

    constructor(shareType: Int) {this.shareType = shareType}

    constructor(shareType: Int, jObj: JSONObject) : this(shareType) {
        // An empty object skips the copy, leaving params empty until addParam is called.
        if (CommUtil.isMapNotEmpty(jObj)) {
            jObj.keys.forEach {
                params[it] = jObj[it]!!
            }
        }
    }

    fun addParam(key: String, value: Any) {
        params[key] = value
    }

    fun getParam(key: String) = params[key]

    fun remove(key: String) {
        params.remove(key)
    }

    override fun toJson(flag: Boolean): String {
        val map = JSONObject()
        // Entries go into data in the HashMap's iteration order, which need not match the order
        // they were added.
        params.keys.forEach {
            map[it] = params[it]
        }
        val rootJObj = JSONObject()
        rootJObj["type"] = shareType
        rootJObj["data"] = map
        return rootJObj.toJSONString()
    }


    companion object {

        private const val serialVersionUID = -8267967534180406099L

        //派对主持人活动提示
        const val partyMasterActiveTip = 201

    }

}
