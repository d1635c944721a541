// Stand-in for the QQ wallet SDK's OpenApi result side (not served by Maven Central), under the renamed name the code
// imports: payment answers unpaid, every result intent is read as a cancelled payment.
package payapi;

import android.content.Context;
import android.content.Intent;

import qqpay.QqPayResult;

public class AppCheckHelper {
    public static AppCheckHelper create(Context context, String appId) {
        return new AppCheckHelper();
    }

    public void handleIntent(Intent intent, PayResultListener listener) {
        QqPayResult result = new QqPayResult();
        result.retMsg = "用户取消";
        listener.onPayResult(result);
    }
}
