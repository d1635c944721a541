// Stand-in for the QQ wallet SDK's PayApi (not served by Maven Central), under the renamed name the code imports.
package qqpay;

import android.text.TextUtils;

public class WalletPayRequest {
    public String apiName, tokenId, scheme, prepayId, appInfo, extraInfo, nonce, bargainorId, sign, signType;
    public long timeStamp;

    public boolean isValid() {
        return !TextUtils.isEmpty(apiName) && !TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(nonce)
                && !TextUtils.isEmpty(bargainorId) && !TextUtils.isEmpty(sign) && !TextUtils.isEmpty(signType)
                && timeStamp > 0;
    }
}
