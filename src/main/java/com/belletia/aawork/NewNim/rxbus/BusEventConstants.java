package com.belletia.aawork.NewNim.rxbus;

/**
 * 定义 事件常量类
 */
public class BusEventConstants {

    /**
     * 网易云登录状态改变事件
     */
    public static final int WY_LOGIN_SUCCESS = 1;//登录成功
    /**
     * Used as loginStatu values in WYCloundLoginEvent.
     */
    public static final int WY_LOGIN_FAIL = 2;//登录失败
    public static final int WY_LOGOUT = 3;//账号退出
    public static final int WY_KICKOUT = 4;//被踢

}
