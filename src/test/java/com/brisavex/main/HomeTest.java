/*
 * Covers the main screen after login: the home tab naming the city, the filter sheet and how its
 * choice reaches both list pages, and the bottom tabs. A Robolectric shadow makes every Geocoder
 * reverse lookup answer one city, and the first test injects a GPS fix so the home tab has a
 * location to look up. The helpers filter, users and assertList open the sheet, read a list page's
 * adapter data and check each entry against a sex and an age range. Most tests chain filter and
 * assertList to follow a choice from the sheet to the list.
 */
package com.brisavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.brisavex.base.activity.SplashActivity;
import com.brisavex.loveparty.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * After login the main page shows its three tabs; home names the city from the location; the filter sheet
 * works; the bottom tabs switch pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTest.HangzhouGeocoder.class)
public class HomeTest {
    /** Reverse geocoding answers 杭州市 (Robolectric's own geocoder answers per instance, the app makes its own). */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        /**
         * Replaces getFromLocation on every Geocoder instance, whatever the coordinates or
         * maxResults. It returns one address whose locality is the city the home tab must show.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void homeTabShowsCityAndFilterSheet() {
        // a fresh install; the phone is a seeded user with a complete profile
        com.brisavex.base.model.UserSessionManager.INSTANCE.clearSession(false);
        com.netease.nimlib.Local.reset();
        AppHarness.pointAppAtServer();
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions are granted and a GPS fix is injected before launch. When the home
        // tab asks for a location it gets one at once, and the shadow geocoder turns it into the
        // city name.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).simulateLocation(here);

        Activity splash = AppHarness.launch(SplashActivity.class);
        // The splash is given time to run before follow picks up the screen it opens, which login
        // then completes with the seeded phone number.
        AppHarness.idle(800);
        Activity main = AppHarness.login(AppHarness.follow(splash), "13800000003");
        assertTrue(main instanceof MainActivity);
        AppHarness.idle(800);
        // The visible texts must include the geocoded city, the online tab, the filter button and
        // the three bottom tab labels; on failure the message lists everything that was visible.
        assertTrue(AppHarness.visibleTexts(main).toString(), AppHarness.visibleTexts(main).containsAll(java.util.Arrays.asList("杭州市", "在线", "筛选", "首页", "消息", "我的")));

        main.findViewById(R.id.tvFilter).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet opens with the all-sexes option selected; choosing woman must select it, and
        // saving must close the sheet.
        assertTrue(sheet.findViewById(R.id.tvSexAll).isSelected());
        sheet.findViewById(R.id.tvSexWoman).performClick();
        assertTrue(sheet.findViewById(R.id.tvSexWoman).isSelected());
        sheet.findViewById(R.id.tvSave).performClick();
        assertTrue(!sheet.isShowing());
        // Reopening shows a new dialog, so getLatestDialog is read again. The saved choice must
        // survive and the all option must be cleared.
        main.findViewById(R.id.tvFilter).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvSexWoman).isSelected());
        assertEquals(false, ShadowDialog.getLatestDialog().findViewById(R.id.tvSexAll).isSelected());
        ShadowDialog.getLatestDialog().dismiss();

        // the bottom tabs host the message list and the me page
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
        main.findViewById(R.id.mainTabMsg).performClick();
        assertTrue(fm.findFragmentByTag("tab" + MainActivity.TAB_MSG) instanceof com.brisavex.nim.MessageFragment);
        main.findViewById(R.id.mainTabMine).performClick();
        assertTrue(fm.findFragmentByTag("tab" + MainActivity.TAB_MINE) instanceof com.brisavex.user.PersonFragment);
        assertTrue(fm.findFragmentByTag("tab" + MainActivity.TAB_HOME).isHidden() && main.findViewById(R.id.mainTabMineIcon).isSelected());
    }
    /** Once the list has come in, no loading dialog stands over it. */
    @Test
    public void loadedListShowsNoLoadingDialog() {
        Activity main = AppHarness.freshLogin("13800000002");
        AppHarness.idle(800);
        // The list's item text 搭讪 shows the data arrived; by then the loading dialog must already
        // be gone.
        assertTrue(AppHarness.visibleTexts(main).contains("搭讪"));
        assertTrue(!((com.brisavex.base.app.BaseActivity) main).isLoadingDialogShowing());
    }

    /** Both top tabs have their page; the list asks for what the filter sheet chose (女生, then 男生 aged 30-35). */
    @Test
    public void onlineTabAndFilterChangeTheList() {
        Activity main = AppHarness.freshLogin("13800000002");
        AppHarness.idle(800);
        // The home tab's pages are child fragments tagged f0 and f1, the tags ViewPager2's
        // FragmentStateAdapter gives positions 0 and 1.
        androidx.fragment.app.Fragment home = ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_HOME);
        filter(main, R.id.tvSexWoman, 18, 60);
        // Entries picked with the woman option are expected to carry sex 2, and entries picked
        // with the man option sex 1. Each assertList checks that only that sex appears within the
        // chosen ages.
        assertList(home, "f0", 2, 18, 60);
        filter(main, R.id.tvSexMan, 30, 35);
        assertList(home, "f0", 1, 30, 35);
        // Tapping the online tab moves the pager to position 1. That page is only created then, so
        // the test idles before reading its list.
        main.findViewById(R.id.tvOnline).performClick();
        AppHarness.idle(800);
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertList(home, "f1", 1, 30, 35); // the 在线 page reads the same filter
        filter(main, R.id.tvSexMan, 18, 19); // nobody fits: the list empties
        // users returns the adapter's data, so an empty list together with a visible emptyView
        // shows the page handled an answer with no matches.
        assertTrue(users(home, "f1").isEmpty() && home.getChildFragmentManager().findFragmentByTag("f1").requireView()
                .findViewById(R.id.emptyView).getVisibility() == android.view.View.VISIBLE);
    }

    /** The sheet reopens at the chosen ages; dragging the upper thumb keeps the lower age chosen before. */
    @Test
    public void reopenedFilterKeepsLowerAgeWhenUpperThumbMoves() throws Exception {
        Activity main = AppHarness.freshLogin("13800000002");
        AppHarness.idle(800);
        androidx.fragment.app.Fragment home = ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_HOME);
        // After 30 to 55 is saved, reopening the sheet must place the thumbs at those ages.
        filter(main, R.id.tvSexMan, 30, 55);
        main.findViewById(R.id.tvFilter).performClick();
        AppHarness.idle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        com.brisavex.base.view.DoubleSeekBar bar = sheet.findViewById(R.id.doubleSeekBar);
        // rightX is private, so reflection reads the upper thumb's x position to aim the touch,
        // with y at the bar's vertical middle.
        java.lang.reflect.Field f = com.brisavex.base.view.DoubleSeekBar.class.getDeclaredField("rightX");
        f.setAccessible(true);
        float x = f.getFloat(bar) + 1, y = bar.getHeight() / 2f; // a finger on the upper thumb, moved 1 px
        long t = android.os.SystemClock.uptimeMillis();
        // The finger lands 1 px right of the upper thumb and the move brings it back, so only the
        // upper thumb is grabbed. The lower value must stay 30 rather than reset.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x - 1, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x - 1, y, 0));
        assertEquals(30, bar.getLeftValue());
        sheet.findViewById(R.id.tvSave).performClick();
        AppHarness.idle(800);
        // The upper age after the drag is read back from the bar, so the list is checked against
        // whatever the bar now reports.
        assertList(home, "f0", 1, 30, bar.getRightValue());
    }

    /**
     * Opens the sheet, picks a sex and sets both ages with setValues instead of dragging, then
     * saves and waits for the list to reload. Each call works on the newest dialog.
     */
    private static void filter(Activity main, int sexId, int minAge, int maxAge) {
        main.findViewById(R.id.tvFilter).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(sexId).performClick();
        ((com.brisavex.base.view.DoubleSeekBar) sheet.findViewById(R.id.doubleSeekBar)).setValues(minAge, maxAge);
        sheet.findViewById(R.id.tvSave).performClick();
        AppHarness.idle(800);
    }

    /**
     * The cast is unchecked because the adapter's generic types are erased; it holds only while
     * rvContent's adapter is a BaseItemAdapter of UserInfoEntity.
     */
    @SuppressWarnings("unchecked")
    private static List<com.brisavex.base.model.entity.UserInfoEntity> users(androidx.fragment.app.Fragment home, String page) {
        androidx.recyclerview.widget.RecyclerView list = home.getChildFragmentManager().findFragmentByTag(page)
                .requireView().findViewById(R.id.rvContent);
        return ((adapter.BaseItemAdapter<com.brisavex.base.model.entity.UserInfoEntity, ?>) list.getAdapter()).getData();
    }

    /**
     * An empty list fails at once instead of passing with nothing checked. Each entry must match
     * the sex and lie in the closed age range, so for 30 to 35 ages 30 and 35 both pass. A failure
     * names the user that broke the rule.
     */
    private static void assertList(androidx.fragment.app.Fragment home, String page, int sex, int minAge, int maxAge) {
        List<com.brisavex.base.model.entity.UserInfoEntity> users = users(home, page);
        assertTrue(!users.isEmpty());
        for (com.brisavex.base.model.entity.UserInfoEntity u : users)
            assertTrue(u.getName() + " " + u.getSex() + " " + u.getAge(), u.getSex() == sex && u.getAge() >= minAge && u.getAge() <= maxAge);
    }
}
