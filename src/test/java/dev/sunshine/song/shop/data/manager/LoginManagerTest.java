/*
 * Covers login and logout on the LoginManager singleton. A shadow of JPushInterface.setAlias
 * records the alias passed to it. The test object registers itself on EventBusManager and collects
 * the Merchant events it receives in posted. signOut unregisters and logs out after each test so
 * the singleton state does not carry into the next test.
 */
package dev.sunshine.song.shop.data.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.data.model.Merchant;

/** Signing in and out: the saved user, the push alias and the event subscribers get. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginManagerTest.PushService.class)
public class LoginManagerTest {

    /** The push service: remembers the alias it was given. */
    @Implements(JPushInterface.class)
    public static class PushService {
        /**
         * This is static, so it keeps the last alias from any test, including the logout in
         * signOut. Each test reads it right after its own call.
         */
        static String alias;

        @Implementation
        protected static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
            alias = newAlias;
        }
    }

    private final List<Merchant> posted = new ArrayList<>();

    /**
     * While the test is registered, EventBusManager delivers posted Merchant events here.
     */
    public void onEvent(Merchant user) {
        posted.add(user);
    }

    @After
    public void signOut() {
        // Unregistering comes first so the clean-up logout does not add to posted.
        EventBusManager.unregister(this);
        LoginManager.getInst().logout();
    }

    @Test
    public void loginKeepsAndSavesTheUserAndSetsTheAliasFromThePhone() {
        Merchant user = new Gson().fromJson("{\"merchantId\":7,\"phone\":\"13800000007\"}", Merchant.class);
        EventBusManager.register(this);

        LoginManager.getInst().login(user);

        assertTrue(LoginManager.getInst().isLogin());
        // The expected alias is "mer" followed by the phone number.
        assertEquals("mer13800000007", PushService.alias);
        // Parsing the stored JSON back proves that login wrote the user under key_user.
        assertEquals(7, new Gson().fromJson(PreferenceUtil.getString("key_user"), Merchant.class).getMerchantId());
        assertEquals(1, posted.size());
    }

    @Test
    public void logoutForgetsTheUserAndClearsTheAlias() {
        LoginManager.getInst().login(new Gson().fromJson("{\"merchantId\":7,\"phone\":\"13800000007\"}", Merchant.class));
        // Registering after login means the only event recorded is the one from logout, so
        // posted.get(0) is that event.
        EventBusManager.register(this);

        LoginManager.getInst().logout();

        assertFalse(LoginManager.getInst().isLogin());
        assertEquals("logout", PushService.alias);
        assertFalse(PreferenceUtil.containKey("key_user"));
        assertTrue(posted.get(0).isNull());
    }
}
