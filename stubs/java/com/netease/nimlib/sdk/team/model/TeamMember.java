// Stand-in for the NetEase IM SDK (not served here): one account's membership of a team.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;

public class TeamMember implements Serializable {

    private final String tid;
    private final String account;
    private final long joinTime;
    private TeamMemberType type;
    private String teamNick;
    private boolean inTeam = true;

    public TeamMember(String tid, String account, TeamMemberType type) {
        this.tid = tid;
        this.account = account;
        this.type = type;
        this.joinTime = System.currentTimeMillis();
    }

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public TeamMemberType getType() {
        return type;
    }

    public void setType(TeamMemberType type) {
        this.type = type;
    }

    public String getTeamNick() {
        return teamNick;
    }

    public void setTeamNick(String teamNick) {
        this.teamNick = teamNick;
    }

    public boolean isInTeam() {
        return inTeam;
    }

    public void setInTeam(boolean inTeam) {
        this.inTeam = inTeam;
    }
}
