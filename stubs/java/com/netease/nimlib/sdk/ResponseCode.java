// Stand-in for the NetEase IM SDK (not served here): the result codes the stand-in's services answer with.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    public static final int RES_ACCOUNT_ERROR = 302;
    public static final int RES_ENONEXIST = 404;
    public static final int RES_EXCEPTION = 1000;
    public static final int RES_IN_BLACK_LIST = 7101;
}
