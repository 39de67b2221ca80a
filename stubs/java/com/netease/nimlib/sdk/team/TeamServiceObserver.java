// Stand-in for the NetEase IM SDK (not served here): registers observers of team and member changes, which
// the in-process TeamService posts when a team is created, changed, left or dismissed.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.LocalIM;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamServiceObserver {

    final LocalIM.Observers<List<Team>> teamUpdate = new LocalIM.Observers<>();
    final LocalIM.Observers<Team> teamRemove = new LocalIM.Observers<>();
    final LocalIM.Observers<List<TeamMember>> memberUpdate = new LocalIM.Observers<>();
    final LocalIM.Observers<List<TeamMember>> memberRemove = new LocalIM.Observers<>();

    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        teamUpdate.set(observer, register);
    }

    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        teamRemove.set(observer, register);
    }

    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        memberUpdate.set(observer, register);
    }

    public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register) {
        memberRemove.set(observer, register);
    }
}
