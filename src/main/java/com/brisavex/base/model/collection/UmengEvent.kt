/*
 * Names statistics events; click writes the event name to the debug log under the tag UmengEvent,
 * adding the parameter map when it is not empty.
 */
package com.brisavex.base.model.collection

import com.brisavex.base.util.CommUtil

/**
 * 统计事件（友盟 SDK 不在构建中，事件写入日志）。
 */
enum class UmengEvent {
    UserGetSmscode, UserLoginSMSCode, UserRegistSMSCode, UserInputCodeNext, UserWechatLogin,
    UserChooseMan, UserChooseWoman, UserClosePartyTrend,
    MatchReceiveNew, MatchReceivedSomeone, MatchReplyMyself, MatchClose,
    IMOpenChatPage, IMFirstSendMsg, IMP2pGift, IMTeamGift, NimChatSendEmoticon, NimOpenExtendcard,
    MsgGujiBBH5, GUJIAdvertising, TrendSquareOperate, WaveMusicUpload, WebShare;

    @JvmOverloads
    fun click(params: Map<String, String> = emptyMap()) {
        CommUtil.logDebug("UmengEvent", if (params.isEmpty()) name else "$name $params")
    }
}
