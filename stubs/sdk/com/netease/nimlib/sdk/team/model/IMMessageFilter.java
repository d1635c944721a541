// Stand-in for the NetEase NIM SDK (not served by Maven Central): filter of received messages (true drops the message).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
