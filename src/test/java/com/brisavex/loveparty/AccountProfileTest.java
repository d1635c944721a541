/*
 * Completes the profile that a first login asks for, then checks what the session and the server
 * kept. A new number logs in through the UI and lands on the profile page. The avatar comes from
 * the album picker and the crop screen, the male tile is chosen and a nickname is generated, and
 * then the form is submitted. Afterwards the photo URL is downloaded to confirm its size.
 * pickAvatar is also used by the chat-background test in AccountSettingsTest.
 */
package com.brisavex.loveparty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brisavex.account.R;
import com.brisavex.base.model.UserSessionManager;
import com.brisavex.base.model.entity.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/** After the first login the profile is completed (avatar uploaded, gender, nickname), then the main route. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
    /** Answers the album picker with the picture, then runs the crop screen on it. */
    static void pickAvatar(Activity a, int photoId, File picture) throws Exception {
        AccountSteps.click(a, photoId);
        ShadowActivity s = shadowOf(a);
        // The click is expected to start the album picker for a result; answering that same
        // request with a file Uri makes the screen believe the user chose the picture.
        ShadowActivity.IntentForResult pick = s.getNextStartedActivityForResult();
        s.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHarness.idle(300);
        // AppHarness.crop runs the crop screen that the picked picture opened; the loop after it
        // drains the started-activity queue so later follow calls don't see these screens.
        AppHarness.crop(a);
        while (s.getNextStartedActivity() != null) ; // the picker and crop screens were answered here
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels to crop
    public void profileCompletionUploadsTheAvatarAndSavesTheProfile() throws Exception {
        // A never-used number makes a new account, so the login ends on the profile page and not
        // on the main route.
        Activity perfect = AccountSteps.login(AccountSteps.openLogin(), "13700000011");
        // A tall 200x300 picture: the 1:1 crop keeps the shorter side, so the uploaded photo
        // should be 200x200, as checked at the end.
        pickAvatar(perfect, R.id.flPhoto, AppHarness.picture("tall.png", 200, 300));
        AccountSteps.click(perfect, R.id.flBoy);
        // The refresh button is expected to fill in a generated nickname, which makes the form
        // complete and enables OK.
        AccountSteps.click(perfect, R.id.btnRefresh);
        assertFalse(AccountSteps.text(perfect, R.id.etName).isEmpty());
        assertTrue(perfect.findViewById(R.id.btnOK).isEnabled());
        AccountSteps.click(perfect, R.id.btnOK);
        // The long wait covers both the avatar upload and the profile save.
        AppHarness.idle(2500);

        UserInfoEntity me = UserSessionManager.INSTANCE.getUserInfo();
        // Sex 1 follows from the male tile chosen above; the birthday was never set by the test,
        // yet 2000.01.01 is expected as the saved value.
        assertEquals(1, me.getSex());
        assertEquals("2000.01.01", me.getBirthday());
        assertEquals(AccountSteps.text(perfect, R.id.etName), me.getName());
        assertFalse(UserSessionManager.INSTANCE.isProfileIncomplete());
        // The photo is read back from its stored URL, so the check covers the uploaded file and
        // not the local crop.
        try (InputStream in = new URL(me.getPhoto()).openStream()) {
            assertArrayEquals(new int[] {200, 200}, AppHarness.size(in)); // cropped 1:1
        }
    }
}
