// Stand-in for the NetEase IM SDK (not served here): the send/read state of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    /**
     * NIM also has states such as sending, fail and read. Only success exists here.
     */
    success
}
