/*
 * Checks the rules behind the create-order screens without walking their child screens. Forms are
 * opened from hand-built intents, and their requests for a result are answered with hand-built
 * Parcelables. answer feeds a result back to the form; fees builds the intent that MyDelivery
 * would send to its fees screen; created goes from the fees button through the confirmation to the
 * payment screen and returns the order the stub server stored. Quotes are read from the total's
 * text after waiting for it to change. Price replies that may arrive out of order are allowed to
 * settle by waiting in real time with answered.
 */
package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.CreateOrderManager;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.data.model.OrderRemark;
import dev.sunshine.song.shop.data.model.DriverInfo;
import dev.sunshine.song.shop.data.model.ListData;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import android.widget.ListView;

import dev.sunshine.song.shop.ui.page.ActivityCoupons;
import dev.sunshine.song.shop.ui.page.ActivityPay;
import dev.sunshine.song.shop.ui.page.CarTypeGridView;
import dev.sunshine.song.shop.ui.page.PublishAddress;
import dev.sunshine.song.shop.ui.page.create.FurnitureInstall;
import dev.sunshine.song.shop.ui.page.create.FurnitureInstallSuccess;
import dev.sunshine.song.shop.ui.page.create.MyDelivery;
import dev.sunshine.song.shop.ui.page.create.MyDeliverySuccess;
import dev.sunshine.song.shop.ui.page.create.OrderInformationConfirm;
import stubserver.Orders;

/**
 * The rules the create-order jobs rest on: what stops "next", the live quote (its fees, voucher, install options
 * and waypoints), the common-driver check, the time picker.
 */
public class CreateOrderRulesTest extends JobTest {

    @After
    public void forgetDrafts() {
        // Only the remark and the two drafts the forms here can write are cleared, so none of them
        // carries into the next test.
        OrderRemark.orderRemark = "";
        OrderRemark.myDeliveryOrderCache = null;
        OrderRemark.furnitureInstallOrderCache = null;
    }

    private static Merchant signedIn(String phone) {
        Merchant m = loggedIn(phone);
        // MER_PARENT is read back by the favourite-driver calls below.
        PreferenceUtil.saveInt("MER_PARENT", m.getMer_parent());
        PreferenceUtil.saveString("MERCHANT", new Gson().toJson(m));
        return m;
    }

    private static String next(Activity form, int button) {
        click(form, button);
        // This is the latest toast shown. If the click showed none, an earlier toast's text would
        // be returned.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the form last started for a result (of that class) answers it with result. */
    private static void answer(Activity form, Class<?> screen, Parcelable result) {
        ShadowActivity.IntentForResult request;
        do {
            // Requests for other screens are skipped, and each one seen is taken off the form's
            // queue.
            request = shadowOf(form).getNextStartedActivityForResult();
        } while (!screen.getName().equals(request.intent.getComponent().getClassName()));
        // The result is always RESULT_OK, with the Parcelable under "extra_result".
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result", result));
        await(() -> true);
        // This advances the main looper by 200 ms of simulated time, so work the form posted with
        // a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The fees screen as MyDelivery opens it: a car, here to an end 3 km off, no waypoints. */
    private static MyDeliverySuccess fees(int carId) {
        Car car = new Car();
        car.setId(carId);
        car.setName("面包车");
        Address start = new Address();
        start.setAddress("北京市东城区东长安街");
        start.setLatitude(39.915119);
        start.setLongitude(116.403963);
        Address end = new Address();
        end.setAddress("北京市东城区建国门");
        end.setLatitude(39.9085);
        end.setLongitude(116.4370);
        ArrayList<Address> points = new ArrayList<>();
        points.add(end);
        // A DISTANCE of 3.0 km stays within the 5 km start price. POINTS holds only the end, and
        // POINTS_NUM is the string "0" for no waypoints.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDeliverySuccess.class)
                .putExtra("USER_CAR_TIME", "").putExtra("IS_CAR", 0).putExtra("CAR", car)
                .putExtra("START_ADDRESS", start).putExtra("END_ADDRESS", end).putExtra("DISTANCE", 3.0)
                .putParcelableArrayListExtra("POINTS", points).putExtra("POINTS_NUM", "0");
        MyDeliverySuccess fees = open(MyDeliverySuccess.class, intent);
        // The total gets its yuan suffix only once the quote is in.
        await(() -> text(fees, R.id.my_delivery_succ_tv_total_money).endsWith("元"));
        return fees;
    }

    @Test
    public void nextNamesTheFirstMissingPartOfTheForm() {
        signedIn("13910000011");
        locationRunning();
        MyDelivery delivery = open(MyDelivery.class);
        // With nothing chosen, the car is the first thing reported as missing.
        assertEquals("请选择车辆类型", next(delivery, R.id.my_delivery_btn_next));
        Car car = new Car();
        car.setId(2);
        car.setName("面包车");
        click(delivery, R.id.my_delivery_ll_choose_car);
        answer(delivery, CarTypeGridView.class, car);
        // Once a car is chosen, the end address is reported next.
        assertEquals("请编辑收货地址", next(delivery, R.id.my_delivery_btn_next));
        Address here = new Address();
        here.setAddress("北京市东城区东长安街");
        here.setLatitude(39.915119);
        here.setLongitude(116.403963);
        click(delivery, R.id.my_delivery_ll_end);
        // The end is given exactly the location fix's coordinates, so the distance between start
        // and end is zero.
        answer(delivery, PublishAddress.class, here);
        assertEquals("起始地址和目的地址太近，请选择正确的地址", next(delivery, R.id.my_delivery_btn_next));

        FurnitureInstall install = open(FurnitureInstall.class);
        // The install form's first check is its address.
        assertEquals("安装地址未选择", next(install, R.id.furn_install_btn_next));
    }

    @Test
    public void theQuoteFollowsAFixedFreightPrice() {
        signedIn("13910000012");
        // Car id 2 is 面包车, priced as the comment below describes.
        MyDeliverySuccess fees = fees(2);
        // 面包车: 40 yuan start price within 5 km, 20 yuan unloading for the one stop, and its 20 yuan
        // wood-inspection fee, which the screen asks for until the user changes it.
        assertEquals("80.00元", text(fees, R.id.my_delivery_succ_tv_total_money));

        // The move row opens a dialog for entering a freight price.
        click(fees, R.id.my_delivery_succ_ll_move);
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.fee_add_edt)).setText("200");
        price.findViewById(R.id.fee_car_set).performClick();
        await(() -> !text(fees, R.id.my_delivery_succ_tv_total_money).equals("80.00元"));
        // 240 = 200 (the fixed freight replacing the 40 start price) + 20 unloading + 20 wood
        // inspection.
        assertEquals("240.00元", text(fees, R.id.my_delivery_succ_tv_total_money));
    }

    @Test
    public void choosingCommonDriversNeedsAFavouriteWhoseCarFits() {
        Merchant m = signedIn("13910000013");
        MyDeliverySuccess none = fees(2);
        // With no favourite driver, choosing common drivers is refused with a toast.
        click(none, R.id.pick_up_goods_rb_rb_often_driver);
        assertEquals("没有符合条件的常用司机", ShadowToast.getTextOfLatestToast());

        // Adds the driver with that phone as the merchant's favourite.
        ResponseBase added = call(cb -> ServiceUserImp.addcommondriver(m.getMerchantId(), "13800000001",
                PreferenceUtil.getInt("MER_PARENT"), cb));
        assertEquals(added.getInfo(), ResponseBase.CODE_SUCCEED, added.getCode());
        // A new fees screen is needed, because the earlier one asked for common drivers before the
        // favourite was added.
        MyDeliverySuccess one = fees(2);
        // The screen asked for the common drivers as it opened: a later round trip waits that answer out.
        ResponseT<ListData<DriverInfo>> drivers = call(cb -> ServiceUserImp.favoriteemployeelist(
                m.getMerchantId(), 20, 0, PreferenceUtil.getInt("MER_PARENT"), cb));
        assertEquals(1, drivers.getData().getList().size());
        int toasts = ShadowToast.shownToastCount();
        click(one, R.id.pick_up_goods_rb_rb_often_driver);
        // No new toast means the choice was accepted.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** The next screen of that class the form started. */
    private static Intent started(Activity form, Class<?> screen) {
        Intent intent;
        do {
            // Started intents of other classes are passed over until one for that screen comes.
            intent = awaitStarted(form);
        } while (!screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The fees screen's button through the confirmation to the payment screen: the order the server now holds. */
    private static Orders.Order created(Activity fees, int button) {
        click(fees, button);
        // The confirmation is opened from the intent that the fees screen actually started.
        OrderInformationConfirm confirm = open(OrderInformationConfirm.class, started(fees, OrderInformationConfirm.class));
        click(confirm, R.id.order_info_btn_submit);
        // The payment screen gets the new order's id in "extra_order".
        return server.orders().order(started(confirm, ActivityPay.class).getStringExtra("extra_order"));
    }

    @Test
    public void aVoucherChosenOnTheFeesScreenLowersTheQuoteAndGoesWithTheOrder() {
        Merchant m = signedIn("13917000002");
        // The 15 is the amount off, as the totals below show.
        Map<String, Object> voucher = server.marketing().grantVoucher(m.getMerchantId(), 15, 30, 1, 1, "运费券");
        MyDeliverySuccess fees = fees(2);
        click(fees, R.id.my_delivery_succ_ll_vouchers);
        ActivityCoupons coupons = open(ActivityCoupons.class, started(fees, ActivityCoupons.class));
        ListView rows = coupons.findViewById(R.id.couponsr_listview);
        // The list has footer views, which are not vouchers, so they are subtracted from the
        // count.
        await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 2); // the welcome voucher, then this
        // Position 1 is the granted voucher, after the welcome one.
        rows.performItemClick(null, 1, 1);
        // The coupons screen's result goes straight to the fees screen; the await below covers the
        // reprice.
        shadowOf(fees).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 80 yuan as quoted above, less the voucher's 15 off the 40 yuan freight.
        await(() -> text(fees, R.id.my_delivery_succ_tv_total_money).equals("65.00元"));
        // The voucher line shows the amount with one decimal.
        assertEquals("15.0元", text(fees, R.id.my_delivery_succ_tv_vouchers));

        Orders.Order order = created(fees, R.id.my_delivery_succ_btn_success);
        // The order refers to the voucher by the id the server gave it.
        assertEquals(voucher.get("mer_vouchersid"), order.json.get("voucherid"));
        assertEquals(65.0, ((Number) order.json.get("discountMoney")).doubleValue(), 0.001);
    }

    /** The popup the screen showed last, its content. */
    private static View popup() {
        // This is the latest popup recorded by the application's shadow; it is null if none has
        // been shown.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w.getContentView();
    }

    /** Lets the price requests in flight answer (they may answer out of order; the screen shows the last to come). */
    private static void answered() {
        // Real time, not the simulated clock, because the price replies arrive off the main
        // looper.
        long until = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void installOptionsFloorCarryingAndPackagingBackReachTheQuoteAndTheOrder() {
        signedIn("13917000003");
        Address home = new Address();
        home.setCustName("吴女士");
        home.setCustPhone("13917000103");
        home.setAddress("北京市朝阳区望京街");
        home.setLatitude(39.99);
        home.setLongitude(116.47);
        ArrayList<Goods> goods = new ArrayList<>();
        // Price 50 × 2 pieces gives the 100.00 yuan checked next; upfloor_money is per piece per
        // floor.
        goods.add(new Gson().fromJson("{name:'衣柜',price:50,number:2,upfloor_money:'10'}", Goods.class));
        FurnitureInstallSuccess fees = open(FurnitureInstallSuccess.class, new Intent(RuntimeEnvironment.getApplication(),
                FurnitureInstallSuccess.class).putExtra("USER_CAR_TIME", "").putExtra("START_ADDRESS", home)
                .putParcelableArrayListExtra("GOODS_LIST", goods));
        await(() -> text(fees, R.id.furn_install_tv_total_money).equals("100.00元"));

        // Ticks taking packaging back, then sets its count through the dialog.
        click(fees, R.id.furn_install_cb_packaging_back);
        click(fees, R.id.furn_install_ll_take_pakeage);
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.fee_add_edt)).setText("2");
        count.findViewById(R.id.fee_car_set).performClick();
        // The count is shown as a decimal with the 件 unit.
        assertEquals("2.0件", text(fees, R.id.furn_install_tv_pakeage_back_number));

        // Carried up to the 3rd floor without a lift: the screen proposes 2 pieces × 10 yuan × 3 floors.
        click(fees, R.id.furn_install_cb_need_handing);
        View floor = popup();
        floor.findViewById(R.id.floor_rb_no_elevator).performClick();
        ((EditText) floor.findViewById(R.id.floor_et_info)).setText("3");
        floor.findViewById(R.id.floor_btn_sure).performClick();
        // The carrying popup appears only after the price reply, so the replies are waited for
        // first.
        answered();
        View carry = popup();
        assertEquals("60.0", ((EditText) carry.findViewById(R.id.hand_et_money)).getText().toString());
        carry.findViewById(R.id.hand_btn_set).performClick();
        // 160 = 100 for the goods + 60 for carrying; the two packages taken back add nothing to
        // this quote.
        await(() -> text(fees, R.id.furn_install_tv_total_money).equals("160.00元"));

        Orders.Order order = created(fees, R.id.furn_install_btn_success);
        assertEquals(3, order.json.get("order_floor_level"));
        // order_floor_haslift is 0 because no lift was chosen.
        assertEquals(0, order.json.get("order_floor_haslift"));
        assertEquals(1, order.json.get("isneedcarry"));
        assertEquals(60.0, ((Number) order.json.get("carrymoney")).doubleValue(), 0.001);
        assertEquals(1, order.json.get("isneedback_package"));
        assertEquals(2, order.json.get("needback_package_num"));
        assertEquals(160.0, ((Number) order.json.get("discountMoney")).doubleValue(), 0.001);
    }

    private static Address place(String where, double lat, double lng) {
        Address a = new Address();
        a.setCustName("郑先生");
        a.setCustPhone("13917000104");
        a.setAddress(where);
        a.setLatitude(lat);
        a.setLongitude(lng);
        // This mirrors how the address editor returns an address.
        a.setIsSave("0"); // as the address editor returns it: neither kept as common nor default
        a.setIsdefault("0");
        return a;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWaypointLengthensTheRouteAndGoesWithTheOrder() {
        signedIn("13917000004");
        locationRunning();
        MyDelivery form = open(MyDelivery.class);
        click(form, R.id.my_delivery_ll_end);
        // The end is chosen first; the car picker is answered after it.
        answer(form, PublishAddress.class, place("北京市朝阳区朝阳路", 39.93, 116.50));
        Car car = new Car();
        car.setId(2);
        car.setName("面包车");
        answer(form, CarTypeGridView.class, car); // the form asks for a car once the end is picked
        // Adds the waypoint through a second address-editor request.
        click(form, R.id.my_delivery_tv_add_points);
        answer(form, PublishAddress.class, place("北京市东城区朝阳门", 39.92, 116.43));
        // Lets the route price for the three points arrive before "next" is pressed.
        answered();

        click(form, R.id.my_delivery_btn_next);
        MyDeliverySuccess fees = open(MyDeliverySuccess.class, started(form, MyDeliverySuccess.class));
        // The route: here (the location fix), the waypoint, the end; kilometres to one truncated decimal.
        LatLng here = new LatLng(39.915119, 116.403963), by = new LatLng(39.92, 116.43), end = new LatLng(39.93, 116.50);
        // DistanceUtil gives metres. For example, 6789 m rounds to 6789, integer division by 100
        // gives 67, and dividing by 10.0 gives 6.7 km.
        double km = (int) Math.round(DistanceUtil.getDistance(here, by) + DistanceUtil.getDistance(by, end)) / 100 / 10.0;
        assertEquals(km + "km", text(fees, R.id.my_delivery_succ_tv_distance));
        await(() -> text(fees, R.id.my_delivery_succ_tv_total_money).endsWith("元"));

        Orders.Order order = created(fees, R.id.my_delivery_succ_btn_success);
        assertEquals(km, ((Number) order.json.get("distance")).doubleValue(), 0.001);
        List<Map<String, Object>> points = (List<Map<String, Object>>) order.json.get("points");
        // Points are sent in route order: the waypoint, then the end.
        assertEquals("北京市东城区朝阳门", points.get(0).get("address"));
        assertEquals("北京市朝阳区朝阳路", points.get(1).get("address"));
        assertEquals(2, order.json.get("order_points_count")); // the waypoint and the end
    }

    /** The wheel turned to value as a user's swipe leaves it: its listener hears the change. */
    private static void turn(NumberPicker wheel, int value) throws ReflectiveOperationException {
        // Plain setValue does not notify the value-change listener; setValueInternal with true
        // does, as a swipe would.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, value, true);
    }

    @Test
    public void oneAddressCarryingBlockWoodMakesABlockWoodOrder() {
        signedIn("13917000005");
        Address a = new Address();
        a.setBlock_num(1);
        List<Address> points = new ArrayList<>();
        points.add(a);
        // A single address carrying one block gives type 0, which the test name calls a block-wood
        // order.
        assertEquals(0, new CreateOrderManager(RuntimeEnvironment.getApplication()).getGoodsType(points));
    }

    @Test
    public void theTimePickerOffersFourDaysByTheQuarterHourAndBooksTheTimeItShows() throws Exception {
        signedIn("13917000001");
        locationRunning();
        MyDelivery form = open(MyDelivery.class);
        // The time row opens the picker dialog with three wheels.
        click(form, R.id.my_delivery_time_layout);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker day = picker.findViewById(R.id.tp_day), hour = picker.findViewById(R.id.tp_hour),
                min = picker.findViewById(R.id.tp_min);
        assertArrayEquals(new String[]{"今天", "明天", "后天", "三天后"}, day.getDisplayedValues());
        assertEquals(0, hour.getMinValue());
        assertEquals(23, hour.getMaxValue());
        assertArrayEquals(new String[]{"00", "15", "30", "45"}, min.getDisplayedValues());
        // It opens on half past the next hour (23 at the latest); the user moves it to tomorrow.
        Calendar booked = Calendar.getInstance();
        // For example, at 14:xx it opens on 15, and at 23:xx it stays at 23.
        int next = Math.min(booked.get(Calendar.HOUR_OF_DAY) + 1, 23);
        assertEquals(next, hour.getValue());
        // Day index 1 is 明天.
        turn(day, 1);
        picker.findViewById(R.id.btn_pickdone).performClick();
        // The expected booking: tomorrow, at the hour the wheel opened on, at 30 minutes.
        booked.add(Calendar.DAY_OF_MONTH, 1);
        booked.set(Calendar.HOUR_OF_DAY, next);
        booked.set(Calendar.MINUTE, 30);
        // The label shows the day word, the day of the month in brackets, then the hour and the
        // minutes.
        assertEquals("明天(" + booked.get(Calendar.DATE) + "日)" + next + "时30分", text(form, R.id.my_delivery_tv_usetime));

        click(form, R.id.my_delivery_ll_end);
        answer(form, PublishAddress.class, place("北京市朝阳区朝阳路", 39.93, 116.50));
        Car car = new Car();
        car.setId(2);
        car.setName("面包车");
        answer(form, CarTypeGridView.class, car);
        answered();
        click(form, R.id.my_delivery_btn_next);
        // The booked time goes to the fees screen in USER_CAR_TIME.
        String time = started(form, MyDeliverySuccess.class).getStringExtra("USER_CAR_TIME");
        // Only the first 16 characters are compared, up to the minutes; anything after them is
        // ignored. The format and the Calendar both use the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(booked.getTime()), time.substring(0, 16));
    }
}
