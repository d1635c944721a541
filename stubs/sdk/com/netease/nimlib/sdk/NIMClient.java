// Stand-in for the NetEase NIM SDK (not served by Maven Central): SDK entry (config, status, services).
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.MsgStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private static SDKOptions options;
    private static boolean notification = true;

    /** Starts the SDK afresh; with a LoginInfo that account is logged in again without a server check (auto-login),
     *  reported to the observers registered by then like a login. */
    public static void config(Context context, LoginInfo info, SDKOptions opts) {
        Local.reset();
        services.clear();
        MsgStore.reset();
        Local.ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        options = opts;
        if (info != null && info.getAccount() != null && !info.getAccount().isEmpty()) {
            Local.account = info.getAccount();
            Local.loggedIn();
        }
    }

    public static void initSDK() {
    }

    public static StatusCode getStatus() {
        return Local.status;
    }

    public static <T> T getService(Class<T> c) {
        return c.cast(services.computeIfAbsent(c, k -> {
            try {
                return k.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    public static void toggleNotification(boolean on) {
        notification = on;
    }

    /** The options given to config, and whether status-bar notifications are on (used by the message store). */
    public static SDKOptions options() {
        return options;
    }

    public static boolean notificationOn() {
        return notification;
    }
}
