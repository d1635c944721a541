/*
 * Forwards team and team-member changes to registered TeamListener objects, posting each dispatch
 * to the main thread with CommUtil.runOnMainThread. The saveTeams, saveTeamMembers,
 * removeTeamMembers and removeTeam methods let a team cache report its changes, and each maps
 * directly onto one notify method. Every notify method returns early when no listener is
 * registered. The list-taking methods also return early on an empty list.
 */
package app.notify

import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember

/**
 * @description: 群信息变化分发器
 */
class TeamNotifier {
    private val listeners: MutableList<TeamListener> = ArrayList()

    /**
     * ****************************** 功能函数 ***************************************
     */
    // 群成员增加
    fun notifyTeamMembersAdded(members: List<TeamMember>) {
        // The checks run on the calling thread before posting, so no main-thread work is queued
        // when nothing would be delivered.
        if (listeners.isEmpty()) return
        if (members.isEmpty()) return
        CommUtil.runOnMainThread {
            for (listener in listeners) {
                listener.onTeamMembersAdded(members)
            }
        }

    }

    // TeamCache 的同步回调
    fun saveTeams(teams: List<Team>) = notifyTeamsChanged(teams)
    /**
     * Saved members are reported as added members through onTeamMembersAdded.
     */
    fun saveTeamMembers(members: List<TeamMember>) = notifyTeamMembersAdded(members)
    fun removeTeamMembers(members: List<TeamMember>) = notifyTeamMembersRemoved(members)
    /**
     * A removed team is reported as a change to that team through onTeamChanged. There is no
     * separate team-removal callback.
     */
    fun removeTeam(team: Team) = notifyTeamChanged(team)

    // 群成员移除
    fun notifyTeamMembersRemoved(members: List<TeamMember>) {
        if (listeners.isEmpty()) return
        if (members.isEmpty()) return
        CommUtil.runOnMainThread {
            for (listener in listeners) {
                listener.onTeamMembersRemoved(members)
            }
        }

    }

    // 群信息改变
    fun notifyTeamChanged(team: Team) {
        // A single team has no emptiness check, only the listener check.
        if (listeners.isEmpty()) return
        CommUtil.runOnMainThread {
            for (listener in listeners) {
                listener.onTeamChanged(team)
            }
        }
    }

    // 我的群列表增加
    fun notifyTeamsChanged(teams: List<Team>) {
        if (listeners.isEmpty()) return
        if (teams.isEmpty()) return
        CommUtil.runOnMainThread {
            for (listener in listeners) {
                listener.onTeamsChanged(teams)
            }
        }
    }

    /**
     * ************************* 分发通知的订阅者 ***************************
     */
    fun registerListener(register: Boolean, listener: TeamListener) {
        if (register) {
            // Duplicates are kept, and remove deletes only the first equal listener, as in the
            // account notifiers.
            listeners.add(listener)
        } else {
            listeners.remove(listener)
        }
    }

}
