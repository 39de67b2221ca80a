// Stand-in for the NetEase IM SDK (not served here): the kinds of team (group chat).
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal,
    Advanced
}
