// Stand-in for the NetEase NIM SDK (not served by Maven Central): process check.
package com.netease.nimlib.sdk.util;

import android.content.Context;

public class NIMUtil {
    /** The app runs in one process. */
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
