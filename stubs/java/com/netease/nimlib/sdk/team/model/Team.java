// Stand-in for the NetEase IM SDK (not served here): a team as the in-process TeamService keeps it; member
// count and isMyTeam are read from that service's member list at call time.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

public class Team implements Serializable {

    private final String id;
    private final TeamTypeEnum type;
    private final String creator;
    private final long createTime;
    private String name;
    private String icon;
    private String introduce;
    private String announcement;
    private String extension;
    private int memberLimit = 500;

    public Team(String id, String name, TeamTypeEnum type, String creator) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.creator = creator;
        this.createTime = System.currentTimeMillis();
    }

    public String getId() {
        return id;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public String getCreator() {
        return creator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getMemberLimit() {
        return memberLimit;
    }

    public void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
    }

    public int getMemberCount() {
        return NIMClient.getService(TeamService.class).queryMemberListBlock(id).size();
    }

    public boolean isMyTeam() {
        String me = NIMClient.getCurrentAccount();
        return me != null && NIMClient.getService(TeamService.class).queryTeamMemberBlock(id, me) != null;
    }
}
