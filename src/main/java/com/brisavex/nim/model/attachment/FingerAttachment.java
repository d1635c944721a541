/*
 * Carries a finger count as a message attachment, built from a number or from received JSON and
 * serialized by the shared MessageParser under type code 11.
 */
package com.brisavex.nim.model.attachment;

import com.brisavex.nim.manager.MessageParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public class FingerAttachment implements MsgAttachment {

    private static final long serialVersionUID = 2094258356274809444L;

    private final int fingerNum;

    public FingerAttachment(int fingerNum){
        this.fingerNum = fingerNum;
    }

    public int getFingerNum() {
        return fingerNum;
    }

    @Override
    public String toJson(boolean send) {
        return MessageParser.INSTANCE.packData(11, this);
    }

    /**
     * optInt gives 0 when fingerNum is absent or not numeric.
     */
    public FingerAttachment(JSONObject data) {
        this.fingerNum = data.optInt("fingerNum");
    }
}
