/*
 * Runs the home-tab screens (MainPage, MainActivityTab, SystemMessage, ActivityWebview) under
 * Robolectric against the server that JobTest starts once per class. Each test signs in a merchant
 * with its own phone number, so the shared server gives it fresh state. It then seeds that server
 * with ads, wallet money, orders or messages and opens a screen through screen(). Because the
 * app's answers come back asynchronously, the tests poll with await before asserting. JUnit runs
 * this class's @After before the superclass's, so closeScreens tears the screens down before
 * JobTest.quit clears the login and the default EventBus.
 */
package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.eventbus.OrderNumRefreshEvent;
import dev.sunshine.common.ui.ActivityWebview;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.eventbus.event.EventAddPage;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.ui.page.ActivityMyBill;
import dev.sunshine.song.shop.ui.page.OrderIsFinished;
import dev.sunshine.song.shop.ui.page.PersonalCenter;
import dev.sunshine.song.shop.ui.page.SystemMessage;
import dev.sunshine.song.shop.ui.page.create.MainActivityTab;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubserver.Wallet;
import dev.sunshine.song.shop.data.SaveInform;
import dev.sunshine.song.shop.ui.page.MainPage;

/** The home tab: ads and ticker, catalogue, account refresh, order badge, messages, study page, tabs. */
public class HomeJobsTest extends JobTest {

    /**
     * Holds the controller of every screen opened through screen(), plus the one built by hand in
     * the account test, so that closeScreens can destroy each of them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Destroys the screens this test opened, so that none stays on the EventBus for the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            // Steps each resumed screen through pause, stop and destroy in that order, as leaving
            // it would, so that its destroy hooks run while the bus still exists.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T screen(Class<T> type) {
        // setup() drives the activity all the way to resumed and visible, so its load requests are
        // already sent when this returns.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        screens.add(c);
        return c.get();
    }

    @Test
    public void homeShowsTheServersNoticeAndAdsAndATappedAdOpensItsLink() {
        // Each test uses a different phone number; an unknown number becomes a new merchant, which
        // keeps the server's per-merchant data apart across tests in this class.
        loggedIn("13990000001");
        synchronized (server.lock()) {
            // A single ad whose link is the URL the tap must open; the assertion at the end checks
            // for it.
            server.catalogue().ad("", "http://example.com/ad");
        }
        MainPage home = screen(MainPage.class);
        TextView ticker = home.findViewById(R.id.scroll_textview);
        // The ticker text is the server's notice, and it only arrives after the asynchronous
        // fetch.
        await(() -> "欢迎使用，充值享优惠".equals(ticker.getText().toString()));
        ViewPager pager = home.findViewById(R.id.vp);
        // Waits for the pager to have both an adapter and at least one page, so that getChildAt(0)
        // below returns a view.
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        View ad = pager.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a short press, which the view's
        // touch handling takes as a tap.
        ad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The ad's link may be started only after more looper work, so this polls for it instead
        // of reading the next intent once.
        Intent open = awaitStarted(home);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://example.com/ad", open.getDataString());
    }

    @Test
    public void homeLoadsTheProductCatalogueForTheOrderScreens() {
        // Resets the static list so the size check counts only what this screen loads, not entries
        // an earlier MainPage left behind.
        SaveInform.productTypes = new ArrayList<>();
        loggedIn("13990000002");
        screen(MainPage.class);
        // 16 is the number of product types the server's catalogue returns, and the first of them
        // has the style checked below.
        await(() -> SaveInform.productTypes.size() == 16);
        assertEquals("中式实木", SaveInform.productTypes.get(0).getPro_style());
    }

    @Test
    public void homeKeepsTheServersAccountFiguresEachTimeItShows() {
        Merchant me = loggedIn("13990000003");
        // The 50 credited here should show up both as ALL_MONEY and as BANK_MONEY once the home
        // screen has fetched the account.
        server.creditWallet(me.getMerchantId(), 50);
        synchronized (server.lock()) {
            Wallet.Account w = server.wallet().wallet(me.getMerchantId());
            w.bankname = "招商银行";
            w.bankno = "6225880000001234";
        }
        // Built directly instead of through screen() because the controller is needed later for
        // pause().resume(); it is still recorded for teardown.
        ActivityController<MainPage> home = Robolectric.buildActivity(MainPage.class).setup();
        screens.add(home);
        await(() -> PreferenceUtil.getFloat("ALL_MONEY") == 50f);
        assertEquals("招商银行", PreferenceUtil.getString("BANK_NAME"));
        assertEquals("6225880000001234", PreferenceUtil.getString("BANK_NO"));
        assertEquals(50f, PreferenceUtil.getFloat("BANK_MONEY"), 0);
        // These last two values are what the server reports for a merchant who has only just been
        // created.
        assertEquals("0", PreferenceUtil.getString("IS_PAY_PW"));
        assertEquals(1f, PreferenceUtil.getFloat("VOCHER_TOTAL"), 0);

        server.creditWallet(me.getMerchantId(), 20);
        // Cycling pause and resume makes the screen fetch the account again; 50 plus the new 20
        // must give 70.
        home.pause().resume();
        await(() -> PreferenceUtil.getFloat("ALL_MONEY") == 70f);
    }

    /**
     * Creates n orders through the app's own Retrofit facade and waits until n successful answers
     * have been counted. A failed or refused create is not counted, so it shows up only as await
     * timing out after 10 seconds.
     */
    private void createOrders(int n) {
        Map<String, String> order = new HashMap<>();
        order.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        order.put("desaddress", "收货地址");
        order.put("cartype", "1");
        // Atomic because the callbacks update it and the await lambda reads it, and the lambdas
        // need an effectively final holder.
        AtomicInteger made = new AtomicInteger();
        for (int k = 0; k < n; k++) {
            ServiceOrderImp.createOrder(order, new Callback<ResponseT<Order>>() {
                @Override
                public void success(ResponseT<Order> answer, Response response) {
                    if (answer.isSucceed()) {
                        made.incrementAndGet();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        }
        await(() -> made.get() == n);
    }

    @Test
    public void orderTabBadgeShowsTheServersPendingCountAndFollowsTheRefreshEvent() {
        loggedIn("13990000004");
        createOrders(2);
        MainActivityTab home = screen(MainActivityTab.class);
        TextView badge = home.findViewById(R.id.order_type_count_no_pay);
        // Two unpaid orders should appear as "2", and the badge must be visible once the tab's
        // count fetch has answered.
        await(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);

        // The assertion follows without await, so the badge must change during post itself, on the
        // posting thread.
        EventBusManager.post(new OrderNumRefreshEvent(5));
        assertEquals("5", badge.getText().toString());
        // A count of 0 hides the badge instead of showing "0".
        EventBusManager.post(new OrderNumRefreshEvent(0));
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void orderTabBadgeStopsAt99() {
        loggedIn("13990000005");
        // With 100 pending orders the badge is capped and shows "99", not "100".
        createOrders(100);
        MainActivityTab home = screen(MainActivityTab.class);
        TextView badge = home.findViewById(R.id.order_type_count_no_pay);
        await(() -> "99".equals(badge.getText().toString()));
    }

    /** The screen the tab now shown holds (the host records a tab's content; it embeds no child screen). */
    private static String shownTab(MainActivityTab home) {
        TabHost.TabSpec spec = shadowOf(home.getTabHost()).getCurrentTabSpec();
        // The content intent's component is the activity class that the tab holds.
        return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent().getComponent().getClassName();
    }

    @Test
    public void tabsOpenTheirScreensAndTheAddPageEventSwitchesTab() {
        loggedIn("13990000006");
        MainActivityTab home = screen(MainActivityTab.class);
        // The first tab holds MainPage when the screen opens.
        assertEquals(MainPage.class.getName(), shownTab(home));
        click(home, R.id.main_tab_rb2);
        assertEquals(OrderIsFinished.class.getName(), shownTab(home));
        click(home, R.id.main_tab_rb3);
        assertEquals(ActivityMyBill.class.getName(), shownTab(home));
        click(home, R.id.main_tab_rb4);
        assertEquals(PersonalCenter.class.getName(), shownTab(home));
        // The checked tab's text turns to the text_red colour.
        int red = home.getResources().getColor(R.color.text_red);
        assertEquals(red, ((RadioButton) home.findViewById(R.id.main_tab_rb4)).getCurrentTextColor());

        // Index 1 selects the second tab, so the orders page returns and its radio button becomes
        // checked and red.
        EventBusManager.post(new EventAddPage(1));
        assertEquals(OrderIsFinished.class.getName(), shownTab(home));
        RadioButton orders = home.findViewById(R.id.main_tab_rb2);
        assertTrue(orders.isChecked());
        assertEquals(red, orders.getCurrentTextColor());
    }

    @Test
    public void studyOpensTheArticleInTheWebview() {
        loggedIn("13990000007");
        MainPage home = screen(MainPage.class);
        click(home, R.id.main_rl_study);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityWebview.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so that its "url" extra is the address the WebView loads.
        ActivityWebview page = Robolectric.buildActivity(ActivityWebview.class, next).setup().get();
        WebView web = page.findViewById(R.id.webview_web);
        assertEquals(next.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        assertTrue(next.getStringExtra("url").startsWith("http://mp.weixin.qq.com/"));
    }

    @Test
    public void messagesListTheServersRowsATapMarksReadAndOpensTheLinkAndDeleteRemoves() {
        Merchant me = loggedIn("13990000008");
        server.marketing().message(me.getMerchantId(), "活动", "新活动上线", "http://example.com/news");
        MainPage home = screen(MainPage.class);
        click(home, R.id.main_ll_message);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SystemMessage.class.getName(), next.getComponent().getClassName());
        // Opened on its own with a plain intent, after checking that the message click targets
        // this screen.
        SystemMessage messages = screen(SystemMessage.class);
        ListView list = messages.findViewById(R.id.mesg_list);
        // Footer views are subtracted because the adapter's count includes them; exactly one row
        // is the seeded message.
        await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        // Builds a row view straight from the adapter; clicking its children runs the listeners
        // the adapter set on them.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("活动", ((TextView) row.findViewById(R.id.item_msg_title)).getText().toString());

        row.findViewById(R.id.item_msg_read).performClick();
        Intent link = awaitStarted(messages);
        assertEquals("http://example.com/news", link.getDataString());
        // Marking the message read changes its status on the server to 1, and this happens after
        // the link has been started.
        await(() -> server.marketing().messages(me.getMerchantId()).get(0).get("status").equals(1));

        row.findViewById(R.id.item_msg_delete).performClick();
        await(() -> server.marketing().messages(me.getMerchantId()).isEmpty());
        // Once the last row is deleted, the empty-list view shows.
        await(() -> messages.findViewById(R.id.msg_ll_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void messagesPageOnFromTheRowsShown() {
        Merchant me = loggedIn("13990000009");
        for (int i = 0; i < 45; i++) {
            server.marketing().message(me.getMerchantId(), "活动" + i, "新活动上线", "http://example.com/news");
        }
        SystemMessage messages = screen(SystemMessage.class);
        ListView list = messages.findViewById(R.id.mesg_list);
        // With 45 rows and pages of 20, the shown count goes 20, then 40, then 45. Each round
        // reports a scroll in which every row is visible, which makes the list ask for the next
        // page. The last report, made at 45 rows, must not add any rows.
        for (int shown : new int[]{20, 40, 45}) {
            await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == shown);
            ((AbsListView.OnScrollListener) list).onScroll(list, 0, list.getCount(), list.getCount());
        }
        assertEquals(45, list.getAdapter().getCount() - list.getFooterViewsCount());
    }
}
