/*
 * Keeps one static instance built by OooO00o from the application context, or from the given
 * context when that is null; each initialize call replaces the previous instance.
 */
package app.init;

import android.annotation.SuppressLint;
import android.content.Context;

import com.huawei.agconnect.core.impl.OooO00o;

public abstract class InstanceHolder {

    @SuppressLint("StaticFieldLeak")
    private static InstanceHolder instance;

    public static void initialize(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        instance = new OooO00o(context);
    }

}
