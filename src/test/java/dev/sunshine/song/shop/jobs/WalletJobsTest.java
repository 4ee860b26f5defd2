/*
 * Exercises the wallet screens reached from the bill screen and the personal centre against the
 * stub server. It covers totals and counts, spending and income lists with paging, package and
 * free-amount recharge, coupons, points, card binding, withdrawal and credit return. Each test
 * logs in a phone of its own and seeds the server's wallet, accounts and marketing records, under
 * server.lock() when several fields change together. It then follows screens through the intents
 * that clicks start, waits for the app's replies, and compares view text, toasts and the server's
 * wallet. For a tab host, only its current tag is checked and its tab's activity is opened on its
 * own.
 */
package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.page.PointList;
import dev.sunshine.song.shop.ui.page.ActivityRecharge;
import dev.sunshine.song.shop.ui.page.ActivityRechangeActive;
import dev.sunshine.common.util.PreferenceUtil;
import org.robolectric.shadows.ShadowToast;
import android.widget.GridView;
import android.widget.CheckBox;
import android.widget.AutoCompleteTextView;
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

    /** The screen a click on id of from starts, opened as the system would. */
    private static <T extends Activity> T follow(Activity from, int id, Class<T> screen) {
        // It clicks, waits for the started intent, checks the intent's target class, then opens
        // that class with the same intent so the extras arrive.
        click(from, id);
        Intent next = awaitStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /**
     * The activity a tab screen shows in its current tab. Under Robolectric a TabActivity's
     * LocalActivityManager cannot launch it (ActivityThread.startActivityNow fails there), so the
     * test plays the host's part and starts the tab's content activity itself.
     */
    private static <T extends Activity> T tabContent(Class<T> content) {
        return open(content);
    }

    /**
     * Counts data rows only: the list count less header and footer views, such as a load-more
     * footer.
     */
    private static int rows(ListView lv) {
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The user scrolls the list to its last row: load-more asks for the next page if there is one. */
    private static void scrollToEnd(ListView lv) {
        ((AbsListView.OnScrollListener) lv).onScroll(lv, 0, lv.getCount(), lv.getCount());
    }

    private static Wallet.Account wallet(Merchant m) {
        return server.wallet().wallet(m.getMerchantId());
    }

    /** An order of m paid from the wallet: a spending record. */
    private static void paidOrder(Merchant m, String yuan) {
        // Creates an order for m, then pays it from the balance with pay password 123456, which
        // the caller must have set on the account first.
        Map<String, String> o = new HashMap<>();
        o.put("merid", "" + m.getMerchantId());
        o.put("desaddress", "上海市浦东新区");
        o.put("money", yuan);
        o.put("discountMoney", yuan);
        // The new order's id from the create reply is what balancePay charges.
        ResponseT<Order> made = call(cb -> ServiceOrderImp.createOrder(o, cb));
        ResponseBase paid = call(cb -> ServiceUserImp.balancePay(made.getData().getOrderid(), "123456", cb));
        assertTrue(paid.getInfo(), paid.isSucceed());
    }

    @Test
    public void billShowsTheBalancesVouchersPointsAndSubAccounts() {
        // The first merchant is then made a sub-account of m (mer_type 1, mer_parent m), so the
        // bill's manager count reads 1. m is logged in second so it is the current user.
        loggedIn("13940000011");
        Merchant m = loggedIn("13940000001");
        synchronized (server.lock()) {
            server.accounts().byPhone("13940000011").mer_type = 1;
            server.accounts().byPhone("13940000011").mer_parent = m.getMerchantId();
            // Credit 30 plus activity 5.5 plus bank 100 from creditWallet gives a total of 135.50.
            wallet(m).credit = 30;
            wallet(m).activity = 5.5;
            server.marketing().addPoints(server.accounts().merchant(m.getMerchantId()), 12, "分享");
        }
        server.creditWallet(m.getMerchantId(), 100);

        ActivityMyBill bill = open(ActivityMyBill.class);
        // The test waits on the total because the figures fill in from a reply. Credit is shown
        // with one decimal (30.0) and the other amounts with two.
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
        // 41 payments give pages of 20, 20 and 1.
        for (int k = 0; k < 41; k++) {
            paidOrder(m, "1");
        }
        // The 21 credits plus the first 1000 give 22 income rows: a page of 20, then 2.
        for (int k = 0; k < 21; k++) {
            server.creditWallet(m.getMerchantId(), 2);
        }

        ActivityMyBill bill = open(ActivityMyBill.class);
        // The title-bar right button of the bill opens the bill tabs, which start on the tab
        // tagged speeding.
        ActivityBillTab tabs = follow(bill, R.id.common_title_bar_right, ActivityBillTab.class);
        assertEquals("speeding", tabs.getTabHost().getCurrentTabTag());
        ListView spent = (ListView) tabContent(ActivitySpeeding.class).findViewById(R.id.public_listview);
        await(() -> rows(spent) == 20);
        // Each scroll to the end loads one more page, until the final partial page.
        scrollToEnd(spent);
        await(() -> rows(spent) == 40);
        scrollToEnd(spent);
        await(() -> rows(spent) == 41);

        // bill_tab_rb3 switches to the tab tagged income.
        click(tabs, R.id.bill_tab_rb3);
        assertEquals("income", tabs.getTabHost().getCurrentTabTag());
        ListView in = (ListView) tabContent(ActivityIncome.class).findViewById(R.id.public_listview);
        await(() -> rows(in) == 20);
        scrollToEnd(in);
        await(() -> rows(in) == 22);
    }

    @Test
    public void packageRechargeReachesTheServerAndTheUnpaidAnswerLeavesTheBalance() {
        Merchant m = loggedIn("13940000003");
        ActivityMyBill bill = open(ActivityMyBill.class);
        ActivityRechangeTab tabs = follow(bill, R.id.my_bill_ll_recharge, ActivityRechangeTab.class);
        assertEquals("rechange", tabs.getTabHost().getCurrentTabTag());
        ActivityRechangeActive active = tabContent(ActivityRechangeActive.class);
        GridView packages = (GridView) active.findViewById(R.id.rchang_active_gridview);
        // The server offers three recharge packages.
        await(() -> packages.getAdapter().getCount() == 3);

        // Submitting with the recharge terms unticked shows the terms toast.
        assertEquals("同意充值条款才可以充值", clickForToast(active, R.id.rechange_submit));
        // Picks the package at position 1, ticks the terms and chooses the check_ali payment
        // method.
        packages.performItemClick(null, 1, 1);
        ((CheckBox) active.findViewById(R.id.check_agree)).setChecked(true);
        click(active, R.id.check_ali);
        // The payment step ends in the failure toast, but the server has recorded the charge as
        // pending: 50000 cents with activity 2. The wallet total stays 0.
        assertEquals("支付失败, 原因: 支付服务不可用", clickForToast(active, R.id.rechange_submit));
        List<Map<String, Object>> asked = server.wallet().pendingCharges(m.getMerchantId());
        assertEquals(1, asked.size());
        assertEquals(50000, asked.get(0).get("cents"));
        assertEquals(2, asked.get(0).get("activity"));
        assertEquals(0, wallet(m).total(), 0);
    }

    @Test
    public void freeAmountRechargeSendsCentsAndABadAmountShowsTheAppsMessage() {
        Merchant m = loggedIn("13940000004");
        ActivityRechangeTab tabs = follow(open(ActivityMyBill.class), R.id.my_bill_ll_recharge, ActivityRechangeTab.class);
        // On this host, the third button selects the free-amount tab, tagged active.
        click(tabs, R.id.bill_tab_rb3);
        assertEquals("active", tabs.getTabHost().getCurrentTabTag());
        ActivityRecharge recharge = tabContent(ActivityRecharge.class);

        // With no amount typed, the app refuses with its amount message.
        assertEquals("请输入正确的金额", clickForToast(recharge, R.id.pay_weixin_layout));
        type(recharge, R.id.recharge_tv_pay_money, "12.5");
        assertEquals("支付失败, 原因: 支付服务不可用", clickForToast(recharge, R.id.pay_union_layout));
        List<Map<String, Object>> asked = server.wallet().pendingCharges(m.getMerchantId());
        assertEquals(1, asked.size());
        // 12.5 yuan is sent as 1250 cents, and only as a pending charge.
        assertEquals(1250, asked.get(0).get("cents"));
        assertEquals(0, wallet(m).total(), 0);
        // 1.15 yuan is 114.99999… as a double: it still asks for 115 cents.
        type(recharge, R.id.recharge_tv_pay_money, "1.15");
        clickForToast(recharge, R.id.pay_union_layout);
        // The second pending charge, at index 1, is the one for 1.15 yuan.
        assertEquals(115, server.wallet().pendingCharges(m.getMerchantId()).get(1).get("cents"));
    }

    @Test
    public void couponsListTheAccountsVouchers() {
        Merchant m = loggedIn("13940000005");
        // After this grant, the coupon list is expected to show two rows.
        server.marketing().grantVoucher(m.getMerchantId(), 20, 50, 2, 3, "安装优惠券");
        ActivityCoupons coupons = follow(open(ActivityMyBill.class), R.id.my_bill_ll_coupon, ActivityCoupons.class);
        ListView lv = (ListView) coupons.findViewById(R.id.couponsr_listview);
        await(() -> rows(lv) == 2);
    }

    @Test
    public void pointsHistoryFromTheBillAndFromThePersonalCentre() {
        Merchant m = loggedIn("13940000006");
        synchronized (server.lock()) {
            // Two point records, so both history lists show two rows.
            server.marketing().addPoints(server.accounts().merchant(m.getMerchantId()), 5, "分享");
            server.marketing().addPoints(server.accounts().merchant(m.getMerchantId()), 8, "订单完成");
        }
        ActivityAccountHistory history = follow(open(ActivityMyBill.class), R.id.my_bill_ll_integral, ActivityAccountHistory.class);
        ListView lv = (ListView) history.findViewById(R.id.loadmorelist);
        await(() -> rows(lv) == 2);

        // The same points are reached from the personal centre, whose integral tabs start on the
        // tab tagged speeding.
        IntegralTab tabs = follow(open(PersonalCenter.class), R.id.personal_ll_integral, IntegralTab.class);
        assertEquals("speeding", tabs.getTabHost().getCurrentTabTag());
        ListView points = (ListView) tabContent(PointList.class).findViewById(R.id.loadmorelist);
        await(() -> rows(points) == 2);
    }

    @Test
    public void bindingABankCardFromTheServersListShowsItOnTheBill() {
        Merchant m = loggedIn("13940000007");
        ActivityBindBankCard bind = follow(open(ActivityMyBill.class), R.id.my_bill_ll_bind_bank, ActivityBindBankCard.class);
        AutoCompleteTextView bank = (AutoCompleteTextView) bind.findViewById(R.id.bank_name_edt);
        // The server's bank list fills the name field's adapter with seven entries. A typed name
        // outside that list is refused with the choose-bank toast.
        await(() -> bank.getAdapter().getCount() == 7);
        type(bind, R.id.bank_name_edt, "火星银行");
        type(bind, R.id.bank_child_name_edt, "浦东支行");
        type(bind, R.id.bank_num_edt, "6222020200112233445");
        type(bind, R.id.bank_real_name_edt, "张三");
        assertEquals("请选择银行", clickForToast(bind, R.id.common_title_bar_right));
        type(bind, R.id.bank_name_edt, "招商银行");
        // With a listed name the binding succeeds, the screen finishes and the server stores the
        // card number.
        assertEquals("绑定成功", clickForToast(bind, R.id.common_title_bar_right));
        assertTrue(bind.isFinishing());
        assertEquals("6222020200112233445", wallet(m).bankno);

        ActivityMyBill bill = open(ActivityMyBill.class);
        // The test waits until the bill's reply has saved BANK_NAME before following the link,
        // which then opens the card list.
        await(() -> "招商银行".equals(PreferenceUtil.getString("BANK_NAME")));
        BindBankList card = follow(bill, R.id.my_bill_ll_bind_bank, BindBankList.class);
        assertEquals("招商银行", text(card, R.id.bind_tv_name));
        // The card number is shown in groups of four: 19 digits become four groups and a last
        // group of three.
        assertEquals("6222 0202 0011 2233 445", text(card, R.id.bind_tv_num));
    }

    /** m with a bound card and the pay password 123456. */
    private static void cardAndPayPassword(Merchant m) {
        // The card fields and the pay password are changed together under the server lock.
        synchronized (server.lock()) {
            wallet(m).bankname = "中国银行";
            wallet(m).bankno = "6216600100012345678";
            server.accounts().merchant(m.getMerchantId()).paypwd = "123456";
        }
    }

    /** The bill screen once the reply has shown the bank money. */
    private static ActivityMyBill billShowing(String bankMoney) {
        ActivityMyBill bill = open(ActivityMyBill.class);
        // The account answer saves CREDIT_MONEY: until then the texts show the layout's defaults.
        await(() -> PreferenceUtil.containKey("CREDIT_MONEY") && text(bill, R.id.my_bill_other_money).equals(bankMoney));
        return bill;
    }

    @Test
    public void withdrawingBankMoneyWithThePayPasswordLowersTheBalance() {
        Merchant m = loggedIn("13940000008");
        // Bank money 100, a card and a pay password are all in place, so a withdrawal is allowed.
        server.creditWallet(m.getMerchantId(), 100);
        cardAndPayPassword(m);
        ActivityWithdrawal out = follow(billShowing("100.00"), R.id.my_bill_tv_withdraw, ActivityWithdrawal.class);
        assertEquals("中国银行 6216600100012345678", text(out, R.id.withdrawal_tv_bank));
        type(out, R.id.withdrawal_et_money, "40");
        // A wrong password is refused and the bank money is untouched. The right one takes 40 out
        // of 100, leaving 60.
        assertEquals("支付密码错误", toastOfPassword(out, "654321"));
        assertEquals(100, wallet(m).bank, 0);
        assertEquals("提现成功", toastOfPassword(out, "123456"));
        assertTrue(out.isFinishing());
        assertEquals(60, wallet(m).bank, 0);
    }

    @Test
    public void returningCreditCardMoneyEmptiesIt() {
        Merchant m = loggedIn("13940000009");
        server.creditWallet(m.getMerchantId(), 10);
        cardAndPayPassword(m);
        synchronized (server.lock()) {
            wallet(m).credit = 30;
        }
        // The return button opens the same withdrawal screen. With credit 30 and bank 10,
        // returning empties credit and leaves bank at 10.
        ActivityWithdrawal back = follow(billShowing("10.00"), R.id.my_bill_tv_return, ActivityWithdrawal.class);
        assertEquals("返还成功", toastOfPassword(back, "123456"));
        assertEquals(0, wallet(m).credit, 0);
        assertEquals(10, wallet(m).bank, 0);
    }

    @Test
    public void withdrawalWithoutMoneyOrCardShowsTheAppsMessages() {
        Merchant m = loggedIn("13940000010");
        ActivityMyBill bill = billShowing("0.00");
        // With zero balances, each button refuses with its own no-balance toast.
        assertEquals("您没有可提现的余额", clickForToast(bill, R.id.my_bill_tv_withdraw));
        assertEquals("您没有可返还的余额", clickForToast(bill, R.id.my_bill_tv_return));
        synchronized (server.lock()) {
            wallet(m).credit = 5;
        }
        server.creditWallet(m.getMerchantId(), 10);
        bill = billShowing("10.00");
        // With credit 5 and bank 10 but no card, both buttons refuse because no card is bound.
        assertEquals("您还未绑定银行卡", clickForToast(bill, R.id.my_bill_tv_withdraw));
        assertEquals("您还未绑定信用卡", clickForToast(bill, R.id.my_bill_tv_return));
    }

    /** Types the six-digit pay password, which sends the request, and returns the toast that follows. */
    private static String toastOfPassword(Activity a, String pw) {
        // The count is taken first so the await sees a new toast even when its text repeats an
        // earlier one.
        int before = ShadowToast.shownToastCount();
        ((PasswordView) a.findViewById(R.id.withdrawal_password)).setText(pw);
        await(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }
}
