/*
 * Drives the payment screens of the shop app under Robolectric. Orders are created and paid
 * through ServiceOrderImp and ServiceUserImp, and the wallet is funded on the test server. The
 * tests then walk from order details or the order list to ActivityPay or ActivityAddPrice and
 * check toasts, started intents, order status and wallet balance. In these tests a balance payment
 * goes through only after funded() has set the pay password and the wallet covers the price, and
 * the password is typed into a PasswordView inside the latest dialog. The third-party rows always
 * answer unpaid here.
 */
package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.page.ActivityAddPrice;
import dev.sunshine.song.shop.ui.page.ActivityMyBill;
import dev.sunshine.song.shop.ui.page.ActivityPay;
import dev.sunshine.song.shop.ui.page.ActivityPaySucceed;
import dev.sunshine.song.shop.ui.page.ActivityRechargeSucceed;
import dev.sunshine.song.shop.ui.page.ActivitySetTradePw;
import dev.sunshine.song.shop.ui.page.ActivitySpeeding;
import dev.sunshine.song.shop.ui.page.ActivityTradePassword;
import dev.sunshine.song.shop.ui.page.OrderDetails;
import dev.sunshine.song.shop.ui.page.OrderIsFinished;
import dev.sunshine.song.shop.ui.page.create.OrderInformationConfirm;
import dev.sunshine.song.shop.ui.page.create.OrderMap;
import dev.sunshine.song.shop.ui.view.PasswordView;

/** Paying an order from the balance or a third party, adding a bonus, setting the pay password. */
public class PayJobsTest extends JobTest {

    /** An unpaid transport order of the logged-in merchant costing yuan, made through the app's route. */
    private static String unpaidOrder(Merchant m, double yuan) {
        Map<String, String> map = orderMap(m, yuan);
        // call hands back the response once the callback fires. The new order starts unpaid, at
        // status 0.
        ResponseT<Order> created = call(cb -> ServiceOrderImp.createOrder(map, cb));
        return created.getData().getOrderid();
    }

    /** The order form's fields for such an order. */
    private static Map<String, String> orderMap(Merchant m, double yuan) {
        Map<String, String> map = new HashMap<>();
        map.put("merid", "" + m.getMerchantId());
        map.put("ordertype", "0");
        map.put("ordertypename", "运输订单");
        map.put("custname", "收货人");
        map.put("custphone", "13900000000");
        map.put("desaddress", "终点路1号");
        map.put("oriaddress", "起点路1号");
        map.put("order_blocknum", "1");
        map.put("order_softnum", "0");
        map.put("points", "[]");
        // Both money and discountMoney carry the price. A double 120 is sent as "120.0", the
        // figure the pay screen shows as 120.0元.
        map.put("money", "" + yuan);
        map.put("discountMoney", "" + yuan);
        return map;
    }

    /** An order paid from the balance through the app's route, now waiting for a driver. */
    private static String paidOrder(Merchant m, double yuan, String paypwd) {
        String orderid = unpaidOrder(m, yuan);
        // Balance pay needs the password set by funded() and enough balance; otherwise the
        // assertion fails with the server's info text.
        ResponseBase paid = PayJobsTest.<ResponseBase>call(cb -> ServiceUserImp.balancePay(orderid, paypwd, cb));
        assertTrue(paid.getInfo(), paid.isSucceed());
        return orderid;
    }

    /** The wallet funded as a paid recharge would, and the pay password set through the app's route. */
    private static void funded(Merchant m, double yuan, String paypwd) {
        // The credit goes straight into the server wallet, and the password is then set through
        // the app's own service.
        server.creditWallet(m.getMerchantId(), yuan);
        ResponseBase set = PayJobsTest.<ResponseBase>call(cb -> ServiceUserImp.setPayPassword(paypwd, cb));
        assertTrue(set.getInfo(), set.isSucceed());
    }

    private static double balance(Merchant m) {
        return server.wallet().wallet(m.getMerchantId()).total();
    }

    private static int status(String orderid) {
        return server.orders().order(orderid).status();
    }

    private static double price(String orderid) {
        return ((Number) server.orders().order(orderid).json.get("discountMoney")).doubleValue();
    }

    /** Waits for the bill screen's account info, which caches whether a pay password is set. */
    private static void awaitAccountInfo(String paywd) {
        await(() -> paywd.equals(PreferenceUtil.getString("IS_PAY_PW")));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that checks v itself first, then its children in index order. It
        // returns the first view of the type, or null when there is none.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Types the pay password into the dialog the balance row opened. */
    private static void typePayPassword(String paypwd) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Setting the text alone makes the payment go ahead: the callers await the next screen or
        // a toast right after.
        find(d.getWindow().getDecorView(), PasswordView.class).setText(paypwd);
    }

    /** ActivityPay for orderid, opened as OrderDetails' pay button opens it, its order and balance loaded. */
    private static ActivityPay payScreen(String orderid) {
        OrderDetails details = open(OrderDetails.class, detailsIntent(orderid));
        // The pay button is awaited because it only shows once the details have loaded.
        await(() -> details.findViewById(R.id.order_detail_pay).isShown());
        click(details, R.id.order_detail_pay);
        Intent pay = awaitStarted(details);
        assertEquals(ActivityPay.class.getName(), pay.getComponent().getClassName());
        ActivityPay screen = open(ActivityPay.class, pay);
        // Both the fee and the balance are awaited, so both loads on the pay screen have finished
        // before any row is clicked.
        await(() -> text(screen, R.id.pay_fee_num).length() > 0 && text(screen, R.id.pay_tv_balance).length() > 0);
        return screen;
    }

    private static Intent detailsIntent(String orderid) {
        return new Intent().putExtra("extra_order_id", orderid);
    }

    @Test
    public void payFromOrderDetailsWithTheBalance() {
        // Paying 120 from 200 leaves 80.0 in the wallet and moves the order to status 1.
        Merchant m = loggedIn("13912000001");
        String orderid = unpaidOrder(m, 120);
        funded(m, 200, "123456");
        ActivityPay pay = payScreen(orderid);
        assertEquals("120.0元", text(pay, R.id.pay_fee_num));
        click(pay, R.id.pay_balance_layout);
        typePayPassword("123456");
        Intent next = awaitStarted(pay);
        assertEquals(ActivityPaySucceed.class.getName(), next.getComponent().getClassName());
        assertEquals(orderid, next.getStringExtra(ActivityPaySucceed.EXTRA_ORDER));
        assertEquals(1, status(orderid));
        assertEquals(80.0, balance(m), 0.001);

        ActivityPaySucceed done = open(ActivityPaySucceed.class, next);
        await(() -> text(done, R.id.pay_succeed_id).contains(orderid));
        ActivitySpeeding bill = open(ActivitySpeeding.class);
        ListView rows = bill.findViewById(R.id.public_listview);
        await(() -> rows.getAdapter().getCount() > rows.getFooterViewsCount());
        View row = rows.getAdapter().getView(0, null, rows);
        // The first row of the bill list is this payment, shown as -120.0.
        assertEquals("-120.0", ((TextView) row.findViewById(R.id.ib_tv_money)).getText().toString());
    }

    @Test
    public void theConfirmScreenAfterCreatingAndTheListsButtonsOpenPaymentForTheirOrder() {
        // Three orders are set up: a paid one of 10, an unpaid one of 20, and one of 30 that is
        // created through the confirm screen.
        Merchant m = loggedIn("13912000002");
        funded(m, 50, "123456");
        String paid = paidOrder(m, 10, "123456");
        String unpaid = unpaidOrder(m, 20);

        // The fields of the 30-yuan order go into the static OrderMap.orderMap before the confirm
        // screen opens. putAll adds to whatever the map already holds.
        OrderMap.orderMap.putAll(orderMap(m, 30));
        Address start = new Address(), end = new Address();
        start.setAddress("起点路1号");
        end.setAddress("终点路1号");
        Car car = new Car();
        car.setName("小面包车");
        Intent confirm = new Intent().putExtra("ORDER_TYPE_NAME", "运输订单").putExtra("ACTIVITY_NAME", "MyDeliverySuccess")
                .putExtra("USER_CAR_TIME", "").putExtra("REMARKS", "").putExtra("START_ADDRESS", start)
                .putExtra("END_ADDRESS", end).putExtra("CAR", car).putExtra("TOTAL_FEE", 30f);
        OrderInformationConfirm created = open(OrderInformationConfirm.class, confirm);
        click(created, R.id.order_info_btn_submit);
        Intent pay = awaitStarted(created);
        assertEquals(ActivityPay.class.getName(), pay.getComponent().getClassName());
        ActivityPay screen = open(ActivityPay.class, pay);
        await(() -> text(screen, R.id.pay_fee_num).length() > 0);
        assertEquals("30.0元", text(screen, R.id.pay_fee_num));

        OrderIsFinished list = open(OrderIsFinished.class);
        ListView rows = list.findViewById(R.id.order_list_order_list);
        // Only the first three rows are read, which covers all three of this merchant's orders.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3);
        int clicked = 0;
        for (int i = 0; i < 3; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            String id = ((TextView) row.findViewById(R.id.order_item_id)).getText().toString();
            // The 30-yuan order's row is skipped. An unpaid row opens ActivityPay from order_pay,
            // and a paid row opens ActivityAddPrice from order_add_price, each with the id in
            // extra_order.
            if (id.contains(paid) || id.contains(unpaid)) {
                boolean unpaidRow = id.contains(unpaid);
                row.findViewById(unpaidRow ? R.id.order_pay : R.id.order_add_price).performClick();
                Intent next = awaitStarted(list);
                assertEquals((unpaidRow ? ActivityPay.class : ActivityAddPrice.class).getName(), next.getComponent().getClassName());
                assertEquals(unpaidRow ? unpaid : paid, next.getStringExtra("extra_order"));
                clicked++;
            }
        }
        assertEquals(2, clicked);
    }

    @Test
    public void aWrongPayPasswordOrATooSmallBalanceShowsTheServersInfoAndLeavesTheOrderUnpaid() {
        // 120 is due against a balance of 100. The wrong password is refused first, then the right
        // one fails on balance, and neither changes status 0 or the 100.0 balance.
        Merchant m = loggedIn("13912000003");
        String orderid = unpaidOrder(m, 120);
        funded(m, 100, "123456");
        ActivityPay pay = payScreen(orderid);
        click(pay, R.id.pay_balance_layout);
        assertEquals("支付密码错误", toastOf(() -> typePayPassword("654321")));
        click(pay, R.id.pay_balance_layout);
        assertEquals("余额不足", toastOf(() -> typePayPassword("123456")));
        assertEquals(0, status(orderid));
        assertEquals(100.0, balance(m), 0.001);
    }

    @Test
    public void theThirdPartyRowsAnswerUnpaidAndTheOrderStaysUnpaid() {
        Merchant m = loggedIn("13912000004");
        String orderid = unpaidOrder(m, 120);
        ActivityPay pay = payScreen(orderid);
        // Each of the three third-party rows shows the same failure toast.
        for (int row : new int[]{R.id.pay_weixin_layout, R.id.pay_ali_layout, R.id.pay_union_layout}) {
            assertEquals("支付失败, 原因: 支付服务不可用", toastOf(() -> click(pay, row)));
        }
        assertEquals(0, status(orderid));
    }

    @Test
    public void theBalanceRowWithoutAPayPasswordOpensItsSetting() {
        Merchant m = loggedIn("13912000005");
        // funded() is not called, so no pay password exists and the balance row sends the user to
        // set one.
        ActivityPay pay = payScreen(unpaidOrder(m, 120));
        assertEquals("请先设置支付密码", toastOf(() -> click(pay, R.id.pay_balance_layout)));
        assertEquals(ActivitySetTradePw.class.getName(), awaitStarted(pay).getComponent().getClassName());
    }

    /** ActivityAddPrice for a paid order, opened from OrderDetails' add-price button. */
    private static ActivityAddPrice addPriceScreen(String orderid) {
        OrderDetails details = open(OrderDetails.class, detailsIntent(orderid));
        await(() -> details.findViewById(R.id.order_detail_add_price).isShown());
        click(details, R.id.order_detail_add_price);
        Intent add = awaitStarted(details);
        assertEquals(ActivityAddPrice.class.getName(), add.getComponent().getClassName());
        ActivityAddPrice screen = open(ActivityAddPrice.class, add);
        await(() -> text(screen, R.id.pay_tv_balance).length() > 0);
        return screen;
    }

    @Test
    public void addABonusFromOrderDetailsWithTheBalance() {
        // A bonus of 12.5 raises discountMoney from 120 to 132.5 and takes the balance from 200 -
        // 120 = 80 down to 67.5.
        Merchant m = loggedIn("13912000006");
        funded(m, 200, "123456");
        String orderid = paidOrder(m, 120, "123456");
        ActivityAddPrice add = addPriceScreen(orderid);
        type(add, R.id.add_price_et_money, "12.5");
        click(add, R.id.pay_balance_layout);
        typePayPassword("123456");
        Intent next = awaitStarted(add);
        assertEquals(ActivityRechargeSucceed.class.getName(), next.getComponent().getClassName());
        ActivityRechargeSucceed done = open(ActivityRechargeSucceed.class, next);
        // The success screen's link reads 我的订单 and opens the order's details with extra_order_id.
        assertEquals("我的订单", text(done, R.id.pay_succeed_to_detail));
        assertEquals(132.5, price(orderid), 0.001);
        assertEquals(67.5, balance(m), 0.001);
        click(done, R.id.pay_succeed_to_detail);
        Intent back = awaitStarted(done);
        assertEquals(OrderDetails.class.getName(), back.getComponent().getClassName());
        assertEquals(orderid, back.getStringExtra("extra_order_id"));
    }

    @Test
    public void aBonusThroughAThirdPartyAnswersUnpaidAndThePriceStays() {
        Merchant m = loggedIn("13912000007");
        funded(m, 200, "123456");
        String orderid = paidOrder(m, 120, "123456");
        ActivityAddPrice add = addPriceScreen(orderid);
        // 10 is typed as the bonus, but the third-party row fails, so discountMoney stays at 120.
        type(add, R.id.add_price_et_money, "10");
        assertEquals("支付失败, 原因: 支付服务不可用", toastOf(() -> click(add, R.id.pay_ali_layout)));
        assertEquals(120.0, price(orderid), 0.001);
    }

    @Test
    public void setThePayPasswordFromTheBillThenTheBillOpensTheTradePasswordScreen() {
        Merchant m = loggedIn("13912000008");
        ActivityMyBill bill = open(ActivityMyBill.class);
        // IS_PAY_PW is cached as 0 before a password exists and as 1 after, so this wait means the
        // account request has returned before the button is pressed.
        awaitAccountInfo("0");
        click(bill, R.id.my_bill_password);
        Intent set = awaitStarted(bill);
        assertEquals(ActivitySetTradePw.class.getName(), set.getComponent().getClassName());
        ActivitySetTradePw screen = open(ActivitySetTradePw.class, set);
        type(screen, R.id.set_trade_pw_first, "123456");
        // A mismatching second entry is refused. The first field is typed again before the
        // matching pair, which stores 123456 on the server and closes the screen.
        assertEquals("两次输入的密码不一致", toastOf(() -> type(screen, R.id.set_trade_pw_second, "654321")));
        type(screen, R.id.set_trade_pw_first, "123456");
        assertEquals("设置成功", toastOf(() -> type(screen, R.id.set_trade_pw_second, "123456")));
        assertTrue(screen.isFinishing());
        assertEquals("123456", server.accounts().merchant(m.getMerchantId()).paypwd);

        // Once the password exists, the same button opens the trade password screen instead.
        ActivityMyBill later = open(ActivityMyBill.class);
        awaitAccountInfo("1");
        click(later, R.id.my_bill_password);
        assertEquals(ActivityTradePassword.class.getName(), awaitStarted(later).getComponent().getClassName());
    }
}
