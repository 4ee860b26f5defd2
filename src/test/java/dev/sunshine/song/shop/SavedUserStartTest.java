package dev.sunshine.song.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mapapi.SDKInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dev.sunshine.common.ApplicationBase;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.data.manager.LoginManager;

/**
 * A start after an earlier session saved the user. Its shadows give this class a sandbox of its
 * own (no other test shadows both SDKs), so this start is the first use of LoginManager, as in a
 * new process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SavedUserStartTest.AfterEarlierSession.class,
        shadows = {SavedUserStartTest.PushService.class, SavedUserStartTest.MapSdk.class})
public class SavedUserStartTest {

    /** MyApplication, started after an earlier session left its user in the preferences. */
    public static class AfterEarlierSession extends MyApplication {
        @Override
        public void onCreate() {
            PreferenceUtil.init(this);
            PreferenceUtil.saveString("key_user", "{\"merchantId\":7,\"phone\":\"13800000007\"}");
            super.onCreate();
        }
    }

    /** The push service: remembers whether it was started and the alias it was given. */
    @Implements(JPushInterface.class)
    public static class PushService {
        static Context initialized;
        static String alias;

        @Implementation
        protected static void init(Context context) {
            initialized = context;
        }

        @Implementation
        protected static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
            alias = newAlias;
        }
    }

    /** The map SDK: remembers whether it was initialised. */
    @Implements(SDKInitializer.class)
    public static class MapSdk {
        static Context initialized;

        @Implementation
        protected static void initialize(Context context) {
            initialized = context;
        }
    }

    @Test
    public void startInitialisesTheSdksAndRestoresTheSavedUserAndItsPushAlias() {
        assertSame(ApplicationBase.gApp, MapSdk.initialized);
        assertSame(ApplicationBase.gApp, PushService.initialized);
        assertTrue(LoginManager.getInst().isLogin());
        assertEquals(7, LoginManager.getInst().getUser().getMerchantId());
        assertEquals("mer13800000007", PushService.alias);
    }
}
