// Stand-in for the NetEase NIM SDK (not served by Maven Central): attachment transfer state.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
