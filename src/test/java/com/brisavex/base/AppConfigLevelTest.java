/*
 * Checks AppConfig's level table under Robolectric. The threshold list must hold 121 entries with
 * fixed values at chosen levels. getLevelIndex must return the highest index whose threshold the
 * given points reach.
 */
package com.brisavex.base;

import static org.junit.Assert.assertEquals;

import com.brisavex.base.model.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppConfigLevelTest {
    @Test
    public void thresholdsFollowTheThreeGrowthRulesAndTheFixedLowLevels() {
        List<Integer> t = AppConfig.INSTANCE.getLevelThresholds();
        assertEquals(121, t.size());
        assertEquals(200, (int) t.get(2));
        assertEquals(5200, (int) t.get(7));
        assertEquals(7000, (int) t.get(8)); // computed from the value before the fixed overrides
        assertEquals(1653800, (int) t.get(100));
        assertEquals(1694560, (int) t.get(101));
    }

    @Test
    public void levelIndexIsTheHighestThresholdReached() {
        AppConfig config = AppConfig.INSTANCE;
        // Points below every threshold give 0, not a negative index.
        assertEquals(0, config.getLevelIndex(-1));
        // 199 is one short of t[2] = 200, so the index stays at 1, and reaching 200 exactly counts
        // as level 2.
        assertEquals(1, config.getLevelIndex(199));
        assertEquals(2, config.getLevelIndex(200));
        assertEquals(3, config.getLevelIndex(1000));
        // MAX_VALUE reaches the last of the 121 entries, index 120.
        assertEquals(120, config.getLevelIndex(Integer.MAX_VALUE));
    }
}
