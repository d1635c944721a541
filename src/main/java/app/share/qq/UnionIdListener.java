/*
 * Handles the union-id reply: it parses the JSON into a UnionIdResponse, stores the union id on
 * the UserInfoCallback and then signals the ResultCallback, which QqLoginListener uses to fetch
 * the user info next.
 */
package app.share.qq;

import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.share.bean.UnionIdResponse;
import com.brisavex.base.util.JsonUtil;

import oo0oOO0.OooO0O0_2;
import oo0oOO0.OooO0o_2;

import org.json.JSONObject;

/**
 * 功能描述：获取unionId回调
 */
public class UnionIdListener implements OooO0O0_2 {

    private final UserInfoCallback callback;
    private final ResultCallback<Void> resultCallback;

    public UnionIdListener(UserInfoCallback callback, ResultCallback<Void> resultCallback) {
        this.callback = callback;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onComplete(Object object) {
        UnionIdResponse response = JsonUtil.fromJson(((JSONObject) object).toString(), UnionIdResponse.class);
        if (callback != null && response != null) {
            callback.setUnionId(response.getUnionid());
        }
        // Signalled even when parsing gives null or callback is null, so the login chain goes on
        // without a union id.
        if (resultCallback != null) {
            resultCallback.onResult(null);
        }
    }

    @Override
    public void onError(OooO0o_2 uiError) {
        callback.onError(uiError);
    }

    @Override
    public void onCancel() {

    }
}
