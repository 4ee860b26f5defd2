/*
 * Robolectric tests that open these app screens directly, as the host would, and check what each
 * one shows, which screen it starts next and what the stub server ends up holding. Most tests log
 * a merchant in or place orders through the app's own service route first, so the screen finds
 * real data on the server. Screens started for a result are played through forResult, or their
 * result is handed back directly. Lists are clicked through clickRow once their adapters fill.
 * Asynchronous updates are awaited rather than asserted at once, and the main looper is idled
 * after clicks so that posted work runs before the next check.
 */
package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.model.Order;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.SaveInform;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.page.ActivityAbout;
import dev.sunshine.song.shop.ui.page.ActivityContact;
import dev.sunshine.song.shop.ui.page.ActivityEvaluate;
import dev.sunshine.song.shop.ui.page.ActivityGoods;
import dev.sunshine.song.shop.ui.page.ActivityHelp;
import dev.sunshine.song.shop.ui.page.ActivityHistoryAddress;
import dev.sunshine.song.shop.ui.page.ActivityMain;
import dev.sunshine.song.shop.ui.page.ActivityMyOrders;
import dev.sunshine.song.shop.ui.page.ActivityOrderCreater;
import dev.sunshine.song.shop.ui.page.ActivityOrderDetail;
import dev.sunshine.song.shop.ui.page.ActivityOrderType;
import dev.sunshine.song.shop.ui.page.ActivityPaperspic;
import dev.sunshine.song.shop.ui.page.ActivityPay;
import dev.sunshine.song.shop.ui.page.ActivityPayRechange;
import dev.sunshine.song.shop.ui.page.ActivityRemarks;
import dev.sunshine.song.shop.ui.page.ActivitySearchOrder;
import dev.sunshine.song.shop.ui.page.CarTypeGridView;
import dev.sunshine.song.shop.ui.page.MainPage;
import dev.sunshine.song.shop.ui.page.OrderDetails;
import dev.sunshine.song.shop.ui.page.OrderWait;
import dev.sunshine.song.shop.ui.page.PublishAddress;
import dev.sunshine.song.shop.ui.page.Set;
import dev.sunshine.song.shop.ui.page.create.FurnitureStyle;
import dev.sunshine.song.shop.ui.page.create.FurnitureType;

import stubserver.Orders;

/** The screens of an older version that the current one no longer starts, started as the host would. */
public class OlderScreensTest extends JobTest {

    /**
     * Names what the next started intent targets: its component class when it has one, else its
     * action, or null when nothing was started. Robolectric pops the intent from the shadow's
     * queue, so each call reads a different start.
     */
    private static String nextScreen(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** Waits until the latest toast says text (it may have come during the click that caused it). */
    private static void awaitToastOf(String text) {
        // text is the receiver of equals, so a null latest toast (none shown yet) keeps the wait
        // going instead of throwing.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A transport order placed by m through the app's own route, as the current form would. */
    private static String placed(Merchant m, String dest) {
        // Every value is a string because the service takes a string map; the merchant id is
        // turned to text by concatenating it with an empty string.
        Map<String, String> p = new HashMap<>();
        p.put("merid", m.getMerchantId() + "");
        p.put("ordertype", "0");
        p.put("cartype", "2");
        p.put("distance", "8");
        p.put("oriaddress", "起点路1号");
        p.put("desaddress", dest);
        p.put("custname", "收货人");
        p.put("custphone", "13800000000");
        // The response is used without a success check, so a failed creation ends the test at
        // getData or getOrderid. The returned id is the key the tests later pass to
        // server.orders().
        ResponseT<Order> r = call(cb -> ServiceOrderImp.createOrder(p, cb));
        return r.getData().getOrderid();
    }

    /**
     * Plays a screen that caller started for a result: opens it with that intent, lets act do
     * what the user does there, and hands its result back to caller as the host would.
     */
    private static <T extends Activity> void forResult(Activity caller, Class<T> screen, java.util.function.Consumer<T> act) {
        // This reads the caller's next for-result start, so it must run right after the click that
        // started the screen, before any other start is taken from the queue.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The screen is opened with the very intent the caller built, so the extras the caller
        // passed reach it unchanged.
        T sub = open(screen, started);
        act.accept(sub);
        // The screen must have finished, which is when its result code and intent are final,
        // before they are handed back.
        assertTrue(sub.isFinishing());
        // receiveResult matches the request code of started, so the caller's onActivityResult sees
        // the same request it made.
        shadowOf(caller).receiveResult(started, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        // Idling runs whatever onActivityResult posted, so the caller's views are updated before
        // the next assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Address address(String text, double lat, double lng, String name, String phone) {
        Address a = new Address();
        a.setAddress(text);
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setCustName(name);
        a.setCustPhone(phone);
        return a;
    }

    /** The rows a list shows, without its load-more footer. */
    private static int rows(ListView list) {
        // A list with a footer or header wraps its adapter, and the outer count includes those
        // views. For example, two orders plus a load-more footer give a count of 3, while this
        // returns 2.
        android.widget.ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
    }

    private static void clickRow(AdapterView<?> list, int row) {
        // Waits until the row exists, because adapters are filled after an asynchronous load.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        // The row view is built fresh with no convertView, and the listener gets the same position
        // and id the list itself would pass.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        // Idling lets starts or results posted by the item handler happen before the caller
        // inspects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oldHomeShowsTheFixAddressAndAccountAndOpensTheFormWithThatStart() {
        Merchant m = loggedIn("13915000001");
        locationRunning();
        // setup drives the screen through create, start and resume, so its loads begin at once.
        ActivityController<ActivityMain> c = Robolectric.buildActivity(ActivityMain.class).setup();
        try {
            ActivityMain home = c.get();
            // The address line is filled asynchronously from the running location, so the test
            // waits for it to show the location's coordinates.
            await(() -> text(home, R.id.main_address).startsWith("39.915119,116.403963"));
            // Waiting for the score prefix means the account has loaded before the exact values
            // below are compared.
            await(() -> text(home, R.id.nav_user_score).startsWith("积分："));
            assertEquals("积分：0", text(home, R.id.nav_user_score));
            assertEquals("评分：5.0", text(home, R.id.user_score));
            assertEquals("代金券：10.0", text(home, R.id.nav_user_voucher));
            assertEquals("称呼：未填写", text(home, R.id.nav_user_name));

            click(home, R.id.main_address_layout);
            Intent form = shadowOf(home).getNextStartedActivity();
            assertEquals(ActivityOrderCreater.class.getName(), form.getComponent().getClassName());
            // The form gets its start address as a parcelable extra that carries the merchant's
            // phone and the fix coordinates.
            Address start = form.getParcelableExtra(ActivityOrderCreater.EXTRA_START_ADDRESS);
            assertEquals(m.getPhone(), start.getCustPhone());
            assertEquals(39.915119, start.getLatitude(), 1e-6);

            ((android.support.design.widget.NavigationView) home.findViewById(R.id.navigation)).getMenu()
                    .performIdentifierAction(R.id.nav_orders, 0);
            // The orders item of the navigation menu is triggered directly, without opening the
            // drawer.
            assertEquals(ActivityMyOrders.class.getName(), nextScreen(home));
        } finally {
            // The controller is destroyed in finally, so a failed assertion still tears the screen
            // down.
            c.destroy();
        }
    }

    @Test
    public void oldFormCreatesATransportOrderFromItsTypeAddressesCarAndRemarksAndOpensItsPayment() {
        Merchant m = loggedIn("13915000002");
        // The start address comes in as an extra, so only the type, the end address, the car and
        // the remarks are left for the user.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderCreater.class)
                .putExtra(ActivityOrderCreater.EXTRA_START_ADDRESS, address("起点路1号", 39.915, 116.404, "张三", m.getPhone()));
        ActivityOrderCreater form = open(ActivityOrderCreater.class, in);
        // The form opens with a dialog, which is cancelled so that later clicks reach the form
        // itself.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // Choosing the end address is refused with a toast until an order type is set.
        click(form, R.id.create_end_layout);
        assertEquals("请先选择订单类型", ShadowToast.getTextOfLatestToast());

        click(form, R.id.create_type_layout);
        // Row 0 of the type list is the transport order.
        forResult(form, ActivityOrderType.class, t -> clickRow((ListView) t.findViewById(R.id.list), 0));
        assertEquals("运输订单", text(form, R.id.create_type_name));

        click(form, R.id.create_end_layout);
        // The address picker is not played; its result, carrying the end address, is handed back
        // directly under EXTRA_RESULT.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PublishAddress.class.getName(), pick.getComponent().getClassName());
        Address end = address("终点街9号", 39.99, 116.48, "李四", "13800000009");
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PublishAddress.EXTRA_RESULT, end));
        // A distance in kilometres appears once the form has worked out the new end address.
        await(() -> text(form, R.id.create_distance_value).endsWith("公里"));
        // The new distance asks the server for a price, which has no car to go on yet.
        await(() -> "车型不存在".equals(ShadowToast.getTextOfLatestToast()));

        click(form, R.id.create_submit);
        // Submitting without a car is refused with a toast.
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        click(form, R.id.create_car_layout);
        // Row 1 of the car grid is the van named in the next assertion.
        forResult(form, CarTypeGridView.class, g -> clickRow((AdapterView<?>) g.findViewById(R.id.car_type_gridview), 1));
        assertEquals("面包车", text(form, R.id.create_car_name));

        click(form, R.id.create_remarks_layout);
        forResult(form, ActivityRemarks.class, r -> {
            type(r, R.id.remarks_content, "易碎，轻放");
            click(r, R.id.remarks_submit);
        });
        assertEquals("易碎，轻放", text(form, R.id.create_remarks_content));

        // Submitting only after the total shows a non-zero digit makes sure the price request with
        // the car has answered.
        await(() -> text(form, R.id.create_fee_all_value).matches(".*[1-9].*"));
        click(form, R.id.create_submit);
        // Submitting shows a confirmation popup, and the order is created only through its sure
        // button.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.dialog_btn_sure).performClick();
        awaitToastOf("创建订单成功");
        // The payment screen is started with the new order's id under "extra_order", and the test
        // uses that id to find the order the server stored.
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(ActivityPay.class.getName(), pay.getComponent().getClassName());
        Orders.Order o = server.orders().order(pay.getStringExtra("extra_order"));
        assertEquals("终点街9号", o.json.get("desaddress"));
        assertEquals("面包车", o.json.get("carname"));
        assertEquals("易碎，轻放", o.json.get("note"));
        assertEquals(m.getMerchantId(), o.json.get("merid"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void oldFormInstallOrderTakesTheGoodsPickedInActivityGoodsAndIsCreatedWithThem() {
        loggedIn("13915000091");
        ActivityOrderCreater form = open(ActivityOrderCreater.class);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        click(form, R.id.create_type_layout);
        // Row 1 of the type list is the installation order, which enables goods.
        forResult(form, ActivityOrderType.class, t -> clickRow((ListView) t.findViewById(R.id.list), 1));
        assertEquals("安装订单", text(form, R.id.create_type_name));

        click(form, R.id.create_goods_layout);
        forResult(form, ActivityGoods.class, g -> {
            ExpandableListView rows = g.findViewById(R.id.list);
            await(() -> rows.getExpandableListAdapter().getGroupCount() > 0);
            // The add button in the first group's row view is clicked, which adds one of that
            // product.
            rows.getExpandableListAdapter().getGroupView(0, false, null, rows).findViewById(R.id.goods_add).performClick();
            click(g, R.id.goods_submit);
        });
        assertEquals("中式实木床(小):1", text(form, R.id.create_goods_content));
        // The installation fee on the form comes from the picked goods: one bed gives 80.0.
        assertEquals("80.0元", text(form, R.id.create_fee_install_value));

        click(form, R.id.create_end_layout);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra(PublishAddress.EXTRA_RESULT, address("安装路5号", 39.95, 116.35, "赵女士", "13800000091")));
        await(() -> text(form, R.id.create_fee_all_value).matches(".*[1-9].*"));
        click(form, R.id.create_submit);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_btn_sure).performClick();
        awaitToastOf("创建订单成功");
        Orders.Order o = server.orders().order(shadowOf(form).getNextStartedActivity().getStringExtra("extra_order"));
        // The server stores the installation type as ordertype 1, next to the fee and the product
        // names.
        assertEquals(1, o.json.get("ordertype"));
        assertEquals(80.0, ((Number) o.json.get("installmoney")).doubleValue(), 0.001);
        assertTrue(String.valueOf(o.json.get("products")).contains("中式实木床(小)"));
    }

    @Test
    public void myOrdersListsTheMerchantsOrdersAndOpensTheOldDetail() {
        Merchant m = loggedIn("13915000003");
        placed(m, "甲路1号");
        String second = placed(m, "乙路2号");
        ActivityMyOrders list = open(ActivityMyOrders.class);
        ListView rows = list.findViewById(R.id.order_list_order_list);
        // Exactly the merchant's two orders are expected, with no footer counted.
        await(() -> rows(rows) == 2);
        assertEquals(View.GONE, list.findViewById(R.id.order_list_empty).getVisibility());
        clickRow(rows, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityOrderDetail.class.getName(), detail.getComponent().getClassName());
        // Row 0 is the second order placed, so the list shows the newest first.
        assertEquals(second, detail.getStringExtra("extra_order_id"));
        // The right title button opens a status filter list.
        assertTrue(list.findViewById(R.id.common_title_bar_right).isShown());
        click(list, R.id.common_title_bar_right);
        assertTrue(list.findViewById(R.id.order_list_status_list).isShown());
    }

    @Test
    public void oldDetailShowsADeliveredOrderAndConfirmsItThenOpensTheRating() {
        Merchant m = loggedIn("13915000004");
        String id = placed(m, "丙路3号");
        // These server steps carry the order through payment, driver acceptance and delivery, so
        // the detail screen opens on a delivered order.
        server.confirmBill(id, "ALI");
        server.driverAccept(id, 101);
        server.driverDeliver(id);
        ActivityOrderDetail detail = open(ActivityOrderDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetail.class).putExtra("extra_order_id", id));
        await(() -> "待确认".equals(text(detail, R.id.order_detail_status)));
        assertEquals("丙路3号", text(detail, R.id.order_detail_end_address));
        assertEquals("张师傅", text(detail, R.id.order_detail_emp_name_tv));
        click(detail, R.id.order_detail_confirm);
        awaitToastOf("确认成功");
        // Confirming moves the order to status 6 on the server before the rating screen is
        // started.
        assertEquals(6, server.orders().order(id).status());
        assertEquals(ActivityEvaluate.class.getName(), nextScreen(detail));
    }

    @Test
    public void oldDetailDeletesAnUnpaidOrder() {
        String id = placed(loggedIn("13915000014"), "丁路4号");
        ActivityOrderDetail detail = open(ActivityOrderDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetail.class).putExtra("extra_order_id", id));
        // The cancel button appears only after the order has loaded; for this unpaid order it
        // reads as delete.
        await(() -> detail.findViewById(R.id.order_detail_cancel).isShown());
        assertEquals(detail.getString(R.string.delete), text(detail, R.id.order_detail_cancel));
        click(detail, R.id.order_detail_cancel);
        awaitToastOf("订单已删除");
        // Deleting leaves the order on the server with status 8, not removed.
        assertEquals(8, server.orders().order(id).status());
    }

    @Test
    public void orderWaitListsPaidOrdersOnItsFirstTabAndEachTabItsOwnStatus() {
        Merchant m = loggedIn("13915000005");
        placed(m, "未付路1号");
        String paid = placed(m, "已付路2号");
        server.confirmBill(paid, "ALI");
        OrderWait wait = open(OrderWait.class);
        ListView rows = wait.findViewById(R.id.order_list_order_list);
        // Of the two orders, only the paid one appears on the first tab.
        await(() -> rows(rows) == 1);
        clickRow(rows, 0);
        Intent detail = shadowOf(wait).getNextStartedActivity();
        // Rows on this screen open OrderDetails, not ActivityOrderDetail.
        assertEquals(OrderDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals(paid, detail.getStringExtra("extra_order_id"));

        click(wait, R.id.order_rb_peek_goods);
        // The other tab filters by its own status, which neither order has, so the list empties
        // and the empty view shows.
        await(() -> rows(rows) == 0);
        assertEquals(View.VISIBLE, wait.findViewById(R.id.order_list_empty).getVisibility());
    }

    @Test
    public void searchOrderPickerSetsTheChosenStartDayAndCancelKeepsTheEndEmpty() {
        ActivitySearchOrder search = open(ActivitySearchOrder.class);
        click(search, R.id.tv_starttime);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing done without moving the wheels sets the picker's starting day, which is January
        // 1 of last year.
        picker.findViewById(R.id.btn_pickdone).performClick();
        int lastYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1;
        assertEquals(lastYear + "-01-01", text(search, R.id.tv_starttime));
        assertTrue(!picker.isShowing());

        click(search, R.id.tv_endtime);
        // Cancelling the end picker leaves the end day empty.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_pickcancle).performClick();
        assertEquals("", text(search, R.id.tv_endtime));
    }

    @Test
    public void historyAddressListsTheCommonStartAddressesAndReturnsThePickedOne() {
        loggedIn("13915000006");
        Address saved = address("常用路6号", 31.2, 121.4, "王五", "13800000006");
        // The address is saved on the server with 0 as its second argument, which this screen
        // lists when EXTRA_IS_START is true.
        ResponseBase added = call(cb -> ServiceUserImp.addcommonaddress(saved, 0, cb));
        assertTrue(added.isSucceed());
        ActivityHistoryAddress history = open(ActivityHistoryAddress.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityHistoryAddress.class)
                        .putExtra(ActivityHistoryAddress.EXTRA_IS_START, true));
        ListView list = history.findViewById(R.id.commonadress_list);
        await(() -> rows(list) == 1);
        clickRow(list, 0);
        // A tapped row finishes the screen with RESULT_OK and returns the whole address under
        // "extra_result".
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        Address picked = shadowOf(history).getResultIntent().getParcelableExtra("extra_result");
        assertEquals("常用路6号", picked.getAddress());
        assertEquals("王五", picked.getCustName());
        assertEquals(31.2, picked.getLatitude(), 1e-9);
    }

    @Test
    public void setShowsTheVersionAndOpensAboutHelpAndTheComplaintCall() {
        Set set = open(Set.class);
        assertEquals("2.06", text(set, R.id.set_tv_version));
        click(set, R.id.set_ll_about);
        Intent about = shadowOf(set).getNextStartedActivity();
        assertEquals(ActivityAbout.class.getName(), about.getComponent().getClassName());
        // The about screen is started with type 1, which marks the caller.
        assertEquals(1, about.getIntExtra("type", 0));
        click(set, R.id.set_ll_help);
        assertEquals(ActivityHelp.class.getName(), nextScreen(set));
        click(set, R.id.set_ll_complaints_phone);
        Intent call = shadowOf(set).getNextStartedActivity();
        // The complaint row places a call at once through ACTION_CALL, not a dial screen.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-55501234", call.getDataString());
    }

    @Test
    public void contactCallsTheNumberItShows() {
        ActivityContact contact = open(ActivityContact.class);
        assertEquals("000-00000000", text(contact, R.id.contact_phone));
        click(contact, R.id.contact_phone);
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-00000000", call.getDataString());
    }

    @Test
    public void packageRechargeAsksTheServerForABillAndStaysUnpaidThroughBeeCloud() {
        Merchant m = loggedIn("13915000007");
        ActivityPayRechange pay = open(ActivityPayRechange.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityPayRechange.class)
                        .putExtra("own_money", 50).putExtra("acitive_id", 0));
        assertEquals("50", text(pay, R.id.recharge_tv_own_money));
        click(pay, R.id.pay_ali_layout);
        // Choosing to pay asks the server for a bill, and the failed payment is reported in a
        // toast.
        awaitToastOf("支付失败, 原因: 支付服务不可用");
        // The failed payment starts no screen and leaves the wallet's bank at 0.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        assertEquals(0.0, server.wallet().wallet(m.getMerchantId()).bank, 0);
    }

    @Test
    public void paperspicShowsTheGivenPicturesInItsSlots() {
        ArrayList<String> pics = new ArrayList<>();
        pics.add(server.root() + "files/a.png");
        pics.add(server.root() + "files/b.png");
        // The picture addresses point at files on the stub server.
        ActivityPaperspic p = open(ActivityPaperspic.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityPaperspic.class).putStringArrayListExtra("pics", pics));
        assertEquals("图片1", text(p, R.id.pictitle1));
        assertEquals("图片2", text(p, R.id.pictitle2));
        // With two pictures, only the first two slot titles are numbered; the third slot shows no
        // title for a third picture.
        assertTrue(!"图片3".equals(text(p, R.id.pictitle3)));
    }

    @Test
    public void furnitureStyleOpensTheTypesOfThePickedStyleAndDropsGoodsOfAnotherStyle() {
        loggedIn("13915000009");
        // Opening the main page loads the product types into the shared SaveInform.productTypes,
        // which the style and type screens read.
        open(MainPage.class);
        await(() -> !SaveInform.productTypes.isEmpty());
        ArrayList<Goods> goods = new ArrayList<>();
        goods.add(new Goods());
        // The screen is opened with style 1 and type 2, together with one goods item.
        FurnitureStyle styles = open(FurnitureStyle.class, new Intent(RuntimeEnvironment.getApplication(), FurnitureStyle.class)
                .putExtra("furniture_style", 1).putExtra("furniture_type", 2).putExtra(FurnitureStyle.EXTRA_GOODS, goods));
        // Picking row 2 sets the style to 2 and keeps type 2. Because this style differs from the
        // incoming 1, the goods list is not passed on.
        clickRow((ListView) styles.findViewById(R.id.list), 2);
        Intent types = shadowOf(styles).getNextStartedActivity();
        assertEquals(FurnitureType.class.getName(), types.getComponent().getClassName());
        assertEquals(2, types.getIntExtra("furniture_style", -1));
        assertEquals(2, types.getIntExtra("furniture_type", -1));
        assertEquals(null, types.getParcelableArrayListExtra(FurnitureType.EXTRA_GOODS));
        // The style screen finishes once it has started the type screen.
        assertTrue(styles.isFinishing());

        FurnitureType type = open(FurnitureType.class, types);
        ListView rows = type.findViewById(R.id.list);
        // The type screen lists four types for this style; row 1 is the wardrobe.
        assertEquals(4, rows(rows));
        assertEquals("衣柜", ((android.widget.TextView) rows.getAdapter().getView(1, null, rows)
                .findViewById(R.id.item_product_type_name)).getText().toString());
        clickRow(rows, 1);
        Intent goodsScreen = shadowOf(type).getNextStartedActivity();
        assertEquals(ActivityGoods.class.getName(), goodsScreen.getComponent().getClassName());
        // The goods screen receives the style and type names as strings, not their numbers.
        assertEquals("现代板式", goodsScreen.getStringExtra("furniture_style_name"));
        assertEquals("衣柜", goodsScreen.getStringExtra("furniture_type_name"));
    }
}
