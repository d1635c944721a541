// Stand-in for the NetEase NIM SDK (not served by Maven Central): a member of a team.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public class TeamMember implements Serializable {
    private final String tid;
    private final String account;
    private final String teamNick;

    public TeamMember(String tid, String account, String teamNick) {
        this.tid = tid;
        this.account = account;
        this.teamNick = teamNick;
    }

    public String getTid() { return tid; }

    public String getAccount() { return account; }

    public String getTeamNick() { return teamNick; }
}
