package com.belletia.aawork.NewNim.rxbus.bean;

import com.netease.nimlib.sdk.StatusCode;

/**
 * The IM connection state changed to statusCode.
 */
public class WYCloundStatusEvent extends BaseBusEvent {

    private StatusCode statusCode;

    public WYCloundStatusEvent(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }
}
