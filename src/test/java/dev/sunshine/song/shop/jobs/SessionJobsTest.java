/*
 * Drives the app's session screens under Robolectric against the stub server: the first-run tour,
 * later starts through the guide, password and SMS login, three-step registration, password reset,
 * the agreement links, switching account and the double-back quit. Tests set up accounts in one of
 * two ways. Some call the same service routes the app uses, through registered. Others call
 * loggedIn from the shared base. Each test then acts on views by id and checks the next started
 * activity, toasts, saved preferences, the server's account records and the alias the push shadow
 * last received. Timing cases either idle the main looper or, in the quit test, sleep on the wall
 * clock.
 */
package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.util.AppUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.page.ActivityAgreement;
import dev.sunshine.song.shop.ui.page.ActivityGuide;
import dev.sunshine.song.shop.ui.page.ActivityLogin;
import dev.sunshine.song.shop.ui.page.ActivityProfile;
import dev.sunshine.song.shop.ui.page.FirstGuide;
import dev.sunshine.song.shop.ui.page.ForgetPassWord;
import dev.sunshine.song.shop.ui.page.Register1;
import dev.sunshine.song.shop.ui.page.Register2;
import dev.sunshine.song.shop.ui.page.Register3;
import dev.sunshine.song.shop.ui.page.create.MainActivityTab;
import retrofit.Callback;
import stubserver.Accounts;

/** The session: first run, later starts, logging in and out, registering, a new password, the agreement. */
@Config(shadows = SessionJobsTest.PushService.class)
public class SessionJobsTest extends JobTest {

    /** The push service: remembers the alias it was last given. */
    @Implements(JPushInterface.class)
    public static class PushService {
        /**
         * Static because the shadowed setAlias is static; a test reads it straight after its own
         * login or logout, so the latest call is the one that test made.
         */
        static String alias;

        /**
         * Replaces JPushInterface.setAlias for every screen under this config; only the alias is
         * kept and the callback is ignored.
         */
        @Implementation
        protected static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
            alias = newAlias;
        }
    }

    /** A merchant registered with a password through the app's routes, not logged in. */
    private static void registered(String phone, String password) {
        // A captcha is requested first so server.lastCaptcha has a code for this phone to put in
        // the form; a failed send stops the test with the server's info as the message.
        ResponseBase sent = call(cb -> ServiceCommonImp.getCaptcha(phone, cb));
        assertTrue(sent.getInfo(), sent.isSucceed());
        // The register parameters are the phone, the password and the code the stub server last
        // sent to that phone.
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", server.lastCaptcha(phone));
        // The returned merchant is only checked for success and is never handed to LoginManager
        // here.
        ResponseT<Merchant> user = call(cb -> ServiceUserImp.register(params, cb));
        assertTrue(user.getInfo(), user.isSucceed());
    }

    /**
     * Assumes an explicit intent, since getComponent would be null on an implicit one and this
     * line would throw.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The login screen in its first mode with phone and password typed in. */
    private static ActivityLogin loginWithPassword(String phone, String password) {
        // The login screen is used in whatever mode it opens in; the SMS tests click login_rb2
        // before typing to switch.
        ActivityLogin login = open(ActivityLogin.class);
        type(login, R.id.login_phone_edt, phone);
        type(login, R.id.login_password_edt, password);
        return login;
    }


    /** Waits a while for an answer that should not come: no further toast. */
    private static void assertNothingArrives() {
        // The toast count is read before waiting, so any toast raised by a late reply shows up as
        // a change.
        int before = ShadowToast.shownToastCount();
        // Half a second of real time, idling the main looper over and over so callbacks posted by
        // background replies run inside the window.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Equal counts mean no reply was shown in that window; a reply slower than 500 ms would
        // not be caught.
        assertEquals(before, ShadowToast.shownToastCount());
    }

    /** A code other than the one the server sent to phone. */
    private static String wrongCode(String phone) {
        // Picks whichever of two fixed codes differs from the one sent, so the wrong code can
        // never match by chance.
        return server.lastCaptcha(phone).equals("000000") ? "111111" : "000000";
    }

    /** Register's last step as Register2 opens it, with a good password typed and the agreement ticked. */
    private static Register3 lastStep(String phone, String code) {
        // The PHONE and CODE extras are given directly, skipping the first two steps. The code can
        // be any string, which is how the tests send a wrong one and reach the server's refusal.
        Register3 step3 = open(Register3.class, new Intent().putExtra("PHONE", phone).putExtra("CODE", code));
        // abc12345 is eight letters and digits, inside the 6-20 rule that the registration test
        // checks locally.
        type(step3, R.id.register_et_pwd, "abc12345");
        check(step3, R.id.check_agree);
        return step3;
    }

    /**
     * The box is set directly rather than clicked; setChecked still fires any change listener.
     */
    private static void check(Activity a, int id) {
        ((CheckBox) a.findViewById(id)).setChecked(true);
    }

    // ------------------------------------------------------------------ the guides

    @Test
    public void firstRunTourShowsTheEnterButtonOnTheLastPageWhichLeadsToLogin() {
        // The first-run guide has six gallery pages, and its enter button stays hidden until the
        // last page is selected.
        FirstGuide guide = open(FirstGuide.class);
        Gallery pages = guide.findViewById(R.id.guideview);
        TextView enter = guide.findViewById(R.id.text_goin);
        assertEquals(6, pages.getCount());
        assertFalse(enter.isShown());

        // Index 5 is the last of the six pages; idling the looper lets the selection callback show
        // the button.
        pages.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(enter.isShown());
        click(guide, R.id.text_goin);

        assertEquals(ActivityLogin.class.getName(), screen(awaitStarted(guide)));
        assertTrue(guide.isFinishing());
        // IS_FRIST is saved as "0" once the tour is left, the same mark StartTest sets by hand to
        // make a launch skip this tour.
        assertEquals("0", PreferenceUtil.getString("IS_FRIST"));
    }

    @Test
    public void laterStartCountsDownThenGoesHomeAndSkipGoesAtOnce() {
        // The current version code is saved first so ActivityGuide does not take this start as a
        // version change, which changedVersionCodeLogsTheSavedUserOutOnce shows would log the user
        // out.
        loggedIn("13980000001");
        // An ActivityLogin is opened here only to serve as the Context for AppUtil.getVersonCode.
        PreferenceUtil.saveString("versionCode", AppUtil.getVersonCode(open(ActivityLogin.class)));
        ActivityGuide guide = open(ActivityGuide.class);
        TextView skip = guide.findViewById(R.id.text_jump);
        // The skip label shows a count starting at 3. Waiting without a click lets that countdown
        // run out, and the guide then starts home by itself.
        await(() -> skip.isShown());
        assertEquals("跳过(3)", skip.getText().toString());
        Intent next = awaitStarted(guide);
        assertEquals(MainActivityTab.class.getName(), screen(next));
        assertTrue(guide.isFinishing());

        // A second guide skipped by a click goes home at once: getNextStartedActivity is read
        // straight after the click, with no wait.
        ActivityGuide again = open(ActivityGuide.class);
        click(again, R.id.text_jump);
        assertEquals(MainActivityTab.class.getName(), screen(shadowOf(again).getNextStartedActivity()));
        assertTrue(again.isFinishing());
    }

    @Test
    public void changedVersionCodeLogsTheSavedUserOutOnce() {
        registered("13980000002", "abc123");
        loggedIn("13980000002");
        // A saved code taken to differ from the running app's; opening the guide then logs the
        // saved user out before any click.
        PreferenceUtil.saveString("versionCode", "16");
        ActivityGuide guide = open(ActivityGuide.class);
        assertFalse(LoginManager.getInst().isLogin());
        // With nobody logged in, skip leads to login rather than home.
        click(guide, R.id.text_jump);
        assertEquals(ActivityLogin.class.getName(), screen(shadowOf(guide).getNextStartedActivity()));

        // Logging in again saves the current version code, as passwordLoginLandsHome… asserts. The
        // next guide therefore keeps the user and goes home, so the logout happens only once.
        ActivityLogin login = loginWithPassword("13980000002", "abc123");
        click(login, R.id.login_submit);
        awaitStarted(login);
        ActivityGuide later = open(ActivityGuide.class);
        click(later, R.id.text_jump);
        assertEquals(MainActivityTab.class.getName(), screen(shadowOf(later).getNextStartedActivity()));
    }

    // ------------------------------------------------------------------ password login

    @Test
    public void passwordLoginLandsHomeAndSavesTheUserAndPushAlias() {
        registered("13980000003", "abc123");
        ActivityLogin login = loginWithPassword("13980000003", "abc123");
        click(login, R.id.login_submit);

        // Success opens home and finishes the login screen.
        assertEquals(MainActivityTab.class.getName(), screen(awaitStarted(login)));
        assertTrue(login.isFinishing());
        Merchant user = LoginManager.getInst().getUser();
        assertEquals("13980000003", user.getPhone());
        // The user's merchant id must equal the server's id for this phone. The same id must also
        // come back when the MERCHANT preference is read as Gson JSON.
        assertEquals(server.accounts().byPhone("13980000003").merchantId, user.getMerchantId());
        assertEquals(user.getMerchantId(), new Gson().fromJson(PreferenceUtil.getString("MERCHANT"), Merchant.class).getMerchantId());
        // MER_PARENT is saved as 0 for this freshly registered account.
        assertEquals(0, PreferenceUtil.getInt("MER_PARENT"));
        assertEquals(AppUtil.getVersonCode(login), PreferenceUtil.getString("versionCode"));
        // The push alias is "mer" followed by the phone, so 13980000003 gives mer13980000003.
        assertEquals("mer13980000003", PushService.alias);
    }

    @Test
    public void passwordLoginRefusedShowsTheServersInfoAndABadPhoneSendsNothing() {
        registered("13980000004", "abc123");
        // A wrong password reaches the server, which refuses it, and the server's info is shown as
        // the toast; nobody is logged in.
        assertEquals("密码错误", clickForToast(loginWithPassword("13980000004", "abc999"), R.id.login_submit));
        assertFalse(LoginManager.getInst().isLogin());

        // An empty phone and a ten-digit one both fail the app's own check, each giving exactly
        // one toast with the phone_err string.
        for (String phone : new String[]{"", "1398000000"}) {
            int before = ShadowToast.shownToastCount();
            ActivityLogin login = loginWithPassword(phone, "abc123");
            click(login, R.id.login_submit);
            assertEquals(login.getString(R.string.phone_err), ShadowToast.getTextOfLatestToast());
            assertEquals(before + 1, ShadowToast.shownToastCount());
        }
        // Nothing further may arrive afterwards, which shows that neither bad phone produced a
        // server reply.
        assertNothingArrives();
    }

    // ------------------------------------------------------------------ SMS login

    @Test
    public void smsLoginOfAnUnknownPhoneMakesItAMerchantAndLogsItIn() {
        ActivityLogin login = open(ActivityLogin.class);
        // login_rb2 switches the form to SMS mode, where the captcha field and the get-code button
        // are used.
        click(login, R.id.login_rb2);
        type(login, R.id.login_phone_edt, "13980000005");
        click(login, R.id.login_captcha_get);
        TextView get = login.findViewById(R.id.login_captcha_get);
        // One second after the request, the button counts down from 60 and shows 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", get.getText().toString());
        // The code is sent through a background call, so the test waits until the server has
        // recorded it.
        await(() -> server.lastCaptcha("13980000005") != null);

        type(login, R.id.login_captcha_edt, server.lastCaptcha("13980000005"));
        click(login, R.id.login_submit);

        assertEquals(MainActivityTab.class.getName(), screen(awaitStarted(login)));
        // The server created a merchant for the unknown phone during the SMS login, and that
        // merchant is the one now logged in.
        Accounts.Merchant made = server.accounts().byPhone("13980000005");
        assertNotNull(made);
        assertEquals(made.merchantId, LoginManager.getInst().getUser().getMerchantId());
        assertEquals(AppUtil.getVersonCode(login), PreferenceUtil.getString("versionCode"));
        assertEquals("mer13980000005", PushService.alias);
        // After the full 60 seconds the button returns to its get_captcha label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(login.getString(R.string.get_captcha), get.getText().toString());
    }

    @Test
    public void smsLoginWithAChangedPhoneClearsTheCodeAndAWrongCodeShowsTheServersInfo() {
        ActivityLogin login = open(ActivityLogin.class);
        click(login, R.id.login_rb2);
        type(login, R.id.login_phone_edt, "13980000006");
        click(login, R.id.login_captcha_get);
        await(() -> server.lastCaptcha("13980000006") != null);

        // The phone is changed after the code was sent. Submitting must then refuse with
        // phone_changed and clear the code field.
        type(login, R.id.login_phone_edt, "13980000007");
        type(login, R.id.login_captcha_edt, server.lastCaptcha("13980000006"));
        click(login, R.id.login_submit);
        assertEquals(login.getString(R.string.phone_changed), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) login.findViewById(R.id.login_captcha_edt)).getText().toString());

        // This goes back to the phone the code went to, but with a wrong code. The server's info
        // is shown, nobody is logged in and no account is made.
        type(login, R.id.login_phone_edt, "13980000006");
        type(login, R.id.login_captcha_edt, wrongCode("13980000006"));
        assertEquals("验证码错误或已过期", clickForToast(login, R.id.login_submit));
        assertFalse(LoginManager.getInst().isLogin());
        assertNull(server.accounts().byPhone("13980000006"));
    }

    // ------------------------------------------------------------------ registration

    @Test
    public void registerInThreeStepsEndsLoggedInAtHome() {
        ActivityLogin login = open(ActivityLogin.class);
        // Each step is opened from the intent the previous one started, so extras such as PHONE
        // and CODE pass along as they do in the app.
        click(login, R.id.login_tv_register);
        Register1 step1 = open(Register1.class, shadowOf(login).getNextStartedActivity());
        type(step1, R.id.register_et_phone, "13980000008");
        check(step1, R.id.check_agree);
        click(step1, R.id.register_submit);

        Register2 step2 = open(Register2.class, shadowOf(step1).getNextStartedActivity());
        // Step two shows the phone masked, keeping the first three and last four digits:
        // 13980000008 becomes 139****0008.
        assertEquals("验证码短信已发送到139****0008", ((TextView) step2.findViewById(R.id.register_tv_phone)).getText().toString());
        await(() -> server.lastCaptcha("13980000008") != null);
        type(step2, R.id.register_et_code, server.lastCaptcha("13980000008"));
        check(step2, R.id.check_agree);
        click(step2, R.id.register_submit);

        Register3 step3 = open(Register3.class, shadowOf(step2).getNextStartedActivity());
        type(step3, R.id.register_et_pwd, "abc12345");
        check(step3, R.id.check_agree);
        click(step3, R.id.register_submit);

        assertEquals(MainActivityTab.class.getName(), screen(awaitStarted(step3)));
        assertEquals("13980000008", LoginManager.getInst().getUser().getPhone());
        // The stub stores the password as it was sent, so equality shows step three sent the typed
        // one.
        assertEquals("abc12345", server.accounts().byPhone("13980000008").password);
        assertEquals("mer13980000008", PushService.alias);
    }

    @Test
    public void registerWithAUsedPhoneOrAWrongCodeShowsTheServersInfo() {
        registered("13980000009", "abc123");
        // A fresh captcha for the phone that is already registered.
        call((Callback<ResponseBase> cb) -> ServiceCommonImp.getCaptcha("13980000009", cb));
        // With the real code, the only reason left for a refusal is that the phone is taken; the
        // existing password stays unchanged.
        Register3 used = lastStep("13980000009", server.lastCaptcha("13980000009"));
        assertEquals("该手机号已注册", clickForToast(used, R.id.register_submit));
        assertEquals("abc123", server.accounts().byPhone("13980000009").password);

        // A new phone with a wrong code is refused, the step stays open and no account appears.
        call((Callback<ResponseBase> cb) -> ServiceCommonImp.getCaptcha("13980000010", cb));
        Register3 wrong = lastStep("13980000010", wrongCode("13980000010"));
        assertEquals("验证码错误或已过期", clickForToast(wrong, R.id.register_submit));
        assertFalse(wrong.isFinishing());
        assertNull(server.accounts().byPhone("13980000010"));
    }

    @Test
    public void registrationStepsRefuseABadPhoneNoAgreementOrABadPasswordBeforeSending() {
        Register1 step1 = open(Register1.class);
        type(step1, R.id.register_et_phone, "13980000015");
        // With a valid phone but the agreement unticked, step one refuses on the agreement first.
        assertEquals("您还未勾选选用户协议", clickForToast(step1, R.id.register_submit));
        type(step1, R.id.register_et_phone, "2398000001");
        check(step1, R.id.check_agree);
        // With the box ticked, a ten-digit phone starting with 2 gets phone_err and no next screen
        // starts.
        assertEquals(step1.getString(R.string.phone_err), clickForToast(step1, R.id.register_submit));
        assertNull(shadowOf(step1).getNextStartedActivity());

        // "123456" is only the CODE extra; no request should go out, because each password below
        // fails the local rule.
        Register3 step3 = lastStep("13980000015", "123456");
        // abc12 has five characters, below six; abc_123 contains an underscore, which is neither a
        // letter nor a digit.
        for (String pwd : new String[]{"abc12", "abc_123"}) {
            type(step3, R.id.register_et_pwd, pwd);
            // The password itself is the assertion message, so a failure names the case that
            // broke.
            assertEquals(pwd, "密码为6-20位的数字和字母组合", clickForToast(step3, R.id.register_submit));
        }
        // Only after the quiet wait is it checked that the server never created the phone's
        // account.
        assertNothingArrives();
        assertNull(server.accounts().byPhone("13980000015"));
    }

    // ------------------------------------------------------------------ forgotten password

    @Test
    public void forgottenPasswordIsResetSoOnlyTheNewOneLogsIn() {
        registered("13980000011", "old123");
        ActivityLogin login = open(ActivityLogin.class);
        click(login, R.id.login_forget);
        // The reset screen is opened from the intent that login's forget link starts.
        ForgetPassWord forget = open(ForgetPassWord.class, shadowOf(login).getNextStartedActivity());
        type(forget, R.id.forget_phone_edt, "13980000011");
        click(forget, R.id.forget_captcha_get);
        await(() -> server.lastCaptcha("13980000011") != null);
        type(forget, R.id.forget_captcha_edt, server.lastCaptcha("13980000011"));
        type(forget, R.id.forget_password_edt, "new456");
        type(forget, R.id.forget_confirm_password_edt, "new456");
        // A filled code, new password and matching confirmation give the success toast, and the
        // reset screen finishes.
        assertEquals("找回成功，请登录", clickForToast(forget, R.id.forget_submit));
        assertTrue(forget.isFinishing());

        // After the reset the old password is refused and the new one reaches home.
        assertEquals("密码错误", clickForToast(loginWithPassword("13980000011", "old123"), R.id.login_submit));
        ActivityLogin login2 = loginWithPassword("13980000011", "new456");
        click(login2, R.id.login_submit);
        assertEquals(MainActivityTab.class.getName(), screen(awaitStarted(login2)));
    }

    // ------------------------------------------------------------------ agreement

    @Test
    public void userAgreementOpensFromLoginAndEachRegistrationStep() {
        // All four screens are opened first, then each one's agreement link is clicked in turn;
        // Register2 is given a PHONE extra.
        Activity login = open(ActivityLogin.class);
        Activity step1 = open(Register1.class);
        Activity step2 = open(Register2.class, new Intent().putExtra("PHONE", "13980000012"));
        Activity step3 = open(Register3.class);
        for (Activity a : new Activity[]{login, step1, step2, step3}) {
            click(a, R.id.text_useragreement);
            Intent shown = shadowOf(a).getNextStartedActivity();
            assertEquals(ActivityAgreement.class.getName(), screen(shown));
        }
        // The agreement screen itself opens with a content view.
        assertNotNull(open(ActivityAgreement.class).findViewById(android.R.id.content));
    }

    // ------------------------------------------------------------------ log out

    @Test
    public void switchAccountLogsOutClearsTheAliasAndOpensLogin() {
        loggedIn("13980000013");
        // A saved avatar URL, which switching account must blank.
        PreferenceUtil.saveString("avatar", "http://x/a.png");
        ActivityProfile profile = open(ActivityProfile.class);
        // The profile shows the logged-in phone before the switch.
        assertEquals("13980000013", ((TextView) profile.findViewById(R.id.profile_phone)).getText().toString());
        click(profile, R.id.profile_switch_account);

        assertEquals(ActivityLogin.class.getName(), screen(awaitStarted(profile)));
        assertTrue(profile.isFinishing());
        assertFalse(LoginManager.getInst().isLogin());
        // The switch removes key_user, empties avatar, sets the push alias to "logout" and blanks
        // the account's uuid on the server.
        assertFalse(PreferenceUtil.containKey("key_user"));
        assertEquals("", PreferenceUtil.getString("avatar"));
        assertEquals("logout", PushService.alias);
        assertEquals("", server.accounts().byPhone("13980000013").uuid);
    }

    // ------------------------------------------------------------------ quit

    /** The status the app passed to System.exit while r ran, or -1; the JVM itself stays up. */
    private static int exitStatus(Runnable r) {
        // A one-slot array so the inner class can store the code; it stays -1 if exit is never
        // called.
        int[] status = {-1};
        // The previous manager is put back in finally, even when r throws something else.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so only exit is intercepted.
            @Override
            public void checkPermission(java.security.Permission p) {
            }

            @Override
            public void checkExit(int code) {
                // The status is recorded, then the throw stops System.exit from ending the JVM and
                // unwinds back into r.
                status[0] = code;
                throw new SecurityException("System.exit(" + code + ")");
            }
        });
        // A SecurityException from checkExit ends r at the point where the app would have exited;
        // any other exception still propagates once the manager is restored.
        try {
            r.run();
        } catch (SecurityException e) {
            // the process would end here
        } finally {
            System.setSecurityManager(host);
        }
        return status[0];
    }

    private static Runnable back(Activity a) {
        // A BACK key-down event is dispatched straight to the activity.
        return () -> a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsOnHomeOrLoginQuitsAndALaterSecondPressDoesNot() throws InterruptedException {
        loggedIn("13980000014");
        MainActivityTab home = open(MainActivityTab.class);
        // The first press shows the press-again toast and does not exit.
        assertEquals(-1, exitStatus(back(home)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The sleep must be real and longer than two seconds, because the app times presses with
        // the system clock, which idling the looper does not move.
        Thread.sleep(2100); // the app reads the wall clock
        int before = ShadowToast.shownToastCount();
        // A press more than two seconds later counts as a first press again, giving one more toast
        // and no exit. The press right after it exits with status 0 and finishes home.
        assertEquals(-1, exitStatus(back(home)));
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertEquals(0, exitStatus(back(home)));
        assertTrue(home.isFinishing());

        ActivityLogin login = open(ActivityLogin.class);
        // The login screen follows the same two-press rule.
        assertEquals(-1, exitStatus(back(login)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals(0, exitStatus(back(login)));
        assertTrue(login.isFinishing());
    }
}
