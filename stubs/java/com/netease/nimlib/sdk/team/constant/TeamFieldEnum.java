// Stand-in for the NetEase IM SDK (not served here): the team fields that createTeam/updateTeam set.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name,
    ICON,
    Introduce,
    Announcement,
    Extension
}
