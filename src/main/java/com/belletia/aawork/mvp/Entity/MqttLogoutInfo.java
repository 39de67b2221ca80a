package com.belletia.aawork.mvp.Entity;

/**
 * Message on the MQTT topic /hypervic/enjoyapp/login_kick/v3.1/<userId>: sent when the account
 * signs in, naming that sign-in's token, time and device serial number.
 */
public class MqttLogoutInfo {
    private String loginToken;
    /**
     * Being a long, it can't be null; 0 means it was never set.
     */
    private long loginTime;
    private String deviceSerialNumber;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }
}
