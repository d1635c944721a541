/*
 * Runs three viewer screens in a row and then the music picker, all against files served by the
 * harness's server. Each test first points the app at that server, launches an entry screen and
 * lets it settle. AppHarness.follow then picks up the activity that the previous screen started,
 * so each step needs the one before it to have launched something.
 */
package com.brisavex.loveparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.brisavex.base.R;
import com.brisavex.base.activity.ChooseMusicActivity;
import com.brisavex.base.activity.FullscreenVideoActivity;
import com.brisavex.base.activity.LocalMusicActivity;
import com.brisavex.base.activity.PhotoPreviewActivity;
import com.brisavex.base.activity.RuleActivity;
import com.brisavex.base.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

/** The shared viewers open the way the chat and profile pages start them, on the stand-in's files. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    @Test
    public void photoPreviewVideoAndRulePage() {
        AppHarness.pointAppAtServer();
        String files = AppHarness.server().baseUrl() + "/f/";
        Activity splash = AppHarness.launch(SplashActivity.class);
        AppHarness.settle(splash);
        // Two URLs and a start index of 1 should open the pager on the second image. The asserts
        // check a count of 2 and a current item of 1, and expect the indicator to hold one child
        // per image.
        PhotoPreviewActivity.Companion.start(splash, 1, Arrays.asList(files + "a.jpg", files + "b.jpg"), null, null);
        Activity preview = AppHarness.follow(splash);
        assertTrue(preview instanceof PhotoPreviewActivity);
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, ((ViewGroup) preview.findViewById(R.id.indicatorView)).getChildCount());

        FullscreenVideoActivity.Companion.start(preview, files + "v.mp4", null);
        Activity video = AppHarness.follow(preview);
        assertTrue(video instanceof FullscreenVideoActivity);
        // Window focus is delivered by hand before the player is looked up; the screen keeps the
        // VideoView as the first child of its container.
        video.onWindowFocusChanged(true);
        VideoView player = (VideoView) ((ViewGroup) video.findViewById(R.id.videoView)).getChildAt(0);
        assertEquals(files + "v.mp4", Shadows.shadowOf(player).getVideoURIString());

        // With intValue 2 the page is expected to show the user agreement. Its title must be among
        // the visible texts, and the last text must begin with the agreement heading.
        video.startActivity(new android.content.Intent(video, RuleActivity.class).putExtra("intValue", 2));
        Activity rule = AppHarness.follow(video);
        java.util.List<String> texts = AppHarness.visibleTexts(rule);
        assertTrue(texts.toString(), texts.contains("示例应用用户协议") && texts.get(texts.size() - 1).startsWith("用户协议"));
    }

    @Test
    public void emptyMusicLibraryLeadsToLocalMusic() {
        AppHarness.pointAppAtServer();
        Activity choose = AppHarness.launch(ChooseMusicActivity.class);
        AppHarness.settle(choose);
        // The server's music library is empty, so the screen shows its empty-library text, and the
        // upload button there must lead to the local music picker.
        assertTrue(AppHarness.visibleTexts(choose).contains("曲库还没有音乐"));
        choose.findViewById(R.id.btnUpload2).performClick();
        assertTrue(AppHarness.follow(choose) instanceof LocalMusicActivity);
    }
}
