// Stand-in for the NetEase NIM SDK (not served by Maven Central): attachment backed by a file.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * setPath derives the extension from the text after the last dot of the file name, else null;
 * toJson ignores send and writes path, url and size.
 */
public class FileAttachment implements MsgAttachment {
    private String path;
    private String url;
    private String extension;
    private long size;

    public String getPath() { return path; }

    public void setPath(String path) {
        this.path = path;
        int dot = path == null ? -1 : path.lastIndexOf('.');
        extension = dot < 0 || dot < path.lastIndexOf('/') ? null : path.substring(dot + 1);
    }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getExtension() { return extension; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    /** The thumbnail saved beside the file, if one was made. */
    public String getThumbPath() {
        String t = getThumbPathForSave();
        return t != null && new File(t).exists() ? t : null;
    }

    public String getThumbPathForSave() { return path == null ? null : path + ".thumb.jpg"; }

    @Override
    public String toJson(boolean send) {
        try {
            return write(new JSONObject()).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    protected JSONObject write(JSONObject o) throws JSONException {
        return o.put("path", path).put("url", url).put("size", size);
    }

    /** Reads back what toJson wrote. */
    public void fromJson(JSONObject o) {
        setPath(o.optString("path", null));
        url = o.optString("url", null);
        size = o.optLong("size");
    }
}
