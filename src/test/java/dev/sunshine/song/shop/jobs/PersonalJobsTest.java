/*
 * Drives the personal-centre screens end to end under Robolectric, clicking real views and
 * checking both what each screen shows and what the local server's account and marketing records
 * hold afterwards. Screens are chained as the app opens them: next() builds the activity a screen
 * has just started from that very intent, and returnResult() hands a finished child's result back
 * to its opener, so a test walks the same path a user would. Activities built through next() are
 * kept in a shared list that the @After method empties after unregistering each from the default
 * EventBus. Server records are read or written only while holding server.lock(), so they don't
 * interleave with requests the server is serving.
 */
package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import dev.sunshine.common.ApplicationBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.page.ActivityAbout;
import dev.sunshine.song.shop.ui.page.ActivityBindInviter;
import dev.sunshine.song.shop.ui.page.ActivityChooseLocation;
import dev.sunshine.song.shop.ui.page.ActivityCommonAdress;
import dev.sunshine.song.shop.ui.page.ActivityCommonDriver;
import dev.sunshine.song.shop.ui.page.ActivityFeedback;
import dev.sunshine.song.shop.ui.page.ActivityHelp;
import dev.sunshine.song.shop.ui.page.ActivityInstrucktions;
import dev.sunshine.song.shop.ui.page.ActivityProfile;
import dev.sunshine.song.shop.ui.page.ActivityShares;
import dev.sunshine.song.shop.ui.page.EditInformation;
import dev.sunshine.song.shop.ui.page.ModifyPassWord;
import dev.sunshine.song.shop.ui.page.PersonalCenter;
import dev.sunshine.song.shop.ui.page.PublishAddress;
import dev.sunshine.song.shop.ui.page.Shielding;
import stubserver.Accounts;

/** The personal centre's jobs (PersonalCenter and the screens it opens), against the server stand-in. */
public class PersonalJobsTest extends JobTest {

    private static final List<Activity> built = new ArrayList<>();

    /** The address screens subscribe to the app's EventBus, which outlives this test: unsubscribe them. */
    @After
    public void unsubscribe() {
        // Only registered screens are unregistered, since the list also holds screens that never
        // subscribe.
        for (Activity a : built) {
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
        built.clear();
    }

    /** The screen that from has just started, built from that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The intent the opener started is reused as-is, so extras set by the opener reach the
        // built screen exactly as the app sent them.
        Intent intent = awaitStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs the screen through create, start and resume, so its views exist and its
        // first requests are sent before the caller touches it.
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        built.add(a);
        return a;
    }

    /** Hands child's result back to from, as the host does when child finishes. */
    private static void returnResult(Activity from, Activity child) {
        // The child must have called finish(); otherwise its result code and intent would not be
        // final yet.
        assertTrue(child.isFinishing());
        // The child's own intent is the request the opener started, which lets receiveResult match
        // it to the pending request.
        Intent request = child.getIntent();
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling the main looper runs whatever the opener posts from onActivityResult before the
        // caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The toast a user action brings: the local server may answer while the click idles the
     * looper, so the count is taken before the action.
     */

    private static Accounts.Merchant stored(Merchant m) {
        // Reads the server's live record for the merchant by id, under the server lock because the
        // server may be writing it at the same time.
        synchronized (server.lock()) {
            return server.accounts().merchant(m.getMerchantId());
        }
    }

    /**
     * One profile session edits name, company type and city in turn; each edit must reach the
     * server without clobbering the earlier ones, and freshly opened screens must read the new
     * values back.
     */
    @Test
    public void profileEditsReachTheServerAndShowOnReturn() {
        Merchant me = loggedIn("13951400001");
        PersonalCenter pc = open(PersonalCenter.class);
        click(pc, R.id.personal_ll_information);
        ActivityProfile profile = next(pc, ActivityProfile.class);

        click(profile, R.id.profile_ll_name);
        EditInformation edit = next(profile, EditInformation.class);
        // The leading and trailing spaces are typed on purpose: the stored and shown name is
        // expected without them.
        type(edit, R.id.edit_et_info, "  老王 ");
        click(edit, R.id.title_right_tv);
        returnResult(profile, edit);
        await(() -> "老王".equals(LoginManager.getInst().getUser().getName()));
        assertEquals("老王", stored(me).name);

        click(profile, R.id.profile_ll_comptype);
        edit = next(profile, EditInformation.class);
        click(edit, R.id.edit_ll_store);
        returnResult(profile, edit);
        // Picking the store row sets company type 1 on the server, and the profile shows the
        // matching label.
        await(() -> stored(me).companytype == 1);
        assertEquals("专卖店", text(profile, R.id.profile_comptype_tv));

        click(profile, R.id.profile_ll_city);
        Dialog area = ShadowDialog.getLatestDialog();
        ListView provinces = (ListView) area.findViewById(R.id.dialog_area_province);
        ListView cities = (ListView) area.findViewById(R.id.dialog_area_city);
        // Province position 5 and then city position 2 in the area dialog; the assertions below
        // expect these to land on the city name and id shown.
        provinces.performItemClick(null, 5, 5);
        cities.performItemClick(null, 2, 2);
        await(() -> "苏州市".equals(stored(me).cityname));
        assertEquals("320500", stored(me).cityid);
        // The city update must leave the name and company type set above untouched.
        assertEquals("老王", stored(me).name);
        assertEquals(1, stored(me).companytype);

        // A new profile screen loads from the server rather than reusing the first screen's state.
        ActivityProfile again = open(ActivityProfile.class);
        await(() -> "苏州市".equals(text(again, R.id.profile_city_tv)));
        assertEquals("老王", text(again, R.id.profile_name_tv));
        assertEquals("专卖店", text(again, R.id.profile_comptype_tv));
        PersonalCenter back = open(PersonalCenter.class);
        await(() -> "老王".equals(text(back, R.id.personal_tv_name)));
    }
    /**
     * A gallery pick is uploaded, stored as the avatar on the server and in preferences, and
     * shown; the upload itself is checked by downloading it back.
     */
    @Test
    public void avatarFromTheGalleryIsUploadedSetAndShown() throws Exception {
        Merchant me = loggedIn("13951400002");
        PersonalCenter pc = open(PersonalCenter.class);
        // The account answer shows the (still empty) avatar: waited out before a new one is picked.
        await(() -> !text(pc, R.id.personal_tv_score).isEmpty());
        // The head image opens a chooser dialog whose gallery entry starts a content pick.
        click(pc, R.id.personal_iv_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_pic_gallery).performClick();
        Intent pick = awaitStarted(pc);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver serves a real 1024 by 768 PNG for the picked URI, so the app's
        // decode and scaling run on actual image bytes.
        shadowOf(pc.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        assertEquals("头像修改成功", toastOf(() ->
                shadowOf(pc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture))));
        String avatar = stored(me).avatar;
        // The stored avatar must be a file URL on the local server, not the content URI that was
        // picked.
        assertTrue(avatar, avatar.startsWith(server.root() + "files/"));
        assertEquals(avatar, PreferenceUtil.getString("avatar"));
        assertNotNull(((ImageView) pc.findViewById(R.id.personal_iv_head)).getDrawable());
        // The downloaded upload is expected at half each side, 1024 by 768 becoming 512 by 384, so
        // the 4:3 ratio is kept.
        try (InputStream in = new URL(avatar).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(512, uploaded.getWidth());
            assertEquals(384, uploaded.getHeight());
        }
    }

    /**
     * The server's password is set directly first, so the old password the form checks against is
     * known.
     */
    @Test
    public void passwordChangeLetsTheNewOneLogInAndAWrongOldOneShowsTheServersInfo() {
        Merchant me = loggedIn("13951400003");
        // Written under the lock so the change can't race a request the server is serving.
        synchronized (server.lock()) {
            stored(me).password = "abc123";
        }
        ActivityProfile profile = open(ActivityProfile.class);
        click(profile, R.id.profile_ll_password);
        ModifyPassWord modify = next(profile, ModifyPassWord.class);
        type(modify, R.id.change_password_old_edt, "abc999");
        type(modify, R.id.change_password_new_edt, "new456");
        type(modify, R.id.change_password_confirm_edt, "new456");
        // A wrong old password gets the server's message as a toast, and the screen must stay open
        // so the user can retry.
        assertEquals("原密码错误", toastOf(() -> click(modify, R.id.change_password_submit)));
        assertFalse(modify.isFinishing());

        type(modify, R.id.change_password_old_edt, "abc123");
        click(modify, R.id.change_password_submit);
        // Success is signalled only by the screen finishing, so the test waits for that rather
        // than for a toast.
        await(modify::isFinishing);
        Map<String, String> login = new HashMap<>();
        login.put("phone", me.getPhone());
        login.put("password", "new456");
        // Logging in through the service with the new password must succeed and with the old one
        // must fail, proving the server really changed it.
        assertTrue(JobTest.<ResponseT<Merchant>>call(cb -> ServiceUserImp.login(login, cb)).isSucceed());
        login.put("password", "abc123");
        assertFalse(JobTest.<ResponseT<Merchant>>call(cb -> ServiceUserImp.login(login, cb)).isSucceed());
    }

    /**
     * PublishAddress as the common addresses screen opens it: a place picked on the map (for a new
     * address), a contact, and the default box ticked or not.
     */
    private static void fillAddress(ActivityCommonAdress list, String name, boolean isDefault) {
        // The form is the screen the list has just started.
        PublishAddress form = next(list, PublishAddress.class);
        // An empty address field means a new address, so a place is picked on the map first; when
        // editing, the field is already filled and the map is skipped.
        if (text(form, R.id.publish_address_et_address).isEmpty()) {
            click(form, R.id.publish_address_iv_map);
            ActivityChooseLocation map = next(form, ActivityChooseLocation.class);
            // The map text holds coordinates as "lat,lng" once located, so the comma marks that a
            // place is ready to confirm.
            await(() -> text(map, R.id.map_address).contains(","));
            click(map, R.id.map_info);
            returnResult(form, map);
        }
        type(form, R.id.publish_address_et_user_name, name);
        type(form, R.id.publish_address_user_phone, "13900000001");
        if (isDefault) {
            // The default box starts unticked, so one click ticks it; passing false leaves it
            // unticked.
            click(form, R.id.publish_address_check_add_often);
        }
        // Saving is the title bar's right button; the form must then be finishing for
        // returnResult() to hand its result to the list.
        click(form, R.id.common_title_bar_right);
        returnResult(list, form);
    }

    private static List<String> rows(Activity a, int listId) {
        // Renders each data row as "address | user", built fresh from the adapter so it reflects
        // the current data.
        ListView lv = (ListView) a.findViewById(listId);
        List<String> out = new ArrayList<>();
        // Footer views count in getCount() but are not data rows, so they are left out.
        for (int i = 0; i < lv.getCount() - lv.getFooterViewsCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            out.add(((TextView) row.findViewById(R.id.item_commonaddress_address)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.item_commonaddress_user)).getText());
        }
        return out;
    }

    @Test
    public void commonAddressesAreAddedEditedMadeDefaultAndDeletedPerTab() {
        // Each tab keeps its own address list; a new default moves to the top, editing can make
        // another entry the default, and deleting needs a confirm dialog.
        loggedIn("13951400004");
        // The map step in fillAddress() needs location running so the chosen place gets
        // coordinates.
        locationRunning();
        PersonalCenter pc = open(PersonalCenter.class);
        click(pc, R.id.personal_ll_commond_address);
        ActivityCommonAdress list = next(pc, ActivityCommonAdress.class);
        await(() -> list.findViewById(R.id.common_ll_nodata).getVisibility() == View.VISIBLE);
        // Locale.US keeps the decimal separator a point, matching the "lat,lng" text the map fills
        // in with six decimals.
        String place = String.format(Locale.US, "%.6f,%.6f", 39.915119, 116.403963);

        assertTrue(list.findViewById(R.id.common_title_bar_right).isShown());
        click(list, R.id.common_title_bar_right);
        assertEquals("保存成功", toastOf(() -> fillAddress(list, "张三", false)));
        // The new row appears only once the list reloads from the server, hence the wait.
        await(() -> rows(list, R.id.commonadress_list).size() == 1);
        assertEquals(place + " | 张三   13900000001", rows(list, R.id.commonadress_list).get(0));

        ((RadioButton) list.findViewById(R.id.radio_2)).setChecked(true);
        // The second tab starts empty even though the first now has an entry: the lists are
        // separate per tab.
        await(() -> list.findViewById(R.id.common_ll_nodata).getVisibility() == View.VISIBLE);
        click(list, R.id.common_title_bar_right);
        fillAddress(list, "李四", false);
        await(() -> list.findViewById(R.id.commonadress_list).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(place + " | 李四   13900000001"), rows(list, R.id.commonadress_list));

        ((RadioButton) list.findViewById(R.id.radio_1)).setChecked(true);
        // Back on the first tab, its own entry must reappear, untouched by the second tab's
        // addition.
        await(() -> rows(list, R.id.commonadress_list).get(0).endsWith("张三   13900000001"));
        click(list, R.id.common_title_bar_right);
        fillAddress(list, "王五", true);
        await(() -> rows(list, R.id.commonadress_list).size() == 2);
        // The default entry is listed first with its marker, ahead of the older one.
        assertEquals(Arrays.asList("【默认】" + place + " | 王五   13900000001", place + " | 张三   13900000001"),
                rows(list, R.id.commonadress_list));

        ListView lv = (ListView) list.findViewById(R.id.commonadress_list);
        // Row 1 is the older, non-default entry; its edit button reopens the form prefilled, so
        // fillAddress() skips the map.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.comaddress_edit).performClick();
        assertEquals("修改成功", toastOf(() -> fillAddress(list, "张三丰", true)));
        await(() -> rows(list, R.id.commonadress_list).get(0).contains("张三丰"));
        // Making the edited entry default takes the default away from the previous one: only one
        // row carries the marker.
        assertEquals(Arrays.asList("【默认】" + place + " | 张三丰   13900000001", place + " | 王五   13900000001"),
                rows(list, R.id.commonadress_list));

        // Row 1 is now the former default, deleted only after the confirm dialog's OK.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.comaddress_delete).performClick();
        assertEquals("删除成功", toastOf(() ->
                ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_ok).performClick()));
        await(() -> rows(list, R.id.commonadress_list).size() == 1);
        assertTrue(rows(list, R.id.commonadress_list).get(0).contains("张三丰"));
    }

    /** Types phone into the app's phone dialog (title bar "add") and confirms it. */
    private static void enterPhone(Activity a, String phone) {
        // The add button must be visible; clicking a hidden view would not reproduce what a user
        // can do.
        assertTrue(a.findViewById(R.id.common_title_bar_right).isShown());
        click(a, R.id.common_title_bar_right);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.fee_add_edt)).setText(phone);
        // Confirms the dialog; the idle then runs the reply's toast and list refresh before the
        // caller checks them.
        d.findViewById(R.id.fee_car_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String driverRow(ActivityCommonDriver a, int i) {
        // Joins a driver row's name and phone texts; the row texts already carry their labels.
        ListView lv = (ListView) a.findViewById(R.id.commonadress_list);
        View row = lv.getAdapter().getView(i, null, lv);
        return text(row, R.id.tv_dname) + " " + text(row, R.id.tv_dphone);
    }

    private static String text(View row, int id) {
        // Works on any view, so it reads rows of adapters as well as whole screens.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void commonDriversAreAddedByPhoneListedAndDeleted() {
        // An unregistered phone is refused, registered ones are added in order, and deleting the
        // first leaves the second at position 0.
        loggedIn("13951400005");
        PersonalCenter pc = open(PersonalCenter.class);
        click(pc, R.id.personal_ll_commond_driver);
        ActivityCommonDriver drivers = next(pc, ActivityCommonDriver.class);
        await(() -> drivers.findViewById(R.id.common_ll_nodata).getVisibility() == View.VISIBLE);

        assertEquals("该司机未注册", toastOf(() -> enterPhone(drivers, "13800009999")));
        assertEquals("添加成功", toastOf(() -> enterPhone(drivers, "13800000001")));
        ListView lv = (ListView) drivers.findViewById(R.id.commonadress_list);
        await(() -> lv.getVisibility() == View.VISIBLE);
        assertEquals("姓名：张师傅 电话：13800000001", driverRow(drivers, 0));
        assertEquals("添加成功", toastOf(() -> enterPhone(drivers, "13800000002")));
        // Footers are excluded from the count, as in rows().
        await(() -> lv.getCount() - lv.getFooterViewsCount() == 2);
        assertEquals("姓名：李师傅 电话：13800000002", driverRow(drivers, 1));

        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_itemdelete).performClick();
        assertEquals("删除成功", toastOf(() ->
                ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_ok).performClick()));
        await(() -> lv.getCount() - lv.getFooterViewsCount() == 1);
        assertEquals("姓名：李师傅 电话：13800000002", driverRow(drivers, 0));
    }

    private static boolean blocked(Merchant m, int empid) {
        // Asks the server whether the merchant has blocked that employee id, under the lock like
        // the other server reads.
        synchronized (server.lock()) {
            return server.accounts().blocked(m.getMerchantId(), empid);
        }
    }

    @Test
    public void driversAreBlockedByPhoneAndUnblockedFromTheList() {
        // A blocked driver is listed by phone and recorded on the server; removing it from the
        // list lifts the block on the server too.
        Merchant me = loggedIn("13951400006");
        PersonalCenter pc = open(PersonalCenter.class);
        click(pc, R.id.personal_ll_black);
        Shielding shielding = next(pc, Shielding.class);
        await(() -> shielding.findViewById(R.id.shielding_ll_nodata).getVisibility() == View.VISIBLE);

        assertEquals("该司机未注册", toastOf(() -> enterPhone(shielding, "13800009999")));
        assertEquals("拉黑成功", toastOf(() -> enterPhone(shielding, "13800000003")));
        ListView lv = (ListView) shielding.findViewById(R.id.hate_list);
        // Unlike the drivers list, this count is taken whole, so the list is expected to have no
        // footer.
        await(() -> lv.getCount() == 1);
        assertEquals("13800000003", text(lv.getAdapter().getView(0, null, lv), R.id.item_hate_phone));
        assertTrue(blocked(me, 103));

        // Removing needs no confirm dialog here: the row's button sends the request directly.
        assertEquals("取消成功", toastOf(() ->
                lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_hate_remove).performClick()));
        await(() -> shielding.findViewById(R.id.shielding_ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, lv.getCount());
        assertFalse(blocked(me, 103));
    }

    @Test
    public void inviterCodeIsBoundOnceAndOnlyAnothersCode() {
        // The first login only creates an account whose code can be bound; the screens act for the
        // second login, as the inviter stored on me shows.
        Merchant inviter = loggedIn("13951400007");
        Merchant me = loggedIn("13951400008");
        PersonalCenter pc = open(PersonalCenter.class);
        click(pc, R.id.personal_ll_my_invite);
        ActivityBindInviter bind = next(pc, ActivityBindInviter.class);

        // Binding one's own code is refused before an unknown code, and a valid one is refused
        // once already bound.
        type(bind, R.id.edit_inviter, me.getInvitationcode());
        assertEquals("不能填写自己的邀请码", toastOf(() -> click(bind, R.id.bind_inviter)));
        type(bind, R.id.edit_inviter, "NOSUCH");
        assertEquals("邀请码不存在", toastOf(() -> click(bind, R.id.bind_inviter)));
        type(bind, R.id.edit_inviter, inviter.getInvitationcode());
        assertEquals("绑定成功", toastOf(() -> click(bind, R.id.bind_inviter)));
        assertEquals(inviter.getInvitationcode(), stored(me).inviter);
        // The field still holds the valid code, so the refusal comes from the earlier binding
        // alone.
        assertEquals("已绑定过邀请人", toastOf(() -> click(bind, R.id.bind_inviter)));
    }

    private static int vouchers(Merchant m) {
        synchronized (server.lock()) {
            return server.marketing().usableVouchers(m.getMerchantId()).size();
        }
    }

    @Test
    public void exchangeCodeIsRedeemedOnceIntoAVoucher() {
        Merchant me = loggedIn("13951400009");
        ActivityBindInviter exchange = open(ActivityBindInviter.class,
                new Intent(ApplicationBase.gApp, ActivityBindInviter.class).putExtra("type", "exchange"));
        // Submitting an empty field is refused before any voucher is counted.
        assertEquals("请输入正确的优惠码", toastOf(() -> click(exchange, R.id.bind_inviter)));
        // The count is taken before redeeming, so the check below expects exactly one new voucher
        // whatever the account held.
        int vouchers = vouchers(me);
        type(exchange, R.id.edit_inviter, "TEST10");
        assertEquals("兑换成功，获得10元优惠券", toastOf(() -> click(exchange, R.id.bind_inviter)));
        assertEquals(vouchers + 1, vouchers(me));
        // A code already redeemed is refused on a second try.
        assertEquals("该兑换码已使用", toastOf(() -> click(exchange, R.id.bind_inviter)));
        type(exchange, R.id.edit_inviter, "NOSUCH");
        assertEquals("兑换码无效", toastOf(() -> click(exchange, R.id.bind_inviter)));
    }

    @Test
    public void sharingShowsTheInvitationQrCodeAndClaimsNoPointsWithoutACompletedShare() throws Exception {
        Merchant me = loggedIn("13951400010");
        PersonalCenter pc = open(PersonalCenter.class);
        click(pc, R.id.personal_ll_share);
        ActivityShares shares = next(pc, ActivityShares.class);
        assertEquals("我的邀请码：" + me.getInvitationcode(), text(shares, R.id.text_invitecode));
        Bitmap qr = ((BitmapDrawable) ((ImageView) shares.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels feed the decoder's luminance source; the hybrid binarizer turns
        // them to black and white before decoding.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("http://www.invite.example/shsq.htm?code=" + me.getInvitationcode(), link);

        // The toast count is taken before the click, so any toast shown while the share runs would
        // be seen.
        int toasts = ShadowToast.shownToastCount();
        click(shares, R.id.btn_share);
        // Runs the main looper two seconds ahead so delayed work from the share click has its
        // chance to show a toast or claim points.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(0, stored(me).score);
    }

    @Test
    public void helpScreensFeedbackAndTheComplaintsLine() {
        Merchant me = loggedIn("13951400011");
        PersonalCenter pc = open(PersonalCenter.class);
        click(pc, R.id.personal_ll_set);
        ActivityHelp help = next(pc, ActivityHelp.class);
        click(help, R.id.user_carhelp);
        next(help, ActivityInstrucktions.class);
        click(help, R.id.user_insurance);
        ActivityAbout insurance = next(help, ActivityAbout.class);
        assertEquals("保险条例", text(insurance, R.id.common_title_bar_title));
        // Expected content runs the resource string through the screen's own ToDBC, so the check
        // matches what the screen renders.
        assertEquals(insurance.ToDBC(ApplicationBase.gApp.getString(R.string.insurance)), text(insurance, R.id.text_content));
        click(help, R.id.user_aboutus);
        ActivityAbout about = next(help, ActivityAbout.class);
        assertEquals("当前版本号：2.06", text(about, R.id.about_tv_version));
        assertFalse(text(about, R.id.text_content).isEmpty());
        click(help, R.id.user_ll_complaints_phone);
        Intent call = awaitStarted(help);
        // The complaints row starts a direct call intent rather than a dialer screen.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-00000000", call.getDataString());

        click(help, R.id.user_feedback);
        ActivityFeedback feedback = next(help, ActivityFeedback.class);
        // Submitting with no text is refused with a toast and no request.
        assertEquals("请输入内容", toastOf(() -> click(feedback, R.id.feedback_submit)));
        type(feedback, R.id.feedback_content, "地址搜索太慢");
        assertEquals("感谢您的反馈", toastOf(() -> click(feedback, R.id.feedback_submit)));
        // A successful submit closes the form.
        assertTrue(feedback.isFinishing());
        synchronized (server.lock()) {
            // The latest feedback entry must hold the typed text and the logged-in merchant's
            // phone.
            Map<String, Object> last = server.marketing().feedback().get(server.marketing().feedback().size() - 1);
            assertEquals("地址搜索太慢", last.get("content"));
            assertEquals(me.getPhone(), last.get("phone"));
        }

        click(pc, R.id.personal_ll_about);
        // The personal centre's own about row opens the same about screen.
        assertEquals("当前版本号：2.06", text(next(pc, ActivityAbout.class), R.id.about_tv_version));
    }

    @Test
    public void rulesRowIsNotReadyYet() {
        // The rules row only shows a toast and starts no screen.
        loggedIn("13951400012");
        PersonalCenter pc = open(PersonalCenter.class);
        assertEquals("敬请期待...", toastOf(() -> click(pc, R.id.personal_ll_rule)));
    }
}
