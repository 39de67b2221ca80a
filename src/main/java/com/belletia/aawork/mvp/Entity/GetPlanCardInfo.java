/*
 * Holds the clock-in reply for one day: the status wrapper and one result with the continuous and
 * total day counts plus the day's clock-in record. ResultBean and ClockTodayBean implement
 * Serializable, so the result can be passed around with Java serialization apart from its wrapper.
 * Every field of both beans is a primitive, a String or the other Serializable bean, so writing
 * them out does not hit a NotSerializableException. Values are stored as set; nothing links the
 * counts to the record.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.io.Serializable;

/**
 * Reply of incentivePlan/get_clock_info for one day (ymd); clockToday is null when the user has not checked in that day.
 */
public class GetPlanCardInfo extends BaseBean {

    private String extCode;
    private String extDesc;
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Null when the reply has no result. Check it before reading the counts.
     */
    private ResultBean result;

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


    public static class ResultBean implements Serializable {
        /**
         * continuousClockDays and totalClockDays are set independently, and nothing here checks
         * that the continuous count stays at or below the total.
         */
        private int continuousClockDays;
        private int totalClockDays;
        /**
         * Read it through a null check, because getClockToday() then getContent() throws a
         * NullPointerException on a day with no record.
         */
        private ClockTodayBean clockToday;

        public int getContinuousClockDays() {
            return continuousClockDays;
        }

        public void setContinuousClockDays(int continuousClockDays) {
            this.continuousClockDays = continuousClockDays;
        }

        public int getTotalClockDays() {
            return totalClockDays;
        }

        public void setTotalClockDays(int totalClockDays) {
            this.totalClockDays = totalClockDays;
        }

        public ClockTodayBean getClockToday() {
            return clockToday;
        }

        public void setClockToday(ClockTodayBean clockToday) {
            this.clockToday = clockToday;
        }


        /**
         * One clock-in record, linked to a plan by planId and to a user by userId. Unset ids read
         * 0.
         */
        public static class ClockTodayBean implements Serializable {
            private int id;
            private int planId;
            private int userId;
            /**
             * A long time value. An int would overflow for millisecond timestamps.
             */
            private long clockTime;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPlanId() {
                return planId;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public long getClockTime() {
                return clockTime;
            }

            public void setClockTime(long clockTime) {
                this.clockTime = clockTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

        }
    }
}
