// Stand-in for the NetEase NIM SDK (not served by Maven Central): a team (group).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import java.io.Serializable;

/**
 * A concrete class here; the NIM SDK's Team is an interface with more getters.
 */
public class Team implements Serializable {
    private final String id;
    private final String name;
    private final String icon;
    private final TeamTypeEnum type;
    private final String extServer;
    private final boolean myTeam;

    public Team(String id, String name, String icon, TeamTypeEnum type, String extServer, boolean myTeam) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.extServer = extServer;
        this.myTeam = myTeam;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getIcon() { return icon; }

    public TeamTypeEnum getType() { return type; }

    public String getExtServer() { return extServer; }

    public boolean isMyTeam() { return myTeam; }
}
