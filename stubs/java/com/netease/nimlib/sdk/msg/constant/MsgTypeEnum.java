// Stand-in for the NetEase IM SDK (not served here): the kinds of message MessageBuilder makes.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * NIM has more types, such as audio and file.
     */
    undef,
    text,
    image,
    video,
    tip,
    robot,
    custom
}
