// Stand-in for the NetEase IM SDK (not served here): teams and their members, read from the IM server (LocalIM: the
// stand-in server's IM part, whose teams are the app's communities: a team id is a community's imId) at call time, so
// a member who joins is counted at the next read. A team id that no community has, and every team while the IM server
// can't be reached, is unknown: the queries fail with RES_ENONEXIST and the *Block queries answer no members. With no
// IM server set (LocalIM.server null) the IM is this process alone: a team id is a team named by it, whose one member
// is the logged-in account. Members carry their IM account only (the app reads no more).
package com.netease.nimlib.sdk.team;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.LocalIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeamService {

    public InvocationFuture<Team> queryTeam(String teamId) {
        JSONObject team = find(teamId);
        return team == null ? LocalFuture.<Team>failed(ResponseCode.RES_ENONEXIST)
                : LocalFuture.success(new Team(teamId, team.optString("name"), TeamTypeEnum.Advanced));
    }

    public InvocationFuture<Team> searchTeam(String teamId) {
        return queryTeam(teamId);
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        JSONObject team = find(teamId);
        return team == null ? LocalFuture.<List<TeamMember>>failed(ResponseCode.RES_ENONEXIST)
                : LocalFuture.success(members(team));
    }

    public List<TeamMember> queryMemberListBlock(String teamId) {
        JSONObject team = find(teamId);
        return team == null ? new ArrayList<TeamMember>() : members(team);
    }

    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        JSONObject team = find(teamId);
        return team == null || account == null || !team.optJSONObject("members").has(account) ? null : new TeamMember(account);
    }

    /** The IM server's team {id, name, members: {account: type}}, or null when unknown. */
    private static JSONObject find(String teamId) {
        if (TextUtils.isEmpty(teamId)) {
            return null;
        }
        try {
            if (LocalIM.server == null) {
                JSONObject members = new JSONObject();
                if (NIMClient.getCurrentAccount() != null) {
                    members.put(NIMClient.getCurrentAccount(), 1);
                }
                return new JSONObject().put("id", teamId).put("name", teamId).put("members", members);
            }
            return LocalIM.call("im/team", "id", teamId);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static List<TeamMember> members(JSONObject team) {
        List<TeamMember> list = new ArrayList<>();
        for (Iterator<String> accounts = team.optJSONObject("members").keys(); accounts.hasNext(); ) {
            list.add(new TeamMember(accounts.next()));
        }
        return list;
    }
}
