package com.brisavex.loveparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brisavex.account.BindMobileActivity;
import com.brisavex.account.LoginV3Activity;
import com.brisavex.account.PerfectDataActivity;
import com.brisavex.account.R;
import com.brisavex.base.model.UserPrefs;
import com.brisavex.base.model.UserSessionManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phone + SMS-code login from a fresh install, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    @Test
    public void smsCodeLoginSavesTheSessionAndSignsIntoIm() {
        LoginV3Activity login = AccountSteps.openLogin();
        Activity next = AccountSteps.login(login, "13700000001");
        assertTrue(UserSessionManager.INSTANCE.isSessionValid());
        assertEquals("13700000001", UserSessionManager.INSTANCE.getPhone());
        assertFalse(UserPrefs.INSTANCE.getNimAccId().isEmpty());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        // a new account has no profile yet
        assertTrue(next instanceof PerfectDataActivity);
    }

    @Test
    public void loginNeedsPhoneAgreementAndTheRightUnusedCode() {
        LoginV3Activity login = AccountSteps.openLogin();
        // empty phone: neither a code request nor the login can start
        assertFalse(login.findViewById(R.id.btnGetCode).isEnabled());
        assertFalse(login.findViewById(R.id.btnOK).isEnabled());

        String phone = "13700000002";
        AccountSteps.type(login, R.id.etMobile, phone);
        AccountSteps.click(login, R.id.btnGetCode);
        String code = AppHarness.server().lastSmsCode(phone);
        // the 60 s countdown runs on the button
        assertTrue(AccountSteps.text(login, R.id.btnGetCode).matches("\\d+s"));
        assertFalse(login.findViewById(R.id.btnGetCode).isEnabled());
        // agreement not ticked: no login call, the tip shows
        AccountSteps.type(login, R.id.etCode, code);
        AccountSteps.click(login, R.id.btnOK);
        assertEquals("请先阅读协议并勾选同意", AppHarness.lastToast());
        assertTrue(AccountSteps.visible(login, R.id.llFollowTip));
        // wrong code
        AccountSteps.click(login, R.id.ivAgree);
        AccountSteps.type(login, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        AppHarness.idle(600);
        AccountSteps.click(login, R.id.btnOK);
        AppHarness.idle(800);
        assertEquals("验证码错误", AppHarness.lastToast());
        assertFalse(UserSessionManager.INSTANCE.isSessionValid());
        // the right code logs in once; used again after logging out it is refused
        AccountSteps.type(login, R.id.etCode, code);
        AppHarness.idle(600);
        AccountSteps.click(login, R.id.btnOK);
        AppHarness.idle(1500);
        Activity next = AppHarness.follow(login);
        assertTrue(UserSessionManager.INSTANCE.isSessionValid());
        UserSessionManager.INSTANCE.logout(false, true);
        AppHarness.idle(800);
        LoginV3Activity again = (LoginV3Activity) AppHarness.follow(next);
        AccountSteps.type(again, R.id.etMobile, phone);
        AccountSteps.type(again, R.id.etCode, code);
        AccountSteps.click(again, R.id.ivAgree);
        AccountSteps.click(again, R.id.btnOK);
        AppHarness.idle(800);
        assertEquals("验证码已失效，请重新获取", AppHarness.lastToast());
        assertFalse(UserSessionManager.INSTANCE.isSessionValid());
    }

    @Test
    public void failedWechatLoginStaysOnLoginAndTheBindPageSignsIn() {
        LoginV3Activity login = AccountSteps.openLogin();
        AccountSteps.click(login, R.id.ivAgree);
        AccountSteps.click(login, R.id.tvWechat);
        // no WeChat app here: the sign-in fails and no phone binding screen opens
        assertEquals("未安装微信", AppHarness.lastToast());
        assertEquals(login, AppHarness.follow(login));
        // a WeChat account the server does not know gets the binding screen with its WeChat info
        AccountSteps.openBind(login, "wx-open-3");
        Activity bind = AppHarness.follow(login);
        assertTrue(bind instanceof BindMobileActivity);
        String phone = "13700000003";
        AccountSteps.type(bind, R.id.etMobile, phone);
        AccountSteps.click(bind, R.id.btnGetCode);
        AccountSteps.type(bind, R.id.etCode, AppHarness.server().lastSmsCode(phone));
        AccountSteps.click(bind, R.id.btnOK);
        AppHarness.idle(1500);
        assertTrue(UserSessionManager.INSTANCE.isSessionValid());
        assertEquals(phone, UserSessionManager.INSTANCE.getPhone());
        assertTrue(AppHarness.follow(bind) instanceof PerfectDataActivity);
    }
}
