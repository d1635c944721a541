/*
 * Plain data holder for a server action record, with public accessors over package-private fields
 * and no logic of its own.
 */
package com.brisavex.base.model.entity;

import com.google.gson.annotations.SerializedName;

public class CommEntity implements IEntity {
    int actionId;
    /**
     * Gson maps the JSON keys finishCoin and totalCoin to diamondBuy and diamondNeed, so renaming
     * these Java fields does not change the wire format. Changing the annotation values does.
     */
    @SerializedName("finishCoin")
    int diamondBuy;
    @SerializedName("totalCoin")
    int diamondNeed;
    /**
     * Deserialized as-is with no validation, so link can be null when the key is absent.
     */
    String link;
    int status;
    int subActionId;
    int time;
    int type;

    public int getActionId() {
        return actionId;
    }

    public int getDiamondBuy() {
        return diamondBuy;
    }

    public int getDiamondNeed() {
        return diamondNeed;
    }

    public String getLink() {
        return link;
    }

    public int getStatus() {
        return status;
    }

    public int getSubActionId() {
        return subActionId;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setDiamondBuy(int diamondBuy) {
        this.diamondBuy = diamondBuy;
    }

    public void setDiamondNeed(int diamondNeed) {
        this.diamondNeed = diamondNeed;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubActionId(int subActionId) {
        this.subActionId = subActionId;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
