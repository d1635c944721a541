// Stand-in for the NetEase NIM SDK (not served by Maven Central): message state.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, read
}
