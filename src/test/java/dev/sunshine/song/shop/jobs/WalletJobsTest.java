package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.common.model.Order;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.page.ActivityAccountHistory;
import dev.sunshine.song.shop.ui.page.ActivityBillTab;
import dev.sunshine.song.shop.ui.page.ActivityBindBankCard;
import dev.sunshine.song.shop.ui.page.ActivityCoupons;
import dev.sunshine.song.shop.ui.page.ActivityIncome;
import dev.sunshine.song.shop.ui.page.ActivitySpeeding;
import dev.sunshine.song.shop.ui.page.ActivityMyBill;
import dev.sunshine.song.shop.ui.page.ActivityRechangeTab;
import dev.sunshine.song.shop.ui.page.ActivityWithdrawal;
import dev.sunshine.song.shop.ui.page.BindBankList;
import dev.sunshine.song.shop.ui.page.IntegralTab;
import dev.sunshine.song.shop.ui.page.PersonalCenter;
import dev.sunshine.song.shop.ui.view.PasswordView;
import stubserver.Wallet;

/** The wallet jobs from the bill tab (ActivityMyBill): balances, bills, recharge, coupons, points, bank card, withdrawal. */
public class WalletJobsTest extends JobTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen a click on id of from starts, opened as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, int id, Class<T> screen) {
        click(from, id);
        Intent next = awaitStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /**
     * The activity a tab screen shows in its current tab. Under Robolectric a TabActivity's
     * LocalActivityManager cannot start it (no ActivityThread to launch it), so the test plays the
     * host's part and starts the tab's content activity itself.
     */
    private static <T extends Activity> T tabContent(Class<T> content) {
        return open(content);
    }

    private static int rows(ListView lv) {
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The user scrolls the list to its last row, as far as load-more can take it. */
    private static void scrollToEnd(ListView lv) {
        for (int shown = -1; shown != rows(lv); ) {
            shown = rows(lv);
            ((AbsListView.OnScrollListener) lv).onScroll(lv, 0, lv.getCount(), lv.getCount());
            int before = shown;
            long end = System.currentTimeMillis() + 1000;
            await(() -> rows(lv) != before || System.currentTimeMillis() > end);
        }
    }

    private static Wallet.Account wallet(Merchant m) {
        return server.wallet().wallet(m.getMerchantId());
    }

    /** An order of m paid from the wallet: a spending record. */
    private static void paidOrder(Merchant m, String yuan) {
        Map<String, String> o = new HashMap<>();
        o.put("merid", "" + m.getMerchantId());
        o.put("desaddress", "上海市浦东新区");
        o.put("money", yuan);
        o.put("discountMoney", yuan);
        ResponseT<Order> made = call(cb -> ServiceOrderImp.createOrder(o, cb));
        ResponseBase paid = call(cb -> ServiceUserImp.balancePay(made.getData().getOrderid(), "123456", cb));
        assertTrue(paid.getInfo(), paid.isSucceed());
    }

    @Test
    public void billShowsTheBalancesVouchersPointsAndSubAccounts() {
        loggedIn("13940000011");
        Merchant m = loggedIn("13940000001");
        synchronized (server.lock()) {
            server.accounts().byPhone("13940000011").mer_type = 1;
            server.accounts().byPhone("13940000011").mer_parent = m.getMerchantId();
            wallet(m).credit = 30;
            wallet(m).activity = 5.5;
            server.marketing().addPoints(server.accounts().merchant(m.getMerchantId()), 12, "分享");
        }
        server.creditWallet(m.getMerchantId(), 100);

        ActivityMyBill bill = open(ActivityMyBill.class);
        await(() -> text(bill, R.id.my_bill_all_money).equals("135.50"));
        assertEquals("30.0", text(bill, R.id.my_bill_credit_card_money));
        assertEquals("100.00", text(bill, R.id.my_bill_other_money));
        assertEquals("5.50", text(bill, R.id.my_bill_acticity_balance));
        assertEquals("1", text(bill, R.id.my_bill_tv_coupon_count));
        assertEquals("12", text(bill, R.id.my_bill_tv_integral));
        assertEquals("1", text(bill, R.id.my_bill_tv_manager));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.my_bill_main).getVisibility());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.my_bill_tv_withdraw).getVisibility());
    }

    @Test
    public void billTabListsSpendingAndIncomeAndLoadsMore() {
        Merchant m = loggedIn("13940000002");
        server.creditWallet(m.getMerchantId(), 1000);
        server.accounts().merchant(m.getMerchantId()).paypwd = "123456";
        for (int k = 0; k < 41; k++) {
            paidOrder(m, "1");
        }
        for (int k = 0; k < 21; k++) {
            server.creditWallet(m.getMerchantId(), 2);
        }

        ActivityMyBill bill = open(ActivityMyBill.class);
        ActivityBillTab tabs = follow(bill, R.id.common_title_bar_right, ActivityBillTab.class);
        assertEquals("speeding", tabs.getTabHost().getCurrentTabTag());
        ListView spent = (ListView) tabContent(ActivitySpeeding.class).findViewById(R.id.public_listview);
        await(() -> rows(spent) == 20);
        scrollToEnd(spent);
        assertEquals(41, rows(spent));

        click(tabs, R.id.bill_tab_rb3);
        assertEquals("income", tabs.getTabHost().getCurrentTabTag());
        ListView in = (ListView) tabContent(ActivityIncome.class).findViewById(R.id.public_listview);
        await(() -> rows(in) == 20);
        scrollToEnd(in);
        assertEquals(22, rows(in));
    }
}
