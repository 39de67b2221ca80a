/*
 * Holds one search reply: the envelope fields (code, success flag, message, dateline and the two
 * ext fields) plus a list of ResultBean rows. Each row has an id, a type number, a title, an image
 * URL string and two type-name strings. The class has only plain get/set pairs, with no checks or
 * logic. A value is whatever was last set, and unset fields keep Java defaults: 0, false or null.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

public class HomeSearchInfo extends BaseBean {

    private String extCode;
    private String extDesc;
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Null until setResult is called. getResult hands back the same list object, so callers should
     * check for null before looping, and edits to the returned list change this object.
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
        /**
         * A bare int with no named constants here; an unset value reads 0, the same as a sent 0.
         */
        private int type;
        private String title;
        private String brows_image_url;
        private String typename;
        private String typenameone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrows_image_url() {
            return brows_image_url;
        }

        public void setBrows_image_url(String brows_image_url) {
            this.brows_image_url = brows_image_url;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getTypenameone() {
            return typenameone;
        }

        public void setTypenameone(String typenameone) {
            this.typenameone = typenameone;
        }
    }
}
