// Stand-in for the NetEase NIM SDK (not served by Maven Central): data sync state after login.
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    NO_BEGIN, BEGIN_SYNC, SYNC_COMPLETED
}
