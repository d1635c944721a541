// Stand-in for the NetEase NIM SDK (not served by Maven Central): shared state of the local IM (context, account, status, observers).
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Local {
    public static Context ctx;
    public static volatile String account = "";
    public static volatile StatusCode status = StatusCode.UNLOGIN;
    private static final Map<String, List<Observer<Object>>> observers = new ConcurrentHashMap<>();

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @SuppressWarnings("unchecked")
    public static void observe(String key, Observer<?> o, boolean register) {
        List<Observer<Object>> l = observers.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        if (!register) l.remove(o);
        else if (!l.contains(o)) l.add((Observer<Object>) o);
    }

    /** Calls the observers of key on the main thread. */
    public static void fire(String key, Object event) {
        post(() -> {
            List<Observer<Object>> l = observers.get(key);
            if (l != null) for (Observer<Object> o : l) o.onEvent(event);
        });
    }

    /** Sets the status and tells the online-status observers when it changed. */
    public static void setStatus(StatusCode s) {
        if (status == s) return;
        status = s;
        fire("online", s);
    }

    /** Reports the account as logged in: online status LOGINED, then the login sync done. */
    public static void loggedIn() {
        status = StatusCode.LOGINED;
        fire("online", StatusCode.LOGINED);
        fire("sync", com.netease.nimlib.sdk.auth.constant.LoginSyncStatus.SYNC_COMPLETED);
    }

    public static void reset() {
        observers.clear();
        account = "";
        status = StatusCode.UNLOGIN;
    }
}
