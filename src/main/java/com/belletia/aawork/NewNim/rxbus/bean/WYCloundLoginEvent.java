/*
 * Event holding an integer login status, set at construction and changeable later through its
 * setter.
 */
package com.belletia.aawork.NewNim.rxbus.bean;

public class WYCloundLoginEvent extends BaseBusEvent {

    private int loginStatu;

    public WYCloundLoginEvent(int loginStatu) {
        this.loginStatu = loginStatu;
    }

    public int getLoginStatu() {
        return loginStatu;
    }

    public void setLoginStatu(int loginStatu) {
        this.loginStatu = loginStatu;
    }
}
