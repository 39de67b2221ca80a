/*
 * Holds one parsed reply through plain getters and setters, with no logic. Top-level status fields
 * sit beside a nested ResultBean that carries the day's figures.
 */
package com.belletia.aawork.mvp.Presenter;

import com.belletia.aawork.mvp.BaseBean;

/**
 * vip/getCurrentDayPlanProgressDetail: today's share (percent) done in the morning, reading and speech plans, and the
 * ids of the reading and speech plans.
 */
public class MyCurrentDayPlanProgress extends BaseBean {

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
     * Like the other status fields, these keep Java defaults (0, false, null) until their setters
     * are called.
     */
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Stays null until setResult is called, so read getResult() for null before reaching into its
     * fields.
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

    public static class ResultBean {

        /**
         * Whole percents, because the fields are int; an unset rate reads as 0.
         */
        private int morningRate;
        private int readingRate;
        private int speechRate;
        /**
         * Both plan ids read 0 when never set, which cannot be told apart from a real id of 0.
         */
        private int readingPlanId;
        private int speechPlanId;

        public int getMorningRate() {
            return morningRate;
        }

        public void setMorningRate(int morningRate) {
            this.morningRate = morningRate;
        }

        public int getReadingRate() {
            return readingRate;
        }

        public void setReadingRate(int readingRate) {
            this.readingRate = readingRate;
        }

        public int getSpeechRate() {
            return speechRate;
        }

        public void setSpeechRate(int speechRate) {
            this.speechRate = speechRate;
        }

        public int getReadingPlanId() {
            return readingPlanId;
        }

        public void setReadingPlanId(int readingPlanId) {
            this.readingPlanId = readingPlanId;
        }

        public int getSpeechPlanId() {
            return speechPlanId;
        }

        public void setSpeechPlanId(int speechPlanId) {
            this.speechPlanId = speechPlanId;
        }
    }
}
