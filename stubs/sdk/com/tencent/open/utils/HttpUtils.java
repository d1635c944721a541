// Stand-in for the QQ open SDK's HttpUtils (not served by Maven Central): plain stand-in, the QQ open API is not
// reachable from here, so every request reports an error on the main thread.
package com.tencent.open.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.common.OooO00o.OooO00o_2;

import auth.Token;

public class HttpUtils {
    public static void requestAsync(Token token, Context context, String graphPath, Bundle params, String method,
                                    OooO00o_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "QQ开放平台不可用: " + graphPath));
    }
}
