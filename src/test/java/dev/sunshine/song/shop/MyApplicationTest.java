/*
 * Checks the start-up of the application. It becomes ApplicationBase.gApp and asks to start
 * LocationService. The test then plays the host: it creates the service, registers its binder for
 * bindService, delivers the start and runs the main looper. It expects the app to hold that binder
 * as its location manager, with a location. quit() calls exit() after each test.
 */
package dev.sunshine.song.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import dev.sunshine.common.ApplicationBase;
import dev.sunshine.song.shop.location.LocationService;
import dev.sunshine.song.shop.location.MyLocationManager;

/** The start of MyApplication as the manifest names it. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** Leaves as the user quitting would: unbound and stopped, so no later test sees this manager. */
    @After
    public void quit() {
        ((MyApplication) RuntimeEnvironment.getApplication()).exit();
    }

    @Test
    public void startRunsLocationServiceAndBindsItsManagerOnceTheServiceHasStarted() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationBase.gApp);
        ShadowApplication shadowApp = shadowOf(app);
        // Takes the first queued start request; if the app started no service this is null and the
        // next line throws.
        Intent started = shadowApp.getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());

        // The host's part: create the service, offer its binder for bindService, deliver the start.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create();
        MyLocationManager manager = (MyLocationManager) service.get().onBind(started);
        // Registers the binder so any bindService for LocationService connects to this exact
        // manager object, which makes the assertSame below meaningful.
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class), manager);
        service.startCommand(0, 1);
        // Runs main-looper work due within one simulated second, so the callbacks posted by the
        // start and bind arrive before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        assertSame(manager, MyApplication.getLocateManager());
        assertNotNull(manager.getLocation());
    }
}
