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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

/** J4: after the first login the profile is completed (avatar uploaded, gender, nickname), then the main route. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Answers the album picker with a PNG file, then the crop screen with its output. */
    static void pickAvatar(Activity a, int photoId) throws Exception {
        File png = new File(a.getCacheDir(), "avatar.png");
        Files.write(png.toPath(), PNG);
        AccountSteps.click(a, photoId);
        ShadowActivity s = shadowOf(a);
        ShadowActivity.IntentForResult pick = s.getNextStartedActivityForResult();
        s.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppHarness.idle(300);
        ShadowActivity.IntentForResult crop = s.getNextStartedActivityForResult();
        Uri out = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        Files.write(new File(out.getPath()).toPath(), PNG);
        s.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        AppHarness.idle(300);
        while (s.getNextStartedActivity() != null) ; // the picker and crop screens were answered here
    }

    @Test
    public void profileCompletionUploadsTheAvatarAndSavesTheProfile() throws Exception {
        Activity perfect = AccountSteps.login(AccountSteps.openLogin(), "13700000011");
        pickAvatar(perfect, R.id.flPhoto);
        AccountSteps.click(perfect, R.id.flBoy);
        AccountSteps.click(perfect, R.id.btnRefresh);
        assertFalse(AccountSteps.text(perfect, R.id.etName).isEmpty());
        assertTrue(perfect.findViewById(R.id.btnOK).isEnabled());
        AccountSteps.click(perfect, R.id.btnOK);
        AppHarness.idle(2500);

        UserInfoEntity me = UserSessionManager.INSTANCE.getUserInfo();
        assertEquals(1, me.getSex());
        assertEquals("2000.01.01", me.getBirthday());
        assertEquals(AccountSteps.text(perfect, R.id.etName), me.getName());
        assertFalse(UserSessionManager.INSTANCE.isProfileIncomplete());
        try (InputStream in = new URL(me.getPhoto()).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
    }
}
