/*
 * Holds the accumulated-spending reply: the status wrapper and one result with three int amounts.
 * The class stores each amount as it was set and derives none from another. The balance therefore
 * comes from validBalance, not from computing consume minus exchange here. All three read 0 when
 * unset, and the result itself is null when absent.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

/**
 * vip/getMyAccumulativeConsume: my accumulated spending, the part already exchanged and the balance left.
 */
public class GetMyExpensiveInfo extends BaseBean {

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

    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * A single object, not a list. Check it for null before reading any amount.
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
     * The three fields are independent ints. For example, setting accumulativeConsume to 500 and
     * accumulativeExchange to 200 leaves validBalance at whatever was set for it, or 0, because no
     * setter updates the others.
     */
    public static class ResultBean {

        private int accumulativeConsume;
        private int accumulativeExchange;
        /**
         * An int, so it holds only whole amounts. Amounts above Integer.MAX_VALUE cannot fit.
         */
        private int validBalance;

        public int getAccumulativeConsume() {
            return accumulativeConsume;
        }

        public void setAccumulativeConsume(int accumulativeConsume) {
            this.accumulativeConsume = accumulativeConsume;
        }

        public int getAccumulativeExchange() {
            return accumulativeExchange;
        }

        public void setAccumulativeExchange(int accumulativeExchange) {
            this.accumulativeExchange = accumulativeExchange;
        }

        public int getValidBalance() {
            return validBalance;
        }

        public void setValidBalance(int validBalance) {
            this.validBalance = validBalance;
        }
    }
}
