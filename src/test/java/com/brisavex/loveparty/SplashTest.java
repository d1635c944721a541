package com.brisavex.loveparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.brisavex.base.activity.SplashActivity;
import com.brisavex.base.app.AppProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void splashStartsUnderTheRealAppAndInitializesIt() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LoveApp);
        AppHarness.pointAppAtServer();
        SplashActivity splash = AppHarness.launch(SplashActivity.class);
        AppHarness.idle(800);
        assertTrue(AppProxy.INSTANCE.isNormalInit());
        assertEquals(splash, AppProxy.INSTANCE.getActivityStack().getTopActivity());
    }
}
