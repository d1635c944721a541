// Stand-in for the NetEase NIM SDK (not served by Maven Central): recording format.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AAC
}
