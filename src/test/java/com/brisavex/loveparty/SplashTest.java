/*
 * Starts SplashActivity under the real application and checks what it leaves behind: that AppProxy
 * finished its normal start-up, which page is on the activity stack, the clipboard, and when the
 * privacy dialog is shown. The second test builds the splash directly instead of through
 * AppHarness.launch, because launch would accept the dialog before the test could see it.
 */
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
        // Robolectric builds the application class declared in the manifest, so LoveApp's own
        // start-up has run before this test begins.
        assertTrue(RuntimeEnvironment.getApplication() instanceof LoveApp);
        AppHarness.pointAppAtServer();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // An ordinary web link is put on the clipboard before the splash starts, so the last
        // assertion can check that the splash leaves it there.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", "https://example.com/page"));
        SplashActivity splash = AppHarness.launch(SplashActivity.class);
        AppHarness.idle(800);
        assertTrue(AppProxy.INSTANCE.isNormalInit());
        // After 800 ms the splash is still the top page in AppProxy's own stack, which shows the
        // stack tracks activities created under Robolectric.
        assertEquals(splash, AppProxy.INSTANCE.getActivityStack().getTopActivity());
        // a copied web link is no deep link of the app: it stays on the clipboard
        assertEquals("https://example.com/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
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
        // The second start happens after the agreement, so the count of shown dialogs stays at the
        // one from the first start.
        org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
    }
}
