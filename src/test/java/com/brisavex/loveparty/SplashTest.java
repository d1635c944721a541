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

    /** A first start asks for the privacy agreement; once agreed, the next start does not ask again. */
    @Test
    public void firstStartAsksForPrivacyOnlyUntilAgreed() {
        AppHarness.pointAppAtServer();
        org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        AppHarness.agreePrivacy();
        assertTrue(!dialog.isShowing());
        org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
    }
}
