package com.brisavex.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.activity.SplashActivity;
import com.brisavex.base.model.AppConfig;
import com.brisavex.base.model.UserSessionManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.util.JsonUtil;
import com.brisavex.loveparty.AppHarness;
import com.brisavex.nim.module.NimModuleService;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The chat module's jobs, each from the app's start (splash) against the backend and NIM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NimJobsTest {
    static int phones = 0;
    /** The signed-in user and a second user who chats with them: {uid, token, nim account, nim token}. */
    String[] me, peer;

    static JsonObject post(String path, String json, String token) throws Exception {
        return AppHarness.post(path, json, token);
    }

    /** A user with a complete profile and their NIM account from /api/chat/getUserNetEaseInfo. */
    static String[] user(String name, JsonObject[] login) throws Exception {
        String phone = "1380000" + String.format("%04d", 2000 + phones++);
        post("/api/user/phoneCode/send", "{\"phone\":\"" + phone + "\"}", null);
        JsonObject d = post("/api/user/login/login", "{\"phone\":\"" + phone + "\",\"code\":\""
                + AppHarness.server().lastSmsCode(phone) + "\"}", null);
        String token = d.get("accessToken").getAsString();
        post("/api/user/editUser", "{\"name\":\"" + name + "\",\"photo\":\"http://127.0.0.1/a.png\",\"birthday\":\"1995-05-05\",\"sex\":1}", token);
        JsonObject nim = post("/api/chat/getUserNetEaseInfo", "{\"nickname\":\"\",\"photo\":\"\"}", token);
        if (login != null) login[0] = d;
        return new String[]{d.getAsJsonObject("userInfoVO").get("uid").getAsString(), token,
                nim.get("accid").getAsString(), nim.get("token").getAsString()};
    }

    @Before
    public void signIn() throws Exception {
        AppHarness.pointAppAtServer();
        JsonObject[] login = new JsonObject[1];
        me = user("小明", login);
        peer = user("小红", null);
        UserInfoEntity info = JsonUtil.INSTANCE.getGson().fromJson(post("/api/user/getUserInfo", "{}", me[1]), UserInfoEntity.class);
        UserSessionManager.INSTANCE.saveLogin(info, me[1], login[0].get("refreshToken").getAsString());
        UserSessionManager.INSTANCE.saveNimAccount(me[2], me[3]);
    }

    /**
     * Starts the app at the splash. LoveApp loads the modules once per process, and statics outlive a test here,
     * so the chat module's start step and the one-time init flag are redone first.
     */
    Activity startApp() {
        try { // pages of earlier tests are never destroyed here, so their list observers would stay registered
            java.lang.reflect.Field f = com.brisavex.nim.manager.RecentManager.class.getDeclaredField("observers");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(com.brisavex.nim.manager.RecentManager.INSTANCE)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppConfig.INSTANCE.removeLaunchFlag("AppProxy_normalInit");
        NimModuleService.INSTANCE.onLoad();
        Activity a = AppHarness.follow(AppHarness.launch(SplashActivity.class));
        long end = System.currentTimeMillis() + 15_000; // the first start in a run waits longer for the server's replies
        do {
            AppHarness.idle(800);
            a = AppHarness.follow(a);
        } while (a instanceof SplashActivity && System.currentTimeMillis() < end);
        return a;
    }

    /** The message tab's page, shown in the current screen. */
    static MessageFragment messageTab(Activity host) {
        MessageFragment f = new MessageFragment();
        ((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, f).commitNow();
        f.onInvisible();
        return f;
    }

    /** A text message from the peer, arriving at the signed-in user. */
    IMMessage receive(String text) {
        return receive(peer[2], text, null, 0);
    }

    /** A text message from account (with remote extension ext, time ms ago), arriving at the signed-in user. */
    IMMessage receive(String from, String text, java.util.Map<String, Object> ext, long ago) {
        IMMessage m = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text);
        m.setFromAccount(from);
        m.setRemoteExtension(ext);
        m.setTime(System.currentTimeMillis() - ago);
        NIMSDK.getMsgService().saveMessageToLocal(m, true);
        AppHarness.idle(300);
        return m;
    }

    /** The content view of the popup window shown last. */
    static View popup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static List<String> texts(View root) {
        List<String> out = new java.util.ArrayList<>();
        collect(root, out);
        return out;
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }


    /** Taps (or long-presses) the middle of view, through the window as a finger would. */
    static void touch(Activity activity, View view, boolean longPress) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        AppHarness.idle(longPress ? 800 : 50);
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppHarness.idle(300);
    }

    /** The message texts shown in the open chat, in order. */
    static List<String> chatTexts(Activity chat) {
        List<String> out = new java.util.ArrayList<>();
        collectById(chat.getWindow().getDecorView(), R.id.tvMsgText, out);
        return out;
    }

    static void collectById(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectById(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Opens the chat with the peer from the message tab (tap on the row). */
    Activity openChatFromList(Activity main) {
        return openChatFromList(main, "小红");
    }

    MessageFragment listPage;

    /** Taps the message tab's row that shows name (the home page's match check may have added 小雨's row). */
    Activity openChatFromList(Activity main, String name) {
        if (listPage == null) listPage = messageTab(main); // one page: a second, on top, would take the tap
        AppHarness.idle(1500);
        RecyclerView list = listPage.getView().findViewById(R.id.rvMessage);
        View row = find(list, name);
        while (row.getParent() != list) row = (View) row.getParent();
        touch(main, row, false);
        Activity chat = AppHarness.follow(main);
        assertTrue(String.valueOf(chat), chat instanceof NormalChatActivity);
        AppHarness.idle(1000);
        return chat;
    }

    /** The message tab lists the conversation with the peer's name, last message and unread badge. */
    @Test
    public void recentListShowsIncomingConversation() {
        Activity main = startApp();
        receive("你好呀");
        MessageFragment f = messageTab(main);
        AppHarness.idle(1500);
        RecyclerView list = main.findViewById(R.id.rvMessage);
        List<String> row = texts(list);
        assertTrue(row.toString(), row.contains("小红"));
        assertTrue(row.toString(), row.contains("你好呀"));
        assertTrue(row.toString(), row.contains("1"));
    }

    /** Tapping the conversation opens the chat with its history (oldest first) and live messages. */
    @Test
    public void openChatShowsHistoryAndLiveMessages() {
        Activity main = startApp();
        receive("第一条");
        receive("第二条");
        Activity chat = openChatFromList(main);
        assertEquals(List.of("第一条", "第二条"), chatTexts(chat));
        receive("第三条");
        AppHarness.idle(500);
        assertEquals(List.of("第一条", "第二条", "第三条"), chatTexts(chat));
    }

    /** Text typed and sent with the IME action passes the canChat check, shows in the chat and reaches the peer. */
    @Test
    public void sendTextReachesPeer() {
        Activity main = startApp();
        receive("在吗");
        Activity chat = openChatFromList(main);
        android.widget.EditText input = chat.findViewById(R.id.etInput);
        input.setText("在的，你好");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        AppHarness.idle(1500);
        assertEquals(List.of("在吗", "在的，你好"), chatTexts(chat));
        assertEquals("", input.getText().toString());
        List<IMMessage> peerBox = com.netease.nimlib.sdk.msg.model.MsgStore.query(peer[2],
                MessageBuilder.createEmptyMessage(me[2], SessionTypeEnum.P2P, Long.MAX_VALUE), 0, true, 10, null);
        assertEquals("在的，你好", peerBox.get(peerBox.size() - 1).getContent());
    }

    /** The emoji panel's delete key leaves typed text that has a ']' but no '[' as it is. */
    @Test
    public void emojiDeleteKeyKeepsTextWithoutOpeningBracket() {
        Activity main = startApp();
        receive("在吗");
        Activity chat = openChatFromList(main);
        android.widget.EditText input = chat.findViewById(R.id.etInput);
        input.setText("好的]");
        chat.findViewById(R.id.btnEmoji).performClick();
        AppHarness.idle(1500);
        View panel = chat.findViewById(R.id.emojiView);
        clickText(panel, "表情");
        RecyclerView grid = chat.findViewById(R.id.emojiViewPager);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppHarness.idle(300);
        clickText(panel, "删除");
        assertEquals("好的]", input.getText().toString());
    }

    /** The row menu pins a conversation above newer ones and deletes another. */
    @Test
    public void recentMenuPinsAndDeletes() throws Exception {
        String[] third = user("小刚", null);
        Activity main = startApp();
        receive(peer[2], "早上好", null, 60_000);
        receive(third[2], "晚上好", null, 0);
        messageTab(main);
        AppHarness.idle(1500);
        RecyclerView list = main.findViewById(R.id.rvMessage);
        assertTrue(texts(list.getChildAt(0)).contains("晚上好"));
        touch(main, list.getChildAt(1), true);
        ((TextView) popup().findViewById(R.id.tvTop)).performClick();
        AppHarness.idle(1500);
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).contains("早上好"));
        touch(main, list.getChildAt(1), true);
        popup().findViewById(R.id.tvDelete).performClick();
        AppHarness.idle(1500);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(null, NIMSDK.getMsgService().queryRecentContact(third[2], SessionTypeEnum.P2P));
    }

    /** A stranger's first-chat message older than a day goes to the "未回复消息" entry and its own list. */
    @Test
    public void unrepliedStrangersListedApart() {
        Activity main = startApp();
        receive(peer[2], "交个朋友吧", java.util.Map.of("isFirstChat", 1), 2 * 86_400_000L);
        messageTab(main);
        AppHarness.idle(2500);
        RecyclerView list = main.findViewById(R.id.rvMessage);
        List<String> rows = texts(list);
        assertTrue(rows.toString(), rows.contains("未回复消息"));
        assertTrue(rows.toString(), !rows.contains("交个朋友吧"));
        touch(main, list.getChildAt(0), false);
        Activity noReply = AppHarness.follow(main);
        assertTrue(String.valueOf(noReply), noReply instanceof NoReplyContactActivity);
        assertTrue(AppHarness.visibleTexts(noReply).contains("交个朋友吧"));
    }

    /** A message arriving outside its chat shows in the status bar with the sender's name; a tap opens the entrance page. */
    @Test
    public void incomingMessageNotifies() {
        Activity main = startApp();
        receive("第一条");
        messageTab(main);
        AppHarness.idle(1500);
        receive("有空吗");
        android.app.NotificationManager nm = (android.app.NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> all = org.robolectric.Shadows.shadowOf(nm).getAllNotifications();
        android.app.Notification n = all.get(all.size() - 1);
        assertEquals("小红", n.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("有空吗", n.extras.getString(android.app.Notification.EXTRA_TEXT));
        assertEquals(com.brisavex.base.activity.NotifyActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The messages stored for the peer in the conversation with the signed-in user, oldest first. */
    List<IMMessage> peerBox() {
        List<IMMessage> l = com.netease.nimlib.sdk.msg.model.MsgStore.query(peer[2],
                MessageBuilder.createEmptyMessage(me[2], SessionTypeEnum.P2P, Long.MAX_VALUE), 0, true, 50, null);
        java.util.Collections.reverse(l);
        return l;
    }

    /** A photo picked from the album is sent as an image message, shows as a thumbnail and opens in the viewer. */
    @Test
    public void sendImageAndPreview() throws Exception {
        Activity main = startApp();
        receive("发张照片看看");
        Activity chat = openChatFromList(main);
        chat.findViewById(R.id.btnAlbum).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivityForResult();
        java.io.File png = AppHarness.picture("photo.png", 40, 30);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        org.robolectric.Shadows.shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(png)));
        AppHarness.idle(1500);
        IMMessage sent = peerBox().get(peerBox().size() - 1);
        assertEquals(com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.image, sent.getMsgType());
        View thumb = chat.findViewById(R.id.ivMsgThumbnail);
        assertTrue(thumb.isShown());
        ((View) thumb.getParent().getParent()).performClick();
        AppHarness.idle(800);
        Activity viewer = AppHarness.follow(chat);
        assertTrue(String.valueOf(viewer), viewer instanceof com.brisavex.base.activity.PhotoPreviewActivity);
    }

    /** Holding "按住 说话" in voice mode records, releasing sends the clip as a voice message. */
    @Test
    public void holdToTalkSendsVoice() {
        Activity main = startApp();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        receive("发段语音吧");
        Activity chat = openChatFromList(main);
        chat.findViewById(R.id.btnVoice).performClick();
        View speak = chat.findViewById(R.id.tvSpeak);
        assertTrue(speak.isShown());
        long t = android.os.SystemClock.uptimeMillis();
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        AppHarness.idle(1600);
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        AppHarness.idle(1500);
        IMMessage sent = peerBox().get(peerBox().size() - 1);
        assertEquals(com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.audio, sent.getMsgType());
        assertTrue(((com.netease.nimlib.sdk.msg.attachment.AudioAttachment) sent.getAttachment()).getDuration() >= 1000);
        assertTrue(chat.findViewById(R.id.tvDuration).isShown());
    }

    /** When a received voice clip ends, the peer's next unplayed clip plays on (auto-play is on unless muted). */
    @Test
    public void voiceClipPlaysOnToTheNext() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        Activity main = startApp();
        receiveVoice("v1.aac", 2000);
        receiveVoice("v2.aac", 1000);
        Activity chat = openChatFromList(main);
        List<View> clips = new java.util.ArrayList<>();
        collectViews(chat.getWindow().getDecorView(), R.id.flAudioContainer, clips);
        assertEquals(2, clips.size());
        assertTrue(clips.get(1).findViewById(R.id.ivIndicator).isShown());
        View tap = clips.get(0);
        while (!tap.hasOnClickListeners()) tap = (View) tap.getParent();
        tap.performClick();
        AppHarness.idle(2000);
        clips.clear();
        collectViews(chat.getWindow().getDecorView(), R.id.flAudioContainer, clips);
        assertTrue(!clips.get(1).findViewById(R.id.ivIndicator).isShown());
    }

    /** A voice clip from the peer (its file on this device), arriving at the signed-in user. */
    void receiveVoice(String name, long ago) throws Exception {
        java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name);
        java.nio.file.Files.write(f.toPath(), new byte[]{1, 2, 3});
        IMMessage m = MessageBuilder.createAudioMessage(peer[2], SessionTypeEnum.P2P, f, 1000);
        m.setFromAccount(peer[2]);
        m.setStatus(com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.success);
        m.setAttachStatus(com.netease.nimlib.sdk.msg.constant.AttachStatusEnum.transferred);
        m.setTime(System.currentTimeMillis() - ago);
        NIMSDK.getMsgService().saveMessageToLocal(m, true);
        AppHarness.idle(300);
    }

    static void collectViews(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectViews(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Clicks the view showing text under root. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        v.performClick();
        AppHarness.idle(500);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** A recommended sticker picked in the emoji panel is sent as a sticker message and shown. */
    @Test
    public void sendStickerFromPanel() {
        Activity main = startApp();
        receive("来个表情");
        Activity chat = openChatFromList(main);
        chat.findViewById(R.id.btnEmoji).performClick();
        AppHarness.idle(1500);
        View panel = chat.findViewById(R.id.emojiView);
        clickText(panel, "推荐");
        RecyclerView grid = chat.findViewById(R.id.emojiViewPager);
        grid.getChildAt(0).performClick();
        AppHarness.idle(1500);
        IMMessage sent = peerBox().get(peerBox().size() - 1);
        assertTrue(String.valueOf(sent.getAttachment()), sent.getAttachment() instanceof com.brisavex.nim.model.attachment.StickerAttachment);
        assertEquals("你收到一个表情", sent.getContent());
        chat.findViewById(R.id.btnEmoji).performClick();
        AppHarness.idle(800);
        assertTrue(chat.findViewById(R.id.ivStickerImage).isShown());
    }

    /** Opens the chat and taps tile index of the emoji panel's "收藏" group (0 add, 1 finger-guessing, 2 dice). */
    Activity tapFavoriteTile(int index) {
        Activity main = startApp();
        receive("玩个游戏");
        Activity chat = openChatFromList(main);
        chat.findViewById(R.id.btnEmoji).performClick();
        AppHarness.idle(1500);
        clickText(chat.findViewById(R.id.emojiView), "收藏");
        ((RecyclerView) chat.findViewById(R.id.emojiViewPager)).getChildAt(index).performClick();
        AppHarness.idle(1000);
        chat.findViewById(R.id.btnEmoji).performClick();
        AppHarness.idle(800);
        return chat;
    }

    /** The dice tile sends a dice of 1..6 that shows as the dice picture. */
    @Test
    public void diceTileSendsDice() {
        Activity chat = tapFavoriteTile(2);
        IMMessage sent = peerBox().get(peerBox().size() - 1);
        int num = ((com.brisavex.nim.model.attachment.DiceAttachment) sent.getAttachment()).getDiceNum();
        assertTrue(num >= 1 && num <= 6);
        assertEquals("你收到一个骰子", sent.getContent());
        assertTrue(chat.findViewById(R.id.ivDiceGif).isShown());
    }

    /** The finger-guessing tile sends a hand of 1..3; after the 1.8 s animation the result picture stays. */
    @Test
    public void fingerTileSendsHand() {
        Activity chat = tapFavoriteTile(1);
        IMMessage sent = peerBox().get(peerBox().size() - 1);
        int num = ((com.brisavex.nim.model.attachment.FingerAttachment) sent.getAttachment()).getFingerNum();
        assertTrue(num >= 1 && num <= 3);
        assertEquals("你收到一个剪刀石头布", sent.getContent());
        AppHarness.idle(2000);
        android.widget.ImageView hand = chat.findViewById(R.id.ivFingerImage);
        assertEquals(com.brisavex.base.components.BatchCalculator.INSTANCE.getFingerImageRes(num),
                org.robolectric.Shadows.shadowOf(hand.getDrawable()).getCreatedFromResId());
    }

    /** A received gift shows as a gift row; its "回赠" opens the gift panel with the server's gifts. */
    @Test
    public void giftRowOpensGiftPanel() {
        Activity main = startApp();
        receive("送你个礼物");
        com.brisavex.nim.model.attachment.GiftAttachment gift = new com.brisavex.nim.model.attachment.GiftAttachment();
        gift.setTargetAccount(me[2]);
        gift.setGiftId(1);
        gift.setGiftName("玫瑰");
        gift.setGiftNum(2);
        IMMessage m = MessageBuilder.createCustomMessage(peer[2], SessionTypeEnum.P2P, "你收到一个礼物", gift);
        m.setFromAccount(peer[2]);
        NIMSDK.getMsgService().saveMessageToLocal(m, true);
        Activity chat = openChatFromList(main);
        assertTrue(texts(chat.getWindow().getDecorView()).toString(), texts(chat.getWindow().getDecorView()).contains("玫瑰x2"));
        clickText(chat.getWindow().getDecorView(), "回赠");
        AppHarness.idle(1500);
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(panel != null && panel.isShowing());
        List<String> shown = texts(panel.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("玫瑰") && shown.contains("跑车"));
        for (int i = 0; i < 2; i++) { // 选中玫瑰，再点赠送
            ((View) find(panel.getWindow().getDecorView(), "玫瑰").getParent()).performClick();
            AppHarness.idle(1500);
        }
        IMMessage sent = peerBox().get(peerBox().size() - 1);
        assertEquals("玫瑰", ((com.brisavex.nim.model.attachment.GiftAttachment) sent.getAttachment()).getGiftName());
        assertEquals(Long.parseLong(me[0]), ((com.brisavex.nim.model.attachment.GiftAttachment) sent.getAttachment()).getFromUid());
        assertTrue(!panel.isShowing());
        assertTrue(texts(chat.getWindow().getDecorView()).contains("玫瑰x1"));
    }

    /** A gift dearer than the balance is refused with 300009: toast "金币余额不足" and the recharge sheet. */
    @Test
    public void giftBeyondBalanceOpensRecharge() {
        Activity main = startApp();
        receive("送我跑车");
        Activity chat = openChatFromList(main);
        chat.findViewById(R.id.btnGift).performClick();
        AppHarness.idle(1500);
        View panel = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < 2; i++) { // 选中跑车，再点赠送
            ((View) find(panel, "跑车").getParent()).performClick();
            AppHarness.idle(1500);
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("金币余额不足", ((TextView) toast.getView()).getText().toString());
        assertTrue(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "980+120") != null);
        assertEquals(List.of("送我跑车"), chatTexts(chat));
    }

    /** Long-presses the chat bubble showing text and returns the action popup. */
    static View messageMenu(Activity chat, String text) {
        touch(chat, find(chat.getWindow().getDecorView(), text), true);
        return popup();
    }

    /** Long-press copies a message, revokes an own one (a tip takes its place) and deletes an incoming one. */
    @Test
    public void messageMenuCopiesRevokesDeletes() {
        Activity main = startApp();
        IMMessage first = receive("第一条");
        Activity chat = openChatFromList(main);
        android.widget.EditText input = chat.findViewById(R.id.etInput);
        input.setText("说错了");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        AppHarness.idle(1500);
        View menu = messageMenu(chat, "第一条");
        assertTrue(!menu.findViewById(R.id.tvRevoke).isShown());
        menu.findViewById(R.id.tvCopy).performClick();
        android.content.ClipboardManager cm = (android.content.ClipboardManager) chat.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("第一条", cm.getPrimaryClip().getItemAt(0).getText().toString());
        messageMenu(chat, "说错了").findViewById(R.id.tvRevoke).performClick();
        AppHarness.idle(800);
        assertEquals(List.of("第一条"), chatTexts(chat));
        assertTrue(peerBox().stream().noneMatch(m -> "说错了".equals(m.getContent())));
        List<String> shown = texts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("撤回了一条消息")));
        messageMenu(chat, "第一条").findViewById(R.id.tvDelete).performClick();
        AppHarness.idle(800);
        assertEquals(List.of(), chatTexts(chat));
        assertTrue(NIMSDK.getMsgService().queryMessageListByUuidBlock(List.of(first.getUuid())).isEmpty());
    }

    /** The message menu dims the chat while it shows; once an action closes it the chat is fully opaque again. */
    @Test
    public void messageMenuDimsChatUntilClosed() {
        Activity main = startApp();
        receive("第一条");
        Activity chat = openChatFromList(main);
        View menu = messageMenu(chat, "第一条");
        assertEquals(0.4f, chat.getWindow().getAttributes().alpha, 0.01f);
        menu.findViewById(R.id.tvCopy).performClick();
        assertEquals(1f, chat.getWindow().getAttributes().alpha, 0.01f);
    }

    /** A typing notice of type (125 typing, 126 stopped) from the peer. */
    void typingNotice(int type) {
        com.netease.nimlib.sdk.msg.model.CustomNotification n = new com.netease.nimlib.sdk.msg.model.CustomNotification();
        n.setSessionId(me[2]);
        n.setSessionType(SessionTypeEnum.P2P);
        n.setFromAccount(peer[2]);
        n.setContent("{\"type\":" + type + "}");
        NIMSDK.getMsgService().sendCustomNotification(n);
        AppHarness.idle(300);
    }

    /** The peer's typing notice puts "正在输入..." in the chat title; the stop notice, or a new message from the peer, brings the name back. */
    @Test
    public void typingNoticeShowsInTitle() {
        Activity main = startApp();
        receive("在吗");
        Activity chat = openChatFromList(main);
        typingNotice(125);
        assertTrue(texts(chat.getWindow().getDecorView()).contains("正在输入..."));
        typingNotice(126);
        List<String> shown = texts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), !shown.contains("正在输入...") && shown.contains("小红"));
        typingNotice(125);
        assertTrue(texts(chat.getWindow().getDecorView()).contains("正在输入..."));
        receive("我来了");
        shown = texts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), !shown.contains("正在输入...") && shown.contains("小红"));
    }

    /**
     * The chat title's right button opens the chat settings with the peer's name and ID; 举报 sends the chosen content and
     * reasons about the peer and shows 已举报 on the answer; 拉黑, once confirmed, blocks them.
     */
    @Test
    public void chatSettingsBlockPeer() {
        Activity main = startApp();
        receive("你好");
        Activity chat = openChatFromList(main);
        ((com.brisavex.base.view.TitleView) chat.findViewById(R.id.titleView)).getRightButton().performClick();
        AppHarness.idle(1000);
        Activity settings = AppHarness.follow(chat);
        assertTrue(String.valueOf(settings), settings instanceof NormalChatSettingActivity);
        List<String> shown = AppHarness.visibleTexts(settings);
        assertTrue(shown.toString(), shown.contains("小红") && shown.contains("ID:" + peer[0]));
        clickText(settings.getWindow().getDecorView(), "举报");
        View report = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String t : new String[]{"举报用户", "资料作假", "广告诈骗", "提交"}) clickText(report, t);
        AppHarness.idle(1000);
        List<java.util.Map<String, Object>> all = AppHarness.server().reports();
        java.util.Map<String, Object> r = all.get(all.size() - 1);
        assertEquals(List.of(Long.valueOf(me[0]), 2L, "资料作假,广告诈骗", "举报用户", Long.valueOf(peer[0])),
                List.of(r.get("uid"), r.get("source_type"), r.get("word"), r.get("content"), r.get("accept_uid")));
        assertEquals("已举报", AppHarness.lastToast());
        clickText(settings.getWindow().getDecorView(), "拉黑");
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(NIMSDK.getFriendService().isInBlackList(peer[2]));
        assertTrue(AppHarness.visibleTexts(settings).contains("取消拉黑"));
    }

    /** "关系" on the message tab opens the relations list; a mutual follow is listed under 好友. */
    @Test
    public void relationsListShowsFriend() throws Exception {
        post("/api/user/relation/focus", "{\"targetId\":" + peer[0] + "}", me[1]);
        post("/api/user/relation/focus", "{\"targetId\":" + me[0] + "}", peer[1]);
        Activity main = startApp();
        messageTab(main);
        AppHarness.idle(1000);
        main.findViewById(R.id.tvRelation).performClick();
        AppHarness.idle(500);
        Activity relations = AppHarness.follow(main);
        assertTrue(String.valueOf(relations), relations instanceof RelationActivity);
        AppHarness.idle(1500);
        List<String> shown = AppHarness.visibleTexts(relations);
        assertTrue(shown.toString(), shown.contains("好友") && shown.contains("小红"));
    }

    /** The emoji panel's add tile opens the favourites page (one saved); "推荐表情" there, one emoji ticked and 添加, makes it a favourite. */
    @Test
    public void emojiManageAddsRecommended() throws Exception {
        post("/service/emoji/emoji-insert.htm", "{\"address\":\"" + AppHarness.server().baseUrl() + "/f/emoji/1\"}", me[1]);
        Activity favor = AppHarness.follow(tapFavoriteTile(0));
        assertTrue(String.valueOf(favor), favor instanceof com.brisavex.nim.emoticon.FavorManageActivity);
        AppHarness.idle(1000);
        touch(favor, ((RecyclerView) favor.findViewById(R.id.recyclerview)).getChildAt(0), false);
        ((View) find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "推荐表情").getParent()).performClick();
        Activity recommend = AppHarness.follow(favor);
        assertTrue(String.valueOf(recommend), recommend instanceof com.brisavex.nim.emoticon.RecommendManageActivity);
        AppHarness.idle(1000);
        touch(recommend, ((RecyclerView) recommend.findViewById(R.id.recyclerview)).getChildAt(0), false);
        ((com.brisavex.base.view.TitleView) recommend.findViewById(R.id.titleView)).getRightButton().performClick();
        AppHarness.idle(1500);
        assertTrue(recommend.isFinishing());
        JsonObject mine = post("/service/emoji/custom-emoji-retrieve.htm", "{}", me[1]);
        assertEquals(2, mine.getAsJsonArray("results").size());
        assertEquals("开心", mine.getAsJsonArray("results").get(1).getAsJsonObject().get("name").getAsString());
    }

    /** "相册" on the favourites' add tile picks a tall picture; the crop screen crops it 1:1 and it becomes a favourite. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real pixels to crop
    public void emojiManageAddsCroppedAlbumPicture() throws Exception {
        post("/service/emoji/emoji-insert.htm", "{\"address\":\"" + AppHarness.server().baseUrl() + "/f/emoji/1\"}", me[1]);
        Activity favor = AppHarness.follow(tapFavoriteTile(0));
        AppHarness.idle(1000);
        touch(favor, ((RecyclerView) favor.findViewById(R.id.recyclerview)).getChildAt(0), false);
        ((View) find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").getParent()).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(favor).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(favor).receiveResult(pick.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(AppHarness.picture("tall.png", 200, 300))));
        AppHarness.idle(300);
        android.net.Uri cropped = AppHarness.crop(favor);
        try (java.io.InputStream in = new java.io.FileInputStream(cropped.getPath())) {
            int[] size = AppHarness.size(in); // the crop screen handed back a square
            assertEquals(size[0], size[1]);
        }
        AppHarness.idle(2000);
        com.google.gson.JsonArray mine = post("/service/emoji/custom-emoji-retrieve.htm", "{}", me[1]).getAsJsonArray("results");
        assertEquals(2, mine.size());
    }

    /** A ban notice (131) in the chat shows the server's ban: 2 hours in the title, 01:59:.. left; closing ends the chat. */
    @Test
    public void banNoticeShowsCountdown() {
        AppHarness.server().banChat(Long.parseLong(me[0]), System.currentTimeMillis() + 2 * 3_600_000L - 30_000, 2 * 3600);
        Activity main = startApp();
        receive("你好");
        Activity chat = openChatFromList(main);
        typingNotice(131);
        AppHarness.idle(1000);
        android.app.Dialog ban = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> shown = texts(ban.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("您多次发布平台违禁内容，聊天被禁用2小时！"));
        assertEquals(List.of("0", "1", ":", "5", "9"), shown.subList(1, 6));
        ban.findViewById(R.id.btnClose).performClick();
        assertTrue(!ban.isShowing());
        assertTrue(chat.isFinishing());
    }

    /** A soul-question tip (706) won by me in the open chat offers the server's questions; the one picked is sent. */
    @Test
    public void soulQuestionSentAsText() {
        Activity main = startApp();
        receive("来玩真心话");
        Activity chat = openChatFromList(main);
        IMMessage tip = MessageBuilder.createTipMessage(peer[2], SessionTypeEnum.P2P);
        tip.setFromAccount(peer[2]);
        tip.setRemoteExtension(java.util.Map.of("type", 706, "winAccId", me[2]));
        NIMSDK.getMsgService().saveMessageToLocal(tip, true);
        AppHarness.idle(2500);
        android.app.Dialog questions = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        clickText(questions.getWindow().getDecorView(), "你最近一次旅行去了哪里？");
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("你最近一次旅行去了哪里？", ((TextView) input.findViewById(R.id.etInput)).getText().toString());
        input.findViewById(R.id.btnSend).performClick();
        AppHarness.idle(1000);
        assertEquals("你最近一次旅行去了哪里？", peerBox().get(peerBox().size() - 1).getContent());
        assertTrue(!questions.isShowing() && !input.isShowing());
    }

    /** Five visitor notices (122); the next day's start shows the visitor notice; it leads to profile editing. */
    @Test
    public void visitorNoticeAfterFiveVisitors() {
        startApp();
        for (int i = 0; i < 5; i++) typingNotice(122);
        com.brisavex.base.model.UserPrefs.INSTANCE.putLong("DAY_ONCE_chat_check_visitor", 0L); // a day later
        Activity main = startApp();
        AppHarness.idle(2500);
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(notice != null && notice.isShowing());
        clickText(notice.getWindow().getDecorView(), "去完善资料");
        Activity edit = AppHarness.follow(main);
        assertTrue(String.valueOf(edit), edit instanceof com.brisavex.user.PersonEditActivity);
    }

    /** 搭讪 on the first recommended user (小雨, uid 10001) sends them a person card and the 710 tip; the card opens their person page. */
    @Test
    public void pickUpSendsPersonCard() {
        Activity main = startApp();
        AppHarness.idle(1000);
        RecyclerView list = main.findViewById(com.brisavex.main.R.id.rvContent);
        assertTrue(String.valueOf(main), list != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View row = list.getChildAt(0);
        row.findViewById(com.brisavex.main.R.id.rlPickup).performClick();
        AppHarness.idle(1500);
        List<IMMessage> box = com.netease.nimlib.sdk.msg.model.MsgStore.query("10001",
                MessageBuilder.createEmptyMessage(me[2], SessionTypeEnum.P2P, Long.MAX_VALUE), 0, true, 50, null);
        assertTrue(box.stream().anyMatch(m -> m.getAttachment() instanceof com.brisavex.nim.model.attachment.CustomAttachment));
        assertTrue(box.stream().anyMatch(m -> m.getRemoteExtension() != null && Integer.valueOf(710).equals(m.getRemoteExtension().get("type"))));
        row.findViewById(com.brisavex.main.R.id.rlPickup).performClick();
        AppHarness.idle(1000);
        Activity chat = AppHarness.follow(main);
        assertTrue(String.valueOf(chat), chat instanceof NormalChatActivity);
        View card = chat.findViewById(R.id.llPhoto);
        assertTrue(card != null && card.isShown());
        touch(chat, card, false);
        Activity person = AppHarness.follow(chat);
        assertTrue(String.valueOf(person), person instanceof com.brisavex.user.PersonActivity);
        assertEquals(10001L, person.getIntent().getLongExtra("id", 0));
    }

    /**
     * The home page's match check backdates 小雨's (uid 10001) match card, first-chat tip and intro into her chat, which
     * gets a row in the list; the run a minute later does not match her again; a peer's match message brings the welcome tip.
     */
    @Test
    public void matchMessagesAndWelcome() {
        app.chat2.FriendCache.INSTANCE.clearAll(); // a fresh process: no check pending from an earlier test
        Activity main = startApp();
        AppHarness.idle(1500); // the check runs 5 s after the home page opens
        Activity chat = openChatFromList(main, "小雨");
        List<String> shown = texts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("你们已成为好友，快来打个招呼吧") && shown.contains("喜欢看电影和旅行\n")
                && shown.contains("小雨") && !shown.contains("[暂不支持的消息]") && chat.findViewById(R.id.llPhoto).isShown());
        chat.finish();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        AppHarness.idle(1500);
        assertEquals(1, com.netease.nimlib.sdk.msg.model.MsgStore.query(me[2], MessageBuilder.createEmptyMessage("10001", SessionTypeEnum.P2P, Long.MAX_VALUE),
                0, true, 50, null).stream().filter(m -> m.getAttachment() instanceof com.brisavex.nim.model.attachment.FullWidthAttachment).count());
        receive(peer[2], "我也喜欢你", java.util.Map.of("matchSendSelf", 1, "answerId", 7), 0);
        shown = texts(openChatFromList(main).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("你们已成为好友，快来打个招呼吧") && shown.contains("我也喜欢你"));
    }

    /** A web page's share button opens the share sheet; 好友 lists the friends and a tap sends them the page as a share card; a screenshot opens the screenshot sheet. */
    @Test
    public void webShareReachesFriend() throws Exception {
        post("/api/user/relation/focus", "{\"targetId\":" + peer[0] + "}", me[1]);
        post("/api/user/relation/focus", "{\"targetId\":" + me[0] + "}", peer[1]);
        Activity main = startApp();
        com.brisavex.base.activity.WebViewActivity.Companion.open(main, AppHarness.server().baseUrl() + "/user-agreement", true);
        Activity web = AppHarness.follow(main);
        web.findViewById(com.brisavex.base.R.id.btnShare).performClick();
        AppHarness.idle(500);
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好友");
        Activity relations = AppHarness.follow(web);
        AppHarness.idle(1500);
        ((View) find(relations.getWindow().getDecorView(), "小红").getParent()).performClick();
        AppHarness.idle(1500);
        IMMessage sent = peerBox().get(peerBox().size() - 1);
        com.brisavex.nim.model.attachment.ShareAttachment share = (com.brisavex.nim.model.attachment.ShareAttachment) sent.getAttachment();
        assertEquals("嘿呦~，快来看看这个活动乜~", share.getParam("title"));
        Activity chat = AppHarness.follow(relations);
        assertTrue(String.valueOf(chat), chat instanceof NormalChatActivity);
        assertTrue(find(chat.getWindow().getDecorView(), String.valueOf(share.getParam("content"))) != null);
        java.io.File png = AppHarness.picture("shot.png", 40, 30);
        com.brisavex.base.module.service.NimService.Companion.getService().screenShot(png.getPath());
        AppHarness.idle(500);
        android.app.Dialog shot = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shot.isShowing() && shot.findViewById(R.id.ivShot) != null);
    }

    /** The unreplied list has its title on top; "暂无数据" shows only while the list is empty. */
    @Test
    public void unrepliedListTitleOnTopEmptyOnlyWhenEmpty() {
        Activity main = startApp();
        NoReplyContactActivity.Companion.start(main);
        AppHarness.idle(800);
        assertTrue(AppHarness.follow(main).findViewById(R.id.tvEmpty).isShown());
        receive(peer[2], "交个朋友吧", java.util.Map.of("isFirstChat", 1), 2 * 86_400_000L);
        NoReplyContactActivity.Companion.start(main);
        Activity list = AppHarness.follow(main);
        AppHarness.idle(800);
        View title = list.findViewById(R.id.titleView);
        assertEquals(0, ((ViewGroup) title.getParent()).indexOfChild(title));
        assertTrue(list.findViewById(R.id.rvContent).isShown() && !list.findViewById(R.id.tvEmpty).isShown());
    }

    /** With no favourites yet the favourites page shows the "+" tile, which leads on to 推荐表情. */
    @Test
    public void favorManageWithNoneOffersAdd() {
        Activity favor = AppHarness.follow(tapFavoriteTile(0));
        assertTrue(String.valueOf(favor), favor instanceof com.brisavex.nim.emoticon.FavorManageActivity);
        AppHarness.idle(1000);
        RecyclerView grid = favor.findViewById(R.id.recyclerview);
        assertEquals(1, grid.getAdapter().getItemCount());
        android.widget.ImageView plus = grid.getChildAt(0).findViewById(R.id.ivPhoto);
        assertEquals(R.mipmap.ic_add_black, org.robolectric.Shadows.shadowOf(plus.getDrawable()).getCreatedFromResId());
        touch(favor, grid.getChildAt(0), false);
        ((View) find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "推荐表情").getParent()).performClick();
        Activity recommend = AppHarness.follow(favor);
        assertTrue(String.valueOf(recommend), recommend instanceof com.brisavex.nim.emoticon.RecommendManageActivity);
    }

    /** 转发 in the long-press menu opens the relations list; the friend picked there gets the message and their chat opens. */
    @Test
    public void forwardReachesFriend() throws Exception {
        String[] friend = user("小刚", null);
        post("/api/user/relation/focus", "{\"targetId\":" + friend[0] + "}", me[1]);
        post("/api/user/relation/focus", "{\"targetId\":" + me[0] + "}", friend[1]);
        Activity main = startApp();
        receive("转给你看看");
        Activity chat = openChatFromList(main);
        messageMenu(chat, "转给你看看").findViewById(R.id.tvForward).performClick();
        Activity relations = AppHarness.follow(chat);
        assertTrue(String.valueOf(relations), relations instanceof RelationActivity);
        AppHarness.idle(1500);
        ((View) find(relations.getWindow().getDecorView(), "小刚").getParent()).performClick();
        AppHarness.idle(1500);
        List<IMMessage> box = com.netease.nimlib.sdk.msg.model.MsgStore.query(friend[2],
                MessageBuilder.createEmptyMessage(me[2], SessionTypeEnum.P2P, Long.MAX_VALUE), 0, true, 10, null);
        assertEquals("转给你看看", box.get(0).getContent());
        Activity forwarded = AppHarness.follow(relations);
        assertTrue(String.valueOf(forwarded), forwarded instanceof NormalChatActivity);
        assertEquals(List.of("转给你看看"), chatTexts(forwarded));
    }
}
