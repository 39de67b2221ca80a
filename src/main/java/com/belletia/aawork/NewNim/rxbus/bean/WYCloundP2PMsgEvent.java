/*
 * Wraps one IMMessage to post as an event; unlike its sibling event beans, it does not extend
 * BaseBusEvent.
 */
package com.belletia.aawork.NewNim.rxbus.bean;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WYCloundP2PMsgEvent {

    private IMMessage message;

    public WYCloundP2PMsgEvent(IMMessage msg) {
        this.message = msg;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
