/*
 * Drives the fund module's screens end to end under Robolectric, each test starting from a newly
 * signed-in user whose splash screen has settled. signIn registers a new phone through the
 * server's SMS login, completes the profile and saves the session. Tests then open pages through
 * module navigation and follow the started activity, asserting on visible texts, toasts and
 * dialogs. tapRow, clickText and find simulate touches and search view trees by text, and call and
 * balance read server state as the signed-in user, so the screens can be checked against it.
 */
package com.brisavex.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.Manifest;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.ServerApi;
import com.brisavex.base.model.entity.BaseResult;
import com.brisavex.base.module.ModuleDispatcher;
import com.brisavex.base.module.ModuleNavigator;
import com.brisavex.base.module.ModuleServices;
import com.brisavex.fund.pay.QQWalletEntryActivity;
import com.brisavex.fund.view.RedPacketCountDownView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.List;
import java.util.Map;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.activity.SplashActivity;
import com.brisavex.base.model.UserSessionManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.util.JsonUtil;
import com.brisavex.loveparty.AppHarness;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The fund module's jobs, each from the app's start with a signed-in user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FundJobsTest {
    /**
     * Static, because JUnit makes a new instance for each test. Each sign-in increments it, so
     * consecutive sign-ins get different phones.
     */
    static int phones = 0;
    String token;
    Activity splash;

    @Before
    public void signIn() throws Exception {
        AppHarness.pointAppAtServer();
        // String.format pads the suffix to four digits: the first sign-in gets 2000, the next
        // 2001, and so on.
        String phone = "1370000" + String.format("%04d", 2000 + phones++);
        // The code must be sent before login, and lastSmsCode then reads back the code the server
        // issued for this phone.
        call("/api/user/phoneCode/send", "{\"phone\":\"" + phone + "\"}");
        JsonObject d = call("/api/user/login/login", "{\"phone\":\"" + phone + "\",\"code\":\""
                + AppHarness.server().lastSmsCode(phone) + "\"}");
        // The first two calls ran with token still null, because sign-in needs none. Every later
        // call sends this token.
        token = d.get("accessToken").getAsString();
        // a complete profile: the splash starts the session (GlobalService.onLogChanged) and heads for the main page
        call("/api/user/editUser", "{\"name\":\"小王\",\"photo\":\"http://127.0.0.1/a.png\",\"birthday\":\"1995-05-05\",\"sex\":1}");
        // getUserInfo is fetched after editUser, so the saved session holds the completed profile.
        // The refresh token comes from the login reply d.
        UserSessionManager.INSTANCE.saveLogin(JsonUtil.INSTANCE.getGson().fromJson(call("/api/user/getUserInfo", "{}"), UserInfoEntity.class),
                token, d.get("refreshToken").getAsString());
        splash = AppHarness.launch(SplashActivity.class);
        // Tests start their pages from splash and follow whatever it launches next.
        AppHarness.settle(splash);
    }

    /** Calls the stand-in as the signed-in user and returns the reply's data. */
    JsonObject call(String path, String json) throws Exception {
        return AppHarness.post(path, json, token);
    }

    static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // This reads the last toast shown, or null if none has been shown. The cast expects the
        // toast's view to be a plain TextView.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** Taps the list row at adapter position (through the list's touch listeners). */
    static void tapRow(RecyclerView list, int position) {
        // findViewByPosition gives null for a row that is not laid out, so the position must be on
        // screen. The row's getX and getY are relative to the list, the same frame as the list's
        // touch events.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Taps the centre of the row: a row at y=100 with height 60 is tapped at y=130.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point reads as a tap, not a long press or
        // a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets whatever the tap starts, such as a dialog or a page, settle before the caller
        // checks.
        AppHarness.idle(300);
    }

    static void clickText(View root, String text) {
        // If no TextView shows exactly this text, find returns null and the climb below throws,
        // which fails the test.
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        // The loop above climbed from the label to its nearest clickable ancestor, because the
        // label itself often carries no click listener.
        v.performClick();
        AppHarness.idle(800);
    }

    static View find(View v, String text) {
        // Depth-first over children in order, so the first match wins. contentEquals compares
        // characters, so styled text still matches. Hidden views are searched too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        // Null when nothing in this subtree matches; callers assert on it.
        return null;
    }

    JsonObject balance() throws Exception {
        return call("/api/pay/getUserRemain", "{}");
    }

    @Test
    public void f1BuyCoinsEndsUnpaidAndTheBalanceStays() throws Exception {
        // the header's 30 is the balance loaded from the server at the session's start
        // a web page's recharge link
        ModuleDispatcher.INSTANCE.dispatchWebScheme("gopayview", Map.of());
        // follow gives the activity that the splash started, which must be the recharge page.
        Activity page = AppHarness.follow(splash);
        assertTrue(page instanceof GoldRechargeActivity);
        AppHarness.idle(800);
        List<String> texts = AppHarness.visibleTexts(page);
        // The header balance of 30 and the offer texts must all be on screen; if not, the message
        // lists the texts that were found.
        assertTrue(texts.toString(), texts.containsAll(List.of("我的金币", "30", "60", "¥6", "首充特惠", "300+30", "多送30金币", "¥30")));

        // Row 2 is the 300+30 offer, which the sheet checked below confirms.
        tapRow(page.findViewById(R.id.rvContent), 2);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(sheet, "300+30") != null);
        clickText(sheet, "支付宝支付");
        AppHarness.idle(2000);
        // No payment can complete here, so choosing 支付宝支付 must end in the 支付失败 toast.
        assertEquals("支付失败", lastToast());

        // WeChat: the order goes to the served opensdk; no WeChat app here, nothing is paid
        tapRow(page.findViewById(R.id.rvContent), 1);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信支付");
        // QQ wallet hands its answer back to the entry page: read as not paid
        Activity qq = Robolectric.buildActivity(QQWalletEntryActivity.class).setup().get();
        // The entry page reports the result as not paid with the same toast, and it finishes
        // itself.
        assertEquals("支付失败", lastToast());
        assertTrue(qq.isFinishing());

        // Both the server and the header still show 30, so neither failed attempt moved any coins.
        assertEquals(30, balance().get("coin").getAsInt());
        assertTrue(AppHarness.visibleTexts(page).contains("30"));
    }

    @Test
    public void f2LowBalanceOpensTheQuickRechargeSheet() throws Exception {
        // onSuccess2 does nothing; the assertions rest on what the app shows when the second gift
        // is refused.
        BaseResultObserver<BaseResult> gift = new BaseResultObserver<BaseResult>() {
            @Override
            public void onSuccess2(BaseResult result) {
            }
        };
        // 30 coins: the first pick-up gift (20) goes through, the second finds the balance too low
        ServerApi.INSTANCE.postApi("/api/pay/gift/sendGift", Map.of("targetUid", 10001), gift);
        AppHarness.idle(800);
        // Refreshes the cached balance after the first gift: 30 - 20 = 10, the figure the sheet
        // must show.
        UserSessionManager.INSTANCE.refreshBalance(null);
        AppHarness.idle(500);
        ServerApi.INSTANCE.postApi("/api/pay/gift/sendGift", Map.of("targetUid", 10002), gift);
        AppHarness.idle(1500);
        assertEquals("金币余额不足", lastToast());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Finding 980+120 shows that the sheet's offer list has loaded.
        assertTrue(find(sheet, "10") != null && find(sheet, "980+120") != null);
        clickText(sheet, "充值");
        // Pressing 充值 with no offer chosen only toasts.
        assertEquals("请选择充值金额", lastToast());
        tapRow(sheet.findViewById(R.id.rvContent), 2);
        // With row 2 chosen, 充值 opens the pay-way sheet for that same 980+120 offer.
        clickText(sheet, "充值");
        View payWay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(payWay, "支付宝支付") != null && find(payWay, "980+120") != null);
    }

    @Test
    public void f3CoinRecordsListedByMonth() {
        ModuleNavigator.INSTANCE.openGoldRechargePage(splash);
        Activity page = AppHarness.follow(splash);
        clickText(page.getWindow().getDecorView(), "充值记录");
        Activity records = AppHarness.follow(page);
        assertTrue(records instanceof RechargeRecordActivity);
        AppHarness.idle(2500);
        List<String> texts = AppHarness.visibleTexts(records);
        // The month header is built here the same way for today, so the records must include the
        // current month along with a task-reward entry.
        String month = new java.text.SimpleDateFormat("yyyy年MM月", java.util.Locale.CHINA).format(new java.util.Date());
        assertTrue(texts.toString(), texts.contains(month) && texts.contains("做任务获得金币"));
        // At least one line must be an income line starting with 收入.
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("收入")));
    }

    @Test
    public void f4RealNameRejectsABadIdAndPassesAnAdult() throws Exception {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // CAMERA is marked as held by the app before the face-verify flow starts.
        app.grantPermissions(Manifest.permission.CAMERA);
        ModuleServices.INSTANCE.startFaceVerify(splash);
        Activity form = AppHarness.follow(splash);
        assertTrue(form instanceof CertifyIdNameActivity);
        View root = form.getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.etName)).setText("张三");
        form.findViewById(R.id.ivAgree).performClick();
        ((EditText) form.findViewById(R.id.etId)).setText("11010519491231002x");
        form.findViewById(R.id.btnOK).performClick();
        // An ID ending in a lowercase x is refused on the page with a format toast.
        assertEquals("身份证号格式不对", lastToast());
        ((EditText) form.findViewById(R.id.etId)).setText("11010520150101001X");
        // A well-formed ID whose birth digits make the holder under 18 is refused with an age
        // toast.
        form.findViewById(R.id.btnOK).performClick();
        assertEquals("未满18岁不能申请", lastToast());
        // the server refuses the check digit: failure form, the user marked failed (2)
        ((EditText) form.findViewById(R.id.etId)).setText("110105194912310029");
        form.findViewById(R.id.btnOK).performClick();
        Activity result = AppHarness.follow(form);
        AppHarness.idle(1000);
        assertTrue(result instanceof CertifyFaceResultActivity);
        assertTrue(AppHarness.visibleTexts(result).contains("身份证号校验失败"));
        assertEquals(2, UserSessionManager.INSTANCE.userInfo().getAuthenticationStatus());
        // 实名认证 again: the form, and this time the check at the server passes
        ModuleServices.INSTANCE.startFaceVerify(result);
        form = AppHarness.follow(result);
        assertTrue(form instanceof CertifyIdNameActivity);
        ((EditText) form.findViewById(R.id.etName)).setText("张三");
        form.findViewById(R.id.ivAgree).performClick();
        ((EditText) form.findViewById(R.id.etId)).setText("11010519491231002X");
        // The same digits as the first attempt, now ending in an uppercase X, pass the server's
        // check.
        form.findViewById(R.id.btnOK).performClick();
        result = AppHarness.follow(form);
        AppHarness.idle(1000);
        assertTrue(AppHarness.visibleTexts(result).contains("实名认证已通过"));
        // Status 1 must hold both in the cached session and on the server.
        assertEquals(1, UserSessionManager.INSTANCE.userInfo().getAuthenticationStatus());
        assertEquals(1, call("/api/user/getUserInfo", "{}").get("authenticationStatus").getAsInt());
    }

    @Test
    public void f5RealAvatarCertified() throws Exception {
        // Puts real-name data on the server before the avatar result page is opened.
        call("/api/user/audit/check", "{\"name\":\"李四\",\"cardNo\":\"110105198001010016\"}");
        // picture writes an 8 by 8 image named me.png, and its path is handed to the result page.
        File photo = AppHarness.picture("me.png", 8, 8);
        ModuleNavigator.INSTANCE.openCertifyAvatarResult(splash, photo.getPath());
        Activity result = AppHarness.follow(splash);
        AppHarness.idle(2000);
        assertTrue(result instanceof CertifyAvatarResultActivity);
        assertTrue(AppHarness.visibleTexts(result).toString(), AppHarness.visibleTexts(result).contains("头像认证成功"));
        // Status 3 marks avatar certification, apart from 1 for a passed real-name check and 2 for
        // a failed one.
        assertEquals(3, UserSessionManager.INSTANCE.userInfo().getAuthenticationStatus());
    }

    @Test
    public void f6TasksListedPerTab() {
        ModuleNavigator.INSTANCE.openTaskPage(splash);
        Activity tasks = AppHarness.follow(splash);
        AppHarness.idle(1000);
        List<String> texts = AppHarness.visibleTexts(tasks);
        assertTrue(texts.toString(), texts.containsAll(List.of("新手任务", "每日任务", "完善个人资料", "+10", "立即前往")));
        ((ViewPager2) tasks.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        AppHarness.idle(1000);
        texts = AppHarness.visibleTexts(tasks);
        assertTrue(texts.toString(), texts.containsAll(List.of("每日登录", "已完成")));
        clickText(tasks.getWindow().getDecorView(), "立即前往");
        // 立即前往 sends the user on and finishes the task page.
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void f7RedPacketFloat() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // frames wait for the clock (reset after the test)
        Activity main = AppHarness.launch(com.brisavex.main.MainActivity.class);
        RedPacketCountDownView view = main.findViewById(R.id.countdownPacketView);
        assertEquals(View.VISIBLE, view.getVisibility());
        View packet = view.findViewById(R.id.ivPhoto);
        // The float shows 00:00 at first.
        assertTrue(find(view, "00:00") != null);
        // Tapping while the countdown runs opens the rules dialog, not a packet.
        packet.performClick();
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "红包领取规则") != null);
        for (int i = 0; i < 61; i++) { // a minute on the main looper's clock, frame by frame
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // Halfway through the minute, 领红包 must not show yet; after all 61 seconds it must.
            if (i == 29) assertTrue(find(view, "领红包") == null);
        }
        assertTrue(find(view, "领红包") != null);
        AppHarness.idle(1100);
        packet.performClick();
        // Tapping the ready packet claims it and hides the float.
        assertEquals(View.GONE, view.getVisibility());
        // Progress is fed straight into the view, and the next tap must open a dialog that
        // contains 88.
        view.updateProgress("00:30", 0.5f);
        AppHarness.idle(1100);
        packet.performClick();
        AppHarness.idle(300);
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "88") != null);
    }

    /** A gift from another user's page goes as in the chat: coins taken, gift message from the sender; too dear: 300009 sheet. */
    @Test
    public void giftFromThePersonPage() {
        // freshLogin signs in a second account; its uid, 10006, is the sender the gift message
        // must carry.
        Activity main = AppHarness.freshLogin("13800000006");
        ModuleNavigator.INSTANCE.openPersonPage(main, 10002L);
        Activity person = AppHarness.follow(main);
        AppHarness.idle(800);
        person.findViewById(R.id.tvGift).performClick();
        AppHarness.idle(1500);
        android.app.Dialog panel = ShadowDialog.getLatestDialog();
        // The panel shows a balance of 30 before any gift is sent.
        assertEquals("30", ((TextView) panel.findViewById(R.id.balanceText)).getText().toString());
        for (int i = 0; i < 2; i++) { // 选中玫瑰（10），再点赠送
            ((View) find(panel.getWindow().getDecorView(), "玫瑰").getParent()).performClick();
            AppHarness.idle(1500);
        }
        // Sending the gift closes the panel.
        assertTrue(!panel.isShowing());
        // The store query runs again on each get, so later counts include anything sent since.
        java.util.function.Supplier<List<com.netease.nimlib.sdk.msg.model.IMMessage>> inbox = () -> com.netease.nimlib.sdk.msg.model.MsgStore.query(
                "10002", com.netease.nimlib.sdk.msg.MessageBuilder.createEmptyMessage(UserSessionManager.INSTANCE.getNimAccId(),
                        com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, Long.MAX_VALUE), 0, true, 10, null);
        // Exactly one message so far: the rose gift.
        assertEquals(1, inbox.get().size());
        com.brisavex.nim.model.attachment.GiftAttachment gift = (com.brisavex.nim.model.attachment.GiftAttachment) inbox.get().get(0).getAttachment();
        assertEquals("玫瑰", gift.getGiftName());
        assertEquals(10006L, gift.getFromUid());

        person.findViewById(R.id.tvGift).performClick();
        AppHarness.idle(1500);
        panel = ShadowDialog.getLatestDialog();
        // 20 left: 30 minus the rose's 10.
        assertEquals("20", ((TextView) panel.findViewById(R.id.balanceText)).getText().toString());
        // The recharge button opens the quick-recharge sheet with the same balance and offers. It
        // is dismissed so the gift panel is on top again.
        panel.findViewById(R.id.rechargeButton).performClick();
        AppHarness.idle(800);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(sheet, "20") != null && find(sheet, "980+120") != null);
        ShadowDialog.getLatestDialog().dismiss();
        for (int i = 0; i < 2; i++) { // 蛋糕（52）超出余额
            ((View) find(panel.getWindow().getDecorView(), "蛋糕").getParent()).performClick();
            AppHarness.idle(1500);
        }
        // 52 is more than the 20 left, so the low-balance toast and sheet follow.
        assertEquals("金币余额不足", lastToast());
        sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(sheet, "20") != null && find(sheet, "980+120") != null);
        // Still one message, because the refused cake sent nothing.
        assertEquals(1, inbox.get().size());
    }
}
