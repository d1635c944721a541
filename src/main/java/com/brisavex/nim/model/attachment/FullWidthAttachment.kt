/*
 * Models a full-width message as a msgType plus a key-value params map, filled from a fastjson
 * object at construction or later through addParam. toJson wraps the params under "data" next to
 * "type", so the friend card serializes as {"type":33,"data":{"uid":...}}.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.model.UserSessionManager
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * 全屏消息attachment
 */
class FullWidthAttachment(var msgType: Int, jObj: JSONObject? = null) : MsgAttachment {

    private val params = HashMap<String, Any>()

    init {
        // A null or empty object leaves params empty, so toJson then emits an empty "data" object.
        if (!jObj.isNullOrEmpty()) {
            jObj.keys.forEach { key ->
                params[key] = jObj[key]!!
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
        params.keys.forEach {
            map[it] = params[it]
        }
        val rootJObj = JSONObject()
        rootJObj["type"] = msgType
        rootJObj["data"] = map
        return rootJObj.toJSONString()
    }

    companion object {

        const val createExtendCard = 25 // 添加拓展卡片

        const val typeFriendCard = 33 // 推荐好友卡片，params: uid

        //VIP续费提醒
        const val vipRenewTip = -1

        private const val serialVersionUID = -2768139461942727679L


        fun create() = createFriendCard()

        /**
         * The uid is read from UserSessionManager.uid2 at the moment the card is created.
         */
        fun createFriendCard(): FullWidthAttachment {
            return FullWidthAttachment(typeFriendCard).also {
                it.addParam("uid",UserSessionManager.uid2)
            }
        }

    }

}
