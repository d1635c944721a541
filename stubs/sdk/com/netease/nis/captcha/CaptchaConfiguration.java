// Stand-in for the NetEase Yidun captcha SDK (not served by Maven Central): the configuration and its builder.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum ModeType { MODE_CAPTCHA }

    final String captchaId;
    final CaptchaListener listener;

    CaptchaConfiguration(Builder b) {
        captchaId = b.captchaId;
        listener = b.listener;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;

        public Builder captchaId(String id) { captchaId = id; return this; }
        /**
         * Mode, debug and the display and retry settings are dropped here, while the Yidun builder
         * applies them to its captcha.
         */
        public Builder mode(ModeType mode) { return this; }
        public Builder listener(CaptchaListener l) { listener = l; return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder touchOutsideDisappear(boolean b) { return this; }
        public Builder useDefaultFallback(boolean b) { return this; }
        public Builder failedMaxRetryCount(int n) { return this; }
        public Builder hideCloseButton(boolean b) { return this; }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
