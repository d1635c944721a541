// Stand-in for the QQ open SDK's Tencent entry class (not served by Maven Central), under the renamed class name the code
// imports: plain stand-in, no QQ app here, so login and share report an error and never an identity.
package oo0oOO0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import auth.Token;

public class OooO0OO_2 {
    private final Token token;

    private OooO0OO_2(String appId) {
        token = new Token(appId);
    }

    public static OooO0OO_2 createInstance(String appId, Context context) {
        return new OooO0OO_2(appId);
    }

    public void login(Activity activity, String scope, OooO0O0_2 listener) {
        listener.onError(new OooO0o_2(-1, "未安装QQ", null));
    }

    public void shareToQQ(Activity activity, Bundle params, OooO0O0_2 listener) {
        listener.onError(new OooO0o_2(-1, "未安装QQ", null));
    }

    public void shareToQzone(Activity activity, Bundle params, OooO0O0_2 listener) {
        listener.onError(new OooO0o_2(-1, "未安装QQ", null));
    }

    /** Login (11101) and share (10103/10104) results: QQ never answers here, so they count as cancelled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, OooO0O0_2 listener) {
        if (requestCode != 11101 && requestCode != 10103 && requestCode != 10104) return false;
        if (listener != null) listener.onCancel();
        return true;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresIn = expiresIn;
    }

    public Token getQQToken() {
        return token;
    }
}
