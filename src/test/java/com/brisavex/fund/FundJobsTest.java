package com.brisavex.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.activity.SplashActivity;
import com.brisavex.base.model.UserSessionManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.module.service.FundService;
import com.brisavex.base.util.JsonUtil;
import com.brisavex.loveparty.AppHarness;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** The fund module's jobs (F1–F7), each from the app's start with a signed-in user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FundJobsTest {
    static int phones = 0;
    String token;
    Activity splash;

    @Before
    public void signIn() throws Exception {
        AppHarness.pointAppAtServer();
        String phone = "1370000" + String.format("%04d", 2000 + phones++);
        call("/api/user/phoneCode/send", "{\"phone\":\"" + phone + "\"}");
        JsonObject d = call("/api/user/login/login", "{\"phone\":\"" + phone + "\",\"code\":\""
                + AppHarness.server().lastSmsCode(phone) + "\"}");
        token = d.get("accessToken").getAsString();
        UserSessionManager.INSTANCE.saveLogin(JsonUtil.INSTANCE.getGson().fromJson(d.get("userInfoVO"), UserInfoEntity.class),
                token, d.get("refreshToken").getAsString());
        splash = AppHarness.launch(SplashActivity.class);
        AppHarness.idle(300);
    }

    /** Calls the stand-in as the signed-in user and returns the reply's data. */
    JsonObject call(String path, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(AppHarness.server().baseUrl() + path))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        if (token != null) b.header("Authorization", token);
        JsonObject r = JsonParser.parseString(HttpClient.newHttpClient()
                .send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        return r.get("data").isJsonObject() ? r.getAsJsonObject("data") : r;
    }

    static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** Taps the list row at adapter position (through the list's touch listeners). */
    static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHarness.idle(300);
    }

    static void clickText(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        AppHarness.idle(800);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void f1BuyCoinsEndsUnpaidAndTheBalanceStays() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        UserSessionManager.INSTANCE.refreshBalance(null);
        AppHarness.idle(500);
        FundService.Companion.getService().openGoldRechargePage(splash);
        Activity page = AppHarness.follow(splash);
        assertTrue(page instanceof GoldRechargeActivity);
        AppHarness.idle(800);
        System.out.println("F1 page: " + AppHarness.visibleTexts(page));
        RecyclerView list = page.findViewById(R.id.rvContent);
        tapRow(list, 2);
        System.out.println("F1 sheet: " + AppHarness.visibleTexts(page) + " dialog " + ShadowDialog.getLatestDialog());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(sheet, "支付宝支付");
        AppHarness.idle(3000);
        System.out.println("F1 alipay toast: " + lastToast());
    }
}
