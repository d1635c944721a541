package com.brisavex.loveparty;

import android.app.Activity;

import com.brisavex.base.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: launches the app against the backend stand-in and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppHarness.pointAppAtServer();
        System.out.println("backend stand-in: " + AppHarness.server().baseUrl());
        Activity screen = AppHarness.launch(SplashActivity.class);
        AppHarness.idle(1500);
        screen = AppHarness.follow(screen);
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("visible texts: " + AppHarness.visibleTexts(screen));
    }
}
