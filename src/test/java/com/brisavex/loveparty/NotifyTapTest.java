package com.brisavex.loveparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brisavex.base.activity.NotifyActivity;
import com.brisavex.base.activity.SplashActivity;
import com.brisavex.main.MainActivity;
import com.brisavex.user.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A notification tap with no main page running restarts the app at the splash, which opens the main page on
 * the message tab; a guji:// person link through the splash opens that person's page.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyTapTest {
    @Test
    public void tapWithoutMainPageLandsOnMessagesAndLinkOpensPerson() {
        AppHarness.freshLogin("13800000001");
        AppHarness.pointAppAtServer(); // the app closed with the session saved: its pages gone, the next start a new one
        Activity notify = AppHarness.launch(NotifyActivity.class);
        assertTrue(notify.isFinishing());
        Intent started = org.robolectric.Shadows.shadowOf(notify).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, ((SplashActivity.Box) started.getSerializableExtra("box")).getTo());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        AppHarness.idle(1500);
        Activity main = AppHarness.follow(splash);
        assertTrue(String.valueOf(main), main instanceof MainActivity && main.findViewById(com.brisavex.main.R.id.mainTabMsgIcon).isSelected());

        splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("guji://oneUserDetail?uid=10002"))).setup().get();
        AppHarness.idle(1500);
        Activity person = AppHarness.follow(splash);
        assertTrue(String.valueOf(person), person instanceof PersonActivity);
        AppHarness.idle(800);
        assertTrue(AppHarness.visibleTexts(person).toString(), AppHarness.visibleTexts(person).contains("阿杰"));
    }
}
