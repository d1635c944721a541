// Stand-in for the daohen social WeChat wrapper (not served by Maven Central): the login result callback.
package com.daohen.social.wx.library.login;

import com.daohen.social.wx.library.bean.WxUserInfoResponse;

public interface LoginListener {
    void onSuccess(WxUserInfoResponse response);

    void onFail(Throwable error);
}
