/*
 * Carries a file message for the NIM SDK whose size, path and url live in the inherited
 * FileAttachment fields, while every other key goes into a private params map. The JSON
 * constructor splits incoming keys between these two places, and toJson merges them back under a
 * "data" object beside the numeric fileType.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.msg.attachment.FileAttachment

class CommFileAttachment(var fileType: Int) : FileAttachment() {

    private val params = HashMap<String, Any>()

    constructor(fileType: Int, jObj: JSONObject) : this(fileType) {
        this.fileType = fileType
        if (CommUtil.isMapNotEmpty(jObj)) {
            jObj.keys.forEach {
                when (it) {
                    // Only the three reserved keys reach the inherited setters; for input
                    // {"size":1024,"path":"/a","name":"x"}, params ends up holding just name.
                    keySize -> setSize(CommUtil.toLong(jObj[it]))
                    keyPath -> setPath("${jObj[it]}")
                    keyUrl -> setUrl("${jObj[it]}")
                    else -> params[it] = jObj[it]!!
                }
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
        // Written after the params copy, so these three values replace any same-named entry added
        // through addParam.
        map[keyPath] = getPath()
        map[keyUrl] = getUrl()
        map[keySize] = getSize()
        val rootJObj = JSONObject()
        rootJObj["type"] = fileType
        rootJObj["data"] = map
        return rootJObj.toJSONString()
    }

    companion object {
        private const val keyPath = "path"
        private const val keyUrl = "url"
        private const val keySize = "size"

        const val shareExtendcard = 28

        private const val serialVersionUID = -3774438041755432118L
    }
}
