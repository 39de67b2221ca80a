/*
 * Holds one page of the user's reports as the server sends it. The outer envelope carries a
 * numeric code, a message and two extra-info strings, and wraps a list of entries, each with a
 * time, title, text and image addresses. Unlike most replies in this package it has no success
 * flag or dateline, so callers judge the outcome only by code and by whether result is present.
 */
package com.belletia.aawork.mvp.Contract;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * A page of my reports (reportMessage/list).
 */
public class GetReportListInfo extends BaseBean {

    private String extCode; //返回的额外信息的code码
    private String extDesc; //返回的额外信息的描述信息
    private int code;
    private String message;
    /**
     * Stays null until set, so a missing list and an empty page are different states and readers
     * must test for null before iterating.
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Kept as the text the server sends; nothing here parses it into a date.
         */
        private String createTime;
        private String title;
        private String content;
        /**
         * Null until set, so readers should allow both a null list and an empty one for a report
         * without pictures.
         */
        private List<String> imagesUrl;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImagesUrl() {
            return imagesUrl;
        }

        public void setImagesUrl(List<String> imagesUrl) {
            this.imagesUrl = imagesUrl;
        }
    }
}
