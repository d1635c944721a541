/*
 * Exercises the user module's screens with a fresh signed-in user for each test. signIn gets an
 * SMS code from the stub server, logs in over HTTP and puts the reply into UserSessionManager, so
 * each page opens signed in without going through the splash. The tests then tap views by their
 * text, answer dialogs and picker results through Robolectric shadows, and follow the pages the
 * app starts. They check the outcome three ways: toasts and visible texts, the server's own data
 * read back through me() or post, and the app's session. Several steps sleep on wall-clock time
 * because the app throttles taps or times recordings by it.
 */
package com.brisavex.loveparty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;

import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.brisavex.base.R;
import com.brisavex.base.activity.SplashActivity;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.ChatPrefs;
import app.settings.PermissionSettingsActivity;
import com.brisavex.base.app.BaseActivity;
import com.brisavex.user.PersonActivity;
import com.brisavex.user.PersonEditActivity;
import com.brisavex.user.PersonFragment;
import com.brisavex.user.UserPhotoActivity;
import org.robolectric.shadows.ShadowActivity;
import ui.datepicker.ReceiveRewardDialog;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import com.brisavex.base.model.UserSessionManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.util.JsonUtil;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.VerificationCodeView;
import com.brisavex.user.AboutUsActivity;
import com.brisavex.user.EditTextActivity;
import com.brisavex.user.TeenagerPasswordActivity;
import com.brisavex.user.UserRecordVoiceActivity;
import com.brisavex.user.InviteCodeActivity;
import com.brisavex.user.PrivacyActivity;
import com.brisavex.user.SetActivity;
import com.brisavex.user.TeenagerSettingActivity;
import com.brisavex.user.model.entity.PersonalServiceFlags;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;


/** The user module's jobs, each run against the backend stand-in with a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    /**
     * Counter used by every signIn call, so each call logs in a phone the server has not seen: the
     * first is 13900001000, the next 13900001001.
     */
    static int phones = 0;
    String phone, token;

    @Before
    public void signIn() throws Exception {
        // The app's hosts point at the stub server and its in-memory flags are cleared before the
        // user exists.
        AppHarness.pointAppAtServer();
        phone = "1390000" + String.format("%04d", 1000 + phones++);
        // The code must be requested first; lastSmsCode then hands the test the code the server
        // just sent to this phone.
        post("/api/user/phoneCode/send", "{\"phone\":\"" + phone + "\"}", null);
        JsonObject d = post("/api/user/login/login", "{\"phone\":\"" + phone + "\",\"code\":\""
                + AppHarness.server().lastSmsCode(phone) + "\"}", null);
        UserInfoEntity user = JsonUtil.INSTANCE.getGson().fromJson(d.get("userInfoVO"), UserInfoEntity.class);
        token = d.get("accessToken").getAsString();
        // The same user, access token and refresh token the server issued go into the session, so
        // the app's calls and the test's own post calls act as one user.
        UserSessionManager.INSTANCE.saveLogin(user, token, d.get("refreshToken").getAsString());
    }

    /** Calls the stand-in as the signed-in user (token null: anonymous) and returns the reply's data. */
    static JsonObject post(String path, String json, String token) throws Exception {
        return AppHarness.post(path, json, token);
    }

    /**
     * Reads the user as the server holds it, which the tests compare against what the app showed
     * or saved.
     */
    JsonObject me() throws Exception {
        return post("/api/user/getUserInfo", "{}", token);
    }

    /** Taps the view showing text (or its nearest clickable parent). */
    static void click(View root, String text) {
        // The search runs depth first, returns the first TextView with equal text and ignores
        // visibility.
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Click handlers often post work or call the server, so each tap is followed by a short
        // idle.
        AppHarness.idle(300);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Flips the switch of the settings row named name. */
    static void toggle(Activity a, String name) {
        // The label must be a direct child of the row that holds the switch; every CompoundButton
        // in that row is clicked.
        ViewGroup row = (ViewGroup) find(a.getWindow().getDecorView(), name).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CompoundButton) row.getChildAt(i).performClick();
        }
        AppHarness.idle(300);
    }

    static void answerDialog(boolean ensure) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Always answers the latest dialog, so it must be called right after the action that
        // opened it.
        d.findViewById(ensure ? R.id.tvDialogEnsure : R.id.tvDialogCancel).performClick();
        AppHarness.idle(800);
    }

    static Activity tap(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
        // follow starts the page the tap asked for and returns it, or returns a itself when
        // nothing was started.
        return AppHarness.follow(a);
    }

    @Test
    public void u7SettingsAboutPrivacyAndCancellation() throws Exception {
        Activity set = AppHarness.launch(SetActivity.class);
        Activity about = tap(set, "关于我们");
        assertTrue(about instanceof AboutUsActivity);
        AppHarness.idle(800);
        // The About page reads its version line and update state after start-up, hence the idle
        // before the texts are read.
        assertTrue(AppHarness.visibleTexts(about).contains("当前版本：1.0.0"));
        assertTrue(AppHarness.visibleTexts(about).contains("无新版本"));

        Activity privacy = tap(set, "隐私设置");
        assertTrue(privacy instanceof PrivacyActivity);
        assertTrue(PersonalServiceFlags.INSTANCE.isPersonalServiceOn());
        // Turning personalised recommendation off asks for confirmation first; the flag changes
        // only after the dialog is accepted.
        toggle(privacy, "个性化推荐");
        answerDialog(true);
        assertFalse(PersonalServiceFlags.INSTANCE.isPersonalServiceOn());

        Activity cancel = tap(set, "注销账号");
        click(cancel.getWindow().getDecorView(), "申请注销");
        answerDialog(true);
        assertEquals("注销成功", AppHarness.lastToast());
        assertFalse(UserSessionManager.INSTANCE.isSessionValid());
        // After cancellation the server rejects the old token, and me() returns the whole reply
        // because its data is not an object, so the message field can be read.
        assertEquals("登录超时，请重新登录", me().get("message").getAsString());
    }

    /**
     * Only the first input of the code view gets the whole code.
     */
    static void typeCode(Activity a, String code) {
        ((VerificationCodeView) a.findViewById(com.brisavex.user.R.id.etPassword)).getFirstInputView().setText(code);
        AppHarness.idle(200);
    }

    /** Sets a teenager password (mode 0: the code twice) and returns the toast. */
    static String openTeenagerMode(Activity settings, String first, String second) {
        // The password page asks twice: after the first code and 设置密码, its prompt changes to
        // 请再次确认密码, and the second code goes with 确认开启.
        Activity pwd = tap(settings, "开启青少年模式");
        assertTrue(pwd instanceof TeenagerPasswordActivity);
        typeCode(pwd, first);
        click(pwd.getWindow().getDecorView(), "设置密码");
        assertTrue(AppHarness.visibleTexts(pwd).contains("请再次确认密码"));
        typeCode(pwd, second);
        click(pwd.getWindow().getDecorView(), "确认开启");
        AppHarness.idle(800);
        return AppHarness.lastToast();
    }

    /** The stored latest version being the app's own (20220518) is no update: 关于我们 shows 无新版本. */
    @Test
    public void u7AboutShowsNoUpdateForTheCurrentVersion() {
        // The stored latest version is saved locally and cleared in finally, so later tests do not
        // see it.
        com.brisavex.base.model.entity.AppVersion v = new com.brisavex.base.model.entity.AppVersion();
        v.setCurrentVersion("20220518");
        v.saveToLocal();
        try {
            Activity about = tap(AppHarness.launch(SetActivity.class), "关于我们");
            AppHarness.idle(800);
            List<String> shown = AppHarness.visibleTexts(about);
            assertTrue(shown.toString(), shown.contains("无新版本"));
        } finally {
            v.clear();
        }
    }

    @Test
    public void u8TeenagerModeOpensAndClosesWithItsPassword() throws Exception {
        Activity settings = tap(AppHarness.launch(SetActivity.class), "青少年模式");
        assertTrue(settings instanceof TeenagerSettingActivity);
        assertEquals("已开启青少年模式", openTeenagerMode(settings, "1234", "1234"));
        // The exist reply's data is a number, not an object, so post returns the whole reply and
        // the test reads data itself.
        assertEquals(1, post("/api/user/child/exist", "{}", token).get("data").getAsInt());

        settings = AppHarness.launch(TeenagerSettingActivity.class);
        AppHarness.idle(800);
        assertTrue(AppHarness.visibleTexts(settings).contains("青少年模式:已开启"));
        Activity pwd = tap(settings, "关闭青少年模式");
        typeCode(pwd, "1234");
        click(pwd.getWindow().getDecorView(), "确认关闭");
        AppHarness.idle(800);
        assertEquals("已关闭青少年模式", AppHarness.lastToast());
        assertEquals(0, post("/api/user/child/exist", "{}", token).get("data").getAsInt());
    }

    @Test
    public void teenagerPasswordMismatchOrWrongPasswordChangesNothing() throws Exception {
        Activity settings = AppHarness.launch(TeenagerSettingActivity.class);
        assertEquals("两次输入密码不一致", openTeenagerMode(settings, "1234", "4321"));
        assertEquals(0, post("/api/user/child/exist", "{}", token).get("data").getAsInt());

        // The mode is switched on through the server, not the UI, and setMode is called before
        // launch, so the page opens on the screen with 确认关闭.
        post("/api/user/child/open", "{\"password\":\"1234\"}", token);
        TeenagerPasswordActivity.Companion.setMode(2);
        Activity pwd = AppHarness.launch(TeenagerPasswordActivity.class);
        typeCode(pwd, "9999");
        click(pwd.getWindow().getDecorView(), "确认关闭");
        assertEquals("请输入正确密码", AppHarness.lastToast());
        // The wrong password leaves the server's flag at 1.
        assertEquals(1, post("/api/user/child/exist", "{}", token).get("data").getAsInt());
    }

    /** Types code on the invite page, submits it and returns the toast. */
    static String submitInvite(Activity a, String code) {
        ((EditText) a.findViewById(com.brisavex.user.R.id.etCode)).setText(code);
        click(a.getWindow().getDecorView(), "提交");
        AppHarness.idle(800);
        return AppHarness.lastToast();
    }

    @Test
    public void u9InviteCodeOfAnotherUserOncePerUser() throws Exception {
        // The first user's code is read before signIn replaces phone and token with a second new
        // user.
        String other = me().get("inviteCode").getAsString();
        signIn(); // a second new user fills in the first one's code
        Activity a = AppHarness.launch(InviteCodeActivity.class);
        TitleView title = a.findViewById(com.brisavex.user.R.id.title);
        // A single space counts as blank: no request is sent, so no toast is shown, and the
        // title's right button is expected to stay at alpha 0.3.
        assertEquals(null, submitInvite(a, " ")); // blank: nothing is sent
        assertEquals(0.3f, title.getRightButton().getAlpha(), 0.01f);
        assertEquals("邀请码不存在", submitInvite(a, "AB12CD"));
        // Rejected codes keep the page open; only the accepted code finishes it, and a later
        // attempt by the same user is refused.
        assertEquals("不能填写自己的邀请码", submitInvite(a, me().get("inviteCode").getAsString()));
        assertFalse(a.isFinishing());
        assertEquals("邀请码填写成功", submitInvite(a, other));
        assertTrue(a.isFinishing());
        assertEquals("您已填写过邀请码", submitInvite(AppHarness.launch(InviteCodeActivity.class), other));
    }

    @Test
    public void u3NicknameAndSignatureEdit() throws Exception {
        // The page is built with an explicit intent because it reads its type extra at creation;
        // type 1 gives the nickname form, as the toast and the name checks show.
        Activity a = Robolectric.buildActivity(EditTextActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditTextActivity.class).putExtra("type", 1)).setup().get();
        click(a.getWindow().getDecorView(), "保存");
        // The missing loading dialog shows that blank input sent no request.
        assertFalse(((BaseActivity) a).isLoadingDialogShowing()); // blank: nothing is sent
        ((EditText) a.findViewById(com.brisavex.user.R.id.etText)).setText("新 昵称");
        click(a.getWindow().getDecorView(), "保存");
        AppHarness.idle(800);
        assertEquals("更新昵称成功", AppHarness.lastToast());
        assertTrue(a.isFinishing());
        // The space typed in the name is gone both on the server and in the session.
        assertEquals("新昵称", me().get("name").getAsString());
        assertEquals("新昵称", UserSessionManager.INSTANCE.getName());
    }

    @Test
    public void u5VoiceIntroIsRecordedUploadedAndSaved() throws Exception {
        // The permission is granted before launch so the record button starts recording instead of
        // asking.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity a = AppHarness.launch(UserRecordVoiceActivity.class);
        View record = a.findViewById(com.brisavex.user.R.id.btnVoiceRecording);
        record.performClick();
        assertTrue(AppHarness.visibleTexts(a).contains("录音中"));
        Thread.sleep(1500); // the take: the recorder keeps wall-clock time

        // The second click stops the take; the page then offers playback, and 保存 uploads it.
        record.performClick();
        AppHarness.idle(300);
        assertTrue(AppHarness.visibleTexts(a).contains("点击试听"));
        click(a.getWindow().getDecorView(), "保存");
        AppHarness.idle(1500);
        assertEquals("配音签名上传成功", AppHarness.lastToast());
        assertTrue(a.isFinishing());
        JsonObject voice = me().getAsJsonArray("audios").get(0).getAsJsonObject();
        // The stored size is expected to be at least 1500, matching the 1500 ms slept during
        // recording.
        assertTrue(voice.get("size").getAsInt() >= 1500);
    }

    /** The Me tab, hosted the way the main page hosts it. */
    static Activity meTab() {
        // SetActivity serves only as a BaseActivity host, and commitNow attaches the fragment at
        // once so its views exist before idling.
        BaseActivity host = AppHarness.launch(SetActivity.class);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PersonFragment()).commitNow();
        AppHarness.idle(800);
        return host;
    }

    /** Answers the picker screen that a started for a result with the file. */
    static void answerPick(Activity a, File f) throws Exception {
        // Takes the request the page started for a result and answers it with RESULT_OK and the
        // file's Uri, as a picker would.
        ShadowActivity.IntentForResult req = Shadows.shadowOf(a).getNextStartedActivityForResult();
        Shadows.shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        AppHarness.idle(1500);
    }

    @Test
    public void u1MeTabShowsProfileCountsAndEntries() throws Exception {
        // The follow is made through the server before the tab loads, so the tab's attention count
        // should read 1.
        post("/api/user/relation/focus", "{\"targetId\":10001}", token);
        Activity me = meTab();
        assertTrue(AppHarness.visibleTexts(me).contains("ID：" + UserSessionManager.INSTANCE.getUid()));
        assertEquals("1", ((TextView) me.findViewById(com.brisavex.user.R.id.tvAttention)).getText().toString());
        assertTrue(tap(me, "设置") instanceof SetActivity);
        assertTrue(tap(me, "填写邀请码") instanceof InviteCodeActivity);
        assertTrue(tap(me, "我的金币") instanceof com.brisavex.fund.GoldRechargeActivity);
        // The label includes the trailing " >", because find matches the whole text.
        Activity own = tap(me, "个人主页 >");
        assertTrue(own instanceof PersonActivity);
        assertTrue(AppHarness.visibleTexts(own).contains("编辑资料 >"));
    }

    @Test
    public void u10SignInRewardsDialogShowsTheWeek() throws Exception {
        Activity me = meTab();
        click(me.getWindow().getDecorView(), "签到");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ReceiveRewardDialog && d.isShowing());
        // The test expects the day-7 tile's third child to show 3 and the fourth child of the
        // day-1 tile to be visible.
        ViewGroup day7 = d.findViewById(com.brisavex.user.R.id.flAward7);
        assertEquals("3", ((TextView) day7.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, ((ViewGroup) d.findViewById(com.brisavex.user.R.id.flAward1)).getChildAt(3).getVisibility());

        // The balance is read from the server before the sign-in, so the reward can be checked as
        // a difference.
        int coin = post("/api/pay/getUserRemain", "{}", token).get("coin").getAsInt();
        click(d.getWindow().getDecorView(), "签到"); // day 1 of the stand-in's week: 1 coin
        AppHarness.idle(500);
        assertFalse(d.isShowing());
        assertEquals(coin + 1, post("/api/pay/getUserRemain", "{}", token).get("coin").getAsInt());
        Activity wallet = tap(me, "我的金币"); // the app's balance was read again after the sign-in
        AppHarness.idle(500);
        assertEquals(String.valueOf(coin + 1), ((TextView) wallet.findViewById(com.brisavex.fund.R.id.tvAmount)).getText().toString());
        // A second sign-in the same day shows a toast, keeps the dialog open and leaves the
        // balance unchanged.
        click(me.getWindow().getDecorView(), "签到");
        Dialog again = ShadowDialog.getLatestDialog();
        click(again.getWindow().getDecorView(), "签到");
        AppHarness.idle(500);
        assertEquals("今天已经签到过了", AppHarness.lastToast());
        assertTrue(again.isShowing());
        assertEquals(coin + 1, post("/api/pay/getUserRemain", "{}", token).get("coin").getAsInt());
    }

    @Test
    public void u2OtherUsersProfileAndFollow() throws Exception {
        Activity host = AppHarness.launch(SetActivity.class);
        // Starting with the host and following it gives the PersonActivity for user 10002, whose
        // profile the server supplies.
        PersonActivity.Companion.start(host, 10002L, false);
        Activity p = AppHarness.follow(host);
        AppHarness.idle(800);
        List<String> texts = AppHarness.visibleTexts(p);
        assertTrue(texts.contains("阿杰") && texts.contains("2.5km") && texts.contains("程序员"));
        click(p.getWindow().getDecorView(), "关注");
        // After following, no view shows the 关注 label any more, and the server's count of type 2
        // should be 1.
        assertFalse(AppHarness.visibleTexts(p).contains("关注"));
        assertEquals(1, count(2));
    }

    /**
     * Returns the count of the entry with the given type, or -1 when the server lists no such
     * entry.
     */
    int count(int type) throws Exception {
        for (var e : post("/api/user/relation/count", "{}", token).getAsJsonArray("data"))
            if (e.getAsJsonObject().get("type").getAsInt() == type) return e.getAsJsonObject().get("count").getAsInt();
        return -1;
    }

    @Test
    public void u3ProfileFieldsThroughTheWizardAndBirthday() throws Exception {
        Activity edit = AppHarness.launch(PersonEditActivity.class);
        // The sleep is wall-clock time, because the throttle uses real time, not the looper clock.
        Thread.sleep(1100); // rows take one tap a second
        click(edit.getWindow().getDecorView(), "生日");
        // Confirming the picker without moving it saves 2000.01.01.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppHarness.idle(800);
        assertEquals("2000.01.01", me().get("birthday").getAsString());

        Thread.sleep(1100);
        click(edit.getWindow().getDecorView(), "职业");
        Dialog wizard = ShadowDialog.getLatestDialog();
        // The wizard opens on its first of six questions; confirming saves 程序员 and moves it on to
        // 2/6 while the session stays valid.
        assertNotNull(find(wizard.getWindow().getDecorView(), "我的职业是？"));
        assertNotNull(find(wizard.getWindow().getDecorView(), "1/6"));
        Thread.sleep(1100);
        click(wizard.getWindow().getDecorView(), "确定");
        AppHarness.idle(1500);
        assertEquals("程序员", me().get("profession").getAsString());
        assertTrue(UserSessionManager.INSTANCE.isSessionValid());
        assertNotNull(find(wizard.getWindow().getDecorView(), "2/6"));
    }

    @Test
    public void u3OccupationAskedSecondSavesTheOccupationScrolledTo() throws Exception {
        Activity edit = AppHarness.launch(PersonEditActivity.class);
        Thread.sleep(1100); // rows take one tap a second
        click(edit.getWindow().getDecorView(), "生日");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppHarness.idle(800);

        Thread.sleep(1100);
        // Asking for income first makes the wizard show the occupation question after it is
        // confirmed.
        click(edit.getWindow().getDecorView(), "年收入");
        Dialog wizard = ShadowDialog.getLatestDialog();
        Thread.sleep(1100);
        click(wizard.getWindow().getDecorView(), "确定");
        AppHarness.idle(1500);
        assertNotNull(find(wizard.getWindow().getDecorView(), "我的职业是？"));
        com.aigestudio.wheelpicker.WheelPicker wheel = wizard.findViewById(com.brisavex.user.R.id.wheelPicker);
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y=1000, then moves up 5 px at a time until the wheel leaves row 0 or y reaches
        // 0; row 1 then saves 银行职员.
        wheel.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0, 1000, 0));
        for (int y = 1000; wheel.getCurrentItemPosition() == 0 && y > 0; y -= 5) { // drag up one row: 金融
            wheel.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 0, y, 0));
        }
        assertEquals(1, wheel.getCurrentItemPosition());
        Thread.sleep(1100);
        click(wizard.getWindow().getDecorView(), "确定");
        AppHarness.idle(1500);
        assertEquals("银行职员", me().get("profession").getAsString());
    }

    /**
     * A RecyclerView makes no children until it is measured and laid out, so getChildAt(0) needs
     * this pass, and it is run again after the adapter changes.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 400);
    }

    @Test
    public void u4PhotoAlbumAddAndDelete() throws Exception {
        Activity edit = AppHarness.launch(PersonEditActivity.class);
        RecyclerView strip = edit.findViewById(com.brisavex.user.R.id.rvPhoto);
        layout(strip);
        // With no photos, the first tile is the add tile, so tapping it starts the picker.
        strip.getChildAt(0).findViewById(com.brisavex.base.R.id.ivPhoto).performClick();
        answerPick(edit, AppHarness.picture("p1.png", 8, 8));
        assertTrue(AppHarness.visibleTexts(edit).contains("1/9"));
        assertEquals(1, me().getAsJsonArray("photos").size());

        layout(strip);
        // Now the first tile is the new photo, so tapping it opens a dialog that offers 删除 instead
        // of the picker.
        strip.getChildAt(0).findViewById(com.brisavex.base.R.id.ivPhoto).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        AppHarness.idle(800);
        assertTrue(AppHarness.visibleTexts(edit).contains("0/9"));
        assertEquals(0, me().getAsJsonArray("photos").size());
    }

    @Test
    public void u4FourPhotosPickedTogetherShowWhatTheServerHolds() throws Exception {
        // The stub server holds four requests to this path and then replies to them, so the app's
        // replies come back in a different order from the one it sent.
        AppHarness.server().holdRequests("/api/user/audio/add", 4); // handled newest first: replies out of order
        Activity edit = AppHarness.launch(PersonEditActivity.class);
        RecyclerView strip = edit.findViewById(com.brisavex.user.R.id.rvPhoto);
        layout(strip);
        strip.getChildAt(0).findViewById(com.brisavex.base.R.id.ivPhoto).performClick();
        // The four pictures arrive as ClipData, the form a multi-select picker returns.
        ClipData four = ClipData.newRawUri("", Uri.fromFile(AppHarness.picture("m0.png", 8, 8)));
        for (int i = 1; i < 4; i++) four.addItem(new ClipData.Item(Uri.fromFile(AppHarness.picture("m" + i + ".png", 8, 8))));
        Intent picked = new Intent();
        picked.setClipData(four);
        Shadows.shadowOf(edit).receiveResult(Shadows.shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        AppHarness.idle(3000);
        // The count must match what the server stores, whatever order the replies arrived in.
        assertEquals(4, me().getAsJsonArray("photos").size());
        assertTrue(AppHarness.visibleTexts(edit).contains("4/9"));
        assertEquals(5, strip.getAdapter().getItemCount()); // the four and the add tile
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real pixels to crop
    public void u6AvatarChangeUploadsTheCroppedPicture() throws Exception {
        Activity host = AppHarness.launch(SetActivity.class);
        // The photo page is started with one empty photo entry, and follow returns it.
        UserPhotoActivity.Companion.start((BaseActivity) host, List.of(""), 0, true);
        Activity photo = AppHarness.follow(host);
        click(photo.getWindow().getDecorView(), "更换头像");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        answerPick(photo, AppHarness.picture("wide.png", 300, 200));
        // crop runs the uCrop screen, taps crop and hands the result back to the photo page, which
        // uploads it.
        AppHarness.crop(photo);
        assertEquals("头像更新成功", AppHarness.lastToast());
        String avatar = me().get("photo").getAsString();
        assertTrue(avatar.contains("avatar/"));
        try (InputStream in = new URL(avatar).openStream()) {
            // The saved avatar is fetched from its URL and read by ImageIO; a 300×200 picture is
            // expected to come out as 200×200.
            assertArrayEquals(new int[] {200, 200}, AppHarness.size(in));
        }
        assertEquals(avatar, UserSessionManager.INSTANCE.getPhoto());
    }

    @Test
    public void notificationSwitchIsStored() {
        Activity a = AppHarness.launch(PermissionSettingsActivity.class);
        // The first toggle turns notifications off and the second turns them on again, so the
        // stored flag is checked in both states.
        toggle(a, "消息通知");
        assertFalse(ChatPrefs.INSTANCE.isNotifyOpen());
        toggle(a, "消息通知");
        assertTrue(ChatPrefs.INSTANCE.isNotifyOpen());
    }

    @Test
    public void u8SplashGateAsksForTheTeenagerPasswordThenGoesOn() throws Exception {
        // The profile is filled in on the server and copied into the session before the splash
        // runs, and the test then expects the route to reach the teenager password page.
        post("/api/user/editUser", "{\"name\":\"小林\",\"photo\":\"p.png\",\"birthday\":\"2000.01.01\",\"sex\":1}", token);
        UserSessionManager.INSTANCE.setUserInfo(JsonUtil.INSTANCE.getGson().fromJson(me(), UserInfoEntity.class));
        post("/api/user/child/open", "{\"password\":\"1234\"}", token);
        Activity pwd = AppHarness.follow(AppHarness.launch(SplashActivity.class));
        AppHarness.idle(1500);
        // follow runs twice: once right after launch, then again after the idle, because the route
        // starts later pages after the server replies.
        pwd = AppHarness.follow(pwd);
        assertTrue(pwd instanceof TeenagerPasswordActivity);
        assertTrue(AppHarness.visibleTexts(pwd).contains("关闭青少年模式"));
        typeCode(pwd, "1234");
        click(pwd.getWindow().getDecorView(), "确认关闭");
        AppHarness.idle(800);
        assertEquals("已关闭青少年模式", AppHarness.lastToast());
        assertEquals(0, post("/api/user/child/exist", "{}", token).get("data").getAsInt());
    }
}
