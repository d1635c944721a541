/*
 * Gson target for a QQ login reply, read-only after parsing.
 */
package com.brisavex.base.share.bean;

import com.google.gson.annotations.SerializedName;

/**
 * QQ 登录返回：openid、access_token、expires_in（秒）
 */
public class LoginResponse {
    private String openid;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expires_in")
    private String expiresIn;

    public String getOpenid() { return openid; }
    public String getAccessToken() { return accessToken; }
    public String getExpiresIn() { return expiresIn; }
}
