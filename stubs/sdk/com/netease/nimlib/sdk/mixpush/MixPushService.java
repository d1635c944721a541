// Stand-in for the NetEase NIM SDK (not served by Maven Central): vendor push switch (no push channel exists here).
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;

public class MixPushService {
    private boolean enabled;

    public InvocationFuture<Void> enable(boolean on) {
        enabled = on;
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, null);
    }
}
