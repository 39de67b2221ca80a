/*
 * Carries one IMMessage as a BaseBusEvent; the message given to the constructor can be swapped
 * later.
 */
package com.belletia.aawork.NewNim.rxbus.bean;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WYCloundTeamMsgEvent extends BaseBusEvent {

    private IMMessage message;

    public WYCloundTeamMsgEvent(IMMessage msg) {
        this.message = msg;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
