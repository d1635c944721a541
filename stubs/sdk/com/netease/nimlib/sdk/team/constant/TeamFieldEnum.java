// Stand-in for the NetEase NIM SDK (not served by Maven Central): team fields.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    ICON
}
