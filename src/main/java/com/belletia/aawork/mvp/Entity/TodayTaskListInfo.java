/*
 * Holds a single result object that combines the current user's liveness total with a list of
 * per-task rules, each giving an id, task name, liveness value and two int flags. Callers read
 * getMyLivenessValue() for the total and iterate getLivenessRule() for the rows, and the list
 * stays null when absent. Nothing here sums the per-task values or checks them against the total,
 * so the two can disagree.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * everyDayTask/task/list: my liveness score and today's tasks (isComplete 0/1, isReveive 0/1 = reward claimed).
 */
public class TodayTaskListInfo extends BaseBean {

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
         * Taken as sent and not recomputed from livenessRule by any code here, so changing a task
         * row leaves this total as it was.
         */
        private int myLivenessValue;
        private List<LivenessRuleBean> livenessRule;

        public int getMyLivenessValue() {
            return myLivenessValue;
        }

        public void setMyLivenessValue(int myLivenessValue) {
            this.myLivenessValue = myLivenessValue;
        }

        public List<LivenessRuleBean> getLivenessRule() {
            return livenessRule;
        }

        public void setLivenessRule(List<LivenessRuleBean> livenessRule) {
            this.livenessRule = livenessRule;
        }

        public static class LivenessRuleBean {

            private int id;
            private String taskName;
            /**
             * Liveness value of this one task, kept apart from myLivenessValue; summing these
             * values across the list gives a figure that need not equal the total.
             */
            private int livenessValue;
            /**
             * A plain int rather than a boolean; any integer the reply sends is stored, and an
             * absent field reads as 0.
             */
            private int isComplete;
            /**
             * Stored independently of isComplete, and nothing here stops a row from having
             * isReveive set while isComplete is 0, so display logic has to check both flags.
             */
            private int isReveive;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public int getLivenessValue() {
                return livenessValue;
            }

            public void setLivenessValue(int livenessValue) {
                this.livenessValue = livenessValue;
            }

            public int getIsComplete() {
                return isComplete;
            }

            public void setIsComplete(int isComplete) {
                this.isComplete = isComplete;
            }

            public int getIsReveive() {
                return isReveive;
            }

            public void setIsReveive(int isReveive) {
                this.isReveive = isReveive;
            }
        }
    }
}
