// Stand-in for the NetEase IM SDK (not served here): an audio file with its length in milliseconds.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {

    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected void putFields(JSONObject json, boolean send) throws JSONException {
        super.putFields(json, send);
        json.put("dur", duration);
    }
}
