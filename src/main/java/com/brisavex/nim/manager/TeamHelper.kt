/*
 * Resolves how a member is named in a team. The order is friend alias, then team nick (advanced
 * teams only), then the user-info name, and finally the account with its prefix replaced. The
 * helper also reads team names and keeps a JSON map of kicked team ids in UserPrefs.
 */
package com.brisavex.nim.manager

import friends.FriendAliasStore
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.StringUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.Team

object TeamHelper {

    /**
     * 根据 accId 在不同的场景下获取用户昵称
     */
    @JvmStatic
    fun getDisplayName(teamId: String, account: String): String {
        // Example: with no team nick and no user info, account "mg_42" becomes "用户_42".
        // getUserInfo returns null when ensureLoggedIn fails, which also leads to this fallback.
        var name = getTeamNick(teamId, account)
        if (name.isNullOrBlank()) {
            name = NimManager.getUserInfo(account)?.name
        }
        return if (name.isNullOrBlank()) account.replace("mg_", "用户_") else name
    }

    // 获取群成员昵称
    private fun getTeamNick(tid: String, accId: String): String? {
        val team = getTeam(tid)
        // Missing or non-advanced teams yield null, so the user-info name is used instead.
        if (team == null || team.type != TeamTypeEnum.Advanced/*高级群*/) {
            return null
        }
        val member = NimManager.teamManager.getTeamMember(tid, accId, true)
        if (member != null && StringUtils.isNotEmpty(member.teamNick)) {
            return member.teamNick
        }
        return null
    }

    /**
     * 获取好友备注名、群成员昵称、用户昵称
     */
    fun getAliasOrName(teamId: String, account: String): String? {
        // A non-empty alias wins over every team or user name.
        val alias = FriendAliasStore.getMatchHint(account)
        return if (StringUtils.isNotEmpty(alias)) alias else getDisplayName(teamId, account)
    }

    /**
     * 被移出的群：在该群会话里留一条本地提示
     */
    fun openTeamSession(teamId: String) {
        // The tip is stored only locally in that team's conversation.
        MessageSender.sendTipMessage(teamId, SessionTypeEnum.Team, "你已不在该群", localOnly = true)
    }

    /**
     * 根据 teamId 获取群信息
     */
    fun getTeam(teamId: String) = NimManager.teamManager.getTeam(teamId, true)

    /**
     * 根据 tid 获取群名称
     */
    fun getTeamName(teamId: String): String {
        val team = getTeam(teamId)
        // Falls back to the team id when the team is missing or its name is blank.
        return if (team?.name.isNullOrBlank()) teamId else team!!.name
    }

    /**
     * 记录或移除被踢出的群
     */
    fun setRoomKicked(teamId: String, bannedEdited: Boolean = true) {
        // Missing or unparsable stored JSON gives null, and adding then starts from a new map.
        val mutableMap = JsonUtil.toMap(UserPrefs.getString("team_kickoutRooms"))?.toMutableMap()
        if (bannedEdited) {
            // Adding deletes the team's recent session and records the current time in
            // milliseconds, as a string, under its id.
            RecentManager.deleteSession(teamId, SessionTypeEnum.Team)
            val map = mutableMap ?: LinkedHashMap()
            map[teamId] = System.currentTimeMillis().toString()
            UserPrefs.putString("team_kickoutRooms", JsonUtil.toJson(map))
        } else {
            // Removal writes back only when the stored map has entries.
            if (!mutableMap.isNullOrEmpty()) {
                mutableMap.remove(teamId)
                UserPrefs.putString("team_kickoutRooms", JsonUtil.toJson(mutableMap))
            }
        }
    }
}
