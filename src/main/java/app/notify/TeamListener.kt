package app.notify

import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember

/**
 * @description: 群组信息变化
 */
abstract class TeamListener {

    // 群成员增加
    open fun onTeamMembersAdded(members: List<TeamMember>) {

    }

    // 群成员移除
    open fun onTeamMembersRemoved(members: List<TeamMember>) {

    }

    // 群信息改变
    open fun onTeamChanged(team: Team) {

    }

    // 我的群列表增加
    open fun onTeamsChanged(teams: List<Team>) {

    }

}
