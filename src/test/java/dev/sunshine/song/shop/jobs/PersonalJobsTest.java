package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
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
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.location.LocationService;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.page.ActivityChooseLocation;
import dev.sunshine.song.shop.ui.page.ActivityCommonAdress;
import dev.sunshine.song.shop.ui.page.ActivityProfile;
import dev.sunshine.song.shop.ui.page.EditInformation;
import dev.sunshine.song.shop.ui.page.ModifyPassWord;
import dev.sunshine.song.shop.ui.page.PersonalCenter;
import dev.sunshine.song.shop.ui.page.PublishAddress;
import stubserver.Accounts;

/** The personal centre's jobs (PersonalCenter and the screens it opens), against the server stand-in. */
public class PersonalJobsTest extends JobTest {

    /** The screen that from has just started, built from that intent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = awaitStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands child's result back to from, as the host does when child finishes. */
    private static void returnResult(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        Intent request = child.getIntent();
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The toast a user action brings: the local server may answer while the click idles the
     * looper, so the count is taken before the action.
     */
    private static String toastOf(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Accounts.Merchant stored(Merchant m) {
        synchronized (server.lock()) {
            return server.accounts().merchant(m.getMerchantId());
        }
    }

    @Test
    public void profileEditsReachTheServerAndShowOnReturn() {
        Merchant me = loggedIn("13951400001");
        PersonalCenter pc = open(PersonalCenter.class);
        click(pc, R.id.personal_ll_information);
        ActivityProfile profile = next(pc, ActivityProfile.class);

        click(profile, R.id.profile_ll_name);
        EditInformation edit = next(profile, EditInformation.class);
        type(edit, R.id.edit_et_info, "  老王 ");
        click(edit, R.id.title_right_tv);
        returnResult(profile, edit);
        await(() -> "老王".equals(stored(me).name));
        assertEquals("老王", LoginManager.getInst().getUser().getName());

        click(profile, R.id.profile_ll_comptype);
        edit = next(profile, EditInformation.class);
        click(edit, R.id.edit_ll_store);
        returnResult(profile, edit);
        await(() -> stored(me).companytype == 1);
        assertEquals("专卖店", text(profile, R.id.profile_comptype_tv));

        click(profile, R.id.profile_ll_city);
        Dialog area = ShadowDialog.getLatestDialog();
        ListView provinces = (ListView) area.findViewById(R.id.dialog_area_province);
        ListView cities = (ListView) area.findViewById(R.id.dialog_area_city);
        provinces.performItemClick(null, 5, 5);
        cities.performItemClick(null, 2, 2);
        await(() -> "苏州市".equals(stored(me).cityname));
        assertEquals("320500", stored(me).cityid);
        assertEquals("老王", stored(me).name);
        assertEquals(1, stored(me).companytype);

        ActivityProfile again = open(ActivityProfile.class);
        await(() -> "苏州市".equals(text(again, R.id.profile_city_tv)));
        assertEquals("老王", text(again, R.id.profile_name_tv));
        assertEquals("专卖店", text(again, R.id.profile_comptype_tv));
        PersonalCenter back = open(PersonalCenter.class);
        await(() -> "老王".equals(text(back, R.id.personal_tv_name)));
    }
    @Test
    public void avatarFromTheGalleryIsUploadedSetAndShown() throws Exception {
        Merchant me = loggedIn("13951400002");
        PersonalCenter pc = open(PersonalCenter.class);
        click(pc, R.id.personal_iv_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_pic_gallery).performClick();
        Intent pick = awaitStarted(pc);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(pc.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        assertEquals("头像修改成功", toastOf(() ->
                shadowOf(pc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture))));
        String avatar = stored(me).avatar;
        assertTrue(avatar, avatar.startsWith(server.root() + "files/"));
        assertEquals(avatar, PreferenceUtil.getString("avatar"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) pc.findViewById(R.id.personal_iv_head)).getDrawable()).getBitmap();
        assertEquals(512, shown.getWidth());
        assertEquals(384, shown.getHeight());
        try (InputStream in = new URL(avatar).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(512, uploaded.getWidth());
        }
    }

    @Test
    public void passwordChangeLetsTheNewOneLogInAndAWrongOldOneShowsTheServersInfo() {
        Merchant me = loggedIn("13951400003");
        synchronized (server.lock()) {
            stored(me).password = "abc123";
        }
        ActivityProfile profile = open(ActivityProfile.class);
        click(profile, R.id.profile_ll_password);
        ModifyPassWord modify = next(profile, ModifyPassWord.class);
        type(modify, R.id.change_password_old_edt, "abc999");
        type(modify, R.id.change_password_new_edt, "new456");
        type(modify, R.id.change_password_confirm_edt, "new456");
        assertEquals("原密码错误", toastOf(() -> click(modify, R.id.change_password_submit)));
        assertFalse(modify.isFinishing());

        type(modify, R.id.change_password_old_edt, "abc123");
        click(modify, R.id.change_password_submit);
        await(modify::isFinishing);
        Map<String, String> login = new HashMap<>();
        login.put("phone", me.getPhone());
        login.put("password", "new456");
        assertTrue(JobTest.<ResponseT<Merchant>>call(cb -> ServiceUserImp.login(login, cb)).isSucceed());
        login.put("password", "abc123");
        assertFalse(JobTest.<ResponseT<Merchant>>call(cb -> ServiceUserImp.login(login, cb)).isSucceed());
    }

    /** The host's part for LocationService (see MyApplicationTest), so screens get a location fix. */
    private static void locate() {
        MyApplication app = (MyApplication) ApplicationBase.gApp;
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                service.get().onBind(started));
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNotNull(MyApplication.getLocateManager().getLocation());
    }

    /**
     * PublishAddress as the common addresses screen opens it: a place picked on the map (for a new
     * address), a contact, and the default box ticked or not.
     */
    private static void fillAddress(ActivityCommonAdress list, String name, boolean isDefault) {
        PublishAddress form = next(list, PublishAddress.class);
        if (text(form, R.id.publish_address_et_address).isEmpty()) {
            click(form, R.id.publish_address_iv_map);
            ActivityChooseLocation map = next(form, ActivityChooseLocation.class);
            await(() -> text(map, R.id.map_address).contains(","));
            click(map, R.id.map_info);
            returnResult(form, map);
        }
        type(form, R.id.publish_address_et_user_name, name);
        type(form, R.id.publish_address_user_phone, "13900000001");
        if (isDefault) {
            click(form, R.id.publish_address_check_add_often);
        }
        click(form, R.id.common_title_bar_right);
        returnResult(list, form);
    }

    private static List<String> rows(Activity a, int listId) {
        ListView lv = (ListView) a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getCount() - lv.getFooterViewsCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            out.add(((TextView) row.findViewById(R.id.item_commonaddress_address)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.item_commonaddress_user)).getText());
        }
        return out;
    }

    @Test
    public void commonAddressesAreAddedEditedMadeDefaultAndDeletedPerTab() {
        loggedIn("13951400004");
        locate();
        PersonalCenter pc = open(PersonalCenter.class);
        click(pc, R.id.personal_ll_commond_address);
        ActivityCommonAdress list = next(pc, ActivityCommonAdress.class);
        await(() -> list.findViewById(R.id.common_ll_nodata).getVisibility() == View.VISIBLE);
        String place = String.format(Locale.US, "%.6f,%.6f", 39.915119, 116.403963);

        click(list, R.id.common_title_bar_right);
        assertEquals("保存成功", toastOf(() -> fillAddress(list, "张三", false)));
        await(() -> rows(list, R.id.commonadress_list).size() == 1);
        assertEquals(place + " | 张三   13900000001", rows(list, R.id.commonadress_list).get(0));

        ((RadioButton) list.findViewById(R.id.radio_2)).setChecked(true);
        await(() -> list.findViewById(R.id.common_ll_nodata).getVisibility() == View.VISIBLE);
        click(list, R.id.common_title_bar_right);
        fillAddress(list, "李四", false);
        await(() -> list.findViewById(R.id.commonadress_list).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(place + " | 李四   13900000001"), rows(list, R.id.commonadress_list));

        ((RadioButton) list.findViewById(R.id.radio_1)).setChecked(true);
        await(() -> rows(list, R.id.commonadress_list).get(0).endsWith("张三   13900000001"));
        click(list, R.id.common_title_bar_right);
        fillAddress(list, "王五", true);
        await(() -> rows(list, R.id.commonadress_list).size() == 2);
        assertEquals(Arrays.asList("【默认】" + place + " | 王五   13900000001", place + " | 张三   13900000001"),
                rows(list, R.id.commonadress_list));

        ListView lv = (ListView) list.findViewById(R.id.commonadress_list);
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.comaddress_edit).performClick();
        assertEquals("修改成功", toastOf(() -> fillAddress(list, "张三丰", true)));
        await(() -> rows(list, R.id.commonadress_list).get(0).contains("张三丰"));
        assertEquals(Arrays.asList("【默认】" + place + " | 张三丰   13900000001", place + " | 王五   13900000001"),
                rows(list, R.id.commonadress_list));

        lv.getAdapter().getView(1, null, lv).findViewById(R.id.comaddress_delete).performClick();
        assertEquals("删除成功", toastOf(() ->
                ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_ok).performClick()));
        await(() -> rows(list, R.id.commonadress_list).size() == 1);
        assertTrue(rows(list, R.id.commonadress_list).get(0).contains("张三丰"));
    }
}
