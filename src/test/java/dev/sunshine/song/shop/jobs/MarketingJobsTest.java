/*
 * Runs the marketing pages reached from MainPage under Robolectric against JobTest's server: the
 * red envelope game, recommending a station or a company, invitations, earnings lists, withdrawal
 * and the rules page. Screens open through screen() or follow(). follow() clicks a view, checks
 * the class the started intent names and builds that screen from the intent, which gives the path
 * a user would take. The tests change server state directly, always under server.lock() where they
 * edit its records, and then await what the UI shows. settle() covers the moments when no view
 * tells that every answer has arrived. closeScreens destroys every recorded screen before
 * JobTest.quit runs.
 */
package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.Earnings;
import dev.sunshine.song.shop.data.model.InvitedInfo;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.data.model.StopName;
import dev.sunshine.song.shop.location.LocationService;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.page.ActivityBindBankCard;
import dev.sunshine.song.shop.ui.page.ActivityChooseLocation;
import dev.sunshine.song.shop.ui.page.ActivityCoupons;
import dev.sunshine.song.shop.ui.page.ApplyingRecommend;
import dev.sunshine.song.shop.ui.page.BeInvited;
import dev.sunshine.song.shop.ui.page.EarningsDetails;
import dev.sunshine.song.shop.ui.page.GoodsRecommend;
import dev.sunshine.song.shop.ui.page.MainPage;
import dev.sunshine.song.shop.ui.page.MakeMoney;
import dev.sunshine.song.shop.ui.page.MakeMoneyRule;
import dev.sunshine.song.shop.ui.page.RecommendedTab;
import dev.sunshine.song.shop.ui.page.RecordTab;
import dev.sunshine.song.shop.ui.page.RedEnvelope;
import dev.sunshine.song.shop.ui.page.Withdrawal;
import stubserver.Wallet;

/** Marketing from the home tab: red envelopes, recommending stops, inviting, earnings, withdrawal, rules. */
public class MarketingJobsTest extends JobTest {

    /**
     * Controllers of the screens opened through screen() and follow(), plus the MakeMoney built by
     * hand; closeScreens destroys them in the order they were opened.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Destroys the screens this test opened (EventBus subscribers, the envelope poll). */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Takes the intent so that follow can pass on the exact intent the previous screen started,
     * extras included.
     */
    private <T extends Activity> T screen(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** The screen a click on id in from starts, opened as the user would see it. */
    private <T extends Activity> T follow(Activity from, int id, Class<T> type) {
        // click() also idles the main looper, so any start the click triggers has been recorded
        // before the next line reads it.
        click(from, id);
        // Reading the intent takes it off the started list, so a later check on the same screen
        // only sees what was started after this.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return screen(type, next);
    }

    private MainPage home() {
        return screen(MainPage.class, new Intent());
    }


    /**
     * Sets how many envelopes the server reports as left; the poll on RedEnvelope shows this
     * count.
     */
    private static void envelopesLeft(int n) {
        synchronized (server.lock()) {
            server.marketing().redEnvelopesLeft(n);
        }
    }

    /** A tap in the middle of the "咻一咻" button. */
    private static void shake(RedEnvelope page) {
        View xiu = page.findViewById(R.id.xiu_view);
        long t = SystemClock.uptimeMillis();
        // The centre only makes sense once the view is laid out, which setup() has done; the down
        // and up 50 ms apart form a tap.
        float x = xiu.getWidth() / 2f, y = xiu.getHeight() / 2f;
        xiu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        xiu.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Joins the digit cells of the count row. The count 100 reads "100", and after one win it
     * reads "099", because each cell shows one digit, zeros included.
     */
    private static String digits(RedEnvelope page) {
        LinearLayout row = page.findViewById(R.id.red_total);
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < row.getChildCount(); k++) {
            b.append(((TextView) row.getChildAt(k).findViewById(R.id.item_tv_number)).getText());
        }
        return b.toString();
    }

    private static View awaitPrize() {
        // The prize popup appears only after the server answers the shake, so this waits for the
        // application to record a popup window.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow prize = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(prize.isShowing());
        return prize.getContentView();
    }

    @Test
    public void redEnvelopePollShowsTheCountAndAWinningShakeGivesTheVoucher() {
        Merchant me = loggedIn("13990100001");
        // A known starting count makes the display "100" and, after a win, "099".
        envelopesLeft(100);
        RedEnvelope page = follow(home(), R.id.main_rl_whew, RedEnvelope.class);
        await(() -> "100".equals(digits(page)));
        settle(); // the poll loop's first round asks again at once
        // nextRed sets the server's result for the next shake. With "1" the assertions below
        // expect a voucher worth 5 and the count to drop by one.
        server.marketing().nextRed = "1";
        shake(page);
        View prize = awaitPrize();
        assertEquals("5", ((TextView) prize.findViewById(R.id.red_tv_money)).getText().toString());
        assertEquals("代金券已发到您的账户", ((TextView) prize.findViewById(R.id.red_tv_send)).getText().toString());
        assertEquals("099", digits(page));
        synchronized (server.lock()) {
            // The new voucher sits at index 1 in the merchant's usable vouchers, so exactly one
            // voucher comes before it.
            assertEquals("红包优惠券", server.marketing().usableVouchers(me.getMerchantId()).get(1).get("mer_v_name"));
        }
        prize.findViewById(R.id.red_iv_check).performClick();
        // The prize's check button leads to the coupons page for a voucher win.
        assertEquals(ActivityCoupons.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCashEnvelopeGoesToTheAccountAndLeadsToTheRecords() {
        Merchant me = loggedIn("13990100002");
        envelopesLeft(100);
        RedEnvelope page = screen(RedEnvelope.class, new Intent());
        await(() -> "100".equals(digits(page)));
        // With "2" the prize is cash; the merchant's wallet field "activity" must then hold 2.0,
        // and the check button leads to the records instead.
        server.marketing().nextRed = "2";
        shake(page);
        View prize = awaitPrize();
        assertEquals("现金已发到您的账户", ((TextView) prize.findViewById(R.id.red_tv_send)).getText().toString());
        synchronized (server.lock()) {
            assertEquals(2.0, server.wallet().wallet(me.getMerchantId()).activity, 0);
        }
        prize.findViewById(R.id.red_iv_check).performClick();
        assertEquals(RecordTab.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShakeWithoutEnvelopeToastsTheServersWordAndAnEndedGameShowsItsNote() {
        loggedIn("13990100003");
        envelopesLeft(100);
        RedEnvelope page = screen(RedEnvelope.class, new Intent());
        await(() -> "100".equals(digits(page)));
        // With "0" nothing is won; no prize popup shows, only a toast with the server's text.
        server.marketing().nextRed = "0";
        shake(page);
        assertEquals("很遗憾，没有抢到", awaitToast());

        // A screen opened while none are left shows the game-over note and hides the date row. The
        // finally block puts the count back to 100 even if an assertion fails, because the server
        // outlives this test.
        envelopesLeft(0);
        try {
            RedEnvelope later = screen(RedEnvelope.class, new Intent());
            TextView over = later.findViewById(R.id.red_tv_gameover);
            await(() -> over.getVisibility() == View.VISIBLE);
            assertEquals("今天的红包已抢完", over.getText().toString());
            assertEquals(View.GONE, later.findViewById(R.id.red_ll_date).getVisibility());
        } finally {
            envelopesLeft(100);
        }
    }

    /** Stops of the server's address search (what PublishAddress offers) matching keyword. */
    private static List<StopName> stops(String keyword) {
        Map<String, String> q = new HashMap<>();
        q.put("keyword", keyword);
        ResponseT<List<StopName>> found = call(cb -> ServiceUserImp.locationSeach(q, cb));
        return found.getData();
    }

    @Test
    public void recommendAFreightStationAtThePlaceChosenOnTheMap() {
        loggedIn("13990100004");
        RecommendedTab tabs = follow(home(), R.id.main_rl_recruitment, RecommendedTab.class);
        // RecommendedTab opens on its "speeding" tab; the form is then opened on its own.
        assertEquals("speeding", tabs.getTabHost().getCurrentTabTag());
        ApplyingRecommend form = screen(ApplyingRecommend.class, new Intent());
        click(form, R.id.map_icon);
        Intent pick = shadowOf(form).getNextStartedActivity();
        // Built from the intent the map icon started, so that the map's result can later be handed
        // back for that same request.
        ActivityChooseLocation map = screen(ActivityChooseLocation.class, pick);
        // The location service's fix reaches the map screen as the app's broadcast.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        try {
            // Gives the started location service a second of looper time to produce a fix and send
            // it to the map screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TextView place = map.findViewById(R.id.map_address);
            // Waits until the map screen's address text has a comma in it before confirming the
            // place.
            await(() -> place.getText().toString().contains(","));
            click(map, R.id.map_info);
            // Delivers the map screen's result code and data to the form, as returning from the
            // map would.
            shadowOf(form).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        } finally {
            // Destroys the service even when an assertion fails, so it does not keep running into
            // later tests.
            service.destroy();
        }
        String address = ((TextView) form.findViewById(R.id.map_address)).getText().toString();
        assertTrue(((TextView) form.findViewById(R.id.map_lat)).getText().length() > 0);
        type(form, R.id.map_applying_name, "顺达货运部");
        type(form, R.id.map_applying_phone, "02088886666");
        type(form, R.id.map_contact_name, "王经理");
        // The logistics park is left empty, so submitting first asks for confirmation; pressing OK
        // sends the form anyway.
        click(form, R.id.map_submit);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还没有输入物流园信息", ((TextView) ask.findViewById(R.id.common_dialog_message)).getText().toString());
        ask.findViewById(R.id.common_dialog_ok).performClick();
        assertEquals("提交成功", awaitToast());
        assertTrue(form.isFinishing());
        StopName stop = stops("顺达").get(0);
        // The stored stop keeps exactly the address that the map pick filled into the form.
        assertEquals(address, stop.getStopaddress());
    }

    @Test
    public void recommendACompany() {
        loggedIn("13990100005");
        GoodsRecommend form = screen(GoodsRecommend.class, new Intent());
        type(form, R.id.goods_address, "白云区物流园8号");
        type(form, R.id.goods_company_name, "安心家具");
        // The quotes in the contact name must reach the server and come back unchanged, as the
        // final assertion checks.
        type(form, R.id.goods_contact_name, "李\"四\"");
        type(form, R.id.goods_contact_phone, "13800001111");
        type(form, R.id.goods_lng, "113.27");
        type(form, R.id.goods_lat, "23.13");
        assertEquals("提交成功", clickForToast(form, R.id.goods_submit));
        assertTrue(form.isFinishing());
        StopName stop = stops("安心家具").get(0);
        assertEquals("李\"四\"", stop.getConnname());
    }

    @Test
    public void recommendFormsNameTheFirstEmptyRequiredField() {
        loggedIn("13990100006");
        ApplyingRecommend station = screen(ApplyingRecommend.class, new Intent());
        click(station, R.id.map_submit);
        assertEquals("请输入货运部地址", ShadowToast.getTextOfLatestToast());
        type(station, R.id.map_address, "天河区");
        type(station, R.id.map_applying_name, "货运部");
        click(station, R.id.map_submit);
        assertEquals("请输入货运部电话", ShadowToast.getTextOfLatestToast());

        GoodsRecommend company = screen(GoodsRecommend.class, new Intent());
        type(company, R.id.goods_address, "天河区");
        click(company, R.id.goods_submit);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        type(company, R.id.goods_company_name, "公司");
        type(company, R.id.goods_lng, "113.2");
        click(company, R.id.goods_submit);
        assertEquals("请输入纬度", ShadowToast.getTextOfLatestToast());
    }

    /** Invites phone through the invite dialog of MakeMoney's link id and returns the app's toast. */
    private static String invite(MakeMoney page, int link, String phone) {
        // click() records the toast count, so awaitToast below waits for a toast shown after this
        // click, including one that comes from the server's answer.
        click(page, link);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.invite_dialog_phone)).setText(phone);
        dialog.findViewById(R.id.invite_dialog_invite).performClick();
        return awaitToast();
    }

    @Test
    public void inviteADriverOrAShipper() {
        loggedIn("13990100007");
        MakeMoney page = follow(home(), R.id.main_rl_job, MakeMoney.class);
        assertEquals("邀请成功", invite(page, R.id.make_money_tv_driver, "13990109001"));
        assertEquals("邀请成功", invite(page, R.id.make_money_tv_good, "13990109002"));
        BeInvited invited = screen(BeInvited.class, new Intent());
        ListView rows = invited.findViewById(R.id.public_listview);
        await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 2);
        // The invited list shows the newest invitation first, so the shipper invited second is row
        // 0.
        assertEquals("13990109002", ((InvitedInfo.ListBean) rows.getAdapter().getItem(0)).getPhone());
        assertEquals("13990109001", ((InvitedInfo.ListBean) rows.getAdapter().getItem(1)).getPhone());
    }

    @Test
    public void inviteRefusesAWrongNumberAndShowsTheServersWordForARegisteredOne() {
        loggedIn("13990100008");
        MakeMoney page = screen(MakeMoney.class, new Intent());
        click(page, R.id.make_money_tv_driver);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.invite_dialog_phone)).setText("12345");
        dialog.findViewById(R.id.invite_dialog_invite).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Inviting the merchant's own phone reaches the server, which refuses it as already
        // registered.
        assertEquals("该手机号已注册", invite(page, R.id.make_money_tv_good, "13990100008"));
    }

    @Test
    public void earningsRecordsListTheServersRowsAndLoadMore() {
        Merchant me = loggedIn("13990100009");
        // 21 earnings of 1 to 21, one more than a page, so that a second page has to load.
        for (int k = 1; k <= 21; k++) {
            server.creditEarnings(me.getMerchantId(), k);
        }
        RecordTab records = follow(screen(MakeMoney.class, new Intent()), R.id.title_info, RecordTab.class);
        TabHost.TabSpec shown = shadowOf(records.getTabHost()).getCurrentTabSpec();
        // RecordTab opens on its EarningsDetails tab, and its third button switches to BeInvited.
        assertEquals(EarningsDetails.class.getName(),
                ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shown)).getContentAsIntent().getComponent().getClassName());
        click(records, R.id.bill_tab_rb3);
        shown = shadowOf(records.getTabHost()).getCurrentTabSpec();
        assertEquals(BeInvited.class.getName(),
                ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shown)).getContentAsIntent().getComponent().getClassName());

        EarningsDetails earnings = screen(EarningsDetails.class, new Intent());
        ListView rows = earnings.findViewById(R.id.public_listview);
        await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 20);
        // Newest first: row 0 is the last credit, 21, and row 20 on the second page is the first,
        // 1.
        assertEquals(21.0, ((Earnings.ListBean) rows.getAdapter().getItem(0)).getInvitemoney(), 0);
        // Selecting the last of the 20 rows counts as reaching the end of the list, which loads
        // the 21st row.
        rows.setSelection(19);
        await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 21);
        assertEquals(1.0, ((Earnings.ListBean) rows.getAdapter().getItem(20)).getInvitemoney(), 0);
    }

    /** Lets answers already asked for arrive (no view tells when they have all come). */
    private static void settle() {
        // Polls for half a second; await idles the main looper on each round, so answers that
        // arrive meanwhile are handled.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** MakeMoney showing merid's earnings, and the withdrawal page its button opens. */
    private Withdrawal withdrawalFrom(MakeMoney page, String left) {
        TextView balance = page.findViewById(R.id.make_moeny_tv_total_balance);
        // The withdrawal page's figure follows the balance MakeMoney shows, so that balance must
        // be loaded before the button is followed.
        await(() -> left.equals(balance.getText().toString()));
        Withdrawal out = follow(page, R.id.make_money_withdrawal, Withdrawal.class);
        assertEquals("本次可提现金额：" + left + "元", ((TextView) out.findViewById(R.id.withdral_tv_total)).getText().toString());
        return out;
    }

    @Test
    public void withdrawEarningsToTheBalance() {
        Merchant me = loggedIn("13990100010");
        server.creditEarnings(me.getMerchantId(), 30);
        Withdrawal page = withdrawalFrom(follow(home(), R.id.main_rl_job, MakeMoney.class), "30.0");
        // 12.5 is within the 30.0 of earnings; afterwards the merchant's wallet field "bank" must
        // hold 12.5.
        type(page, R.id.withdrawal_et_money, "12.5");
        assertEquals("提现成功", clickForToast(page, R.id.withdrawal_btn_balance));
        assertTrue(page.isFinishing());
        synchronized (server.lock()) {
            assertEquals(12.5, server.wallet().wallet(me.getMerchantId()).bank, 0);
        }
    }

    @Test
    public void withdrawEarningsToTheBankCardOnceOneIsBound() {
        Merchant me = loggedIn("13990100011");
        server.creditEarnings(me.getMerchantId(), 30);
        // Built by hand and recorded in screens, because the test resumes it later to read the
        // lower balance.
        ActivityController<MakeMoney> earn = Robolectric.buildActivity(MakeMoney.class).setup();
        screens.add(earn);
        Withdrawal page = withdrawalFrom(earn.get(), "30.0");
        settle();
        type(page, R.id.withdrawal_et_money, "10");
        // No card is bound yet, so the bank button opens the card binding page instead of
        // withdrawing.
        click(page, R.id.withdrawal_btn_bank);
        assertEquals(ActivityBindBankCard.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Binds a card directly on the server, as if the user had done it on the binding page.
        synchronized (server.lock()) {
            Wallet.Account w = server.wallet().wallet(me.getMerchantId());
            w.bankname = "中国银行";
            w.bankno = "6216610000009999";
        }
        // The last recorded screen is the Withdrawal page that follow() opened; resuming it makes
        // it read the newly bound card.
        screens.get(screens.size() - 1).pause().resume();
        settle();
        assertEquals("提现成功", clickForToast(page, R.id.withdrawal_btn_bank));
        // Resuming MakeMoney fetches the earnings again: 30.0 minus the 10 withdrawn shows as
        // 20.0.
        earn.pause().resume();
        TextView balance = earn.get().findViewById(R.id.make_moeny_tv_total_balance);
        await(() -> "20.0".equals(balance.getText().toString()));
    }

    @Test
    public void withdrawalRefusesMoreThanTheEarningsLeft() {
        Merchant me = loggedIn("13990100012");
        server.creditEarnings(me.getMerchantId(), 30);
        Withdrawal page = withdrawalFrom(screen(MakeMoney.class, new Intent()), "30.0");
        // 30.01 is more than the 30.0 available, so the page refuses it with a toast and the
        // wallet's "bank" stays 0.
        type(page, R.id.withdrawal_et_money, "30.01");
        click(page, R.id.withdrawal_btn_balance);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        synchronized (server.lock()) {
            assertEquals(0, server.wallet().wallet(me.getMerchantId()).bank, 0);
        }
    }

    @Test
    public void theEarningRules() {
        loggedIn("13990100013");
        MakeMoneyRule rules = follow(screen(MakeMoney.class, new Intent()), R.id.make_money_rule, MakeMoneyRule.class);
        ArrayList<View> shown = new ArrayList<>();
        // Searches every view in the rules page's window for this text; exactly one view must show
        // it.
        rules.getWindow().getDecorView().findViewsWithText(shown, "输入好友手机号码邀请好友", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }
}
