/*
 * Integer codes for custom attachment kinds; the values are distinct, running 1 to 6 and then 10
 * to 13.
 */
package com.belletia.aawork.NewNim;

/**
 * 自定义消息类型总类
 */
public interface CustomAttachmentType {
    int Guess = 1;
    int SnapChat = 2;

    int Sticker = 3;
    int RTS = 4;
    int RedPacket = 5;

    int OpenedRedPacket = 6;

    // 奖惩规则
    int KEY_TYPE_BONUS = 10;

    // 奖惩统计
    int KEY_TYPE_BONUS_TIP = 11;

    int KEY_TYPE_TOP_WALL = 12;

    int KEY_SHARE = 13;

}
