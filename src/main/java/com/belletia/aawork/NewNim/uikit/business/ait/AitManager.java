package com.belletia.aawork.NewNim.uikit.business.ait;

import android.content.Context;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * The members (and the robot) that an outgoing team message mentions with "@".
 */
public class AitManager {

    private final Context context;
    private final String tid;
    private final boolean robot;
    private final List<String> aitMembers = new ArrayList<>();
    private String aitRobot;

    public AitManager(Context context, String tid, boolean robot) {
        this.context = context;
        this.tid = tid;
        this.robot = robot;
    }

    /**
     * Takes the members picked to be mentioned; each is pushed the message even with notifications off.
     */
    public void onActivityResult(List<TeamMember> members) {
        aitMembers.clear();
        if (members == null) {
            return;
        }
        for (TeamMember member : members) {
            if (member != null && member.getAccount() != null && !aitMembers.contains(member.getAccount())) {
                aitMembers.add(member.getAccount());
            }
        }
    }

    public List<String> getAitTeamMember() {
        return new ArrayList<>(aitMembers);
    }

    /**
     * The robot mentioned in the message, or null; only managers made with robot = true can hold one.
     */
    public String getAitRobot() {
        return robot ? aitRobot : null;
    }

    /**
     * content without the "@robotAccount" mention (and the space after it).
     */
    public String removeRobotAitString(String content, String robotAccount) {
        if (content == null || robotAccount == null) {
            return content;
        }
        return content.replace("@" + robotAccount + " ", "").replace("@" + robotAccount, "");
    }

    public void reset() {
        aitMembers.clear();
        aitRobot = null;
    }
}
