/*
 * Holds the single result object of one reply inside the usual envelope of code, success, message
 * and dateline plus the extCode and extDesc pair. ResultBean is six ints with plain accessors.
 * Nothing here compares the coin cost with the balance or derives one day count from another, so
 * any such rule belongs to the caller.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

/**
 * Reply of incentivePlan/get_repair_info: what making up one missed day costs and changes.
 */
public class GerMendCardInfo extends BaseBean {

    private String extCode; //返回的额外信息的code码
    private String extDesc; //返回的额外信息的描述信息

    public String getExtCode() {
        return extCode;
    }

    public void setExtCode(String extCode) {
        this.extCode = extCode;
    }

    public String getExtDesc() {
        return extDesc;
    }

    public void setExtDesc(String extDesc) {
        this.extDesc = extDesc;
    }

    /**
     * Starts at code 0, success false and dateline 0, and these stay until set, so an absent field
     * reads as its zero value.
     */
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Null until set, so every read of a ResultBean value must check it first.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * All six values are ints, so each starts at 0, and a missing one cannot be told from a real
     * 0.
     */
    public static class ResultBean {

        private int repairValidCount;
        private int repairCount;
        private int thisNeedCoin;
        /**
         * thisNeedCoin and coinBalance sit side by side but are never compared here, so a caller
         * deciding whether the balance covers the cost must make that check itself.
         */
        private int coinBalance;
        private int repairBeforeSuccessiveDay;
        private int repairAfterSuccessiveDay;

        public int getRepairValidCount() {
            return repairValidCount;
        }

        public void setRepairValidCount(int repairValidCount) {
            this.repairValidCount = repairValidCount;
        }

        public int getRepairCount() {
            return repairCount;
        }

        public void setRepairCount(int repairCount) {
            this.repairCount = repairCount;
        }

        public int getThisNeedCoin() {
            return thisNeedCoin;
        }

        public void setThisNeedCoin(int thisNeedCoin) {
            this.thisNeedCoin = thisNeedCoin;
        }

        public int getCoinBalance() {
            return coinBalance;
        }

        public void setCoinBalance(int coinBalance) {
            this.coinBalance = coinBalance;
        }

        public int getRepairBeforeSuccessiveDay() {
            return repairBeforeSuccessiveDay;
        }

        public void setRepairBeforeSuccessiveDay(int repairBeforeSuccessiveDay) {
            this.repairBeforeSuccessiveDay = repairBeforeSuccessiveDay;
        }

        public int getRepairAfterSuccessiveDay() {
            return repairAfterSuccessiveDay;
        }

        public void setRepairAfterSuccessiveDay(int repairAfterSuccessiveDay) {
            this.repairAfterSuccessiveDay = repairAfterSuccessiveDay;
        }
    }
}
