/*
 * Builds gift-player views inside the content frame of a launched splash page and checks the text
 * they render from GiftDropState objects. The user helper builds users with tags, both for the
 * signed-in user held in UserSessionManager and for the user a card shows. The match test stores
 * the session user before bind runs, because the card compares both users' tags. The combo test
 * binds two states in turn to one view and reads the count it ends up showing.
 */
package com.brisavex.loveparty;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brisavex.base.R;
import com.brisavex.base.activity.SplashActivity;
import com.brisavex.base.components.GiftDropState;
import com.brisavex.base.model.UserSessionManager;
import com.brisavex.base.model.entity.ExtendCard;
import com.brisavex.base.model.entity.ExtendTag;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.view.animation.ComboTrackGiftView;
import com.brisavex.base.view.animation.MatchNewView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Rules of the global gift players: the new-match card's shared-tag line and the combo card's count. */
@RunWith(RobolectricTestRunner.class)
public class GiftViewsTest {
    /**
     * Tags come as flat triples of type, name and priority; the argument count must be a multiple
     * of three, and the casts need an Integer, a String and an Integer in that order.
     */
    private static UserInfoEntity user(long uid, String name, Object... tags) {
        UserInfoEntity u = new UserInfoEntity();
        u.setUid(uid);
        u.setName(name);
        List<ExtendTag> list = new ArrayList<>();
        for (int i = 0; i < tags.length; i += 3) {
            ExtendTag t = new ExtendTag();
            t.setType((Integer) tags[i]);
            t.setTagName((String) tags[i + 1]);
            t.setPriority((Integer) tags[i + 2]);
            list.add(t);
        }
        ExtendCard card = new ExtendCard();
        card.setMyTags(list);
        u.setExtendCard(card);
        return u;
    }

    /**
     * Launching the splash also accepts the privacy dialog on a first start, and its content frame
     * gives the views a parent attached to a real window.
     */
    private static FrameLayout host() {
        Activity a = AppHarness.launch(SplashActivity.class);
        return a.findViewById(android.R.id.content);
    }

    @Test
    public void matchCardNamesTheSharedWishFirstByPriorityAndEverySharedInterest() {
        // The session user has 旅行 as type 1 and 音乐 then 篮球 as type 2; the matched user shares 旅行
        // and both type-2 tags, and the expected line lists 篮球 before 音乐, which is the matched
        // user's order.
        UserSessionManager.INSTANCE.userInfo(user(1, "我", 1, "旅行", 0, 2, "音乐", 0, 2, "篮球", 0));
        FrameLayout root = host();
        MatchNewView view = new MatchNewView(root.getContext());
        root.addView(view);
        GiftDropState state = new GiftDropState();
        state.getUserInfo().setEntity(user(2, "小明", 1, "旅行", 2, 1, "看电影", 1, 2, "篮球", 0, 2, "读书", 0, 2, "音乐", 0));
        view.bind(state, null);
        TextView tags = view.findViewById(R.id.tvTag);
        assertEquals("你们都想旅行，你们都喜欢篮球、音乐", tags.getText().toString());
    }

    @Test
    public void sameGiftAddsToTheCountOnTheCard() {
        FrameLayout root = host();
        ComboTrackGiftView view = new ComboTrackGiftView(root.getContext());
        root.addView(view);
        // Both states leave every gift field but the number at its default, so the view sees the
        // same gift twice and the expected 5 is 2 plus 3, not the last number alone.
        GiftDropState first = new GiftDropState();
        first.getGiftInfo().setGiftNum(2);
        GiftDropState again = new GiftDropState();
        again.getGiftInfo().setGiftNum(3);
        view.bind(first, null);
        view.bind(again, null);
        TextView count = view.findViewById(R.id.tvCount);
        assertEquals("5", count.getText().toString());
    }
}
