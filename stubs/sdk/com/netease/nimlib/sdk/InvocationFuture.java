// Stand-in for the NetEase NIM SDK (not served by Maven Central): asynchronous result; the callback runs on the main thread.
package com.netease.nimlib.sdk;

import com.netease.nimlib.Local;

public class InvocationFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private int code;
    private T result;
    private Throwable exception;

    /**
     * In the NIM SDK InvocationFuture is an interface the caller only hands a callback to; of and
     * complete are this stub's own ways to settle a result.
     */
    public static <T> InvocationFuture<T> of(int code, T result) {
        InvocationFuture<T> f = new InvocationFuture<>();
        f.complete(code, result, null);
        return f;
    }

    public void setCallback(RequestCallback<T> cb) {
        synchronized (this) {
            callback = cb;
            if (!done || cb == null) return;
        }
        deliver();
    }

    public void complete(int code, T result, Throwable exception) {
        synchronized (this) {
            done = true;
            this.code = code;
            this.result = result;
            this.exception = exception;
            if (callback == null) return;
        }
        deliver();
    }

    private void deliver() {
        RequestCallback<T> cb = callback;
        Local.post(() -> {
            if (exception != null) cb.onException(exception);
            else if (code == ResponseCode.RES_SUCCESS) cb.onSuccess(result);
            else cb.onFailed(code);
        });
    }
}
