package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.content.ComponentName;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import dev.sunshine.common.ApplicationBase;
import dev.sunshine.common.http.MyRestAdapter;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.location.LocationService;
import dev.sunshine.song.shop.location.MyLocationManager;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubserver.StubServer;

/**
 * What the job tests share: the in-process server stand-in that the app talks to, waiting for its
 * answers on the main looper, and a merchant to work as.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        MyRestAdapter.HOST = server.root() + "api/";
        toastsBefore = 0;
    }

    /**
     * Leaves as a user quitting would, so that no later test sees this one's user or screens; the
     * process's end takes the screens' bus subscriptions and the image loader with it.
     */
    @After
    public void quit() throws ReflectiveOperationException {
        LoginManager.getInst().logout();
        ((MyApplication) ApplicationBase.gApp).exit();
        ImageLoader.getInstance().destroy();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Idles the main looper until cond holds; Retrofit answers there from its own thread. */
    protected static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Toasts shown before the last click: the server may answer while the click still runs. */
    private static int toastsBefore;

    /** Waits for a toast after the last click (or the one before this call) and returns its text. */
    protected static String awaitToast() {
        await(() -> ShadowToast.shownToastCount() > toastsBefore);
        toastsBefore = ShadowToast.shownToastCount();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until activity starts another screen, and returns that intent. */
    protected static Intent awaitStarted(Activity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> {
            next.set(shadowOf(activity).peekNextStartedActivity());
            return next.get() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        toastsBefore = ShadowToast.shownToastCount();
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        toastsBefore = ShadowToast.shownToastCount();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The toast that action leads to, whether it shows during the action or after the server's answer. */
    protected static String toastOf(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String clickForToast(Activity a, int id) {
        return toastOf(() -> click(a, id));
    }

    /** The host's part for LocationService (see MyApplicationTest): created, bound, started, a fix delivered. */
    protected static MyLocationManager locationRunning() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent started = new Intent(app, LocationService.class);
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create();
        MyLocationManager manager = (MyLocationManager) service.get().onBind(started);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class), manager);
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(MyApplication.getLocateManager().getLocation());
        return manager;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        toastsBefore = ShadowToast.shownToastCount();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls a Retrofit facade of the app and waits for its answer. */
    protected static <T> T call(java.util.function.Consumer<Callback<T>> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                answer.set(t);
            }

            @Override
            public void failure(RetrofitError error) {
                answer.set(error);
            }
        });
        await(() -> answer.get() != null);
        if (answer.get() instanceof RetrofitError) {
            throw (RetrofitError) answer.get();
        }
        @SuppressWarnings("unchecked") T t = (T) answer.get();
        return t;
    }

    /**
     * A merchant signed in by SMS through the app's own routes (an unknown phone becomes a
     * merchant), the code read from the server's SMS, then logged in as the login screen does.
     */
    protected static Merchant loggedIn(String phone) {
        ResponseBase sent = call(cb -> ServiceCommonImp.getCaptcha(phone, cb));
        if (!sent.isSucceed()) {
            fail(sent.getInfo());
        }
        String code = server.lastCaptcha(phone);
        ResponseT<Merchant> user = call(cb -> ServiceUserImp.bind(phone, "test-device", code, cb));
        if (!user.isSucceed()) {
            fail(user.getInfo());
        }
        LoginManager.getInst().login(user.getData());
        return user.getData();
    }
}
