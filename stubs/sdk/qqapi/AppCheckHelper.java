// Stand-in for the QQ wallet SDK's OpenApi launch side (not served by Maven Central), under the renamed name the code
// imports: it sees whether mobile QQ is installed; no payment is ever started from here (unpaid).
package qqapi;

import android.content.Context;
import android.content.pm.PackageManager;

import qqpay.WalletPayRequest;

public class AppCheckHelper {
    private final Context context;

    private AppCheckHelper(Context context) {
        this.context = context;
    }

    public static AppCheckHelper check(Context context, String appId) {
        return new AppCheckHelper(context);
    }

    public boolean isInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean supportsFeature(String feature) {
        return "pay".equals(feature) && isInstalled();
    }

    public boolean launch(WalletPayRequest request) {
        return false;
    }
}
