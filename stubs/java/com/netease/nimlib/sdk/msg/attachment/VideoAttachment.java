// Stand-in for the NetEase IM SDK (not served here): a video file with its length (ms) and frame size.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAttachment extends FileAttachment {

    private long duration;
    private int width;
    private int height;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected void putFields(JSONObject json, boolean send) throws JSONException {
        super.putFields(json, send);
        json.put("dur", duration);
        json.put("w", width);
        json.put("h", height);
    }
}
