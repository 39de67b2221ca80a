// Stand-in for the NetEase IM SDK (not served here): the kinds of conversation.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * NIM has more kinds, such as System.
     */
    P2P,
    Team,
    ChatRoom
}
