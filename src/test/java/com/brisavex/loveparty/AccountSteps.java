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

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.util.JsonUtil;
import com.google.gson.JsonObject;


/** Steps the account tests share: the app's start up to the login screen and a login through it. */
final class AccountSteps {
    private AccountSteps() {
    }

    /**
     * What the login page does when WeChat signs in an account the server does not know (the WeChat SDK fails
     * here): opens the bind page with the WeChat info.
     */
    static void openBind(LoginV3Activity login, String openId) {
        com.brisavex.account.model.entity.ThirdInfo info = new com.brisavex.account.model.entity.ThirdInfo();
        info.setLoginType(2);
        info.setOpenId(openId);
        com.brisavex.account.BindMobileActivity.Companion.start(login, info);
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

    /** Calls the backend stand-in directly (test set-up) and returns the reply's data. */
    static JsonObject post(String path, String json, String token) throws Exception {
        return AppHarness.post(path, json, token);
    }

    /** Signs the app in with an account the server made (login data: user fields and accessToken); returns the token. */
    static String signIn(JsonObject user) {
        UserSessionManager.INSTANCE.clearSession(false);
        Local.reset();
        AppHarness.pointAppAtServer();
        String token = user.get("accessToken").getAsString();
        String refresh = user.has("refreshToken") ? user.get("refreshToken").getAsString() : "-";
        JsonObject info = user.has("userInfoVO") ? user.getAsJsonObject("userInfoVO") : user; // a login answer
        UserSessionManager.INSTANCE.saveLogin(JsonUtil.INSTANCE.getGson().fromJson(info, UserInfoEntity.class), token, refresh);
        return token;
    }

    /** An account with a phone, signed in; profile filled in when complete. */
    static String signInWithPhone(String phone, boolean complete) throws Exception {
        AppHarness.pointAppAtServer();
        post("/api/user/phoneCode/send", "{\"phone\":\"" + phone + "\"}", null);
        JsonObject d = post("/api/user/login/login", "{\"phone\":\"" + phone + "\",\"code\":\""
                + AppHarness.server().lastSmsCode(phone) + "\"}", null);
        JsonObject user = d.getAsJsonObject("userInfoVO");
        String token = d.get("accessToken").getAsString();
        if (complete) user = post("/api/user/editUser", "{\"name\":\"测试\",\"sex\":1,\"birthday\":\"2000-01-01\",\"photo\":\"http://127.0.0.1/a.png\"}", token);
        user.addProperty("accessToken", token);
        user.add("refreshToken", d.get("refreshToken"));
        return signIn(user);
    }

    /** Taps OK (or cancel) in the dialog on top. */
    static void answerDialog(boolean ensure) {
        ShadowDialog.getLatestDialog().findViewById(ensure ? com.brisavex.base.R.id.tvDialogEnsure
                : com.brisavex.base.R.id.tvDialogCancel).performClick();
        AppHarness.idle(800);
    }
}
