package com.brisavex.nim.model.attachment

import com.brisavex.nim.manager.MessageParser
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

class GujiAttachment : MsgAttachment {
    var bigShowFlag = 0             // 0 不展示图片 1 展示大图
    var address = ""                // 跳转地址, scheme
    var text = ""                   // 描述
    var photo = ""                  // 图片，如果是type_welcome类型，参数为id
    /**
     * The values match typeWebNormal, typeWelcome and typeWebAction below.
     */
    var contentType = -1                  // 消息类型，0文字 1欢迎消息 4链接
    var width = -1                        // 图片宽
    var height = -1                       // 图片高

    // 通用的可扩展参数
    var content = ""                // 消息内容
    var bannerId = -1L              // banner id
    var startTime = -1L             // banner 开始时间
    var endTime = -1L               // banner结束时间
    var tipText = ""                // 会话列表，消息tip
    var rankType = -1                    // 排行榜跳转类型

    companion object {
        const val typeWebNormal = 0     // 消息类型，文字消息
        const val typeWelcome = 1       // 欢迎消息，作用于入群时
        const val typeWebAction = 4     // 图片链接

    }

    override fun toJson(flag: Boolean): String {
        // Packed as type 1, with the whole object handed to packData; GiftAttachment uses 2.
        return MessageParser.packData(
            1, this
        )
    }

}
