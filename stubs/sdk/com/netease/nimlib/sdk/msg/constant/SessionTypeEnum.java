// Stand-in for the NetEase NIM SDK (not served by Maven Central): session types.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team, ChatRoom, System, None
}
