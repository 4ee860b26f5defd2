/*
 * Drives the shop app's order screens under Robolectric against the shared test server. Each test
 * logs a merchant in, creates orders through ServiceOrderImp and moves them along with server
 * calls. It then opens activities and checks their views, toasts and started intents. The order
 * helpers build a two-point delivery order, price it with calcprice and create it, and the status
 * overload pushes it through payment, acceptance, delivery and confirmation. Reads of the server's
 * order and voucher stores are wrapped in server.lock(). The row, dialog and dial helpers turn
 * adapters, the latest dialog and the next started intent into plain values for the assertions.
 */
package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.OrderActionResult;
import dev.sunshine.common.model.Address;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.data.model.Priceinfo;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import cn.jpush.android.api.JPushInterface;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.ui.page.ActivityComment;
import dev.sunshine.song.shop.ui.page.ActivityGoodspic;
import dev.sunshine.song.shop.ui.page.ActivityWelcome;
import dev.sunshine.song.shop.ui.page.create.FurnitureInstall;
import dev.sunshine.song.shop.ui.page.create.MainActivityTab;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.ui.page.ActivityEvaluate;
import dev.sunshine.song.shop.ui.page.ActivityOrderPic;
import dev.sunshine.song.shop.ui.page.ActivityPay;
import dev.sunshine.song.shop.ui.page.ActivityShowLocation;
import dev.sunshine.song.shop.ui.page.SeachOrder;
import dev.sunshine.song.shop.ui.page.SeachResult;
import dev.sunshine.song.shop.ui.page.create.OrderInformationConfirm;
import dev.sunshine.song.shop.ui.page.OrderDetails;
import dev.sunshine.song.shop.ui.page.OrderIsFinished;

/** Finding, following and finishing orders: the order tab, search, the order screen and its actions. */
public class OrderJobsTest extends JobTest {

    /** A delivery order as MyDeliverySuccess sends it (one waypoint, then the end), priced by calcprice first. */
    private static String order(Merchant m, String dest, String... kv) {
        // Everything calcprice needs is filled here first, so the price request and the later
        // order share the same base fields.
        Map<String, String> p = new HashMap<>();
        p.put("merid", m.getMerchantId() + "");
        p.put("mer_parent", "0");
        p.put("ordertype", "0");
        p.put("order_waytype", "0");
        p.put("order_spetype", "0");
        p.put("ordertypename", "运输订单");
        p.put("custname", "赵收货");
        p.put("custphone", "13922220000");
        p.put("desaddress", dest);
        p.put("deslongitude", "121.50");
        p.put("deslatitude", "31.20");
        // Two Address entries are sent: the waypoint with 2 block and 1 soft item, then the
        // destination with none. order_points_count is 1, so only the waypoint is counted.
        p.put("points", new Gson().toJson(Arrays.asList(
                point("途经路1号", "钱途经", "13922221111", 2, 1), point(dest, "赵收货", "13922220000", 0, 0))));
        p.put("order_points_count", "1");
        p.put("isaprice", "0");
        p.put("aprice", "0.0");
        p.put("apriceunloadmoney", "0.0");
        p.put("haswoodmoney", "0");
        p.put("apricewoodmoney", "0.0");
        p.put("order_rightnow", "0");
        p.put("order_combine", "0");
        p.put("order_goodstype", "2");
        p.put("voucherid", "");
        p.put("distance", "12.0");
        p.put("cartype", "4");
        // kv is read in pairs as key, value, key, value, and each pair replaces any default above.
        // An odd count throws on the last key. The overrides go in before pricing, so the server
        // prices the order with them, for example order_combine set to 1.
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        // call hands back the response from the Retrofit callback. The fee fields put below are
        // copied from this result, so the created order carries the server's own figures.
        Priceinfo q = call((retrofit.Callback<ResponseT<Priceinfo>> cb) -> ServiceOrderImp.calcprice(p, cb)).getData();
        p.put("unloadmoney", "" + q.getUnloadmoney());
        p.put("pushtargettype", "0");
        p.put("note", "轻放");
        p.put("isbespeak", "0");
        p.put("bespeaktime", "");
        p.put("isneedcarry", "0");
        p.put("isneedbackbill", "0");
        p.put("isneedwood_result_back", "0");
        p.put("isneedbackgoodsmoney", "0");
        p.put("backgoodsmoney", "0.0");
        p.put("carname", "微型货车");
        p.put("mername", "孙发货");
        p.put("merphone", m.getPhone());
        p.put("oriaddress", "起点路9号");
        p.put("orilongitude", "121.40");
        p.put("orilatitude", "31.10");
        p.put("money", "" + q.getMoney());
        p.put("movemoney", "" + q.getMoveMoney());
        p.put("woodmoney", "" + q.getWoodMoney());
        p.put("discountMoveMoney", "" + q.getDiscountMoveMoney());
        p.put("discountMoney", "" + q.getDiscountMoney());
        p.put("moveMoneyVoucher", "" + q.getMoveMoneyVoucher());
        p.put("order_blocknum", "2");
        p.put("order_softnum", "1");
        p.put("order_othernum", "0");
        p.put("order_send_area", "");
        p.put("order_rec_area", "");
        // Only the new order's id is returned; every later step finds the order by it.
        return call((retrofit.Callback<ResponseT<dev.sunshine.common.model.Order>> cb) -> ServiceOrderImp.createOrder(p, cb))
                .getData().getOrderid();
    }

    /**
     * Every point gets the same coordinates; only the address, contact and item counts differ.
     */
    private static Address point(String address, String name, String phone, int block, int soft) {
        Address a = new Address();
        a.setAddress(address);
        a.setCustName(name);
        a.setCustPhone(phone);
        a.setLatitude(31.15);
        a.setLongitude(121.45);
        a.setBlock_num(block);
        a.setSoft_num(soft);
        return a;
    }

    /** An order of m moved on to status: paid (the payment provider), accepted by driver 101, delivered. */
    private static String order(Merchant m, String dest, int status, String... kv) {
        // The checks are cumulative thresholds rather than a switch. Status 6 runs all four steps
        // in order, and 2 runs payment and acceptance. 3 and 4 also stop after acceptance, the
        // same as 2.
        String id = order(m, dest, kv);
        if (status >= 1) {
            server.confirmBill(id, "ALI");
        }
        if (status >= 2) {
            server.driverAccept(id, 101);
        }
        if (status >= 5) {
            server.driverDeliver(id);
        }
        if (status >= 6) {
            // Confirmation goes through the app's own service call, the way the merchant confirms,
            // instead of a server shortcut.
            call((retrofit.Callback<ResponseT<OrderActionResult>> cb) -> ServiceOrderImp.confirm(id, cb));
        }
        return id;
    }

    private static int status(String orderid) {
        // The orders store is read under the server's lock, the same lock the other tests take
        // before touching server state.
        synchronized (server.lock()) {
            return server.orders().order(orderid).status();
        }
    }

    private static OrderDetails details(String orderid) {
        // Opening only starts the load. Waiting until the number view shows orderid means the
        // detail response has come back and been bound.
        OrderDetails d = open(OrderDetails.class, new Intent().putExtra("extra_order_id", orderid));
        await(() -> text(d, R.id.order_detail_tv_number).equals(orderid));
        return d;
    }


    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as not shown. An id missing from
        // the layout makes findViewById return null and this throws.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The rows of an order list, each as "orderid status". */
    private static List<String> rows(ListView lv) {
        // The rows come straight from the adapter, so rows that are off screen are read too.
        List<String> out = new ArrayList<>();
        android.widget.ListAdapter ad = lv.getAdapter();
        // The adapter count includes header and footer views, so both are subtracted and positions
        // are shifted by the header count. With one header, one footer and 4 orders the adapter
        // holds 6, and positions 1 to 4 are read.
        for (int i = 0; i < ad.getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount(); i++) {
            // Each row is inflated fresh with a null convertView, which works for positions with
            // no attached view.
            View row = ad.getView(i + lv.getHeaderViewsCount(), null, lv);
            out.add(((TextView) row.findViewById(R.id.order_item_id)).getText() + " "
                    + ((TextView) row.findViewById(R.id.order_item_status)).getText());
        }
        return out;
    }


    /** The reason dialog that cancel/delete opens: type the reason and press OK. */
    private static void giveReason(String reason) {
        // This acts on whichever dialog opened last, so it must follow the click that opens the
        // reason dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.common_edit_dialog_edit)).setText(reason);
        d.findViewById(R.id.common_edit_dialog_ok).performClick();
    }

    @Test
    public void orderTabListsOrdersByStatusWithBadges() {
        // Four orders at statuses 0, 1, 2 and 5 give one order to each of the four status badges,
        // which makes the all count 4.
        Merchant m = loggedIn("13920000001");
        String unpaid = order(m, "一号路", 0);
        String waiting = order(m, "二号路", 1);
        order(m, "三号路", 2);
        order(m, "五号路", 5);
        OrderIsFinished tab = open(OrderIsFinished.class);
        ListView lv = (ListView) tab.findViewById(R.id.order_list_order_list);
        // The list and the badge counts load asynchronously, so the all count is awaited too
        // before the other badges are read.
        await(() -> rows(lv).size() == 4);
        await(() -> text(tab, R.id.order_type_count_all).equals("4"));
        assertEquals("1", text(tab, R.id.order_type_count_no_pay));
        assertEquals("1", text(tab, R.id.order_type_count_receive));
        assertEquals("1", text(tab, R.id.order_type_count_no_take));
        assertEquals("1", text(tab, R.id.order_type_count_no_sure));

        // Each filter button reloads the list with one status only. The unpaid filter leaves just
        // the status 0 order, labelled 待付款.
        click(tab, R.id.order_rb_non_pay);
        await(() -> rows(lv).size() == 1);
        assertTrue(rows(lv).get(0).contains(unpaid) && rows(lv).get(0).endsWith("待付款"));
        click(tab, R.id.order_rb_no_receive);
        await(() -> rows(lv).size() == 1 && rows(lv).get(0).contains(waiting));
        // With one row listed, the empty-list placeholder stays hidden.
        assertFalse(shown(tab, R.id.order_ll_nodata));
    }

    @Test
    public void detailsShowTheOrderItsDriverAndTheButtonsItsStatusAllows() {
        // At status 2 driver 101 has taken the order. The details page then fills in the driver's
        // name and phone and shows the look-at-goods button, while cancel, repush and order-again
        // stay hidden.
        Merchant m = loggedIn("13920000002");
        String id = order(m, "终点路8号", 2);
        OrderDetails d = details(id);
        assertEquals("待取货", text(d, R.id.order_tv_status));
        assertEquals("起点路9号", text(d, R.id.order_detail_start_address));
        assertEquals("终点路8号", text(d, R.id.order_detail_end_address));
        // The receiver line joins the name and the phone with three spaces.
        assertEquals("赵收货   13922220000", text(d, R.id.order_detail_end_user));
        ListView points = (ListView) d.findViewById(R.id.order_detail_points);
        // Only the waypoint is listed here; the destination shows in the end address fields
        // instead.
        assertEquals(1, points.getAdapter().getCount());
        assertEquals("途经路1号", ((dev.sunshine.common.model.Address) points.getAdapter().getItem(0)).getAddress());
        // 2 件 comes from order_blocknum 2 set in order(), not from the points' item counts.
        assertEquals("2 件", text(d, R.id.order_detail_tv_order_blocknum));
        assertTrue(text(d, R.id.order_detail_tv_driver_grade).startsWith("张师傅"));
        assertEquals("13800000001", text(d, R.id.order_detail_tv_driver_phone));
        assertTrue(text(d, R.id.order_detail_tv_total_money).endsWith("元"));
        assertTrue(shown(d, R.id.order_peek_peeks_goods));
        assertFalse(shown(d, R.id.order_detail_cancel));
        assertFalse(shown(d, R.id.order_detail_notice));
        assertFalse(shown(d, R.id.order_detail_again_create_order));
    }

    @Test
    public void cancelPaidOrderWithReasonRefreshesTheListAndTheServerHoldsIt() {
        // A paid order still waiting for a driver can be cancelled. Afterwards the server holds
        // status 7, and both the open list and the details page update without being reopened.
        Merchant m = loggedIn("13920000003");
        String id = order(m, "取消路", 1);
        OrderIsFinished tab = open(OrderIsFinished.class);
        ListView lv = (ListView) tab.findViewById(R.id.order_list_order_list);
        await(() -> rows(lv).size() == 1 && rows(lv).get(0).endsWith("待接单"));

        // The tab stays alive while the details page cancels, so the row change awaited below
        // shows that the list reacts to a cancel made on another screen.
        OrderDetails d = details(id);
        assertEquals(d.getString(R.string.cancel), text(d, R.id.order_detail_cancel));
        click(d, R.id.order_detail_cancel);
        giveReason("不需要了");
        assertEquals("订单已取消", awaitToast());
        assertEquals(7, status(id));
        await(() -> rows(lv).get(0).endsWith("已取消"));
        await(() -> text(d, R.id.order_tv_status).equals("已取消"));
        assertTrue(shown(d, R.id.order_detail_again_create_order));
    }

    @Test
    public void repushWaitingOrderThenASecondPushTooSoonIsRefused() {
        // The repush button shows for a paid order waiting for a driver. The first push is
        // confirmed with a toast.
        Merchant m = loggedIn("13920000004");
        String id = order(m, "重推路", 1);
        OrderDetails d = details(id);
        assertTrue(shown(d, R.id.order_detail_notice));
        assertEquals("已重新推送给司机", clickForToast(d, R.id.order_detail_notice));
        // The refusal toast is read straight after this click with no wait, so the second push is
        // turned down at once with the repush string.
        click(d, R.id.order_detail_notice);
        assertEquals(d.getString(R.string.repush), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmGoodsHandedOverThenConfirmDeliveryOpensTheRating() {
        // Confirming the goods moves the order from status 2 to 3, shown as 配送中.
        Merchant m = loggedIn("13920000005");
        String id = order(m, "确认路", 2);
        OrderDetails d = details(id);
        assertEquals("已确认看货", clickForToast(d, R.id.order_peek_peeks_goods));
        assertEquals(3, status(id));
        await(() -> text(d, R.id.order_tv_status).equals("配送中"));

        // After the server delivers, a new details page is opened to see the confirm button.
        server.driverDeliver(id);
        OrderDetails again = details(id);
        assertTrue(shown(again, R.id.order_detail_confirm));
        assertEquals("确认成功", clickForToast(again, R.id.order_detail_confirm));
        assertEquals(6, status(id));
        // Confirming starts the rating screen with the order id and the driver's phone as extras.
        Intent rate = awaitStarted(again);
        assertEquals(ActivityEvaluate.class.getName(), rate.getComponent().getClassName());
        assertEquals(id, rate.getStringExtra("extra_order_id"));
        assertEquals("13800000001", rate.getStringExtra("extra_emp_phone"));
        // The score is the order's discountMoney rounded down, so 37.8 yuan gives 37. The cached
        // key_user JSON must hold that score, and \b stops 37 from matching 370.
        int points = (int) Math.floor(total(id));
        await(() -> PreferenceUtil.getString("key_user").matches(".*\"score\":" + points + "\\b.*"));
    }

    @Test
    public void searchByDateAndKeywordFromTheOrderTab() throws Exception {
        // Two unpaid orders differ only in destination, so the keyword decides which one the
        // search finds.
        Merchant m = loggedIn("13920000006");
        String west = order(m, "西湖路1号", 0);
        order(m, "东湖路2号", 0);
        OrderIsFinished tab = open(OrderIsFinished.class);
        // The title bar's right button starts the search screen.
        click(tab, R.id.common_title_bar_right);
        Intent toSearch = awaitStarted(tab);
        assertEquals(SeachOrder.class.getName(), toSearch.getComponent().getClassName());

        SeachOrder search = open(SeachOrder.class, toSearch);
        type(search, R.id.seach_et, "西湖");
        click(search, R.id.tv_starttime);
        // Pressing done without moving the picker keeps its default. The assertion below shows
        // that the start default is 1 January of last year.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pickdone).performClick();
        String lastNewYear = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-01-01";
        assertEquals(lastNewYear, text(search, R.id.tv_starttime));
        // With keyword 西湖 and that start date, only the 西湖路 order matches.
        click(search, R.id.seach_btn);
        Intent toResult = awaitStarted(search);
        SeachResult result = open(SeachResult.class, toResult);
        ListView lv = (ListView) result.findViewById(R.id.order_list_order_list);
        await(() -> rows(lv).size() == 1);
        assertTrue(rows(lv).get(0).contains(west));

        // A new search screen from the same intent sets only an end date, at the picker's default.
        // No order falls in that range, so the result list is empty and the placeholder shows.
        SeachOrder before = open(SeachOrder.class, toSearch);
        click(before, R.id.tv_endtime);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pickdone).performClick();
        click(before, R.id.seach_btn);
        SeachResult none = open(SeachResult.class, awaitStarted(before));
        await(() -> shown(none, R.id.order_ll_nodata));
        assertEquals(0, rows((ListView) none.findViewById(R.id.order_list_order_list)).size());

        // Binding port 0 takes a free port, and closing it leaves a port where nothing listens.
        // With MyRestAdapter.HOST pointed there, the next request fails to connect and the result
        // screen shows 加载失败.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        dev.sunshine.common.http.MyRestAdapter.HOST = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        closed.close();
        assertEquals("加载失败", toastOf(() -> open(SeachResult.class, toResult)));
    }

    @Test
    public void rateTheDriverAndTheRatingReachesTheDriversComments() {
        // Status 6 gives a confirmed order to rate. checkbox44 is the choice that later shows as
        // 4.0分 on the driver's comment page.
        Merchant m = loggedIn("13920000007");
        String id = order(m, "评价路", 6);
        ActivityEvaluate rate = open(ActivityEvaluate.class, new Intent().putExtra("extra_order_id", id)
                .putExtra("extra_order_fee", "88").putExtra("extra_emp_phone", "13800000001"));
        click(rate, R.id.checkbox44);
        type(rate, R.id.evaluate_content, "准时又小心");
        assertEquals("评价成功", clickForToast(rate, R.id.evaluate_submit));
        // A successful submit closes the rating screen.
        assertTrue(rate.isFinishing());

        OrderDetails d = details(id);
        click(d, R.id.order_comment_list);
        Intent toComments = awaitStarted(d);
        // The comment list is opened for the id of the driver who accepted the order, 101 from
        // order().
        assertEquals("101", toComments.getStringExtra("empid"));
        ActivityComment comments = open(ActivityComment.class, toComments);
        ListView lv = (ListView) comments.findViewById(R.id.public_listview);
        // Only footer views are subtracted here; one row means the new comment is the driver's
        // only one.
        await(() -> lv.getAdapter().getCount() - lv.getFooterViewsCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("准时又小心", ((TextView) row.findViewById(R.id.item_comment_content)).getText().toString());
        assertEquals("4.0分", text(comments, R.id.comment_fen));

        // launch takes an Order instead of extras. The Order is built from JSON holding only
        // orderid, money and empphone, and the screen it starts stays open and shows that phone.
        ActivityEvaluate.launch(comments, new Gson().fromJson("{\"orderid\":\"" + id
                + "\",\"money\":88,\"empphone\":\"13800000001\"}", dev.sunshine.common.model.Order.class));
        ActivityEvaluate byOrder = open(ActivityEvaluate.class, awaitStarted(comments));
        assertFalse(byOrder.isFinishing());
        assertEquals("13800000001", text(byOrder, R.id.tv_userphone));
    }

    @Test
    public void shareNeverCompletesSoNoVoucherIsClaimed() {
        // The usable voucher count is read under the lock before the share, to compare with the
        // count after it.
        Merchant m = loggedIn("13920000008");
        String id = order(m, "分享路", 6);
        int vouchers;
        synchronized (server.lock()) {
            vouchers = server.marketing().usableVouchers(m.getMerchantId()).size();
        }
        OrderDetails d = details(id);
        // The share reports 分享失败, and the voucher count below stays the same.
        assertEquals("分享失败", clickForToast(d, R.id.order_btn_share));
        synchronized (server.lock()) {
            assertEquals(vouchers, server.marketing().usableVouchers(m.getMerchantId()).size());
        }
    }

    @Test
    public void callPeopleSeeLocationsAndTheOrdersPictures() {
        // At status 2 the order has no pictures attached, so the proof button only shows a toast.
        Merchant m = loggedIn("13920000009");
        String id = order(m, "电话路", 2);
        OrderDetails d = details(id);
        assertEquals("暂无可查看凭证", clickForToast(d, R.id.order_detail_tv_cheek));
        // Each call button starts an ACTION_CALL intent with a tel: URI. dialled takes that intent
        // off the queue, so each click is checked before the next one.
        click(d, R.id.order_detail_start_call);
        assertEquals("tel:" + m.getPhone(), dialled(d));
        click(d, R.id.order_detail_end_call);
        assertEquals("tel:13922220000", dialled(d));
        click(d, R.id.order_detail_driver_call);
        assertEquals("tel:13800000001", dialled(d));
        ListView points = (ListView) d.findViewById(R.id.order_detail_points);
        // A waypoint row's own call button dials that point's contact, the waypoint phone set in
        // order().
        points.getAdapter().getView(0, null, points).findViewById(R.id.item_point_call).performClick();
        assertEquals("tel:13922221111", dialled(d));

        // The end locate button opens the location screen with the destination address.
        click(d, R.id.order_detail_end_locate);
        ActivityShowLocation where = open(ActivityShowLocation.class, awaitStarted(d));
        assertEquals("电话路", text(where, R.id.show_location_address));

        // A wood-money picture URL is written straight into the stored order JSON. The first
        // details page has already loaded, so a new one is opened to pick it up.
        synchronized (server.lock()) {
            server.orders().order(id).json.put("woodmoneypics", Arrays.asList(server.root() + "files/wood.jpg"));
        }
        OrderDetails later = details(id);
        click(later, R.id.order_detail_tv_cheek);
        ActivityOrderPic pics = open(ActivityOrderPic.class, awaitStarted(later));
        // The single wood picture fills that grid, while the logistics section stays hidden.
        assertEquals(1, ((android.widget.GridView) pics.findViewById(R.id.grid_forpics_woodmoney)).getAdapter().getCount());
        assertFalse(shown(pics, R.id.layout_forpics_logistics));
    }

    private static String dialled(Activity a) {
        // getNextStartedActivity removes the intent it returns, so two calls never see the same
        // one. If nothing was started it returns null and getAction throws.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getDataString();
    }

    @Test
    public void orderAgainFromAFinishedCarpoolOrderRepricesAndCreatesANewOrder() {
        // order_combine 1 makes a carpool order, which the confirm screen labels 顺风车. The repriced
        // total is awaited to match the old order's discountMoney.
        Merchant m = loggedIn("13920000010");
        String id = order(m, "再来路", 6, "order_combine", "1");
        OrderDetails d = details(id);
        assertTrue(shown(d, R.id.order_detail_again_create_order));
        click(d, R.id.order_detail_again_create_order);
        Intent again = awaitStarted(d);
        assertEquals(OrderInformationConfirm.class.getName(), again.getComponent().getClassName());
        OrderInformationConfirm confirm = open(OrderInformationConfirm.class, again);
        await(() -> text(confirm, R.id.order_info_total_money).equals("合计总额：" + total(id) + "元"));
        assertTrue(text(confirm, R.id.order_info).contains("运输方式：顺风车"));
        // A coupon taken and then given up again: the order goes without it.
        Map<String, Object> voucher = server.marketing().grantVoucher(m.getMerchantId(), 5, 0, 1, 1, "运费券");
        // A coupon pick is simulated by handing the confirm screen an activity result with
        // coupon_id. The total then changes, and a second result with coupon_id 0 brings the
        // original total back.
        click(confirm, R.id.my_delivery_succ_ll_vouchers);
        Intent pick = awaitStarted(confirm);
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("coupon_id", (Integer) voucher.get("mer_vouchersid")));
        await(() -> !text(confirm, R.id.order_info_total_money).equals("合计总额：" + total(id) + "元"));
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("coupon_id", 0));
        await(() -> text(confirm, R.id.order_info_total_money).equals("合计总额：" + total(id) + "元"));
        // orderCount is read before and after the submit, so a difference of one means exactly one
        // new order was created.
        int before = orderCount();
        click(confirm, R.id.order_info_btn_again_create);
        Intent pay = awaitStarted(confirm);
        assertEquals(ActivityPay.class.getName(), pay.getComponent().getClassName());
        assertEquals(before + 1, orderCount());
        synchronized (server.lock()) {
            // The new order's id comes back in the pay intent's extra_order, which is how its
            // stored JSON is found.
            assertEquals(0, server.orders().order(pay.getStringExtra("extra_order")).json.get("voucherid"));
        }
    }

    private static float total(String id) {
        synchronized (server.lock()) {
            // The value goes through Number, so both integer and decimal JSON values convert to
            // float.
            return ((Number) server.orders().order(id).json.get("discountMoney")).floatValue();
        }
    }

    private static int orderCount() {
        // orderList is asked with -1 and empty strings, and the count the response reports is
        // returned.
        return call((retrofit.Callback<ResponseT<dev.sunshine.common.model.OrderList>> cb) ->
                ServiceOrderImp.orderList(-1, 0, "", "", "", cb)).getData().getCount();
    }

    @Test
    public void deleteUnpaidOrderFromItsRowRemovesTheRow() {
        // An unpaid row carries a delete button in place of cancel. Deleting asks for a reason the
        // same way, and the server then holds status 8.
        Merchant m = loggedIn("13920000011");
        String id = order(m, "删除路", 0);
        OrderIsFinished tab = open(OrderIsFinished.class);
        ListView lv = (ListView) tab.findViewById(R.id.order_list_order_list);
        await(() -> rows(lv).size() == 1);
        // getChildAt counts attached views, headers included, so the first order row follows the
        // headers and has to be on screen.
        View row = lv.getChildAt(lv.getHeaderViewsCount());
        TextView delete = (TextView) row.findViewById(R.id.order_cancel);
        assertEquals(tab.getString(R.string.delete), delete.getText().toString());
        // The toast count is taken before the click, so the wait below ends on the delete's own
        // toast and not an earlier one.
        int before = ShadowToast.shownToastCount();
        delete.performClick();
        giveReason("填错了");
        await(() -> ShadowToast.shownToastCount() > before);
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(8, status(id));
        await(() -> rows(lv).isEmpty());
    }

    @Test
    public void loadMoreFetchesTheNextPageUntilAllOrdersAreShownAndAReturnStartsAgainFromTheFirst() throws Exception {
        Merchant m = loggedIn("13920000012");
        java.util.concurrent.atomic.AtomicInteger made = new java.util.concurrent.atomic.AtomicInteger();
        // The 101 creates are sent without waiting for each other. Only successes count, so any
        // failed create keeps the wait below from finishing.
        for (int i = 0; i < 101; i++) {
            Map<String, String> p = new HashMap<>();
            p.put("merid", m.getMerchantId() + "");
            p.put("ordertype", "0");
            p.put("cartype", "1");
            p.put("desaddress", "批量路" + i);
            ServiceOrderImp.createOrder(p, new retrofit.Callback<ResponseT<dev.sunshine.common.model.Order>>() {
                @Override
                public void success(ResponseT<dev.sunshine.common.model.Order> r, retrofit.client.Response response) {
                    made.incrementAndGet();
                }

                @Override
                public void failure(retrofit.RetrofitError error) {
                }
            });
        }
        await(() -> made.get() == 101);
        // The controller is kept so the same activity can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<OrderIsFinished> c =
                org.robolectric.Robolectric.buildActivity(OrderIsFinished.class).setup();
        OrderIsFinished tab = c.get();
        ListView lv = (ListView) tab.findViewById(R.id.order_list_order_list);
        // The first page holds 100 orders; the 101st only arrives through load more.
        await(() -> lv.getCount() - lv.getFooterViewsCount() == 100);
        // Selecting the last loaded row and letting the main looper run for 50 ms lays the list
        // out at the bottom before the scroll.
        lv.setSelection(99);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        lv.scrollListBy(lv.getHeight()); // on down to the load-more footer
        await(() -> lv.getCount() - lv.getFooterViewsCount() == 101);
        // Collecting ids in a set shows that the second page added a new order instead of
        // repeating one from the first page.
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < 101; i++) {
            shown.add(((dev.sunshine.common.model.Order) lv.getItemAtPosition(i)).getOrderid());
        }
        assertEquals(101, shown.size());

        // Pausing and resuming the same activity reloads from the first page, so the list drops
        // back to 100.
        c.pause().resume();
        await(() -> lv.getCount() - lv.getFooterViewsCount() == 100);
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        dev.sunshine.common.http.MyRestAdapter.HOST = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        closed.close();
        // onLoadMore is called directly against the unreachable host and reports 加载失败.
        assertEquals("加载失败", toastOf(tab::onLoadMore));
    }

    @Test
    public void installOrderShowsItsGoodsPicturesAndOrderAgainOpensTheInstallForm() {
        // An install order, ordertype 1, is built from raw fields with one goods entry of number
        // 2. It is then paid, accepted by driver 102, delivered and confirmed by hand, following
        // the same steps as status 6 in order().
        Merchant m = loggedIn("13920000013");
        String goods = "[{\"id\":1,\"name\":\"衣柜\",\"price\":100,\"unit\":\"件\",\"number\":2,\"upfloor_money\":\"0\","
                + "\"pro_style\":\"\",\"pro_category\":\"柜类\",\"isShow\":\"1\",\"pic\":[\"" + server.root() + "files/g.jpg\"]}]";
        Map<String, String> p = new HashMap<>();
        p.put("merid", m.getMerchantId() + "");
        p.put("mer_parent", "0");
        p.put("ordertype", "1");
        p.put("ordertypename", "安装订单");
        p.put("custname", "周安装");
        p.put("custphone", "13922223333");
        p.put("desaddress", "安装路3号");
        p.put("deslongitude", "121.5");
        p.put("deslatitude", "31.2");
        p.put("isapriceinstall", "0");
        p.put("apriceinstall", "0.0");
        p.put("haswoodmoney", "0");
        p.put("isneedcarry", "0");
        p.put("apricecarrymoney", "0.0");
        p.put("order_floor_haslift", "1");
        p.put("order_floor_level", "1");
        p.put("products", goods);
        p.put("points", "[{\"custname\":\"周安装\",\"custphone\":\"13922223333\",\"address\":\"安装路3号\","
                + "\"longitude\":121.5,\"latitude\":31.2,\"block_num\":\"0\",\"soft_num\":\"0\",\"floor_num\":\"1\","
                + "\"floor_info\":\"0\",\"haslift\":\"1\",\"products\":" + goods + "}]");
        String id = call((retrofit.Callback<ResponseT<dev.sunshine.common.model.Order>> cb) -> ServiceOrderImp.createOrder(p, cb))
                .getData().getOrderid();
        server.confirmBill(id, "ALI");
        server.driverAccept(id, 102);
        server.driverDeliver(id);
        call((retrofit.Callback<ResponseT<OrderActionResult>> cb) -> ServiceOrderImp.confirm(id, cb));

        OrderDetails d = details(id);
        // 2套 comes from the goods entry's number 2.
        assertEquals("2套", text(d, R.id.order_detail_tv_goods_number));
        ListView goodsLv = (ListView) d.findViewById(R.id.order_detail_goods_list);
        // The goods row's picture button opens the picture screen, and its grid holds the one pic
        // URL.
        goodsLv.getAdapter().getView(0, null, goodsLv).findViewById(R.id.checkgoodspic).performClick();
        ActivityGoodspic pics = open(ActivityGoodspic.class, awaitStarted(d));
        assertEquals(1, ((android.widget.GridView) pics.findViewById(R.id.grid_forpics)).getAdapter().getCount());

        // For an install order, order again opens the install form with the whole Order parcelled
        // under order.
        click(d, R.id.order_detail_again_create_order);
        Intent again = awaitStarted(d);
        assertEquals(FurnitureInstall.class.getName(), again.getComponent().getClassName());
        assertEquals(id, ((dev.sunshine.common.model.Order) again.getParcelableExtra("order")).getOrderid());
    }

    @Test
    public void pushReceivedPlaysTheAppsSoundAndOpenedShowsTheOrder() {
        Merchant m = loggedIn("13920000014");
        String id = order(m, "推送路", 2);
        // Broadcasting the push library's notification actions to the application reaches the
        // app's receiver, and idling the main looper lets it run.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_ALERT, "您的订单已经被接单"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The alert text picks the sound: an accepted-order alert plays orderreceived and not
        // ordercomplete.
        assertTrue(shadowOf(MyApplication.sound).wasResourcePlayed(R.raw.orderreceived));
        assertFalse(shadowOf(MyApplication.sound).wasResourcePlayed(R.raw.ordercomplete));

        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"orderid\":\"" + id + "\"}");
        app.sendBroadcast(opened);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With no activity open, opening the notification starts the welcome screen with the order
        // id in extra a. Welcome then starts the main tab, and after 100 ms it starts a second
        // intent carrying the id.
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityWelcome.class.getName(), welcome.getComponent().getClassName());
        assertEquals(id, welcome.getStringExtra("a"));
        ActivityWelcome start = open(ActivityWelcome.class, welcome);
        assertEquals(MainActivityTab.class.getName(), awaitStarted(start).getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(id, awaitStarted(start).getStringExtra("extra_order_id"));

        // With the order tab open, the same broadcast starts OrderDetails directly.
        OrderIsFinished tab = open(OrderIsFinished.class);
        app.sendBroadcast(opened);
        Intent toDetails = awaitStarted(tab);
        assertEquals(OrderDetails.class.getName(), toDetails.getComponent().getClassName());
        assertEquals(id, toDetails.getStringExtra("extra_order_id"));
    }

    @Test
    public void cancelRefusedOnceTheDriverHasTakenTheOrderAndAnUnknownOrderShowsTheServersMessage() {
        // The details page loads while the order is at status 1, and then the server accepts it
        // for driver 103. The cancel button is still offered but the server refuses, the status
        // stays 2, and the button stays enabled for another try.
        Merchant m = loggedIn("13920000015");
        String id = order(m, "晚了路", 1);
        OrderDetails d = details(id);
        server.driverAccept(id, 103);
        click(d, R.id.order_detail_cancel);
        int before = ShadowToast.shownToastCount();
        giveReason("太慢");
        await(() -> ShadowToast.shownToastCount() > before);
        assertEquals("订单状态不允许取消", ShadowToast.getTextOfLatestToast());
        assertEquals(2, status(id));
        assertTrue(d.findViewById(R.id.order_detail_cancel).isEnabled());

        int shown = ShadowToast.shownToastCount();
        // For an unknown id the server answers 订单不存在, which the page shows as a toast.
        org.robolectric.android.controller.ActivityController<OrderDetails> unknown = org.robolectric.Robolectric
                .buildActivity(OrderDetails.class, new Intent().putExtra("extra_order_id", "nosuchorder")).setup();
        await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // With no order loaded, the start locate button starts nothing.
        click(unknown.get(), R.id.order_detail_start_locate);
        assertEquals(null, shadowOf(unknown.get()).peekNextStartedActivity());
        // Destroying the page lowers the registered receiver count by exactly one.
        int receivers = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        unknown.pause().stop().destroy();
        assertEquals(receivers - 1, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }
}
