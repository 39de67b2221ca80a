// Stand-in for the NetEase IM SDK (not served here): which side of the anchor a history query reads (the
// older messages).
package com.netease.nimlib.sdk.msg.constant;

public enum QueryDirectionEnum {
    /**
     * NIM also has QUERY_NEW. Only the older side exists here.
     */
    QUERY_OLD
}
