// Stand-in for the NetEase NIM SDK (not served by Maven Central): team observers.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import java.util.List;

/**
 * A class here; the NIM SDK's TeamServiceObserver is an interface from NIMClient.getService.
 */
public class TeamServiceObserver {
    public void observeTeamUpdate(Observer<List<Team>> o, boolean register) { Local.observe("teamUpdate", o, register); }

    public void observeTeamRemove(Observer<Team> o, boolean register) { Local.observe("teamRemove", o, register); }

    public void observeMemberUpdate(Observer<List<TeamMember>> o, boolean register) { Local.observe("memberUpdate", o, register); }

    public void observeMemberRemove(Observer<List<TeamMember>> o, boolean register) { Local.observe("memberRemove", o, register); }
}
