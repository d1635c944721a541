// Stand-in for Huawei AGConnect's instance implementation (not served by Maven Central), under the renamed name the code
// imports; it extends the app's own app.init.InstanceHolder and keeps the application context.
package com.huawei.agconnect.core.impl;

import android.content.Context;

import app.init.InstanceHolder;

public class OooO00o extends InstanceHolder {
    private final Context context;

    public OooO00o(Context context) {
        this.context = context;
    }
}
