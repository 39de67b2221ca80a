// Stand-in for the NetEase IM SDK (not served here): an image file with its pixel size; the image itself
// serves as its thumbnail.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class ImageAttachment extends FileAttachment {

    private int width;
    private int height;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String getThumbPath() {
        if (getPath() != null && new File(getPath()).exists()) {
            return getPath();
        }
        return super.getThumbPath();
    }

    @Override
    protected void putFields(JSONObject json, boolean send) throws JSONException {
        super.putFields(json, send);
        json.put("w", width);
        json.put("h", height);
    }
}
