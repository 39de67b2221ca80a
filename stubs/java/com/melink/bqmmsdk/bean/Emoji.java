// Stand-in for the BQMM emoji SDK's Emoji bean (com.melink.bqmmsdk.bean): one emoji of a package.
package com.melink.bqmmsdk.bean;

import com.melink.sop.api.models.open.modelinfos.Tags;

import java.io.Serializable;
import java.util.List;

public class Emoji implements Serializable {
    private String guid;
    private String emoText;
    private String emoCode;
    private String thumbail;
    private String mainImage;
    private String packageId;
    private List<Tags> tags;
    private boolean isEmoji;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getEmoText() {
        return emoText;
    }

    public void setEmoText(String emoText) {
        this.emoText = emoText;
    }

    public String getEmoCode() {
        return emoCode;
    }

    public void setEmoCode(String emoCode) {
        this.emoCode = emoCode;
    }

    public String getThumbail() {
        return thumbail;
    }

    public void setThumbail(String thumbail) {
        this.thumbail = thumbail;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public boolean isEmoji() {
        return isEmoji;
    }

    public void setIsEmoji(boolean isEmoji) {
        this.isEmoji = isEmoji;
    }
}
