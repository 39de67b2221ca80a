/*
 * Holds the get_clock_info reply: the shared status fields plus one ResultBean. That ResultBean
 * carries beginClockDate and clockAllCount as strings and a nested ClockTodayBean with that
 * clock's id, time, successive days, rank and image URL. Accessors read and overwrite fields only.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

/**
 * Reply of incentivePlan/get_clock_info.
 */
public class MyCardInfo extends BaseBean {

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
     * result is a single object, not a list. If it is never set it stays null.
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
         * The date is kept as text, so any date arithmetic needs the caller to parse it first.
         */
        private String beginClockDate;
        /**
         * clockAllCount is a String, not a number. For example, Integer.parseInt("12") gives 12. A
         * null or non-numeric value throws NumberFormatException, so a caller needs to check it
         * before parsing.
         */
        private String clockAllCount;
        /**
         * This stays null when not set. Code that reads successiveDays or currentRank through it
         * must check for null first.
         */
        private ClockTodayBean clockToday;

        public String getBeginClockDate() {
            return beginClockDate;
        }

        public void setBeginClockDate(String beginClockDate) {
            this.beginClockDate = beginClockDate;
        }

        public String getClockAllCount() {
            return clockAllCount;
        }

        public void setClockAllCount(String clockAllCount) {
            this.clockAllCount = clockAllCount;
        }

        public ClockTodayBean getClockToday() {
            return clockToday;
        }

        public void setClockToday(ClockTodayBean clockToday) {
            this.clockToday = clockToday;
        }

        public static class ClockTodayBean {

            private int id;
            /**
             * clockTime is a long, so it can hold values beyond the int range that the
             * neighbouring counters use.
             */
            private long clockTime;
            private int successiveDays;
            /**
             * currentRank, like successiveDays, reads 0 when not set. That is indistinguishable
             * from a value sent as 0.
             */
            private int currentRank;
            private String clockImgUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getClockTime() {
                return clockTime;
            }

            public void setClockTime(long clockTime) {
                this.clockTime = clockTime;
            }

            public int getSuccessiveDays() {
                return successiveDays;
            }

            public void setSuccessiveDays(int successiveDays) {
                this.successiveDays = successiveDays;
            }

            public int getCurrentRank() {
                return currentRank;
            }

            public void setCurrentRank(int currentRank) {
                this.currentRank = currentRank;
            }

            public String getClockImgUrl() {
                return clockImgUrl;
            }

            public void setClockImgUrl(String clockImgUrl) {
                this.clockImgUrl = clockImgUrl;
            }
        }
    }
}
