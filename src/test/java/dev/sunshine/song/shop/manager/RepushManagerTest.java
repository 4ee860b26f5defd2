/*
 * Checks RepushManager's repush throttle under Robolectric. Once an order id is saved it is
 * blocked, while other ids stay free. The test then writes the stored value itself, under
 * KEY_PREFIX plus the id, as a millisecond time in text. This makes the push look one
 * REPUSH_INTERVAL old, and the order is allowed again.
 */
package dev.sunshine.song.shop.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import dev.sunshine.common.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepushManagerTest {

    @Before
    public void setUp() {
        // Runs before each test so PreferenceUtil has a Context before any RepushManager call
        // reaches it.
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aPushedOrderWaitsTheIntervalOthersDoNot() {
        assertTrue(RepushManager.isCanRepushOrder("101"));
        RepushManager.saveRepushOrderId("101");
        assertFalse(RepushManager.isCanRepushOrder("101"));
        assertTrue(RepushManager.isCanRepushOrder("102"));

        // The same push, one interval earlier: the order may be pushed again.
        long earlier = System.currentTimeMillis() - RepushManager.REPUSH_INTERVAL;
        PreferenceUtil.saveString(RepushManager.KEY_PREFIX + "101", String.valueOf(earlier));
        assertTrue(RepushManager.isCanRepushOrder("101"));
    }
}
