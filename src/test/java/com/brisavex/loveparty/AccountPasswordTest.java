/*
 * Drives password recovery over SMS through the mobile-entry screen in mode 3, the code screen and
 * the set-password screen, then checks on the server side that the new password took. An account
 * is first created by calling the server's login API directly, which also yields the access token
 * that the final password-reset calls need. The UI part starts signed out from the login page. The
 * last two requests are answered by the server itself, so they show what it stored and not what
 * the app shows.
 */
package com.brisavex.loveparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brisavex.account.InputCodeActivity;
import com.brisavex.account.InputMobileActivity;
import com.brisavex.account.LoginV3Activity;
import com.brisavex.account.R;
import com.brisavex.account.SetPasswordActivity;
import com.brisavex.base.util.StringUtils;
import com.brisavex.base.view.VerificationCodeView;
import com.brisavex.base.view.text.InputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Password recovery by SMS (InputMobile mode 3) sets a new password and ends on the login page. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {
    @Test
    public void smsRecoverySetsTheNewPasswordAndShowsLogin() throws Exception {
        String phone = "13700000047";
        // The code request must come first, so that lastSmsCode(phone) in the next call has a code
        // to return for this number.
        AccountSteps.post("/api/user/phoneCode/send", "{\"phone\":\"" + phone + "\"}", null);
        String token = AccountSteps.post("/api/user/login/login", "{\"phone\":\"" + phone + "\",\"code\":\""
                + AppHarness.server().lastSmsCode(phone) + "\"}", null).get("accessToken").getAsString();
        // openLogin clears the session and resets the IM status, so the UI flow runs signed out
        // even though the API login above issued a token.
        LoginV3Activity login = AccountSteps.openLogin();
        // no screen starts mode 3: started as its caller would
        InputMobileActivity.Companion.start(login, 3);
        Activity mobile = AppHarness.follow(login);
        AccountSteps.type(mobile, R.id.etMobile, phone);
        AccountSteps.click(mobile, R.id.btnNext);
        Activity code = AppHarness.follow(mobile);
        assertTrue(code instanceof InputCodeActivity);
        ((VerificationCodeView) code.findViewById(R.id.verifycodeview)).getFirstInputView()
                .setText(AppHarness.server().lastSmsCode(phone));
        // No button is pressed here: after typing the code into the first input and idling, the
        // code screen is expected to have opened SetPasswordActivity by itself.
        AppHarness.idle(600);
        Activity set = AppHarness.follow(code);
        assertTrue(set instanceof SetPasswordActivity);
        ((InputView) set.findViewById(R.id.passwordInput)).getEditText().setText("abc123");
        ((InputView) set.findViewById(R.id.confirmInput)).getEditText().setText("abc123");
        AccountSteps.click(set, R.id.btnSubmit);
        // The wait lets the reset request finish before the toast and the next screen are read.
        AppHarness.idle(800);
        assertEquals("新密码设置成功！", AppHarness.lastToast());
        assertTrue(AppHarness.follow(set) instanceof LoginV3Activity);
        // the server holds the encoded new password: only it is taken as the old one
        String pw = StringUtils.INSTANCE.encodePassword("abc123");
        // With the kept token, an old password of "x" is refused with a message, while the encoded
        // "abc123" is accepted as the old one and the reply carries code 000000.
        assertEquals("原密码错误", AccountSteps.post("/service/user/password-reset.htm",
                "{\"old_password\":\"x\",\"new_password\":\"" + pw + "\"}", token).get("message").getAsString());
        assertEquals("000000", AccountSteps.post("/service/user/password-reset.htm",
                "{\"old_password\":\"" + pw + "\",\"new_password\":\"" + pw + "\"}", token).get("code").getAsString());
    }
}
