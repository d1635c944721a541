package com.brisavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.loveparty.AppHarness;
import com.brisavex.nim.NormalChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The recommend list pages in from the stand-in; pick-up costs coins, then the row chats; the card opens the person page; too few coins opens the unlock dialog, whose unlock opens the recharge sheet. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    @Test
    public void pickUpThenChatAndTooFewCoins() {
        // a fresh install; the phone is a seeded user with a complete profile
        Activity main = AppHarness.freshLogin("13800000004");
        AppHarness.idle(1000);
        RecyclerView list = main.findViewById(R.id.rvContent);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View row = list.getChildAt(0);
        assertTrue(row.findViewById(R.id.ivPickup).getVisibility() == View.VISIBLE);
        assertEquals("搭讪", ((TextView) row.findViewById(R.id.tvChat)).getText().toString());

        row.findViewById(R.id.rlPickup).performClick();
        AppHarness.idle(1000);
        assertEquals("私聊", ((TextView) row.findViewById(R.id.tvChat)).getText().toString());
        // reloaded, the row keeps the chat state from the server's accost flag
        androidx.fragment.app.Fragment home = ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_HOME);
        ((RecommendFragment) home.getChildFragmentManager().getFragments().get(0)).loadData(true);
        AppHarness.idle(1000);
        list.layout(0, 0, 1080, 4000);
        row = list.getChildAt(0);
        assertTrue(row.findViewById(R.id.ivPickup).getVisibility() == View.GONE);
        assertEquals("私聊", ((TextView) row.findViewById(R.id.tvChat)).getText().toString());

        list.getChildAt(1).findViewById(R.id.rlPickup).performClick();
        AppHarness.idle(1000);
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.visibleTexts(fail).contains("金币不足，搭讪失败"));
        fail.findViewById(R.id.tvUnlock).performClick();
        AppHarness.idle(1000);
        assertTrue(!fail.isShowing() && AppHarness.visibleTexts(ShadowDialog.getLatestDialog()).contains("980+120"));
        ShadowDialog.getLatestDialog().dismiss();

        row.findViewById(R.id.rlPickup).performClick();
        assertTrue(AppHarness.follow(main) instanceof NormalChatActivity);

        row.performClick();
        assertTrue(AppHarness.follow(main) instanceof com.brisavex.user.PersonActivity);
    }
}
