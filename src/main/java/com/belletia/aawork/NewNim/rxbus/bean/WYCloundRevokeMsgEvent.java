/*
 * Wraps one IMMessage in a BaseBusEvent subclass; the message is stored at construction and can be
 * replaced through setMessage.
 */
package com.belletia.aawork.NewNim.rxbus.bean;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WYCloundRevokeMsgEvent extends BaseBusEvent {

    private IMMessage message;

    public WYCloundRevokeMsgEvent(IMMessage msg) {
        this.message = msg;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
