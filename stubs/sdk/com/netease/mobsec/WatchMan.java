// Stand-in for the NetEase WatchMan (mobile security) SDK (not served by Maven Central): init keeps the key, getToken answers a device token.
package com.netease.mobsec;

import android.content.Context;

import java.util.UUID;

public class WatchMan {
    public interface InitCallback { void onResult(int code, String msg); }

    public interface GetTokenCallback { void onResult(int code, String msg, String token); }

    private static String productId;
    private static String deviceId;
    private static boolean seniorCollect;

    public static void init(Context context, String productId, WatchManConf conf, InitCallback callback) {
        WatchMan.productId = productId;
        if (deviceId == null) deviceId = UUID.randomUUID().toString();
        if (callback != null) callback.onResult(200, "");
    }

    public static void setSeniorCollectStatus(boolean on) {
        seniorCollect = on;
    }

    /** Answers at once on the calling thread: 200 and a token after init, else an error and no token. */
    public static void getToken(int timeoutMillis, GetTokenCallback callback) {
        if (productId == null) {
            callback.onResult(-1, "WatchMan not initialized", null);
        } else {
            callback.onResult(200, "", productId + ":" + deviceId + ":" + System.currentTimeMillis());
        }
    }
}
