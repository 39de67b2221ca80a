/*
 * Holds a list reply of course-like items in the same field layout as MineSolicitudeInfoFX, but
 * with its own nested types. Because of that, an item from one cannot be assigned to the other
 * without copying field by field. Data goes from result to a row, and from the row's itemInfo list
 * to each item; the class adds no checks or logic.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * user/user-solicitude: followed professional (jingxue) courses; the onebook list reads this shape too. Each row carries the followed item in itemInfo.
 */
public class MineSolicitudeInfoJX extends BaseBean {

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
     * A reply without a result leaves this null, not empty, so guard before reading its size or
     * looping.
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

    /**
     * Hands back the stored list itself, so changes made through it are seen by every holder of
     * this object.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set. A row may hold any number of items, including none.
         */
        private List<ItemInfoBean> itemInfo;

        public List<ItemInfoBean> getItemInfo() {
            return itemInfo;
        }

        public void setItemInfo(List<ItemInfoBean> itemInfo) {
            this.itemInfo = itemInfo;
        }

        public static class ItemInfoBean {

            /**
             * Reads 0 when never set, so a 0 id looks the same whether it is unset or a real 0.
             */
            private int id;
            private String title;
            private String browsImageUrl;
            /**
             * A double with no rounding or currency applied here.
             */
            private double price;
            /**
             * Plain text, not parsed or checked here.
             */
            private String beginTime;
            private int learningCount;
            /**
             * Stored as given, with no length limit or trimming.
             */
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

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public int getLearningCount() {
                return learningCount;
            }

            public void setLearningCount(int learningCount) {
                this.learningCount = learningCount;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }
        }
    }
}
