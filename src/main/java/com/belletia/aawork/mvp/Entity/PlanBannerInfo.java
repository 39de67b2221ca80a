/*
 * Models a reply that lists banners: the usual envelope around a list of ResultBean rows. Each row
 * has a title, an image URL and two possible targets, a link URL and an item id. Readers choose
 * which target applies from targetType; the bean holds both and never clears the unused one. Rows
 * implement Serializable and hold only ints and Strings, so one banner can be serialized on its
 * own.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of incentivePlan/plan_banner_list. targetType 0 opens linkUrl in a web page, 1 opens the course itemId.
 */
public class PlanBannerInfo extends BaseBean {

    private String extCode;
    private String extDesc;
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Null until set, and returned as the same list instance.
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


    public static class ResultBean implements Serializable {
        private int id;
        private String title;
        private String imageUrl;
        /**
         * An int selector that reads 0 if nothing sets it, so a missing type cannot be told apart
         * from an explicit 0.
         */
        private int targetType;
        /**
         * Null when the reply carries no link.
         */
        private String linkUrl;
        /**
         * Kept even when linkUrl is the target in use, and 0 when unset.
         */
        private int itemId;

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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getTargetType() {
            return targetType;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

    }
}
