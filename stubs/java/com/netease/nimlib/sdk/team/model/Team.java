// Stand-in for the NetEase IM SDK (not served here): a team as TeamService answers it (its community's name); member
// count and isMyTeam are read from TeamService's member queries (the IM server) at call time.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

public class Team implements Serializable {

    private final String id;
    private final String name;
    private final TeamTypeEnum type;

    public Team(String id, String name, TeamTypeEnum type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getMemberCount() {
        return NIMClient.getService(TeamService.class).queryMemberListBlock(id).size();
    }

    public boolean isMyTeam() {
        String me = NIMClient.getCurrentAccount();
        return me != null && NIMClient.getService(TeamService.class).queryTeamMemberBlock(id, me) != null;
    }
}
