// Stand-in for the BQMM emoji SDK's BQMMEventParam (com.melink.sop.api.models.open.forms): the
// parameters of an analytics event; toString lists the ones set.
package com.melink.sop.api.models.open.forms;

import java.util.LinkedHashMap;

public class BQMMEventParam {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public void setEmojiCode(String emojiCode) {
        values.put("emojiCode", emojiCode);
    }

    public void setEmojiId(String emojiId) {
        values.put("emojiId", emojiId);
    }

    public void setFullscreen(int fullscreen) {
        values.put("fullscreen", fullscreen);
    }

    public void setGifId(String gifId) {
        values.put("gifId", gifId);
    }

    public void setIndex(int index) {
        values.put("index", index);
    }

    public void setIsNew(String isNew) {
        values.put("isNew", isNew);
    }

    public void setPackageId(String packageId) {
        values.put("packageId", packageId);
    }

    public void setSessionId(String sessionId) {
        values.put("sessionId", sessionId);
    }

    public void setUnicodeString(String unicodeString) {
        values.put("unicodeString", unicodeString);
    }

    public void setUrl(String url) {
        values.put("url", url);
    }

    public void setVideoDetailUrl(String videoDetailUrl) {
        values.put("videoDetailUrl", videoDetailUrl);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
