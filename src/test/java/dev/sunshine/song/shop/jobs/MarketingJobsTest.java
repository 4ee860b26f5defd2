package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.data.model.StopName;
import dev.sunshine.song.shop.location.LocationService;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.page.ActivityBindBankCard;
import dev.sunshine.song.shop.ui.page.ActivityChooseLocation;
import dev.sunshine.song.shop.ui.page.ActivityCoupons;
import dev.sunshine.song.shop.ui.page.ApplyingRecommend;
import dev.sunshine.song.shop.ui.page.BeInvited;
import dev.sunshine.song.shop.ui.page.EarningsDetails;
import dev.sunshine.song.shop.ui.page.GoodsRecommend;
import dev.sunshine.song.shop.ui.page.MainPage;
import dev.sunshine.song.shop.ui.page.MakeMoney;
import dev.sunshine.song.shop.ui.page.MakeMoneyRule;
import dev.sunshine.song.shop.ui.page.RecommendedTab;
import dev.sunshine.song.shop.ui.page.RecordTab;
import dev.sunshine.song.shop.ui.page.RedEnvelope;
import dev.sunshine.song.shop.ui.page.Withdrawal;
import stubserver.Wallet;

/** Marketing from the home tab: red envelopes, recommending stops, inviting, earnings, withdrawal, rules. */
public class MarketingJobsTest extends JobTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Destroys the screens this test opened (EventBus subscribers, the envelope poll). */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T screen(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** The screen a click on id in from starts, opened as the user would see it. */
    private <T extends Activity> T follow(Activity from, int id, Class<T> type) {
        click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return screen(type, next);
    }

    private MainPage home() {
        return screen(MainPage.class, new Intent());
    }

    /** A tap in the middle of the "咻一咻" button. */
    private static void shake(RedEnvelope page) {
        View xiu = page.findViewById(R.id.xiu_view);
        long t = SystemClock.uptimeMillis();
        float x = xiu.getWidth() / 2f, y = xiu.getHeight() / 2f;
        xiu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        xiu.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String digits(RedEnvelope page) {
        LinearLayout row = page.findViewById(R.id.red_total);
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < row.getChildCount(); k++) {
            b.append(((TextView) row.getChildAt(k).findViewById(R.id.item_tv_number)).getText());
        }
        return b.toString();
    }

    private static View awaitPrize() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow prize = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(prize.isShowing());
        return prize.getContentView();
    }

    @Test
    public void redEnvelopePollShowsTheCountAndAWinningShakeGivesTheVoucher() {
        Merchant me = loggedIn("13990100001");
        server.marketing().redEnvelopesLeft(100);
        RedEnvelope page = follow(home(), R.id.main_rl_whew, RedEnvelope.class);
        await(() -> "100".equals(digits(page)));
        server.marketing().nextRed = "1";
        shake(page);
        View prize = awaitPrize();
        assertEquals("5", ((TextView) prize.findViewById(R.id.red_tv_money)).getText().toString());
        assertEquals("代金券已发到您的账户", ((TextView) prize.findViewById(R.id.red_tv_send)).getText().toString());
        assertEquals("099", digits(page));
        synchronized (server.lock()) {
            assertEquals("红包优惠券", server.marketing().usableVouchers(me.getMerchantId()).get(1).get("mer_v_name"));
        }
        prize.findViewById(R.id.red_iv_check).performClick();
        assertEquals(ActivityCoupons.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCashEnvelopeGoesToTheAccountAndLeadsToTheRecords() {
        Merchant me = loggedIn("13990100002");
        server.marketing().redEnvelopesLeft(100);
        RedEnvelope page = screen(RedEnvelope.class, new Intent());
        await(() -> "100".equals(digits(page)));
        server.marketing().nextRed = "2";
        shake(page);
        View prize = awaitPrize();
        assertEquals("现金已发到您的账户", ((TextView) prize.findViewById(R.id.red_tv_send)).getText().toString());
        synchronized (server.lock()) {
            assertEquals(2.0, server.wallet().wallet(me.getMerchantId()).activity, 0);
        }
        prize.findViewById(R.id.red_iv_check).performClick();
        assertEquals(RecordTab.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShakeWithoutEnvelopeToastsTheServersWordAndAnEndedGameShowsItsNote() {
        loggedIn("13990100003");
        server.marketing().redEnvelopesLeft(100);
        RedEnvelope page = screen(RedEnvelope.class, new Intent());
        await(() -> "100".equals(digits(page)));
        server.marketing().nextRed = "0";
        shake(page);
        assertEquals("很遗憾，没有抢到", awaitToast());

        server.marketing().redEnvelopesLeft(0);
        try {
            RedEnvelope later = screen(RedEnvelope.class, new Intent());
            TextView over = later.findViewById(R.id.red_tv_gameover);
            await(() -> over.getVisibility() == View.VISIBLE);
            assertEquals("今天的红包已抢完", over.getText().toString());
            assertEquals(View.GONE, later.findViewById(R.id.red_ll_date).getVisibility());
        } finally {
            server.marketing().redEnvelopesLeft(100);
        }
    }
}
