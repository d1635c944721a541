// Stand-in for the NetEase NIM SDK (not served by Maven Central): teams the account belongs to (none are created here; queries answer from that state).
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TeamService {
    private final Map<String, Team> teams = new ConcurrentHashMap<>();
    private final Map<String, TeamMember> members = new ConcurrentHashMap<>();

    public List<Team> queryTeamListBlock() { return new ArrayList<>(teams.values()); }

    public Team queryTeamBlock(String id) { return teams.get(id); }

    public InvocationFuture<Team> queryTeam(String id) {
        Team t = teams.get(id);
        return InvocationFuture.of(t == null ? 803 : ResponseCode.RES_SUCCESS, t);
    }

    public TeamMember queryTeamMemberBlock(String tid, String account) { return members.get(tid + "/" + account); }

    public InvocationFuture<TeamMember> queryTeamMember(String tid, String account) {
        TeamMember m = queryTeamMemberBlock(tid, account);
        return InvocationFuture.of(m == null ? 804 : ResponseCode.RES_SUCCESS, m);
    }
}
