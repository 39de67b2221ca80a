/*
 * Holds one IMMessage in a BaseBusEvent subclass, stored at construction and replaceable through
 * setMessage.
 */
package com.belletia.aawork.NewNim.rxbus.bean;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WYCloundSysMsgEvent extends BaseBusEvent {

    private IMMessage message;

    public WYCloundSysMsgEvent(IMMessage msg) {
        this.message = msg;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
