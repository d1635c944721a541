/*
 * Wraps a QQ user-info reply; openid is taken from the attached login reply.
 */
package com.brisavex.base.share.bean;

/**
 * QQ 用户信息返回，带上登录返回（openid）和 unionId。
 */
public class UserInfoResponse {
    /**
     * Gson skips both transient fields, so they stay null after parsing until the setters fill
     * them.
     */
    private transient LoginResponse loginResponse;
    private transient String unionId;

    /** Null until the login response is attached. */
    public String getOpenid() { return loginResponse == null ? null : loginResponse.getOpenid(); }

    public void setLoginResponse(LoginResponse loginResponse) { this.loginResponse = loginResponse; }

    public String getUnionId() { return unionId; }

    public void setUnionId(String unionId) { this.unionId = unionId; }
}
