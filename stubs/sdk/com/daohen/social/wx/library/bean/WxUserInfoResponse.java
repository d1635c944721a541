// Stand-in for the daohen social WeChat wrapper (not served by Maven Central): the WeChat user info reply.
package com.daohen.social.wx.library.bean;

public class WxUserInfoResponse {
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;

    /** WeChat's head image url ends in its size; 0 asks for the largest one. */
    public String getMaxHeadimgurl() {
        return headimgurl == null ? null : headimgurl.replaceFirst("/\\d+$", "/0");
    }
}
