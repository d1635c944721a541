// Stand-in for the QQ open SDK's UserInfo/BaseApi (not served by Maven Central), under the renamed name the code imports.
package api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.common.OooO00o.OooO00o_2;
import com.tencent.open.utils.HttpUtils;

import auth.Token;
import oo0oOO0.OooO0O0_2;

public class BaseApiRequest {
    protected final Context context;
    protected final Token token;

    public BaseApiRequest(Context context, Token token) {
        this.context = context;
        this.token = token;
    }

    protected Bundle createParams() {
        Bundle b = new Bundle();
        b.putString("format", "json");
        b.putString("oauth_consumer_key", token.appId);
        b.putString("access_token", token.accessToken);
        b.putString("openid", token.openId);
        return b;
    }

    public void getUserInfo(OooO0O0_2 listener) {
        HttpUtils.requestAsync(token, context, "user/get_simple_userinfo", createParams(), "GET", new OooO00o_2(listener));
    }
}
