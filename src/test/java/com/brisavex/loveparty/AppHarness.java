package com.brisavex.loveparty;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brisavex.base.model.PublicPrefs;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Runs the real app under Robolectric against the backend stand-in started in this JVM. */
public final class AppHarness {
    private static StubServer server;

    private AppHarness() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        // a test with another graphics mode runs in its own sandbox, with its own server: the property is the JVM's
        System.setProperty("nim.server", server.baseUrl());
        return server;
    }

    /** Calls the backend stand-in directly (test set-up; token null: anonymous) and returns the reply's data. */
    public static com.google.gson.JsonObject post(String path, String json, String token) throws Exception {
        java.net.http.HttpRequest.Builder b = java.net.http.HttpRequest.newBuilder(java.net.URI.create(server().baseUrl() + path))
                .header("Content-Type", "application/json").POST(java.net.http.HttpRequest.BodyPublishers.ofString(json));
        if (token != null) b.header("Authorization", token);
        com.google.gson.JsonObject r = com.google.gson.JsonParser.parseString(java.net.http.HttpClient.newHttpClient()
                .send(b.build(), java.net.http.HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        return r.get("data").isJsonObject() ? r.getAsJsonObject("data") : r;
    }

    /** The release build reads its hosts from these settings. */
    public static void pointAppAtServer() {
        String base = server().baseUrl();
        PublicPrefs.INSTANCE.putString("sp_testApiHost", base);
        PublicPrefs.INSTANCE.putString("sp_testWebHost", base);
        PublicPrefs.INSTANCE.putString("sp_testReportHost", base);
        // the app's in-memory flags and throttle times would outlive the test (a new process starts without them)
        try {
            java.lang.reflect.Field f = com.brisavex.base.model.AppConfig.class.getDeclaredField("launchFlags");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(com.brisavex.base.model.AppConfig.INSTANCE)).clear();
            f = com.brisavex.base.util.CommUtil.class.getDeclaredField("lastActionTime");
            f.setAccessible(true);
            f.setLong(com.brisavex.base.util.CommUtil.INSTANCE, 0L);
            com.brisavex.base.app.AppProxy.getInstance().progressManager().finishAll(); // pages of earlier tests
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets main-thread work, delayed posts and replies from the server's threads run for about ms. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Lets the splash route run, then drops the pages it asked for: the test goes on from the launched page. */
    public static void settle(Activity launched) {
        idle(1200);
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null
                || Shadows.shadowOf(launched).getNextStartedActivity() != null) {
            idle(50);
        }
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        if (activity instanceof com.brisavex.base.activity.SplashActivity) agreePrivacy();
        return activity;
    }

    /** A first start shows the privacy dialog at the splash: taps 同意 on it, as the user does. */
    public static void agreePrivacy() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View agree = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(com.brisavex.base.R.id.dialogEnsure);
        if (agree != null) agree.performClick();
    }

    /** Starts the activities that the app asked for, in order, and returns the last one (or current). */
    public static Activity follow(Activity current) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null
                || (current != null && (next = Shadows.shadowOf(current).getNextStartedActivity()) != null)) {
            try {
                @SuppressWarnings("unchecked")
                Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
                current = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            idle(300);
        }
        return current;
    }

    /**
     * Logs in with phone through the app's own login call (the code comes from the stand-in's SMS log) while
     * current is showing, and follows the screens the app opens after it.
     */
    public static Activity login(Activity current, String phone) {
        com.brisavex.account.viewmodel.LoginViewModel login = new com.brisavex.account.viewmodel.LoginViewModel();
        login.sendSmsCode(phone);
        idle(500);
        login.loginWithMobile(phone, server().lastSmsCode(phone), null);
        idle(1500);
        return follow(current);
    }

    /** A w×h picture (PNG) the test makes, as a picker would hand it over. */
    public static java.io.File picture(String name, int w, int h) throws java.io.IOException {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Runs the crop screen host started for a result (uCrop's UCropActivity, from that intent): lets it load the
     *  picture, taps its crop action, waits for the saved output and hands its result back to host; returns that output. */
    public static android.net.Uri crop(Activity host) {
        org.robolectric.shadows.ShadowActivity.IntentForResult req = Shadows.shadowOf(host).getNextStartedActivityForResult();
        org.robolectric.android.controller.ActivityController<com.yalantis.ucrop.UCropActivity> c =
                Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, req.intent).setup();
        Activity crop = c.get();
        android.widget.ImageView image = ((com.yalantis.ucrop.view.UCropView) crop.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView();
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) idle(50);
        Shadows.shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        for (int i = 0; i < 100 && !crop.isFinishing(); i++) idle(50);
        Shadows.shadowOf(host).receiveResult(req.intent, Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());
        c.pause().stop().destroy();
        idle(500);
        return com.yalantis.ucrop.UCrop.getOutput(Shadows.shadowOf(crop).getResultIntent());
    }

    /** Width and height of a stored picture (read by the JDK, apart from the app). */
    public static int[] size(java.io.InputStream in) throws java.io.IOException {
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(in);
        return new int[] {img.getWidth(), img.getHeight()};
    }

    /** A fresh install (no session, no IM data) started at the splash and logged in with phone; returns where it leads. */
    public static Activity freshLogin(String phone) {
        com.brisavex.base.model.UserSessionManager.INSTANCE.clearSession(false);
        com.netease.nimlib.Local.reset();
        pointAppAtServer();
        Activity splash = launch(com.brisavex.base.activity.SplashActivity.class);
        idle(800);
        return login(follow(splash), phone);
    }

    /** The text of the last toast shown (the app's toasts carry a TextView as their view). */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** The texts of the visible TextViews, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    public static List<String> visibleTexts(android.app.Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
