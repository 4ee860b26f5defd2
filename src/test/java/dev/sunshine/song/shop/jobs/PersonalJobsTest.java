package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.ui.page.ActivityProfile;
import dev.sunshine.song.shop.ui.page.EditInformation;
import dev.sunshine.song.shop.ui.page.PersonalCenter;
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
}
