package com.brisavex.loveparty;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brisavex.account.LoginV3Activity;
import com.brisavex.account.R;
import com.brisavex.base.activity.SplashActivity;
import com.brisavex.base.model.UserSessionManager;
import com.netease.nimlib.Local;

import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: the app's start up to the login screen and a login through it. */
final class AccountSteps {
    private AccountSteps() {
    }

    /** A fresh install (no session left in memory by an earlier test): splash, then the login screen. */
    static LoginV3Activity openLogin() {
        UserSessionManager.INSTANCE.clearSession(false);
        Local.reset();
        AppHarness.pointAppAtServer();
        Activity a = AppHarness.launch(SplashActivity.class);
        AppHarness.idle(1500);
        a = AppHarness.follow(a);
        assertTrue("login screen expected, got " + a, a instanceof LoginV3Activity);
        return (LoginV3Activity) a;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHarness.idle(600);
    }

    /** Phone, SMS code from the server, agreement ticked, OK; returns the screen that follows. */
    static Activity login(LoginV3Activity login, String phone) {
        type(login, R.id.etMobile, phone);
        click(login, R.id.btnGetCode);
        type(login, R.id.etCode, AppHarness.server().lastSmsCode(phone));
        click(login, R.id.ivAgree);
        click(login, R.id.btnOK);
        AppHarness.idle(1500);
        return AppHarness.follow(login);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
