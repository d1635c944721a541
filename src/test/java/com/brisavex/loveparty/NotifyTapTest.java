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
        Activity screen = AppHarness.follow(notify);
        assertTrue(screen instanceof SplashActivity);
        assertEquals(3, ((SplashActivity.Box) screen.getIntent().getSerializableExtra("box")).getTo());
    }
}
