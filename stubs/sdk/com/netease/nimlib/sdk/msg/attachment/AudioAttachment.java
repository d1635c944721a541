// Stand-in for the NetEase NIM SDK (not served by Maven Central): voice attachment.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    @Override
    protected JSONObject write(JSONObject o) throws JSONException {
        return super.write(o).put("dur", duration);
    }

    @Override
    public void fromJson(JSONObject o) {
        super.fromJson(o);
        duration = o.optLong("dur");
    }
}
