/*
 * Login listener that chains the QQ sign-in steps. On success it turns the login JSON into a
 * LoginResponse, stores the open id and access token on the shared API object and hands the
 * response to the UserInfoCallback. It then calls requestUserInfo with a UnionIdListener and calls
 * getUserInfo only after that listener reports back. Errors go to the same UserInfoCallback, and
 * cancel is ignored.
 */
package app.share.qq;

import android.content.Context;

import com.brisavex.base.share.bean.LoginResponse;
import com.brisavex.base.util.JsonUtil;

import qq.QqUserInfoRequest;

import oo0oOO0.OooO0O0_2;
import oo0oOO0.OooO0OO_2;
import oo0oOO0.OooO0o_2;

import org.json.JSONObject;

/**
 * 功能描述：QQ第三方登录回调
 */
public class QqLoginListener implements OooO0O0_2 {

    private final UserInfoCallback userInfoCallback;
    private final Context context;
    private final OooO0OO_2 shareApi;

    public QqLoginListener(Context context, OooO0OO_2 shareApi, UserInfoCallback userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
        this.context = context;
        this.shareApi = shareApi;
    }

    @Override
    public void onComplete(Object object) {
        // The token is set before getQQToken is read below, so the request is built with this
        // login's credentials.
        LoginResponse response = JsonUtil.fromJson(((JSONObject) object).toString(), LoginResponse.class);
        shareApi.setOpenId(response.getOpenid());
        shareApi.setAccessToken(response.getAccessToken(), response.getExpiresIn());
        userInfoCallback.setLoginResponse(response);
        QqUserInfoRequest request = new QqUserInfoRequest(context, shareApi.getQQToken());
        request.requestUserInfo(
                new UnionIdListener(userInfoCallback, result -> finishLogin(request, result)));
    }

    private void finishLogin(QqUserInfoRequest request, Void result) {
        request.getUserInfo(userInfoCallback);
    }

    @Override
    public void onError(OooO0o_2 uiError) {
        userInfoCallback.onError(uiError);
    }

    @Override
    public void onCancel() {

    }
}
