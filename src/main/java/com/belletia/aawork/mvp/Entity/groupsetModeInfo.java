package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

/**
 * Message on a community's MQTT speak topic, e.g. {"cmd":"setMode","mode":1}: mode 0 free, 1 lecturer.
 */
public class groupsetModeInfo extends BaseBean {

    private String cmd;
    /**
     * Read mode only when cmd is "setMode". A message without mode leaves it at 0, which means
     * free.
     */
    private int mode;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
