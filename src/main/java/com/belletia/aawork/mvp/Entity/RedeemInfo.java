/*
 * Models the reply of a redeem request: the status envelope plus a result that pairs an integer
 * course type with a summary of one course. Data flows one way, from getResult() into
 * getCourseInfo(), whose fields carry the id, preview image address, price, learning count and
 * start time. Nothing here validates or converts values, so absent numbers stay 0 and absent
 * strings and nested objects stay null.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

/**
 * Reply of redeem/redeem.
 */
public class RedeemInfo extends BaseBean {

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
         * Kept as a raw int whose allowed values this class does not define, so code that branches
         * on it has to handle values it does not expect.
         */
        private int courseType;
        private CourseInfoBean courseInfo;

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public CourseInfoBean getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseInfoBean courseInfo) {
            this.courseInfo = courseInfo;
        }

        public static class CourseInfoBean {

            private int id;
            private String browsImageUrl;
            /**
             * A double, so a price such as 0.1 is held as a binary approximation; round or format
             * it before display or equality checks.
             */
            private double price;
            /**
             * Zero means either no learners or that the reply left the field out, and the two
             * cases cannot be told apart.
             */
            private int learningCount;
            /**
             * Kept as text exactly as received, unlike the long dateline of the envelope; no
             * parsing or time zone is applied here.
             */
            private String beginTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getLearningCount() {
                return learningCount;
            }

            public void setLearningCount(int learningCount) {
                this.learningCount = learningCount;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }
        }
    }
}
