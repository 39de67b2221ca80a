/*
 * Holds a list of banner items in the usual envelope of code, success, message, dateline and the
 * extCode/extDesc pair. Each ResultBean pairs an image URL with a link URL and three int fields.
 * The class stores them without checks or copies, so the list returned is the one that was set.
 * The item shape repeats GetAdvertisingPageInfo's ResultBean as a separate class, so a value of
 * one type cannot be passed where the other is expected.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * Reply of home/getBanner.
 */
public class GetAllBannerInfo extends BaseBean {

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

    /**
     * code, success and dateline start at 0, false and 0 and stay that way until set.
     */
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Banners in the order given; null until set, and an empty list holds no banner to show.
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
     * targetType, itemType and itemId are kept as raw ints; nothing here maps them to a screen or
     * action.
     */
    public static class ResultBean {

        private String imageUrl;
        private String linkUrl;
        private int targetType;
        private int itemType;
        private int itemId;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getTargetType() {
            return targetType;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }
    }
}
