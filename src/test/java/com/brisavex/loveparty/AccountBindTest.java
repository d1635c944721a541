/*
 * Runs account flows under Robolectric against the server AppHarness uses. They cover binding a
 * phone to an account made by third-party sign-in, the three profile ticket steps and their tag
 * rules, and the third-party bind-phone page. Tests sign in through AccountSteps, launch or follow
 * activities, and tap views by id or by tag text. They then check the cached session in
 * UserSessionManager against what getUserInfo returns from the server. tapFirstTag, tapTag and
 * addOwnTag are the shared helpers for the ViewGroup tag boxes.
 */
package com.brisavex.loveparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisavex.account.BindMobileActivity;
import com.brisavex.account.InputCodeActivity;
import com.brisavex.account.InputMobileActivity;
import com.brisavex.account.LandStep1Activity;
import com.brisavex.account.LandStep2Activity;
import com.brisavex.account.LandStep3Activity;
import com.brisavex.account.LoginV3Activity;
import com.brisavex.account.PerfectDataActivity;
import com.brisavex.account.R;
import com.brisavex.account.model.entity.ThirdInfo;
import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.app.BaseActivity;
import com.brisavex.base.model.UserSessionManager;
import com.brisavex.base.module.service.AccountService;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.VerificationCodeView;
import com.google.gson.JsonArray;
import com.brisavex.user.SetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** An account without a phone (made by a WeChat sign-in) binds one from the account settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest {
    @Test
    public void accountWithoutPhoneBindsOneAndGoesOnToTheTicket() throws Exception {
        // A third-party login with no phone creates the account, and signIn's returned token is
        // used for the server check at the end.
        String token = AccountSteps.signIn(AccountSteps.post("/service/user/third-party-login.htm",
                "{\"login_type\":2,\"open_id\":\"wx-open-6\",\"union_id\":\"wx-union-6\",\"nick_name\":\"微信用户\",\"type\":3}", null));
        Activity set = AppHarness.launch(SetActivity.class);
        AccountSteps.click(set, R.id.kvAccount);
        Activity account = AppHarness.follow(set);
        // the password row needs a phone: confirm binding one
        AccountSteps.click(account, R.id.kvPassword);
        // answerDialog(true) confirms the prompt, which leads to the phone page.
        AccountSteps.answerDialog(true);
        Activity mobile = AppHarness.follow(account);
        assertTrue(mobile instanceof InputMobileActivity);
        String phone = "13700000006";
        AccountSteps.type(mobile, R.id.etMobile, phone);
        AccountSteps.click(mobile, R.id.btnNext);
        // Next sends the code, and idling lets that request finish before the code page is
        // followed.
        AppHarness.idle(800);
        Activity code = AppHarness.follow(mobile);
        assertTrue(code instanceof InputCodeActivity);
        // a complete code submits by itself
        ((VerificationCodeView) code.findViewById(R.id.verifycodeview)).getFirstInputView()
                .setText(AppHarness.server().lastSmsCode(phone));
        // 1.5 s lets the bind request finish before the phone is checked.
        AppHarness.idle(1500);
        // The bound phone must match both in the cached session and on the server.
        assertEquals(phone, UserSessionManager.INSTANCE.getPhone());
        assertEquals(phone, AccountSteps.post("/api/user/getUserInfo", "{}", token).get("phone").getAsString());
        // no gender yet: on to the ticket's first step
        assertTrue(AppHarness.follow(code) instanceof LandStep1Activity);
    }

    /** Taps the first visible tag in a tag box. */
    static void tapFirstTag(Activity a, int boxId) {
        // Children that have an id are skipped, and so are hidden ones, so only visible children
        // without an id count as tags.
        ViewGroup box = a.findViewById(boxId);
        for (int i = 0; i < box.getChildCount(); i++) {
            View tag = box.getChildAt(i);
            if (tag.getVisibility() == View.VISIBLE && tag.getId() == View.NO_ID) {
                tag.performClick();
                AppHarness.idle(300);
                return;
            }
        }
        // Reached when no such child exists, which fails the test.
        throw new AssertionError("no tag shown");
    }

    /** Taps the tag with this text in a tag box. */
    static void tapTag(Activity a, int boxId, String name) {
        ViewGroup box = a.findViewById(boxId);
        for (int i = 0; i < box.getChildCount(); i++) {
            View tag = box.getChildAt(i);
            // Exact text match; children that are not TextViews are passed over.
            if (tag instanceof TextView && name.contentEquals(((TextView) tag).getText())) {
                tag.performClick();
                AppHarness.idle(300);
                return;
            }
        }
        throw new AssertionError("no tag " + name);
    }

    /** Adds a tag of one's own on step 2 through the input page. */
    static void addOwnTag(Activity step2, String name) {
        // btnAddTag opens the input page, and the title's right button confirms the typed name.
        AccountSteps.click(step2, R.id.btnAddTag);
        Activity input = AppHarness.follow(step2);
        AccountSteps.type(input, com.brisavex.base.R.id.etInput, name);
        ((TitleView) input.findViewById(com.brisavex.base.R.id.titleView)).getRightButton().performClick();
        // Robolectric does not deliver the input page's result by itself, so it is handed to step
        // 2 with the input's intent, result code and data.
        shadowOf(step2).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        AppHarness.idle(800);
    }

    @Test
    public void ticketStep2RefusedOwnTagOffersNoDelete() throws Exception {
        AccountSteps.signInWithPhone("13700000032", false);
        Activity step2 = AppHarness.launch(LandStep2Activity.class);
        AppHarness.idle(800);
        // The two own tags added here start out picked.
        addOwnTag(step2, "爱跳舞");
        addOwnTag(step2, "爱唱歌");
        tapTag(step2, R.id.flRealityTags, "爱唱歌");
        AccountSteps.answerDialog(false); // keep it, unpicked
        // Answering no at the prompt above keeps 爱唱歌 unpicked, so the count is 爱跳舞 plus three tags
        // plus 爱画画: 5.
        tapTag(step2, R.id.flRealityTags, "学生党");
        tapTag(step2, R.id.flRealityTags, "上班族");
        tapTag(step2, R.id.flRealityTags, "自由职业");
        addOwnTag(step2, "爱画画");
        assertTrue(AccountSteps.text(step2, R.id.tvRealityTitle).contains("(5/5)"));
        // five picked: picking one more is refused, and no delete prompt comes up
        tapTag(step2, R.id.flRealityTags, "爱唱歌");
        // Tapping the unpicked 爱唱歌 at 5/5 only toasts.
        assertEquals("我的本体最多选5个～", AppHarness.lastToast());
        // The latest dialog, the earlier delete prompt, must not be showing again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ticketStep3SavesNoTagOfAnUntickedLoveTag() throws Exception {
        String token = AccountSteps.signInWithPhone("13700000031", false);
        Activity step3 = AppHarness.launch(LandStep3Activity.class);
        AppHarness.idle(800);
        tapTag(step3, R.id.flLoveTags, "音乐");
        tapTag(step3, R.id.flLoveTags, "流行");
        tapTag(step3, R.id.flLiverTags, "原神");
        // unticking 流行 takes its tags off the page, picked ones too
        tapTag(step3, R.id.flLoveTags, "流行");
        // The saved tags must be only 音乐, so neither 流行 nor 原神 is submitted.
        AccountSteps.click(step3, R.id.btnSubmit);
        AppHarness.idle(2500);
        // myTags sits under extendCard in the user info.
        JsonArray mine = AccountSteps.post("/api/user/getUserInfo", "{}", token).getAsJsonObject("extendCard").getAsJsonArray("myTags");
        List<String> names = new ArrayList<>();
        mine.forEach(t -> names.add(t.getAsJsonObject().get("tagName").getAsString()));
        assertEquals(List.of("音乐"), names);
    }

    @Test
    public void ticketStepsSaveGenderBirthdayAndTags() throws Exception {
        String token = AccountSteps.signInWithPhone("13700000005", false);
        Activity set = AppHarness.launch(SetActivity.class);
        // after sign-in the account module checks the phone; one is bound, so the profile steps follow
        AccountService.Companion.getService().checkBindMobile(false);
        // The check leads to the first profile step, which SetActivity launches.
        Activity step1 = AppHarness.follow(set);
        assertTrue(step1 instanceof LandStep1Activity);
        AccountSteps.click(step1, R.id.ivMale);
        AccountSteps.click(step1, R.id.btnNext);
        AppHarness.idle(800);
        Activity step2 = AppHarness.follow(step1);
        assertTrue(step2 instanceof LandStep2Activity);
        // Sex 1 is saved once step 1 is passed with male chosen.
        assertEquals(1, UserSessionManager.INSTANCE.getSex());
        tapFirstTag(step2, R.id.flWantTags);
        // a tag of one's own, typed on the input page
        AccountSteps.click(step2, R.id.btnAddTag);
        Activity input = AppHarness.follow(step2);
        AccountSteps.type(input, com.brisavex.base.R.id.etInput, "爱跳舞");
        ((TitleView) input.findViewById(com.brisavex.base.R.id.titleView)).getRightButton().performClick();
        ShadowActivity s2 = shadowOf(step2);
        // The input page's result is handed over as in addOwnTag.
        s2.receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        AppHarness.idle(800);
        // (1/5): only the own tag counts toward the reality tags, and the want tag picked above is
        // counted apart.
        assertTrue(AccountSteps.text(step2, R.id.tvRealityTitle).contains("(1/5)"));
        AccountSteps.click(step2, R.id.btnNext);
        Activity step3 = AppHarness.follow(step2);
        assertTrue(step3 instanceof LandStep3Activity);
        tapFirstTag(step3, R.id.flLoveTags);
        AccountSteps.click(step3, R.id.btnSubmit);
        AppHarness.idle(2500);
        JsonArray mine = AccountSteps.post("/api/user/getUserInfo", "{}", token).getAsJsonObject("extendCard").getAsJsonArray("myTags");
        List<String> names = new ArrayList<>();
        mine.forEach(t -> names.add(t.getAsJsonObject().get("tagName").getAsString()));
        // Three tags: the want tag, 爱跳舞 and the love tag.
        assertEquals(3, names.size());
        assertTrue(names.contains("爱跳舞"));
    }
    /**
     * The bind-phone page of an unknown WeChat account: a wrong code opens nothing and saves no session, the right one signs in
     * and the login result opens profile completion. A WeChat account the server knows signs in through the app's own
     * third-party call (the WeChat SDK fails here): session saved, loading gone.
     */
    @Test
    public void weChatBindPhoneAndRegisteredWeChatSignIn() throws Exception {
        LoginV3Activity login = AccountSteps.openLogin();
        AccountSteps.openBind(login, "wx-open-7");
        Activity bind = AppHarness.follow(login);
        assertTrue(bind instanceof BindMobileActivity);
        String phone = "13717000017";
        AccountSteps.type(bind, R.id.etMobile, phone);
        AccountSteps.click(bind, R.id.btnGetCode);
        String code = AppHarness.server().lastSmsCode(phone);
        // Picks a code sure to differ from the real one: 111111 if the real one is 000000,
        // otherwise 000000.
        AccountSteps.type(bind, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        AccountSteps.click(bind, R.id.btnOK);
        AppHarness.idle(1500);
        assertEquals("验证码错误", AppHarness.lastToast());
        // follow giving back bind itself shows that no page was opened.
        assertEquals(bind, AppHarness.follow(bind));
        assertFalse(UserSessionManager.INSTANCE.isSessionValid());
        // The real code is typed over the wrong one.
        AccountSteps.type(bind, R.id.etCode, code);
        AccountSteps.click(bind, R.id.btnOK);
        AppHarness.idle(1500);
        assertTrue(UserSessionManager.INSTANCE.isSessionValid() && AppHarness.follow(bind) instanceof PerfectDataActivity);

        // Registers wx-open-17 with the server directly, so the server knows it; its uid is where
        // the app's sign-in must end up.
        String uid = AccountSteps.post("/service/user/third-party-login.htm", "{\"login_type\":2,\"open_id\":\"wx-open-17\",\"type\":3}",
                null).getAsJsonObject("userInfoVO").get("uid").getAsString();
        login = AccountSteps.openLogin();
        ThirdInfo info = new ThirdInfo();
        info.setLoginType(2);
        info.setOpenId("wx-open-17");
        // registerThirdParty is called with only the login type and open id set.
        new LoginViewModel().registerThirdParty(info);
        AppHarness.idle(1500);
        assertEquals(uid, String.valueOf(UserSessionManager.INSTANCE.getUid()));
        // Once sign-in completes, the login page's loading dialog must be gone.
        assertFalse(((BaseActivity) login).isLoadingDialogShowing());
    }
}
