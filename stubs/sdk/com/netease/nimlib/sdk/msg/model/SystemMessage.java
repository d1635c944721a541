// Stand-in for the NetEase NIM SDK (not served by Maven Central): a system message (team apply / invite).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import java.io.Serializable;

public class SystemMessage implements Serializable {
    private final SystemMessageType type;
    private final String targetId;

    public SystemMessage(SystemMessageType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public SystemMessageType getType() { return type; }

    public String getTargetId() { return targetId; }
}
