package com.brisavex.loveparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brisavex.base.activity.NotifyActivity;
import com.brisavex.base.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: a notification tap with no main page running restarts the app at the splash, aimed at the message tab. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTapTest {
    @Test
    public void tapWithoutMainPageRestartsAtSplash() {
        AppHarness.pointAppAtServer();
        Activity notify = AppHarness.launch(NotifyActivity.class);
        assertTrue(notify.isFinishing());
        android.content.Intent started = org.robolectric.Shadows.shadowOf(notify).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, ((SplashActivity.Box) started.getSerializableExtra("box")).getTo());
    }
}
