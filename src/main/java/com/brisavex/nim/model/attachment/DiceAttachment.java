/*
 * Carries a dice count as a message attachment, built from a number or from received JSON and
 * serialized by the shared MessageParser under type code 10.
 */
package com.brisavex.nim.model.attachment;

import com.brisavex.nim.manager.MessageParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public class DiceAttachment implements MsgAttachment {

    private static final long serialVersionUID = 7530167200748395020L;

    private final int diceNum;

    public DiceAttachment(int diceNum){
        this.diceNum = diceNum;
    }

    public int getDiceNum() {
        return diceNum;
    }

    @Override
    public String toJson(boolean send) {
        return MessageParser.INSTANCE.packData(10, this);
    }

    /**
     * A payload without diceNum yields 1.
     */
    public DiceAttachment(JSONObject data) {
        this.diceNum = data.optInt("diceNum", 1);
    }
}
