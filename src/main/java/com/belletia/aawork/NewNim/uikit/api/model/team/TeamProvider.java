package com.belletia.aawork.NewNim.uikit.api.model.team;

import com.belletia.aawork.NewNim.uikit.api.model.SimpleCallback;
import com.belletia.aawork.NewNim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Team data from the IM server, with the teams already fetched kept in memory.
 */
public class TeamProvider {

    private static final int RES_SUCCESS = 200;

    private final Map<String, Team> teams = new ConcurrentHashMap<>();

    /**
     * The team fetched earlier, or null when it has not been fetched yet.
     */
    public Team getTeamById(String teamId) {
        return teamId == null ? null : teams.get(teamId);
    }

    public void fetchTeamById(final String teamId, final SimpleCallback<Team> callback) {
        NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                boolean success = code == RES_SUCCESS && team != null;
                if (success) {
                    teams.put(teamId, team);
                    NimUIKitImpl.getTeamChangedObservable().notifyTeamDataUpdate(Collections.singletonList(team));
                }
                if (callback != null) {
                    callback.onResult(success, team, code);
                }
            }
        });
    }

    public void fetchTeamMemberList(String teamId, final SimpleCallback<List<TeamMember>> callback) {
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> members, Throwable exception) {
                boolean success = code == RES_SUCCESS && members != null;
                if (callback != null) {
                    callback.onResult(success, members, code);
                }
            }
        });
    }
}
