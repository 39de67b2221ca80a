/*
 * Holds one publish-comment reply: the common status fields plus a single ResultBean for the
 * stored entry. The entry carries its own id, the plan id, the user id, a parent comment id, the
 * text and a creation time. Accessors read or replace one field each, with no checks.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.io.Serializable;

/**
 * Reply of incentivePlan/publish_plan_comment: the stored comment or check-in.
 */
public class PlanPublishCommentInfo extends BaseBean {

    private String extCode;
    private String extDesc;
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * A single object rather than a list, and null until setResult is called.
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


    /**
     * Serializable, and every field is a primitive or String, so the whole entry serializes
     * without extra work.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private int planId;
        private int userId;
        /**
         * Nothing here tells a top-level entry from a reply; the value is only stored and
         * returned, and reads 0 if never set.
         */
        private int parentCommentId;
        private String content;
        /**
         * Held as a long, unlike the int ids beside it, and 0 if never set.
         */
        private long createTime;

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

        public int getParentCommentId() {
            return parentCommentId;
        }

        public void setParentCommentId(int parentCommentId) {
            this.parentCommentId = parentCommentId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

    }
}
