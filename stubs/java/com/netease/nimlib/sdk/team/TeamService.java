// Stand-in for the NetEase IM SDK (not served here): teams and their members, kept in memory. createTeam,
// updateTeam(Fields), addMembers, removeMember, applyJoinTeam, quitTeam and dismissTeam change them and tell
// the TeamServiceObserver observers. The app's own server makes the IM teams of its groups (each group has an
// imId), so the "server" queries here (queryTeam, searchTeam, queryMemberList, queryTeamMember, applyJoinTeam)
// take a team id not seen before as such a team: named by its id, with the logged-in account as its one member.
// The *Block queries read only what is already kept.
package com.netease.nimlib.sdk.team;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamService {

    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, Map<String, TeamMember>> members = new LinkedHashMap<>();
    private long nextId = 10000;

    private static TeamServiceObserver observe() {
        return NIMClient.getService(TeamServiceObserver.class);
    }

    public InvocationFuture<Team> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                             String postscript, List<String> accounts) {
        String me = NIMClient.getCurrentAccount();
        Team team;
        List<TeamMember> added = new ArrayList<>();
        synchronized (this) {
            String id;
            do {
                id = String.valueOf(nextId++);
            } while (teams.containsKey(id));
            team = new Team(id, id, type == null ? TeamTypeEnum.Advanced : type, me);
            if (fields != null) {
                for (Map.Entry<TeamFieldEnum, Serializable> field : fields.entrySet()) {
                    apply(team, field.getKey(), field.getValue());
                }
            }
            teams.put(id, team);
            Map<String, TeamMember> list = new LinkedHashMap<>();
            members.put(id, list);
            if (me != null) {
                list.put(me, new TeamMember(id, me, TeamMemberType.Owner));
            }
            if (accounts != null) {
                for (String account : accounts) {
                    if (!TextUtils.isEmpty(account) && !list.containsKey(account)) {
                        list.put(account, new TeamMember(id, account, TeamMemberType.Normal));
                    }
                }
            }
            added.addAll(list.values());
        }
        observe().teamUpdate.post(Collections.singletonList(team));
        observe().memberUpdate.post(added);
        return LocalFuture.success(team);
    }

    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        Map<TeamFieldEnum, Serializable> fields = new LinkedHashMap<>();
        fields.put(field, value);
        return updateTeamFields(teamId, fields);
    }

    public InvocationFuture<Void> updateTeamFields(String teamId, Map<TeamFieldEnum, Serializable> fields) {
        Team team;
        synchronized (this) {
            team = teams.get(teamId);
            if (team == null) {
                return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            for (Map.Entry<TeamFieldEnum, Serializable> field : fields.entrySet()) {
                apply(team, field.getKey(), field.getValue());
            }
        }
        observe().teamUpdate.post(Collections.singletonList(team));
        return LocalFuture.success(null);
    }

    /** Adds the accounts as normal members; answers the accounts that could not be added (none). */
    public InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts) {
        Team team;
        List<TeamMember> added = new ArrayList<>();
        synchronized (this) {
            team = teams.get(teamId);
            if (team == null) {
                return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            Map<String, TeamMember> list = members.get(teamId);
            for (String account : accounts) {
                if (!TextUtils.isEmpty(account) && !list.containsKey(account)) {
                    TeamMember member = new TeamMember(teamId, account, TeamMemberType.Normal);
                    list.put(account, member);
                    added.add(member);
                }
            }
        }
        if (!added.isEmpty()) {
            observe().memberUpdate.post(added);
            observe().teamUpdate.post(Collections.singletonList(team));
        }
        return LocalFuture.<List<String>>success(new ArrayList<String>());
    }

    public InvocationFuture<Void> removeMember(String teamId, String account) {
        Team team;
        TeamMember removed;
        synchronized (this) {
            team = teams.get(teamId);
            if (team == null) {
                return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            removed = members.get(teamId).remove(account);
            if (removed == null) {
                return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            removed.setInTeam(false);
        }
        observe().memberRemove.post(Collections.singletonList(removed));
        if (account.equals(NIMClient.getCurrentAccount())) {
            observe().teamRemove.post(team);
        } else {
            observe().teamUpdate.post(Collections.singletonList(team));
        }
        return LocalFuture.success(null);
    }

    /** Joins the logged-in account to the team at once (no owner approval here). */
    public InvocationFuture<Team> applyJoinTeam(String teamId, String postscript) {
        String me = NIMClient.getCurrentAccount();
        Team team = known(teamId);
        if (team == null) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        if (me != null && queryTeamMemberBlock(teamId, me) == null) {
            addMembers(teamId, Collections.singletonList(me));
        }
        return LocalFuture.success(team);
    }

    public InvocationFuture<Void> quitTeam(String teamId) {
        String me = NIMClient.getCurrentAccount();
        if (me == null) {
            return LocalFuture.failed(ResponseCode.RES_EXCEPTION);
        }
        return removeMember(teamId, me);
    }

    public InvocationFuture<Void> dismissTeam(String teamId) {
        Team team;
        List<TeamMember> removed;
        synchronized (this) {
            team = teams.remove(teamId);
            if (team == null) {
                return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            removed = new ArrayList<>(members.remove(teamId).values());
            for (TeamMember member : removed) {
                member.setInTeam(false);
            }
        }
        observe().memberRemove.post(removed);
        observe().teamRemove.post(team);
        return LocalFuture.success(null);
    }

    public InvocationFuture<Team> queryTeam(String teamId) {
        Team team = known(teamId);
        return team == null ? LocalFuture.<Team>failed(ResponseCode.RES_ENONEXIST) : LocalFuture.success(team);
    }

    public InvocationFuture<Team> searchTeam(String teamId) {
        return queryTeam(teamId);
    }

    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    /** The teams the logged-in account is a member of. */
    public InvocationFuture<List<Team>> queryTeamList() {
        return LocalFuture.success(queryTeamListBlock());
    }

    public synchronized List<Team> queryTeamListBlock() {
        List<Team> mine = new ArrayList<>();
        String me = NIMClient.getCurrentAccount();
        for (Team team : teams.values()) {
            if (me != null && members.get(team.getId()).containsKey(me)) {
                mine.add(team);
            }
        }
        return mine;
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

    public InvocationFuture<TeamMember> queryTeamMember(String teamId, String account) {
        known(teamId);
        TeamMember member = queryTeamMemberBlock(teamId, account);
        return member == null ? LocalFuture.<TeamMember>failed(ResponseCode.RES_ENONEXIST) : LocalFuture.success(member);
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
            team = new Team(teamId, teamId, TeamTypeEnum.Advanced, null);
            teams.put(teamId, team);
            Map<String, TeamMember> list = new LinkedHashMap<>();
            String me = NIMClient.getCurrentAccount();
            if (me != null) {
                list.put(me, new TeamMember(teamId, me, TeamMemberType.Normal));
            }
            members.put(teamId, list);
        }
        return team;
    }

    private static void apply(Team team, TeamFieldEnum field, Serializable value) {
        String text = value == null ? null : value.toString();
        switch (field) {
            case Name:
                team.setName(text);
                break;
            case ICON:
                team.setIcon(text);
                break;
            case Introduce:
                team.setIntroduce(text);
                break;
            case Announcement:
                team.setAnnouncement(text);
                break;
            case Extension:
                team.setExtension(text);
                break;
            default:
                break;
        }
    }
}
