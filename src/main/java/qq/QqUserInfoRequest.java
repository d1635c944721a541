/*
 * Builds the base class parameters, adds unionid=1, and sends an asynchronous GET to the
 * oauth2.0/me path through HttpUtils with the stored token and context. The caller's listener,
 * wrapped in OooO00o_2, is passed as the completion callback.
 */
package qq;

import android.content.Context;
import android.os.Bundle;

import com.tencent.open.utils.HttpUtils;

import api.BaseApiRequest;
import auth.Token;
import oo0oOO0.OooO0O0_2;
import com.tencent.connect.common.OooO00o.OooO00o_2;

/**
 * QQ用户标识（oauth2.0/me）拉取工具类
 */

public class QqUserInfoRequest extends BaseApiRequest {
    private Context appContext;

    public QqUserInfoRequest(Context context, Token token) {
        super(context, token);
        this.appContext = context;
    }

    /**
     * 请求用户信息（异步）
     *
     * @param listener 回调
     */
    public void requestUserInfo(OooO0O0_2 listener) {
        Bundle params = createParams();
        // 启用unionid
        params.putString("unionid", "1");
        // 使用 com.tencent.open.utils.HttpUtils 进行异步网络请求
        OooO00o_2 complete = new OooO00o_2(listener);
        HttpUtils.requestAsync(token, appContext, "oauth2.0/me", params, "GET", complete);
    }
}
