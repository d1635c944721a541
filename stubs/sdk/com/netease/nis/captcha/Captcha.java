// Stand-in for the NetEase Yidun captcha SDK (not served by Maven Central): plain stand-in, validate() passes at once.
package com.netease.nis.captcha;

import java.util.UUID;

public class Captcha {
    public enum CloseType { USER_CLOSE }

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration config;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration config) {
        this.config = config;
        return this;
    }

    /** No challenge is shown here: the listener gets a validate token so the flow goes on. */
    public void validate() {
        CaptchaConfiguration c = config;
        if (c == null || c.listener == null) return;
        c.listener.onReady();
        c.listener.onValidate(c.captchaId, "local-" + UUID.randomUUID(), "");
    }

    public void destroy() {
        config = null;
    }
}
