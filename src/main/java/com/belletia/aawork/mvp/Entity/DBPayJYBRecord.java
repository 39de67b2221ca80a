/*
 * Holds three strings, chargeid, orderon and transaction_amount, with a plain getter and setter
 * for each and no checks on their values.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

public class DBPayJYBRecord extends BaseBean {

    private String chargeid;
    private String orderon;
    /**
     * The amount is kept as text, so any arithmetic on it needs parsing first.
     */
    private String transaction_amount;

    public String getChargeid() {
        return chargeid;
    }

    public String getOrderon() {
        return orderon;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public void setChargeid(String chargeid) {
        this.chargeid = chargeid;
    }

    public void setOrderon(String orderon) {
        this.orderon = orderon;
    }

    public void setTransaction_amount(String transaction_amount) {
        this.transaction_amount = transaction_amount;
    }
}
