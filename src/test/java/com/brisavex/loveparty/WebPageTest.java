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
        assertEquals(AppHarness.server().baseUrl() + "/user-agreement", Shadows.shadowOf(web).getLastLoadedUrl());
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "guji://goBack");
        assertTrue(screen.isFinishing());
    }
}
