// Stand-in for the NetEase IM SDK (not served here): teams and their members, kept in memory. The app's own
// server makes the IM teams of its groups (each group has an imId), so the "server" queries here (queryTeam,
// searchTeam, queryMemberList) take a team id not seen before as such a team: named by its id, with the
// logged-in account as its one member. The *Block queries read only what is already kept.
package com.netease.nimlib.sdk.team;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamService {

    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, Map<String, TeamMember>> members = new LinkedHashMap<>();

    public InvocationFuture<Team> queryTeam(String teamId) {
        Team team = known(teamId);
        return team == null ? LocalFuture.<Team>failed(ResponseCode.RES_ENONEXIST) : LocalFuture.success(team);
    }

    public InvocationFuture<Team> searchTeam(String teamId) {
        return queryTeam(teamId);
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        if (known(teamId) == null) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        return LocalFuture.success(queryMemberListBlock(teamId));
    }

    public synchronized List<TeamMember> queryMemberListBlock(String teamId) {
        Map<String, TeamMember> list = members.get(teamId);
        return list == null ? new ArrayList<TeamMember>() : new ArrayList<>(list.values());
    }

    public synchronized TeamMember queryTeamMemberBlock(String teamId, String account) {
        Map<String, TeamMember> list = members.get(teamId);
        return list == null ? null : list.get(account);
    }

    private synchronized Team known(String teamId) {
        if (TextUtils.isEmpty(teamId)) {
            return null;
        }
        Team team = teams.get(teamId);
        if (team == null) {
            team = new Team(teamId, teamId, TeamTypeEnum.Advanced);
            teams.put(teamId, team);
            Map<String, TeamMember> list = new LinkedHashMap<>();
            String me = NIMClient.getCurrentAccount();
            if (me != null) {
                list.put(me, new TeamMember(me));
            }
            members.put(teamId, list);
        }
        return team;
    }
}
