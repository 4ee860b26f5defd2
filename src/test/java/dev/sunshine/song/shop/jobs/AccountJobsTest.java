/*
 * Drives the account screens end to end against the stub server, using the JobTest helpers. Each
 * test logs in its own phone number so the server records do not collide. The flows are: changing
 * the pay password, resetting it by SMS code, adding and deleting a sub-account, and a sub-account
 * leaving its main account. Every check of the result reads the server's stored record rather than
 * what the screen shows.
 */
package dev.sunshine.song.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.ui.page.ActivityAddAccount;
import dev.sunshine.song.shop.ui.page.ActivityBillManager;
import dev.sunshine.song.shop.ui.page.ActivityForgetPw;
import dev.sunshine.song.shop.ui.page.ActivityModifyPw;
import dev.sunshine.song.shop.ui.page.ActivityMyBill;
import dev.sunshine.song.shop.ui.page.ActivityTradePassword;
import stubserver.Accounts;

/** The account jobs from the bill tab (ActivityMyBill): the pay password and sub-accounts. */
public class AccountJobsTest extends JobTest {

    /** The screen a click on id of from starts, opened as the system would. */
    private static <T extends Activity> T follow(Activity from, int id, Class<T> screen) {
        // Clicks the control, takes the intent that was started, checks that it targets the
        // expected screen, then opens that screen with it.
        click(from, id);
        Intent next = awaitStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /**
     * Returns the server's own record for the phone, so assertions check what was actually saved.
     */
    private static Accounts.Merchant stored(String phone) {
        return server.accounts().byPhone(phone);
    }

    /** The bill screen of a merchant with a pay password, once its reply is in. */
    private static ActivityMyBill billWithPayPassword(Merchant m) {
        // The pay password is set on the server before the bill screen opens. The await then waits
        // until the app has cached IS_PAY_PW as "1", which shows the screen has handled the reply.
        server.accounts().merchant(m.getMerchantId()).paypwd = "123456";
        ActivityMyBill bill = open(ActivityMyBill.class);
        await(() -> "1".equals(dev.sunshine.common.util.PreferenceUtil.getString("IS_PAY_PW")));
        return bill;
    }

    @Test
    public void changingThePayPasswordChecksTheOldOne() {
        Merchant m = loggedIn("13940000101");
        ActivityTradePassword trade = follow(billWithPayPassword(m), R.id.my_bill_password, ActivityTradePassword.class);
        ActivityModifyPw modify = follow(trade, R.id.trade_rl_modify_pw, ActivityModifyPw.class);
        type(modify, R.id.modify_old_password, "111111");
        // A wrong old password still reveals the new-password field. The rejection only comes from
        // the server when the new password is submitted, and the stored password stays 123456.
        assertEquals(View.VISIBLE, modify.findViewById(R.id.modify_new_password).getVisibility());
        assertEquals("支付密码错误", toastOf(() -> type(modify, R.id.modify_new_password, "654321")));
        assertEquals("123456", stored("13940000101").paypwd);

        // A fresh modify screen is opened from the same trade screen for the second try.
        ActivityModifyPw again = follow(trade, R.id.trade_rl_modify_pw, ActivityModifyPw.class);
        type(again, R.id.modify_old_password, "123456");
        assertEquals("修改成功", toastOf(() -> type(again, R.id.modify_new_password, "654321")));
        assertTrue(again.isFinishing());
        assertEquals("654321", stored("13940000101").paypwd);
    }

    @Test
    public void resettingThePayPasswordBySmsCode() {
        Merchant m = loggedIn("13940000102");
        ActivityTradePassword trade = follow(billWithPayPassword(m), R.id.my_bill_password, ActivityTradePassword.class);
        ActivityForgetPw forget = follow(trade, R.id.trade_rl_forget_pw, ActivityForgetPw.class);
        type(forget, R.id.forget_phone_edt, "13940000102");
        click(forget, R.id.forget_captcha_get);
        await(() -> server.lastCaptcha("13940000102") != null);
        String code = server.lastCaptcha("13940000102");
        // Picks a code that surely differs from the real one: 000000, or 111111 if the real code
        // happens to be 000000.
        type(forget, R.id.forget_captcha_edt, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.forget_pay_password, "12345");
        // Five digits are rejected with the length message before any code is checked. The next
        // submit has six digits, so the wrong code is what gets rejected.
        assertEquals("请输入6位数字的密码", toastOf(() -> click(forget, R.id.forget_submit)));
        type(forget, R.id.forget_pay_password, "778899");
        assertEquals("验证码错误或已过期", toastOf(() -> click(forget, R.id.forget_submit)));

        type(forget, R.id.forget_captcha_edt, code);
        assertEquals("重置支付密码成功", toastOf(() -> click(forget, R.id.forget_submit)));
        assertTrue(forget.isFinishing());
        assertEquals("778899", stored("13940000102").paypwd);
    }

    @Test
    public void addingASubAccountWithItsSmsCodeAndDeletingIt() {
        loggedIn("13940000103");
        ActivityBillManager manager = follow(open(ActivityMyBill.class), R.id.my_bill_ll_manager, ActivityBillManager.class);
        // Waits until the empty sub-account list has loaded before adding.
        await(() -> manager.findViewById(R.id.bill_manager_tv_no_data).getVisibility() == View.VISIBLE);

        click(manager, R.id.add_account_bt_add);
        Intent next = shadowOf(manager).getNextStartedActivityForResult().intent;
        ActivityAddAccount add = open(ActivityAddAccount.class, next);
        type(add, R.id.add_account_et_phone, "13940000113");
        click(add, R.id.add_account_get_code);
        await(() -> server.lastCaptcha("13940000113") != null);
        type(add, R.id.add_account_et_name, "小李");
        type(add, R.id.add_account_et_code, server.lastCaptcha("13940000113"));
        assertEquals("子帐号添加成功", toastOf(() -> click(add, R.id.add_account_bt_add)));
        assertTrue(add.isFinishing());
        // Adding sets the new account's mer_parent to the main account's merchantId.
        assertEquals(stored("13940000103").merchantId, stored("13940000113").mer_parent);

        shadowOf(manager).receiveResult(next, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ListView subs = (ListView) manager.findViewById(R.id.bill_manager_listview);
        // Footer views are subtracted because the adapter counts them as rows.
        await(() -> subs.getAdapter().getCount() - subs.getFooterViewsCount() == 1);
        View row = subs.getAdapter().getView(0, null, subs);
        assertEquals("姓名：小李", ((TextView) row.findViewById(R.id.item_child_account_tv_name)).getText().toString());

        row.findViewById(R.id.item_child_account_bt_delete).performClick();
        await(() -> subs.getAdapter().getCount() - subs.getFooterViewsCount() == 0);
        // Deleting sets mer_parent back to 0 on the server.
        assertEquals(0, stored("13940000113").mer_parent);
    }

    @Test
    public void subAccountSeesItsMainAccountWithoutWithdrawalAndLeavesIt() {
        Merchant main = loggedIn("13940000104");
        // The second login is the one the bill screens below are opened with.
        loggedIn("13940000114");
        // The server records are edited under the server's lock so its threads never read a
        // half-changed merchant.
        synchronized (server.lock()) {
            server.accounts().merchant(main.getMerchantId()).name = "王老板";
            stored("13940000114").mer_type = 1;
            stored("13940000114").mer_parent = main.getMerchantId();
        }
        ActivityMyBill first = open(ActivityMyBill.class);
        await(() -> text(first, R.id.my_bill_tv_main).equals("主账号：王老板"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.my_bill_ll_sub).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.my_bill_main).getVisibility());

        // This second bill screen, opened after the first has loaded, is checked right away
        // without waiting for a reply.
        ActivityMyBill bill = open(ActivityMyBill.class);
        assertEquals(View.GONE, bill.findViewById(R.id.my_bill_tv_withdraw).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.my_bill_tv_return).getVisibility());
        click(bill, R.id.my_bill_ll_delsub);
        // The latest dialog is the confirmation shown by the leave click; pressing OK sends the
        // request to leave.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.common_dialog_ok).performClick();
        // The main panel comes back once leaving has finished. Server-side, mer_parent is then 0.
        await(() -> bill.findViewById(R.id.my_bill_main).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bill.findViewById(R.id.my_bill_ll_sub).getVisibility());
        assertEquals(0, stored("13940000114").mer_parent);
    }
}
