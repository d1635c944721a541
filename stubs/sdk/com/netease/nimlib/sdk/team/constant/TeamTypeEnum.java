// Stand-in for the NetEase NIM SDK (not served by Maven Central): team types.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Advanced
}
