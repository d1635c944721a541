// Stand-in for the NetEase NIM SDK (not served by Maven Central): message types.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, audio, video, custom, tip, notification, avchat
}
