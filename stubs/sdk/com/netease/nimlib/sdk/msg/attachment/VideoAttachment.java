// Stand-in for the NetEase NIM SDK (not served by Maven Central): video attachment.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAttachment extends FileAttachment {
    private long duration;
    private int width;
    private int height;

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    @Override
    protected JSONObject write(JSONObject o) throws JSONException {
        return super.write(o).put("dur", duration).put("w", width).put("h", height);
    }

    @Override
    public void fromJson(JSONObject o) {
        super.fromJson(o);
        duration = o.optLong("dur");
        width = o.optInt("w");
        height = o.optInt("h");
    }
}
