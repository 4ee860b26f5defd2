/*
 * Launches ActivityWelcome against the stub server and checks where the launch goes: following the
 * host the server returns, then to the first-run tour or to the guide. It also checks the dialogs
 * for a failed version request, a forced update and an optional update. MyRestAdapter.HOST is a
 * static that both the tests and the app write, so each test sets it or relies on it before
 * launching. Tests that change the server catalogue's versions put them back in finally blocks.
 */
package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import dev.sunshine.common.http.MyRestAdapter;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.page.ActivityGuide;
import dev.sunshine.song.shop.ui.page.ActivityWelcome;
import dev.sunshine.song.shop.ui.page.FirstGuide;

/** The app's start: the launcher's trial and version checks, then the guides. */
public class StartTest extends JobTest {

    private ActivityWelcome launch() {
        return open(ActivityWelcome.class);
    }

    /** The message of the app's own dialog. */
    private static String dialogMessage() {
        // AtomicReference because the await lambda cannot assign a local variable.
        AtomicReference<TextView> message = new AtomicReference<>();
        await(() -> {
            // Every shown dialog is scanned, and a showing one that has the common message view is
            // kept, so other dialogs are ignored.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.common_dialog_message) != null) {
                    message.set((TextView) d.findViewById(R.id.common_dialog_message));
                }
            }
            return message.get() != null;
        });
        return message.get().getText().toString();
    }

    @Test
    public void firstStartFollowsTheServersHostToTheFirstRunGuideAndLaterStartsToTheGuide() {
        // The launch starts at the server's root. The welcome screen then switches HOST to the api
        // path, root + "api/".
        MyRestAdapter.HOST = server.root();
        ActivityWelcome welcome = launch();
        await(() -> MyRestAdapter.HOST.endsWith("/api/"));
        assertEquals(server.root() + "api/", MyRestAdapter.HOST);
        // Idles three seconds on the looper to get past the welcome screen's timed wait before the
        // next screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = awaitStarted(welcome);
        assertEquals(FirstGuide.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // With IS_FRIST saved as "0", the next launch goes to ActivityGuide instead of the tour.
        PreferenceUtil.saveString("IS_FRIST", "0");
        ActivityWelcome later = launch();
        // The loop idles in half-second steps inside await until a start is queued, since the wait
        // runs on the main looper.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(later).peekNextStartedActivity() != null;
        });
        assertEquals(ActivityGuide.class.getName(), awaitStarted(later).getComponent().getClassName());
    }

    @Test
    public void unreachableServerShowsTheVersionErrorDialog() throws Exception {
        // Binds a free port and then closes it, so HOST points at a port nothing listens on and
        // the version request fails.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        MyRestAdapter.HOST = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        closed.close();
        launch();
        assertEquals("获取版本信息失败", dialogMessage());
    }

    @Test
    public void serverMinimumAboveThisVersionForcesTheUpdate() {
        // A minimum version above this app's forces the update dialog; it is set back to 1.0 in
        // finally.
        server.catalogue().minVersion = 3.0;
        try {
            launch();
            assertEquals("有新版本需要更新，不更新无法正常使用！", dialogMessage());
        } finally {
            server.catalogue().minVersion = 1.0;
        }
    }

    @Test
    public void newerOptionalVersionWaitsOnItsTipAndCancelGoesOnOnce() {
        // The catalogue's newer version is kept here so it can be put back afterwards.
        double current = server.catalogue().newVersion;
        server.catalogue().newVersion = 3.0;
        try {
            ActivityWelcome welcome = launch();
            assertEquals("有新版本了，赶快去更新吧", dialogMessage());
            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(tip.findViewById(R.id.common_dialog_message) != null);
            // While the tip is showing, three seconds pass with no next screen, so the launch
            // waits on the dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(null, shadowOf(welcome).peekNextStartedActivity());
            // Cancel lets the launch go on: exactly one start to FirstGuide follows, and no second
            // start is queued behind it.
            tip.findViewById(R.id.common_dialog_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(FirstGuide.class.getName(), awaitStarted(welcome).getComponent().getClassName());
            assertEquals(null, shadowOf(welcome).peekNextStartedActivity());
        } finally {
            server.catalogue().newVersion = current;
        }
    }
}
