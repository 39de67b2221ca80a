/*
 * Holds a decoded reply whose result is a list of course entries, each with an id, title, image
 * link, introduction, price, begin time and learner count, next to the usual status fields; every
 * accessor is a plain read or write.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

public class HomeJingFanxueListInfo extends BaseBean {

    private String extCode;
    private String extDesc;
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Null until set, and getResult returns this same list, so sorting or filtering it in place
     * changes the reply too.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private int id;
        private String title;
        private String browsImageUrl;
        private String introduction;
        /**
         * A double, so sums can drift: adding 0.1 and 0.2 gives 0.30000000000000004, and
         * formatting to two places is needed to show 0.30.
         */
        private double price;
        /**
         * A raw long with no unit conversion here; comparing it with the current time works only
         * if both use the same unit.
         */
        private long beginTime;
        /**
         * An int count that stays 0 when never set, so 0 learners and a missing count look the
         * same through this getter.
         */
        private int learningCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrowsImageUrl() {
            return browsImageUrl;
        }

        public void setBrowsImageUrl(String browsImageUrl) {
            this.browsImageUrl = browsImageUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public int getLearningCount() {
            return learningCount;
        }

        public void setLearningCount(int learningCount) {
            this.learningCount = learningCount;
        }
    }
}
