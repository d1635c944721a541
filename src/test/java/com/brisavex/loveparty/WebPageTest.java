package com.brisavex.loveparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.brisavex.base.activity.SplashActivity;
import com.brisavex.base.activity.WebViewActivity;
import com.brisavex.base.module.ModuleNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The agreement page opens in WebViewActivity from the stand-in's web host; guji://goBack closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Test
    public void agreementPageLoadsFromWebHostAndGojiBackCloses() {
        AppHarness.pointAppAtServer();
        Activity splash = AppHarness.launch(SplashActivity.class);
        AppHarness.settle(splash);
        ModuleNavigator.INSTANCE.openAgreementPage(splash);
        Activity screen = AppHarness.follow(splash);
        assertTrue(screen instanceof WebViewActivity);
        WebView web = screen.findViewById(com.brisavex.base.R.id.webView);
        // The agreement sits under /user-agreement on the configured host, so pointing the app at
        // the server moves this page there too.
        assertEquals(AppHarness.server().baseUrl() + "/user-agreement", Shadows.shadowOf(web).getLastLoadedUrl());
        // The shadow WebView follows no links by itself, so the client's override hook is called
        // directly with the back URL, as a page would trigger it.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "guji://goBack");
        assertTrue(screen.isFinishing());
    }

    /** A guji:// link from a page of another site does nothing: only the app's own pages may use it. */
    @Test
    public void gujiLinkFromAnotherSiteIsIgnored() {
        AppHarness.pointAppAtServer();
        Activity splash = AppHarness.launch(SplashActivity.class);
        AppHarness.settle(splash);
        // The page comes from a host other than the server's, so the back link below arrives from
        // a foreign site.
        WebViewActivity.Companion.open(splash, "https://elsewhere.example/page", false);
        Activity screen = AppHarness.follow(splash);
        WebView web = screen.findViewById(com.brisavex.base.R.id.webView);
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "guji://goBack");
        // The screen must keep running here; a finishing screen would mean the scheme was honoured
        // for a foreign page.
        assertTrue(!screen.isFinishing());
    }

    /** The links named for the user agreement and the privacy policy show that name and open that page (login, about). */
    @Test
    public void agreementAndPrivacyLinksOpenTheirOwnPages() {
        // The login screen is checked for its link label first, and tapping the label must open
        // the agreement on the server's host.
        Activity login = AccountSteps.openLogin();
        android.widget.TextView protocol = login.findViewById(com.brisavex.account.R.id.tvProtocol);
        assertEquals("《用户协议》", protocol.getText().toString());
        protocol.performClick();
        assertEquals(AppHarness.server().baseUrl() + "/user-agreement", loadedUrl(AppHarness.follow(login)));

        // The about screen is launched fresh, so the app is pointed at the server again before it.
        AppHarness.pointAppAtServer();
        Activity about = AppHarness.launch(com.brisavex.user.AboutUsActivity.class);
        about.findViewById(com.brisavex.user.R.id.kvPrivacy).performClick();
        assertEquals(AppHarness.server().baseUrl() + "/privacy-policy", loadedUrl(AppHarness.follow(about)));
    }

    /**
     * Fails with the screen's description when the followed activity is not a WebViewActivity;
     * otherwise it returns the URL its web view last loaded.
     */
    private static String loadedUrl(Activity screen) {
        assertTrue(String.valueOf(screen), screen instanceof WebViewActivity);
        return Shadows.shadowOf((WebView) screen.findViewById(com.brisavex.base.R.id.webView)).getLastLoadedUrl();
    }
}
