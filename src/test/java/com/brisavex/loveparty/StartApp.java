package com.brisavex.loveparty;

import android.app.Activity;

import com.brisavex.base.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the app against the backend stand-in and prints the screen.
 * With -Dlogin=PHONE it then logs in through the app's own login call and prints the screen it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppHarness.pointAppAtServer();
        System.out.println("backend stand-in: " + AppHarness.server().baseUrl());
        Activity screen = AppHarness.launch(SplashActivity.class);
        AppHarness.idle(1500);
        screen = AppHarness.follow(screen);
        print(screen);
        String phone = System.getProperty("login");
        if (phone != null && !phone.isEmpty()) {
            System.out.println("logging in as " + phone);
            print(AppHarness.login(screen, phone));
        }
    }

    private static void print(Activity screen) {
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("visible texts: " + AppHarness.visibleTexts(screen));
    }
}
