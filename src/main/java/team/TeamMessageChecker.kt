package team

import com.brisavex.nim.manager.TeamHelper
import com.netease.nimlib.sdk.msg.model.IMMessage

/** 群消息判断 */
object TeamMessageChecker {
    /** 来自自己所在的群 */
    fun isTeamMessage(msg: IMMessage) = TeamHelper.getTeam(msg.sessionId)?.isMyTeam == true
}
