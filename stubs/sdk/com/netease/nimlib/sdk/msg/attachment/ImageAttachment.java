// Stand-in for the NetEase NIM SDK (not served by Maven Central): image attachment.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores width and height in its JSON as w and h.
 */
public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    @Override
    protected JSONObject write(JSONObject o) throws JSONException {
        return super.write(o).put("w", width).put("h", height);
    }

    @Override
    public void fromJson(JSONObject o) {
        super.fromJson(o);
        width = o.optInt("w");
        height = o.optInt("h");
    }
}
