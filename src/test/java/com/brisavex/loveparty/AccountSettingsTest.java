/*
 * Checks the account settings page against the server: each test signs in through the API, opens
 * the page from the general settings screen, and then uses the UI and reads back either the
 * server's answer or what the app saved. The requests read the access token from UserPrefs at the
 * moment they are sent, so they follow whatever the app holds at that time. Dialogs are answered
 * by tapping their buttons, and their texts are gathered by walking the view tree of the dialog on
 * top. The tests cover the switches, clearing chats and cache, the password, deactivation, logout,
 * a kick by another device, rebinding the phone, the chat background, WeChat unbinding, the gender
 * card and the rollback install.
 */
package com.brisavex.loveparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisavex.account.AccountSettingActivity;
import com.brisavex.account.ChangePasswordActivity;
import com.brisavex.account.LoginV3Activity;
import com.brisavex.account.R;
import com.brisavex.base.view.KVCombinationView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.text.InputView;
import com.brisavex.user.SetActivity;
import com.google.gson.JsonObject;
import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.StatusCode;
import com.brisavex.base.model.UserPrefs;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account settings page and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /** Signs in with a complete profile and opens the account settings from the settings page. */
    static Activity openAccountSettings(String phone) throws Exception {
        // Because complete is true, the profile is already filled, so the app does not send the
        // user to profile completion; the session is saved directly without the login UI.
        AccountSteps.signInWithPhone(phone, true);
        Activity set = AppHarness.launch(SetActivity.class);
        AccountSteps.click(set, R.id.kvAccount);
        Activity account = AppHarness.follow(set);
        assertTrue(account instanceof AccountSettingActivity);
        // The wait lets the page load the switch states from the server before any test reads
        // them.
        AppHarness.idle(800);
        return account;
    }

    static String token() {
        return UserPrefs.INSTANCE.getAccessToken();
    }

    static int serverInt(String path) throws Exception {
        // Expects a numeric data field in the reply; if it is absent, Gson's get returns null and
        // getAsInt throws.
        return AccountSteps.post(path, "{}", token()).get("data").getAsInt();
    }

    /** The texts of the dialog on top. */
    static String dialogText() {
        StringBuilder b = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(android.view.View v, StringBuilder b) {
        // Depth first, each TextView's text followed by '|': a dialog holding the TextViews "A"
        // then "B" yields "A|B|", so callers test with contains.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /**
     * Taps the child at index 2 of the row's ViewGroup, which relies on the row's layout order;
     * the wait lets the save request finish.
     */
    static void flip(Activity a, int rowId) {
        ((ViewGroup) a.findViewById(rowId)).getChildAt(2).performClick();
        AppHarness.idle(800);
    }

    @Test
    public void settingsRowsReachTheServerAndTheirScreens() throws Exception {
        Activity account = openAccountSettings("13700000008");
        // The bound number is shown masked: 13700000008 becomes 137****0008, with the middle four
        // digits hidden.
        assertEquals("137****0008", ((KVCombinationView) account.findViewById(R.id.kvPhone)).getValue());
        // the switches mirror the server and save to it
        assertTrue(((KVCombinationView) account.findViewById(R.id.kvMatchSwitch)).isChecked());
        flip(account, R.id.kvMatchSwitch);
        // The switch started on, as the server reported; after the flip the server reports 0, so
        // the change was saved remotely.
        assertEquals(0, serverInt("/service/match/match-user-lock-retrieve.htm"));
        assertTrue(((KVCombinationView) account.findViewById(R.id.kvPartyTrend)).isChecked());
        flip(account, R.id.kvPartyTrend);
        JsonObject dance = AccountSteps.post("/service/dance/retrieve-switch-status.htm", "{}", token());
        assertEquals(0, dance.get("switchStatus").getAsInt());
        // chats and cache
        AccountSteps.click(account, R.id.kvClearChatLog);
        AccountSteps.answerDialog(true);
        assertEquals("已清空", AppHarness.lastToast());
        AccountSteps.click(account, R.id.kvCache);
        AccountSteps.answerDialog(true);
        AppHarness.idle(800);
        assertEquals("清理成功！", AppHarness.lastToast());
        // After the cache is cleaned, the row is expected to show exactly 0.00MB.
        assertEquals("0.00MB", ((KVCombinationView) account.findViewById(R.id.kvCache)).getValue());
        // no password yet: the row sets one
        assertTrue(AppHarness.visibleTexts(account).contains("设置密码"));
        AccountSteps.click(account, R.id.kvPassword);
        Activity pwd = AppHarness.follow(account);
        assertTrue(pwd instanceof ChangePasswordActivity);
        ((InputView) pwd.findViewById(R.id.passwordInput)).getEditText().setText("abc12345");
        ((InputView) pwd.findViewById(R.id.confirmInput)).getEditText().setText("abc12345");
        ((TitleView) pwd.findViewById(R.id.titleView)).getRightButton().performClick();
        AppHarness.idle(800);
        assertEquals("密码设置成功", AppHarness.lastToast());
        // The password-judge reply only turns true once a password exists, which confirms the new
        // password reached the server.
        assertTrue(AccountSteps.post("/service/user/password-judge.htm", "{}", token()).get("data").getAsBoolean());
        // deactivation: the server drops the account, the app goes back to login
        AccountSteps.click(account, R.id.tvLogOut);
        AccountSteps.answerDialog(true);
        AppHarness.idle(800);
        // Deactivation ends on the login page with the stored token emptied.
        assertTrue(AppHarness.follow(account) instanceof LoginV3Activity);
        assertEquals("", UserPrefs.INSTANCE.getAccessToken());
    }

    @Test
    public void exitRowLeavesOnlyTheLoginPage() throws Exception {
        Activity account = openAccountSettings("13700000013");
        AccountSteps.click(account, R.id.tvExit);
        // The button is tapped directly, without answerDialog's wait, so follow only finds the
        // login page if it started right away.
        ShadowDialog.getLatestDialog().findViewById(com.brisavex.base.R.id.tvDialogEnsure).performClick();
        // the login page starts at once, as on a device
        Activity login = AppHarness.follow(account);
        assertTrue(login instanceof LoginV3Activity);
        AppHarness.idle(500);
        // After settling, the login page is still alive and the settings page is finishing, so
        // only the login page remains.
        assertFalse(login.isFinishing());
        assertTrue(account.isFinishing());
        assertEquals("", UserPrefs.INSTANCE.getAccessToken());
    }

    @Test
    public void kickedByAnotherDeviceShowsTheLoginPageWithTheReason() throws Exception {
        Activity account = openAccountSettings("13700000014");
        // the IM set-up of the app's start (the sign-in step reset the IM stand-in)
        com.brisavex.nim.module.NimModuleService.INSTANCE.onInit();
        Local.setStatus(StatusCode.KICK_BY_OTHER_CLIENT);
        AppHarness.idle(100);
        Activity login = AppHarness.follow(account);
        assertTrue(login instanceof LoginV3Activity);
        // The login page is expected to show a dialog giving the kick as the reason.
        assertTrue(dialogText().contains("您被迫下线"));
        assertEquals("", UserPrefs.INSTANCE.getAccessToken());
    }

    @Test
    public void boundPhoneChangesAfterTheOldOneIsVerified() throws Exception {
        Activity account = openAccountSettings("13700000009");
        AccountSteps.click(account, R.id.kvPhone);
        Activity first = AppHarness.follow(account);
        assertEquals("137****0009", AccountSteps.text(first, R.id.tvPhone));
        AccountSteps.click(first, R.id.tvChange);
        Activity second = AppHarness.follow(first);
        AccountSteps.click(second, R.id.tvGet);
        // a wrong code stays on the page
        AccountSteps.type(second, R.id.tvCode, "000000".equals(AppHarness.server().lastSmsCode("13700000009")) ? "111111" : "000000");
        ((TitleView) second.findViewById(R.id.title)).getRightButton().performClick();
        AppHarness.idle(800);
        assertEquals("请输入正确的验证码", AppHarness.lastToast());
        // A fresh code is asked for before the right one is typed, and the page reads the newest
        // code.
        AccountSteps.click(second, R.id.tvGet);
        AccountSteps.type(second, R.id.tvCode, AppHarness.server().lastSmsCode("13700000009"));
        ((TitleView) second.findViewById(R.id.title)).getRightButton().performClick();
        AppHarness.idle(800);
        Activity third = AppHarness.follow(second);
        String phone = "13700000019";
        AccountSteps.type(third, R.id.etMobile, phone);
        AccountSteps.click(third, R.id.btnSend);
        AccountSteps.type(third, R.id.etCode, AppHarness.server().lastSmsCode(phone));
        ((TitleView) third.findViewById(R.id.titleView)).getRightButton().performClick();
        AppHarness.idle(800);
        assertEquals("换绑成功", AppHarness.lastToast());
        assertEquals(phone, AccountSteps.post("/api/user/getUserInfo", "{}", token()).get("phone").getAsString());
        // back on the settings page, with the new number in the session
        assertTrue(third.isFinishing() && second.isFinishing() && first.isFinishing());
        assertFalse(account.isFinishing());
        assertEquals(phone, com.brisavex.base.model.UserSessionManager.INSTANCE.getPhone());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real pixels to crop
    public void chatBackgroundFromTheAlbumAndBackToDefault() throws Exception {
        Activity account = openAccountSettings("13700000021");
        AccountSteps.click(account, R.id.vSettingBg);
        Activity bg = AppHarness.follow(account);
        // A wide 600x300 picture goes through the album and the crop, so the crop has to cut it to
        // the screen's ratio.
        AccountProfileTest.pickAvatar(bg, R.id.flChooseAlbum, AppHarness.picture("wide.png", 600, 300));
        assertEquals("设置成功", AppHarness.lastToast());
        java.io.File file = new java.io.File(app.chat.ChatPrefs.INSTANCE.getChatBackgrounds().get("all"));
        android.util.DisplayMetrics screen = bg.getResources().getDisplayMetrics();
        int[] size = AppHarness.size(new java.io.FileInputStream(file)); // cropped to the screen's ratio
        // The saved file's width to height ratio must match the screen's within 0.01.
        assertEquals(screen.widthPixels / (float) screen.heightPixels, size[0] / (float) size[1], 0.01f);
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) chatBackground(bg)).getBitmap();
        assertEquals(size[0] + "x" + size[1], shown.getWidth() + "x" + shown.getHeight()); // the picture behind the messages
        AccountSteps.click(bg, R.id.flDefault);
        AccountSteps.answerDialog(true);
        // Going back to the default empties the saved map to null, deletes the cropped file and
        // leaves the chat with no background.
        assertEquals(null, app.chat.ChatPrefs.INSTANCE.getChatBackgrounds());
        assertFalse(file.exists());
        assertEquals(null, chatBackground(bg));
    }

    /** What a chat opened from host shows behind its messages. */
    static android.graphics.drawable.Drawable chatBackground(Activity host) {
        // Opens a chat on top of host and reads its viewPager background, then finishes the chat
        // so later steps still act on host.
        com.brisavex.nim.NormalChatActivity.Starter.start(host, new String[]{"10002"}, 0, null);
        Activity chat = AppHarness.follow(host);
        AppHarness.idle(500);
        android.graphics.drawable.Drawable shown = chat.findViewById(com.brisavex.nim.R.id.viewPager).getBackground();
        chat.finish();
        return shown;
    }

    @Test
    public void thirdPartyRecordUnbindsAndWeChatSignInFails() throws Exception {
        // The account is made by a WeChat third-party login on the server, and signIn takes that
        // reply whether the user fields are nested or flat.
        AccountSteps.signIn(AccountSteps.post("/service/user/third-party-login.htm",
                "{\"login_type\":2,\"open_id\":\"wx-open-10\",\"union_id\":\"wx-union-10\",\"nick_name\":\"微信用户\",\"type\":3}", null));
        // Running the splash sets up the SDKs that the third-party binding page relies on.
        AppHarness.settle(AppHarness.launch(com.brisavex.base.activity.SplashActivity.class)); // the SDKs' set-up
        Activity set = AppHarness.launch(SetActivity.class);
        AccountSteps.click(set, R.id.kvAccount);
        Activity account = AppHarness.follow(set);
        AccountSteps.click(account, R.id.kvThird);
        Activity third = AppHarness.follow(account);
        AppHarness.idle(500);
        assertEquals("解除绑定", AccountSteps.text(third, R.id.bind_wechat_num));
        AccountSteps.click(third, R.id.bind_wechat_num);
        AccountSteps.answerDialog(true);
        assertEquals("微信解绑成功", AppHarness.lastToast());
        assertEquals(0, AccountSteps.post("/service/user/third-party-bind-retrieve.htm", "{}", token())
                .getAsJsonArray("results").size());
        // binding again needs the WeChat sign-in, which is not available here
        AccountSteps.click(third, R.id.bind_wechat_root);
        String failed = AppHarness.lastToast();
        // Either failure toast is accepted, and the row must still show that nothing is bound.
        assertTrue(failed, failed.equals("未安装微信") || failed.equals("微信登录不可用"));
        assertEquals("未绑定", AccountSteps.text(third, R.id.bind_wechat_num));
    }

    /** Opens the gender dialog through the account module's service and asks to change to female. */
    static void askForFemale(Activity a, int[] result) {
        // The callback stores the sex it is given in result[0], so the test can read what the
        // dialog finally chose.
        com.brisavex.base.module.service.AccountService.Companion.getService().changeSex(a, sex -> result[0] = sex);
        AppHarness.idle(300);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ivFemale).performClick();
        d.findViewById(R.id.btnEnsure).performClick();
        AppHarness.idle(300);
        // The confirmation dialog must name the gender-change card and the new sex before it is
        // answered.
        assertTrue(dialogText().contains("确定消耗一张[变更性别卡]，把性别修改为[女]"));
        AccountSteps.answerDialog(true);
    }

    @Test
    public void genderChangeConsumesACardAndIsRefusedWithoutOne() throws Exception {
        Activity account = openAccountSettings("13700000012");
        // A one-element array lets the callback's lambda write the result, which a local int would
        // not allow.
        int[] result = {0};
        askForFemale(account, result);
        assertEquals("没有变更性别卡", AppHarness.lastToast());
        // Without a card the change is refused, and the server still holds sex 1 from the complete
        // profile.
        assertEquals(1, AccountSteps.post("/api/user/getUserInfo", "{}", token()).get("sex").getAsInt());
        // a card bought elsewhere (server data)
        AppHarness.server().giveSexCard(com.brisavex.base.model.UserSessionManager.INSTANCE.getUid());
        // A server-granted card lets the same request go through; 2 then shows up in the callback,
        // the session and the server.
        askForFemale(account, result);
        AppHarness.idle(500);
        assertEquals(2, result[0]);
        assertEquals(2, com.brisavex.base.model.UserSessionManager.INSTANCE.getSex());
        assertEquals(2, AccountSteps.post("/api/user/getUserInfo", "{}", token()).get("sex").getAsInt());
    }

    @Test
    public void genderDialogWithoutAPickKeepsTheCurrentSex() throws Exception {
        Activity account = openAccountSettings("13700000013");
        com.brisavex.base.module.service.AccountService.Companion.getService().changeSex(account, sex -> { });
        AppHarness.idle(300);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Pressing ensure with no new pick keeps the current sex.
        d.findViewById(R.id.btnEnsure).performClick();
        AppHarness.idle(300);
        assertEquals("当前性别已经是 男", AppHarness.lastToast());
        // The dialog on top is still the same one, so the refusal leaves it open.
        assertTrue(ShadowDialog.getLatestDialog() == d);
    }

    /** The rollback row (beta builds only) hands the installer the kept stable version as a content Uri. */
    @Test
    public void rollbackInstallHandsTheInstallerAContentUri() throws Exception {
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        // The rollback file goes under the app's external files folder, or under its internal
        // files folder when external storage returns null.
        java.io.File root = application.getExternalFilesDir(null) != null ? application.getExternalFilesDir(null) : application.getFilesDir();
        java.io.File apk = new java.io.File(root, "rollback/rollback.apk");
        apk.getParentFile().mkdirs();
        // One byte is enough for the file to exist, because only the install intent is checked,
        // not what the file holds.
        java.nio.file.Files.write(apk.toPath(), new byte[] {1});
        app.storage.MediaStorage.instance.showRollbackInstall(true);
        android.content.Intent install = org.robolectric.Shadows.shadowOf(application).getNextStartedActivity();
        // The installer must get a content Uri, not a file Uri.
        assertEquals("content", install.getData().getScheme());
    }
}
