// Stand-in for the NetEase Yidun captcha SDK (not served by Maven Central): the result callbacks.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String captchaId, String validate, String message);

    void onClose(Captcha.CloseType type);

    void onError(int code, String message);
}
