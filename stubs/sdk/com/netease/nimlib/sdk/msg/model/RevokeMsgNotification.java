// Stand-in for the NetEase NIM SDK (not served by Maven Central): notice of a revoked message.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class RevokeMsgNotification implements Serializable {
    private final IMMessage message;

    public RevokeMsgNotification(IMMessage message) { this.message = message; }

    public IMMessage getMessage() { return message; }
}
