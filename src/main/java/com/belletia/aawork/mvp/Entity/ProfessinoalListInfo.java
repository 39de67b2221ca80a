/*
 * Holds one course-list reply: the common status fields plus a list of courses. Each course has a
 * string id, title, introduction, image URL, price, an optional begin time and a learner count.
 * The same shape serves both replies named in the class comment, so a change to a field here
 * affects both.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * Reply of course/professional/getCourseList, course/professional/getCourseListByLecturer.
 */
public class ProfessinoalListInfo extends BaseBean {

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
     * Null until setResult runs; the getter returns the stored list itself, so edits through it
     * change this reply.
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

    public static class ResultBean {

        /**
         * A String here, unlike the int ids of the other result types, so compare it with equals
         * rather than ==.
         */
        private String id;
        private String title;
        private String introduction;
        private String browsImageUrl;
        /**
         * A double, so a price such as 9.9 is held in binary floating point and may not be exact;
         * 0.0 when never set.
         */
        private double price;
        /**
         * Boxed Long, so it is null when no begin time was set, while the int and double fields
         * beside it read 0 instead; unboxing a null value throws NullPointerException.
         */
        private Long beginTime;
        private int learningCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getBrowsImageUrl() {
            return browsImageUrl;
        }

        public void setBrowsImageUrl(String browsImageUrl) {
            this.browsImageUrl = browsImageUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public Long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Long beginTime) {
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
