// Stand-in for the NetEase IM SDK (not served here): a file a message carries. Nothing is uploaded: the
// attachment keeps the local path (the IM server carries that path to the other side, not the file), and derives a
// thumbnail path under the stand-in's storage root.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.LocalIM;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.UUID;

public class FileAttachment implements MsgAttachment {

    private final String key = UUID.randomUUID().toString().replace("-", "");
    private String path;
    private long size;
    private String displayName;
    private String extension;
    private String url;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbPathForSave() {
        return pathIn("thumb", key + ".jpg");
    }

    /** The thumbnail written to getThumbPathForSave(), or null while there is none. */
    public String getThumbPath() {
        String thumb = getThumbPathForSave();
        return new File(thumb).exists() ? thumb : null;
    }

    private static String pathIn(String folder, String name) {
        File dir = new File(LocalIM.storageRoot(), folder);
        dir.mkdirs();
        return new File(dir, name).getPath();
    }

    protected void putFields(JSONObject json, boolean send) throws JSONException {
        json.put("name", displayName);
        json.put("size", size);
        json.put("ext", extension);
        json.put("url", url);
        if (!send) {
            json.put("path", path);
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            putFields(json, send);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
