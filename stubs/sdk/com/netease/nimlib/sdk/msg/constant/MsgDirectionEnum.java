// Stand-in for the NetEase NIM SDK (not served by Maven Central): message direction.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
