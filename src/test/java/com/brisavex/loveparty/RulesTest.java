/*
 * Checks rules outside any screen flow. Chat custom attachments are written to JSON and read back
 * through MessageParser, and hand-made payloads test its defaults and rejections. A size-less
 * drawable is turned into a bitmap. A session with a token the server never issued is saved, and
 * the test checks that a user-info reload ends it. Only the last test needs the stub server, so
 * only it calls pointAppAtServer.
 */
package com.brisavex.loveparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brisavex.account.LoginV3Activity;
import com.brisavex.base.model.UserSessionManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.util.JsonUtil;
import com.brisavex.nim.manager.MessageParser;
import com.brisavex.nim.model.attachment.CustomAttachment;
import com.brisavex.nim.model.attachment.DiceAttachment;
import com.brisavex.nim.model.attachment.FingerAttachment;
import com.brisavex.nim.model.attachment.GiftAttachment;
import com.brisavex.nim.model.attachment.ShareAttachment;
import com.brisavex.nim.model.attachment.StickerAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Rules the jobs rest on: the server's log-out code, and the chat's custom attachment formats. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Serialises with toJson(false) and parses the result again, so each assertion covers both
     * directions of one attachment type.
     */
    static MsgAttachment back(MsgAttachment a) {
        return MessageParser.INSTANCE.parse(a.toJson(false));
    }

    @Test
    public void customAttachmentsComeBackAsTheirTypesAndBadPayloadsAsNull() {
        assertEquals(4, ((DiceAttachment) back(new DiceAttachment(4))).getDiceNum());
        assertEquals(2, ((FingerAttachment) back(new FingerAttachment(2))).getFingerNum());
        GiftAttachment gift = new GiftAttachment();
        gift.setGiftName("玫瑰");
        gift.setGiftNum(3);
        GiftAttachment g = (GiftAttachment) back(gift);
        assertEquals("玫瑰", g.getGiftName());
        assertEquals(3, g.getGiftNum());
        assertEquals("http://127.0.0.1/s.gif", ((StickerAttachment) back(new StickerAttachment("c", "s", "http://127.0.0.1/s.gif"))).getUrl());
        assertEquals("标题", ((ShareAttachment) back(ShareAttachment.Companion.createShare("标题", "p", "a", "d"))).getParam("title"));
        // Type 10000 has no dedicated class here, so it comes back as a plain CustomAttachment
        // with its parameter map.
        CustomAttachment card = new CustomAttachment(10000);
        card.addParam("uid", 7);
        // The expected value is a boxed Integer compared with equals, so this passes only if the
        // parser restores the number as an Integer rather than a Double or a Long.
        assertEquals(7, ((CustomAttachment) back(card)).getParam("uid"));
        // a missing key: the dice falls back to 1, the finger to 0
        assertEquals(1, ((DiceAttachment) MessageParser.INSTANCE.parse("{\"type\":10,\"data\":{}}")).getDiceNum());
        assertEquals(0, ((FingerAttachment) MessageParser.INSTANCE.parse("{\"type\":11,\"data\":{}}")).getFingerNum());
        // An unknown type and a payload with no data object both give null instead of an
        // attachment with default values.
        assertNull(MessageParser.INSTANCE.parse("{\"type\":99,\"data\":{}}"));
        assertNull(MessageParser.INSTANCE.parse("{\"type\":10}"));
    }

    /** A colour or shape drawable has no size of its own; the share thumbnail still gets a bitmap. */
    @Test
    public void drawableWithoutASizeStillBecomesABitmap() {
        // ColorDrawable reports an intrinsic width of -1, and the test expects a 1-pixel-wide
        // bitmap instead of a failure.
        assertEquals(1, com.brisavex.base.util.BitmapUtils.drawableToBitmap(new android.graphics.drawable.ColorDrawable(0xFFFF0000)).getWidth());
    }

    @Test
    public void tokenTheServerDoesNotKnowLogsOutToTheLoginScreen() {
        // The session has to point at the stub server, which answers an unknown token with a
        // log-out reply.
        AppHarness.pointAppAtServer();
        UserInfoEntity u = JsonUtil.INSTANCE.getGson().fromJson("{\"uid\":10001,\"name\":\"x\"}", UserInfoEntity.class);
        UserSessionManager.INSTANCE.saveLogin(u, "stale-token", "stale-refresh");
        assertTrue(UserSessionManager.INSTANCE.isSessionValid());
        // reloadUserInfo sends the stale token; idling lets the reply come back on the main looper
        // before the toast, the session and the started page are checked.
        UserSessionManager.INSTANCE.reloadUserInfo(null);
        AppHarness.idle(1500);
        assertEquals("登录超时，请重新登录", AppHarness.lastToast());
        assertFalse(UserSessionManager.INSTANCE.isSessionValid());
        // The login page is started from the application context, not from an activity, so the
        // test reads it from the application's shadow.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginV3Activity.class.getName(), next.getComponent().getClassName());
    }
}
