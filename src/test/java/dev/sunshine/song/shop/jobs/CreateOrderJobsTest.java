/*
 * Drives the create-order screens end to end under Robolectric. Each test signs in, opens a form
 * (usually from a tile on the home screen) and walks the car picker, the address editor, the map
 * and the goods screens. The helpers share one pattern: child takes the next started intent of the
 * wanted class off the parent and opens it, and returnResult hands the finished child's result
 * back and idles the main looper. submit then goes through the confirmation to the payment screen,
 * and the order is read back from the stub server and checked field by field. The order drafts are
 * statics, so they are cleared after every test.
 */
package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import android.widget.ExpandableListView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.shop.data.model.ListData;
import dev.sunshine.song.shop.data.model.OrderRemark;
import dev.sunshine.song.shop.ui.page.ActivityCarType;
import dev.sunshine.song.shop.ui.page.create.PointNavMap;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.data.SaveInform;
import dev.sunshine.song.shop.ui.page.ActivityChooseLocation;
import dev.sunshine.song.shop.ui.page.ActivityGoods;
import dev.sunshine.song.shop.ui.page.ActivityPay;
import dev.sunshine.song.shop.ui.page.MainPage;
import dev.sunshine.song.shop.ui.page.PublishAddress;
import dev.sunshine.song.shop.ui.page.create.FurnitureInstall;
import dev.sunshine.song.shop.ui.page.create.FurnitureInstallSuccess;
import dev.sunshine.song.shop.ui.page.create.MoveInsatll;
import dev.sunshine.song.shop.ui.page.create.MoveInstallSuccess;
import dev.sunshine.song.shop.ui.page.create.PickUpGoods;
import dev.sunshine.song.shop.ui.page.create.PickUpGoodsSuccess;
import dev.sunshine.song.shop.ui.page.CarTypeGridView;
import dev.sunshine.song.shop.ui.page.create.MyDelivery;
import dev.sunshine.song.shop.ui.page.create.MyDeliverySuccess;
import dev.sunshine.song.shop.ui.page.create.OrderInformationConfirm;
import stubserver.Orders;

/** Creating the four kinds of order, from MainPage's tiles to the new order's payment screen. */
public class CreateOrderJobsTest extends JobTest {

    /** The drafts and the remark are statics of the app: no later test may find this one's. */
    @After
    public void forgetDrafts() {
        // A draft left behind would make the next test's form open pre-filled, so its checks on
        // the default addresses or the car would read the wrong values.
        OrderRemark.orderRemark = "";
        OrderRemark.myDeliveryOrderCache = null;
        OrderRemark.pichUpGoodsOrderCache = null;
        OrderRemark.furnitureInstallOrderCache = null;
        OrderRemark.moveInstallOrderCache = null;
    }

    /** Signed in as the login screen leaves it: the user, MER_PARENT and MERCHANT in the prefs. */
    private static Merchant signedIn(String phone) {
        // MER_PARENT is read back later by the tests' own server calls, for example
        // commonaddresslist in the map-default test.
        Merchant m = loggedIn(phone);
        PreferenceUtil.saveInt("MER_PARENT", m.getMer_parent());
        PreferenceUtil.saveString("MERCHANT", new Gson().toJson(m));
        return m;
    }

    /**
     * Only the fields the common-address calls below need are set; isdefault is a string flag, and
     * it is "1" in every test here.
     */
    private static Address address(String name, String phone, String where, double lat, double lng, String isdefault) {
        Address a = new Address();
        a.setCustName(name);
        a.setCustPhone(phone);
        a.setAddress(where);
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setIsdefault(isdefault);
        return a;
    }

    /**
     * Opens the next screen of that class the app started (screens all go through one queue, so
     * earlier starts of other screens are passed over).
     */
    private static <T extends Activity> T child(Activity from, Class<T> screen) {
        // Intents for other screens are taken and dropped until the class names match. An implicit
        // intent has no component, so getComponent() would return null there.
        Intent intent;
        do {
            intent = awaitStarted(from);
        } while (!screen.getName().equals(intent.getComponent().getClassName()));
        return open(screen, intent);
    }

    /** Hands the finished child's result back to the screen that started it for a result. */
    private static void returnResult(Activity from, Activity child) {
        // The child must already have called finish(), or its result code and data may not be
        // final; otherwise the test stops here.
        assertTrue(child.isFinishing());
        // Robolectric hands the child's result code and result intent to the parent's
        // onActivityResult, matched by the intent that launched the child.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs whatever the parent posted while handling the result before the caller reads its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static double num(Orders.Order order, String key) {
        // The JSON numbers come back as whole or fractional values (cartype compares equal to 2,
        // discountMoney to a double). Going through Number lets either be read as a double.
        return ((Number) order.json.get(key)).doubleValue();
    }

    /** The home screen, its catalogue loaded, and the form its tile opens. */
    private static <T extends Activity> T fromHome(int tile, Class<T> form) {
        MainPage home = open(MainPage.class);
        // The tile is tapped only once the static product-type list has entries.
        await(() -> !SaveInform.productTypes.isEmpty());
        click(home, tile);
        return child(home, form);
    }

    /** The car picker (from the form's car row, or opened by the form itself if row is 0): the car at position taken. */
    private static void pickCar(Activity form, int row, int position) {
        // A row of 0 means the form has already started the picker itself, as MoveInsatll does
        // after its end address is chosen, so there is nothing to click.
        if (row != 0) {
            click(form, row);
        }
        CarTypeGridView cars = child(form, CarTypeGridView.class);
        AdapterView<?> grid = cars.findViewById(R.id.car_type_gridview);
        // The cars load asynchronously, so the wait is for the grid to hold that position. For
        // example, position 3 needs at least four cars.
        await(() -> grid.getAdapter().getCount() > position);
        // No view is passed; the id is set equal to the position.
        grid.performItemClick(null, position, position);
        returnResult(form, cars);
    }

    /**
     * The address editor from the form's row: the map dragged to (lat, lng), its address taken,
     * name and phone typed, optionally kept as the common default, then confirmed.
     */
    private static void pickOnMap(Activity form, int row, double lat, double lng, String name, String phone, boolean often) {
        click(form, row);
        PublishAddress editor = child(form, PublishAddress.class);
        click(editor, R.id.publish_address_iv_map);
        ActivityChooseLocation map = child(editor, ActivityChooseLocation.class);
        // The map screen first shows its starting coordinate as "lat,lng" text. Waiting for it
        // makes sure the map is settled before it is moved.
        await(() -> text(map, R.id.map_address).equals("39.915119,116.403963"));
        ((MapView) map.findViewById(R.id.map_map)).getMap()
                .animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng)));
        // US locale keeps a dot as the decimal mark. For example, 39.95, 116.35 becomes
        // "39.950000,116.350000", which is the text expected both on the map and later on the
        // form.
        String where = String.format(Locale.US, "%.6f,%.6f", lat, lng);
        await(() -> text(map, R.id.map_address).equals(where));
        // Confirming the location finishes the map screen, so its result can be handed to the
        // editor.
        click(map, R.id.map_info);
        returnResult(editor, map);
        // The editor's address field takes the map's text unchanged.
        assertEquals(where, text(editor, R.id.publish_address_et_address));
        type(editor, R.id.publish_address_et_user_name, name);
        type(editor, R.id.publish_address_user_phone, phone);
        if (often) {
            // Ticking this keeps the address as the common default; the map-default test checks
            // that it then reaches the server.
            click(editor, R.id.publish_address_check_add_often);
        }
        // The title bar's right button saves the address and finishes the editor.
        click(editor, R.id.common_title_bar_right);
        returnResult(form, editor);
    }

    /** The goods of the first style: the first one's count raised by one, then submitted. */
    private static void pickGoods(Activity form, int styles) {
        ListView list = form.findViewById(styles);
        // Position 0 with id 0 opens the goods of the first style.
        list.performItemClick(null, 0, 0);
        ActivityGoods goods = child(form, ActivityGoods.class);
        ExpandableListView rows = goods.findViewById(R.id.list);
        // The goods load asynchronously; group 0 must exist before its row is built.
        await(() -> rows.getExpandableListAdapter().getGroupCount() > 0);
        // The row is built directly from the adapter and its add button is pressed.
        rows.getExpandableListAdapter().getGroupView(0, false, null, rows).findViewById(R.id.goods_add).performClick();
        click(goods, R.id.goods_submit);
        // Submitting must finish the goods screen.
        assertTrue(goods.isFinishing());
    }

    /** From the fees screen through the confirmation to the new order's payment screen: the order on the server. */
    private static Orders.Order submit(Activity fees, int button, int total) {
        // The total is filled in only once the price has been worked out; reading it earlier would
        // give an empty string.
        await(() -> text(fees, total).length() > 0);
        // The total reads like "80.00元"; removing the yuan sign leaves text Double.parseDouble
        // accepts.
        String quoted = text(fees, total).replace("元", "");
        click(fees, button);
        OrderInformationConfirm confirm = child(fees, OrderInformationConfirm.class);
        click(confirm, R.id.order_info_btn_submit);
        // The next start from the confirmation screen must be the payment screen. Unlike child,
        // this does not skip other classes.
        Intent pay = awaitStarted(confirm);
        assertEquals(ActivityPay.class.getName(), pay.getComponent().getClassName());
        // The payment screen is given the order id in "extra_order", and that id is looked up on
        // the stub server.
        Orders.Order order = server.orders().order(pay.getStringExtra("extra_order"));
        // A newly created order has status 0, the unpaid state the test names refer to.
        assertEquals(0, order.status());
        // The price the server stored must match the total the fees screen quoted, to within
        // 0.001.
        assertEquals(Double.parseDouble(quoted), num(order, "discountMoney"), 0.001);
        return order;
    }

    @Test
    public void deliveryOrderFromTheDefaultsToAnUnpaidOrderAtTheQuotedPrice() {
        signedIn("13910000001");
        // The start of the form then shows the location's address, checked as 北京市东城区东长安街 below.
        locationRunning();
        // An address saved with type 1 and flagged default becomes the delivery's end; the pickup
        // test saves with type 0 and gets its start instead.
        ResponseBase saved = call(cb -> ServiceUserImp.INST.addcommonaddress(
                address("王先生", "13910000101", "北京市朝阳区建国路", 39.9087, 116.4605, "1"), 1, cb));
        assertTrue(saved.getInfo(), saved.isSucceed());

        MyDelivery form = fromHome(R.id.main_rl_delivery, MyDelivery.class);
        await(() -> text(form, R.id.my_delivery_tv_end).equals("北京市朝阳区建国路"));
        assertEquals("北京市东城区东长安街", text(form, R.id.my_delivery_tv_star));
        // Grid position 1 is 面包车, which the order carries as cartype 2.
        pickCar(form, R.id.my_delivery_ll_choose_car, 1);
        assertEquals("面包车", text(form, R.id.my_delivery_tv_car_name));

        click(form, R.id.my_delivery_btn_next);
        MyDeliverySuccess fees = child(form, MyDeliverySuccess.class);
        Orders.Order order = submit(fees, R.id.my_delivery_succ_btn_success, R.id.my_delivery_succ_tv_total_money);
        assertEquals("北京市朝阳区建国路", order.json.get("desaddress"));
        assertEquals(2, order.json.get("cartype"));
        // order_spetype is 0 for a delivery and 1 for a pickup, as the next test checks.
        assertEquals(0, order.json.get("order_spetype"));
    }

    @Test
    public void pickUpOrderFromTheDefaultStartToHereIsCreatedUnpaid() {
        signedIn("13910000002");
        locationRunning();
        ResponseBase saved = call(cb -> ServiceUserImp.INST.addcommonaddress(
                address("李经理", "13910000102", "北京市海淀区中关村大街", 39.9834, 116.3162, "1"), 0, cb));
        assertTrue(saved.getInfo(), saved.isSucceed());

        PickUpGoods form = fromHome(R.id.main_rl_take_goods, PickUpGoods.class);
        await(() -> text(form, R.id.pick_up_goods_tv_star).equals("北京市海淀区中关村大街"));
        // Position 0 is the first car in the grid.
        pickCar(form, R.id.pick_up_goods_ll_car_type, 0);

        click(form, R.id.pick_goods_up_btn_next);
        PickUpGoodsSuccess fees = child(form, PickUpGoodsSuccess.class);
        Orders.Order order = submit(fees, R.id.pick_goods_up_btn_success, R.id.pick_up_goods_fee_all_value);
        assertEquals("北京市海淀区中关村大街", order.json.get("oriaddress"));
        assertEquals("北京市东城区东长安街", order.json.get("desaddress"));
        assertEquals(1, order.json.get("order_spetype"));
    }

    @Test
    public void installOrderWithAnAddressFromTheMapAndGoodsOfAStyleIsCreatedUnpaid() {
        signedIn("13910000003");
        locationRunning();
        FurnitureInstall form = fromHome(R.id.main_rl_install, FurnitureInstall.class);
        pickOnMap(form, R.id.furniture_install_ll_star, 39.95, 116.35, "赵女士", "13910000103", false);
        // The form shows the map's coordinate text as the install address.
        assertEquals("39.950000,116.350000", text(form, R.id.furn_install_tv_addrss));
        pickGoods(form, R.id.furniture_pro_listview);

        click(form, R.id.furn_install_btn_next);
        FurnitureInstallSuccess fees = child(form, FurnitureInstallSuccess.class);
        Orders.Order order = submit(fees, R.id.furn_install_btn_success, R.id.furn_install_tv_total_money);
        // ordertype is 1 for installation and 2 for transport with installation.
        assertEquals(1, order.json.get("ordertype"));
        assertEquals("赵女士", order.json.get("custname"));
        assertTrue(num(order, "installmoney") > 0);
    }

    @Test
    public void transportAndInstallOrderFromHereToAnAddressOnTheMapIsCreatedUnpaid() {
        signedIn("13910000004");
        locationRunning();
        MoveInsatll form = fromHome(R.id.main_rl_move_install, MoveInsatll.class);
        pickOnMap(form, R.id.move_install_ll_end_address, 39.99, 116.48, "钱先生", "13910000104", false);
        // Position 3 in the grid is sent as cartype 4, as checked below.
        pickCar(form, 0, 3);
        pickGoods(form, R.id.furniture_pro_listview);

        click(form, R.id.move_install_btn_next);
        MoveInstallSuccess fees = child(form, MoveInstallSuccess.class);
        Orders.Order order = submit(fees, R.id.move_install_succ_btn_success, R.id.move_install_succ_tv_total_money);
        assertEquals(2, order.json.get("ordertype"));
        assertEquals(4, order.json.get("cartype"));
        // The end on the map is away from the location fix, so the route has a positive length.
        assertTrue(num(order, "distance") > 0);
    }

    /** The shown dialog whose message is that, its ok button clicked. */
    private static void confirmDialog(String message) {
        // getShownDialogs includes dialogs already dismissed, so the check for isShowing, a
        // message view and exact text picks the live one; only the first match is clicked.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View text = d.findViewById(R.id.common_dialog_message);
            if (d.isShowing() && text != null && ((TextView) text).getText().toString().equals(message)) {
                d.findViewById(R.id.common_dialog_ok).performClick();
                return;
            }
        }
        // Fails the test when no showing dialog has that message.
        throw new AssertionError("no dialog " + message);
    }

    /** What the map stand-in holds of the screen's map: the renderer is not here, so this reads its state. */
    @SuppressWarnings("unchecked")
    private static <T> T mapState(BaiduMap map, String field) throws Exception {
        // The listener and overlays are private fields of BaiduMap, read by reflection; a field
        // name missing from that class throws NoSuchFieldException.
        Field f = BaiduMap.class.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(map);
    }

    @Test
    public void leavingADeliveryFormKeepsItsDraftWhichTheNextOpenRestores() {
        signedIn("13910000005");
        locationRunning();
        // Opened directly, without the home screen, so there is no catalogue wait.
        MyDelivery form = open(MyDelivery.class);
        // Grid position 2 is 金杯车, the car name looked for in the draft.
        pickCar(form, R.id.my_delivery_ll_choose_car, 2);

        // The back key is sent straight to onKeyDown, which asks before leaving.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirmDialog("您确定要取消本次发货");
        assertTrue(form.isFinishing());
        // The draft is saved in preferences as text under "myDeliveryOrderCache".
        assertTrue(PreferenceUtil.getString("myDeliveryOrderCache", "").contains("金杯车"));

        // Clearing the in-memory copy means the restore below can only come from the saved
        // preference.
        OrderRemark.myDeliveryOrderCache = null;
        MyDelivery again = open(MyDelivery.class);
        assertEquals("金杯车", text(again, R.id.my_delivery_tv_car_name));
        assertEquals("北京市东城区东长安街", text(again, R.id.my_delivery_tv_star));
    }

    @Test
    public void anEndPickedOnTheMapAndKeptAsDefaultIsStoredOnTheServer() {
        signedIn("13910000006");
        locationRunning();
        MyDelivery form = open(MyDelivery.class);
        pickOnMap(form, R.id.my_delivery_ll_end, 39.93, 116.45, "孙先生", "13910000106", true);
        assertEquals("39.930000,116.450000", text(form, R.id.my_delivery_tv_end));
        // The end's contact line joins the name and the phone with two spaces.
        assertEquals("孙先生  13910000106", text(form, R.id.my_delivery_tv_end_user));
        assertEquals("保存成功", awaitToast());

        ResponseT<ListData<Address>> saved = call(cb -> ServiceUserImp.commonaddresslist(20, 0, 1,
                PreferenceUtil.getInt("MER_PARENT"), cb));
        // The first entry of the list is taken to be the address just saved.
        Address end = saved.getData().getList().get(0);
        assertEquals("39.930000,116.450000", end.getAddress());
        assertEquals("孙先生", end.getCustName());
        assertEquals("1", end.getIsdefault());
    }

    @Test
    public void theCarPickersInfoListsEveryCarWithItsCapacity() {
        signedIn("13910000007");
        CarTypeGridView cars = open(CarTypeGridView.class);
        // The info icon opens the list of car types.
        click(cars, R.id.car_iv_info);
        ActivityCarType list = child(cars, ActivityCarType.class);
        ListView rows = list.findViewById(R.id.list);
        await(() -> rows.getAdapter().getCount() > 0);
        // Row 0 is built from the adapter instead of being read from laid-out children.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("三轮车", ((TextView) first.findViewById(R.id.car_name)).getText().toString());
        assertEquals("最大货物体积：1.5方", ((TextView) first.findViewById(R.id.car_capacity)).getText().toString());
    }

    @Test
    public void theRouteMapMarksEveryPointCallsAContactAndSaysWhenNoMapAppIsThere() throws Exception {
        signedIn("13910000008");
        locationRunning();
        // Saved with type 1, so it becomes the form's end, which the next await waits for.
        this.<ResponseBase>call(cb -> ServiceUserImp.INST.addcommonaddress(
                address("周先生", "13910000108", "北京市西城区金融街", 39.9155, 116.3610, "1"), 1, cb));
        MyDelivery form = open(MyDelivery.class);
        await(() -> text(form, R.id.my_delivery_tv_end).equals("北京市西城区金融街"));
        click(form, R.id.my_delivery_ll_map);
        PointNavMap map = child(form, PointNavMap.class);
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.point_map_map)).getMap();
        List<Object> markers = mapState(baiduMap, "overlays");
        // There are two markers: the start from the location fix and the saved end.
        assertEquals(2, markers.size());

        // The map is not drawn, so a tap is simulated by calling the registered marker listener
        // with the end's marker.
        BaiduMap.OnMarkerClickListener taps = mapState(baiduMap, "markerClickListener");
        taps.onMarkerClick((Marker) markers.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_info_layout).getVisibility());
        assertEquals("周先生", text(map, R.id.map_info_name));
        click(map, R.id.map_info_phone);
        // Tapping the phone starts ACTION_CALL with a tel: URI of the end contact's number.
        Intent call = awaitStarted(map);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13910000108", call.getDataString());

        click(map, R.id.map_info_go);
        // No navigation app is installed in the test environment, so "go" can only show this
        // toast.
        assertEquals("没有安装百度地图/高德地图客户端", ShadowToast.getTextOfLatestToast());
    }
}
