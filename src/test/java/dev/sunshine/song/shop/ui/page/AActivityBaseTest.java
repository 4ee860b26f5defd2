/*
 * Checks the activity stack that ApplicationBase keeps of AActivityBase screens. Three empty
 * subclasses are created and set up through Robolectric, and the last one becomes the current
 * activity. The stack can finish a screen by the name OrderDetails, or finish a count of screens
 * from the top, without touching the others.
 */
package dev.sunshine.song.shop.ui.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dev.sunshine.common.ApplicationBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationBase.class)
public class AActivityBaseTest {

    /**
     * Empty subclasses whose simple names the name-based finish can match.
     */
    public static class OrderDetails extends AActivityBase {
    }

    public static class ActivityPay extends AActivityBase {
    }

    public static class ActivityPaySucceed extends AActivityBase {
    }

    @Test
    public void theStackFinishesScreensByNameAndByCount() {
        AActivityBase details = Robolectric.buildActivity(OrderDetails.class).setup().get();
        AActivityBase pay = Robolectric.buildActivity(ActivityPay.class).setup().get();
        AActivityBase succeed = Robolectric.buildActivity(ActivityPaySucceed.class).setup().get();
        assertSame(succeed, ApplicationBase.gApp.getCurrentActivity());

        ApplicationBase.gApp.finishActivityName("OrderDetails");
        assertTrue(details.isFinishing());
        assertFalse(pay.isFinishing());

        // With OrderDetails already finished, finishing one screen takes the top one,
        // ActivityPaySucceed, and ActivityPay then counts as current.
        ApplicationBase.gApp.finishActivityNum(1);
        assertTrue(succeed.isFinishing());
        assertFalse(pay.isFinishing());
        assertSame(pay, ApplicationBase.gApp.getCurrentActivity());
    }
}
