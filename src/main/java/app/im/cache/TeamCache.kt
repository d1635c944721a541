/*
 * Caches teams by id, and team members by team id and then account, both filled from the NIM team
 * service. getTeam and getTeamMember answer from the cache. On a miss they either query the SDK
 * synchronously or start a throttled async fetch, whose result fills the cache for later calls.
 * The put, save and remove methods update the teams map and, when asked, forward changes to
 * NimManager's chatRoomManager.
 */
package app.im.cache

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppConfig
import com.brisavex.nim.manager.NimManager
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import java.util.concurrent.ConcurrentHashMap

class TeamCache {

    private val teams: ConcurrentHashMap<String, Team> = ConcurrentHashMap()
    /**
     * Inner maps are created on demand through getOrPut as ConcurrentHashMap instances.
     */
    private val teamMembers: ConcurrentHashMap<String, MutableMap<String, TeamMember>> = ConcurrentHashMap()

    fun refresh() {
        clear()
        putTeams(NIMSDK.getTeamService().queryTeamListBlock())
    }

    fun clear() {
        teams.clear()
        teamMembers.clear()
    }

    /**
     * With blocked false, a miss returns null at once and only starts fetchTeam, so a later call
     * after a successful fetch gets the cached team.
     */
    fun getTeam(teamId: String, blocked: Boolean = false): Team? {
        var team = teams[teamId]
        if (team == null) {
            if (blocked) {
                team = NIMSDK.getTeamService().queryTeamBlock(teamId)
                if (team != null) {
                    teams[teamId] = team
                }
            } else {
                fetchTeam(teamId)
            }
        }
        return team
    }

    fun fetchTeam(teamId: String, callback: ResultCallback<Team>? = null) {
        // When AppConfig.checkThrottle rejects this team's key, no query is made and the callback
        // gets null.
        if (!AppConfig.checkThrottle("TeamProvider_getTeamAsync_$teamId", 100L)) {
            callback?.onResult(null)
            return
        }

        NIMSDK.getTeamService().queryTeam(teamId).setCallback(object : RequestCallbackWrapper<Team?>() {
            override fun onResult(code: Int, result: Team?, exception: Throwable?) {
                if (code == ResponseCode.RES_SUCCESS.toInt() && result != null) {
                    teams[result.id] = result
                    callback?.onResult(result)
                } else {
                    callback?.onResult(null)
                }
            }
        })
    }

    /** 已缓存的群成员 */
    fun getTeamMembers(teamId: String): List<TeamMember> = teamMembers[teamId]?.values?.toList() ?: emptyList()

    /**
     * Misses are handled as in getTeam; a blocking hit is stored under teamId and then account.
     */
    fun getTeamMember(teamId: String, account: String, blocked: Boolean = false): TeamMember? {
        var member = teamMembers[teamId]?.get(account)
        if (member == null) {
            if (blocked) {
                member = NIMSDK.getTeamService().queryTeamMemberBlock(teamId, account)
                if (member != null) {
                    teamMembers.getOrPut(teamId) { ConcurrentHashMap() }[account] = member
                }
            } else {
                fetchTeamMember(teamId, account)
            }
        }
        return member
    }

    fun fetchTeamMember(teamId: String, account: String, callback: ResultCallback<TeamMember?>? = null) {
        // The throttle key includes both the team id and the account, so throttling applies to
        // each member separately.
        if (!AppConfig.checkThrottle("TeamProvider_getTeamMemberAsync_${teamId}_$account", 100L)) {
            callback?.onResult(null)
            return
        }

        NIMSDK.getTeamService().queryTeamMember(teamId, account).setCallback(object : RequestCallbackWrapper<TeamMember?>() {
            override fun onResult(code: Int, member: TeamMember?, exception: Throwable?) {
                if (code == ResponseCode.RES_SUCCESS.toInt() && member != null) {
                    teamMembers.getOrPut(teamId) { ConcurrentHashMap() }[account] = member
                    callback?.onResult(member)
                } else {
                    callback?.onResult(null)
                }
            }
        })
    }

    fun removeTeam(team: Team, shouldCallback: Boolean) {
        teams.remove(team.id)
        if (shouldCallback) {
            NimManager.instance.chatRoomManager.removeTeam(team)
        }
    }

    /**
     * The local teamMembers map is not changed here. Members are only forwarded, and only when the
     * list is non-empty and shouldCallback is true.
     */
    fun saveTeamMembers(members: List<TeamMember>?, shouldCallback: Boolean) {
        if (members != null && members.isNotEmpty() && shouldCallback) {
            NimManager.instance.chatRoomManager.saveTeamMembers(members)
        }
    }

    fun putTeams(newTeams: List<Team>?, shouldCallback: Boolean = false) {
        if (newTeams != null && newTeams.isNotEmpty()) {
            newTeams.forEach {
                teams[it.id] = it
            }
            if (shouldCallback) {
                NimManager.instance.chatRoomManager.saveTeams(newTeams)
            }
        }
    }

    /**
     * Also leaves teamMembers unchanged; non-empty removals are only forwarded when shouldCallback
     * is true.
     */
    fun removeTeamMembers(removedMembers: List<TeamMember>?, shouldCallback: Boolean) {
        if (removedMembers != null && removedMembers.isNotEmpty()) {
            if (shouldCallback) {
                NimManager.instance.chatRoomManager.removeTeamMembers(removedMembers)
            }
        }
    }
}
