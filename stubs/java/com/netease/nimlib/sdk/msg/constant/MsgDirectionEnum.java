// Stand-in for the NetEase IM SDK (not served here): whether a message was sent or received (In).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    /**
     * NIM also has Out. Only In exists here.
     */
    In
}
