/*
 * Abstract listener for the final user-info reply. It merges the parsed UserInfoResponse with the
 * login response and union id stored earlier in the login chain, then passes the result to
 * handleUserInfo. Errors go to handleError, and cancel is ignored.
 */
package app.share.qq;

import com.brisavex.base.share.bean.LoginResponse;
import com.brisavex.base.share.bean.UserInfoResponse;
import com.brisavex.base.util.JsonUtil;

import oo0oOO0.OooO0O0_2;
import oo0oOO0.OooO0o_2;

import org.json.JSONObject;

public abstract class UserInfoCallback implements OooO0O0_2 {

    private LoginResponse loginResponse;
    private String unionId;

    @Override
    public void onComplete(Object object) {
        UserInfoResponse response =
                JsonUtil.fromJson(((JSONObject) object).toString(), UserInfoResponse.class);
        // setLoginResponse must run first, as QqLoginListener does. Without it, or if parsing
        // yields null, a NullPointerException is thrown instead. unionId may still be null when it
        // reaches handleUserInfo.
        if (loginResponse != null && response != null) {
            response.setLoginResponse(loginResponse);
            response.setUnionId(unionId);
            handleUserInfo(response);
        } else {
            throw new NullPointerException("error");
        }
    }

    @Override
    public void onError(OooO0o_2 uiError) {
        handleError(uiError);
    }

    @Override
    public void onCancel() {
    }

    protected void setLoginResponse(LoginResponse response) {
        this.loginResponse = response;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public abstract void handleUserInfo(UserInfoResponse response);

    public abstract void handleError(OooO0o_2 uiError);
}
