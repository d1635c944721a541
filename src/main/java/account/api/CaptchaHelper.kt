/*
 * Gates an action behind an interactive captcha and reports one Boolean to the caller.
 * validateCaptcha builds a configuration around a private CaptchaCallback adapter and starts
 * validation on the shared Captcha instance. The adapter turns every listener outcome (validate,
 * close, error) into callback.onResult. Debug builds skip the captcha and report true at once, and
 * destroyCaptcha releases the shared instance.
 */
package account.api

import app.tracking.PageClickEvent
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppConfig
import com.brisavex.base.util.CommUtil
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

/**
 * Captcha (人机验证) 工具类
 */
object CaptchaHelper {
    /**
     * Adapts the library listener to ResultCallback: only a non-blank validate token yields true,
     * while closing, errors and blank tokens all yield false.
     */
    private class CaptchaCallback(val callback: ResultCallback<Boolean>) : CaptchaListener {
        override fun onReady() {
            // Do nothing
        }

        override fun onValidate(captchaId: String?, validate: String?, message: String?) {
            // A null or blank validate string counts as failure, which is logged as a
            // login-check-fail event and shown as a toast.
            if (validate.isNullOrBlank()) {
                PageClickEvent.LoginCheckFailEvent.clickPage()
                CommUtil.showToast("验证失败")
                callback.onResult(false)
            } else {
                //通知结果：true：校验成功  false 校验失败(关闭)
                PageClickEvent.LoginCheckSuccessEvent.clickPage()
                CommUtil.showToast("验证成功")
                callback.onResult(true)
            }
        }

        override fun onClose(type: Captcha.CloseType) {
            callback.onResult(false)
        }

        override fun onError(code: Int, message: String?) {
            callback.onResult(false)
        }
    }

    /**
     * 进行验证码验证
     */
    fun validateCaptcha(activity: BaseActivity, callback: ResultCallback<Boolean>) {
        if (AppConfig.isDebug()) {
            callback.onResult(true)
            return
        }
        // If the activity is already destroyed, nothing is shown and the callback is never
        // invoked, so callers get no result in that case.
        if (activity.isNotDestroyed()) {
            val captchaCallback = CaptchaCallback(callback)

            val configuration = CaptchaConfiguration.Builder()
                .captchaId("YOUR_CAPTCHA_ID")
                .mode(CaptchaConfiguration.ModeType.MODE_CAPTCHA)
                .listener(captchaCallback)
                .debug(AppConfig.isDebug())
                .touchOutsideDisappear(false)
                .useDefaultFallback(true)
                .failedMaxRetryCount(3)
                .hideCloseButton(false).build(activity)

            // Configures the shared singleton with this activity's configuration and then starts
            // validation; results arrive later through captchaCallback.
            Captcha.getInstance().init(configuration).validate()
        }
    }

    /**
     * 摧毁验证码验证对象
     */
    fun destroyCaptcha() {
        // Acts on the same shared instance that validateCaptcha initialized.
        Captcha.getInstance().destroy()
    }
}
