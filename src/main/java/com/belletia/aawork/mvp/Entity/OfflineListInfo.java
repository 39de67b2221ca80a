/*
 * Describes one page of offline events: the usual envelope fields around a list of ResultBean
 * summaries. Each row includes title and introduction. It has no content, join flag or leader,
 * which OffLineDetailInfo's row carries instead. All members are bare fields with getters and
 * setters.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * Reply of offline/activity_list: one page of offline events.
 */
public class OfflineListInfo extends BaseBean {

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
    /**
     * Reads false if never set. It is stored apart from code, so the two can disagree.
     */
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Null until set and returned without copying. A reader must tell an empty page (an empty
     * list) from a missing one (null).
     */
    private List<ResultBean> result;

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

    /**
     * Summary row of one event. The fields amount and joinAmount are independent ints, and nothing
     * here keeps joinAmount at or below amount.
     */
    public static class ResultBean {

        private int id;
        private String title;
        private String browImageUrl;
        /**
         * A long with no unit fixed here. An unset value is 0.
         */
        private long startTime;
        private int amount;
        private int joinAmount;
        private String introduction;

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

        public String getBrowImageUrl() {
            return browImageUrl;
        }

        public void setBrowImageUrl(String browImageUrl) {
            this.browImageUrl = browImageUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getJoinAmount() {
            return joinAmount;
        }

        public void setJoinAmount(int joinAmount) {
            this.joinAmount = joinAmount;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
