/*
 * Shows the available amount and the bank from the intent, fills the amount field with the whole
 * available sum and waits for the six-digit pay password. When the sixth digit is typed, the
 * amount must be above zero and no more than that sum. It is then sent with the password, in the
 * slot for its kind. Any refusal clears the password so it can be typed again; success closes the
 * screen.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.view.OnPasswordInputFinish;
import dev.sunshine.song.shop.ui.view.PasswordView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * From ActivityMyBill: withdraws bank money to the bound card (IS_RETURN "1") or returns the
 * credit-card money (IS_RETURN "0"). The amount may be up to the money passed in; the sixth digit
 * of the pay password sends the request.
 */
public class ActivityWithdrawal extends AActivityBase {

    private static final String MONEY = "money";
    private static final String BANK_NAME = "bank_name";
    private static final String BANK_NO = "bank_no";
    private static final String IS_RETURN = "is_return";

    private EditText etMoney;
    private PasswordView pwView;

    /**
     * The available sum, read once from the intent; it is 0 when the extra is missing, which makes
     * every amount fail the check.
     */
    private float money = 0;
    /**
     * "0" credit-card return, "1" bank withdrawal.
     */
    private String isReturn = "1";

    public static void launch(Context context, float money, String bankName, String bankNo, String isReturn) {
        Intent intent = new Intent(context, ActivityWithdrawal.class);
        intent.putExtra(MONEY, money);
        intent.putExtra(BANK_NAME, bankName);
        intent.putExtra(BANK_NO, bankNo);
        intent.putExtra(IS_RETURN, isReturn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        money = getIntent().getFloatExtra(MONEY, 0);
        // Overwrites the default; a missing extra gives null, and every check here treats null as
        // a bank withdrawal.
        isReturn = getIntent().getStringExtra(IS_RETURN);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TextView tvTotal = (TextView) findViewById(R.id.withdrawal_tv_total);
        if ("0".equals(isReturn)) {
            titleBar.setTitle("返还");
            tvTotal.setText("本次可返还金额：" + money + "元");
        } else {
            titleBar.setTitle("提现");
            tvTotal.setText("本次可提现金额：" + money + "元");
        }
        ((TextView) findViewById(R.id.withdrawal_tv_bank)).setText(
                getIntent().getStringExtra(BANK_NAME) + " " + getIntent().getStringExtra(BANK_NO));
        etMoney = (EditText) findViewById(R.id.withdrawal_et_money);
        // Filled in with the whole sum, e.g. 12.5f shows "12.5", so a full withdrawal needs only
        // the password.
        etMoney.setText(String.valueOf(money));
        DataUtil.setEditText(etMoney, 2);
        pwView = (PasswordView) findViewById(R.id.withdrawal_password);
        pwView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                withdrawal(pwView.getStrPassword());
            }
        });
    }

    private void withdrawal(String paypwd) {
        String amount = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            // Clearing the password view lets the user type it again after fixing the amount.
            pwView.setText("");
            shortToast("请输入提现金额");
            return;
        }
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            // Unparsable text becomes 0 and fails the check below.
            value = 0;
        }
        // The limit is the float's printed decimal value: 12.3f becomes "12.3" and then 12.3,
        // rather than the 12.300000190734863 that widening the float directly would give.
        if (value <= 0 || value > Double.parseDouble(String.valueOf(money))) {
            pwView.setText("");
            shortToast("请输入正确的金额");
            return;
        }
        final boolean isBack = "0".equals(isReturn);
        showProgressDialog("正在提交数据...", true);
        // The entered text goes in one amount slot and "0" in the other: a withdrawal of 5 sends
        // ("5", "0"), a return of 5 sends ("0", "5").
        ServiceUserImp.withdarwal(paypwd, isBack ? "0" : amount, isBack ? amount : "0", new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();
                if (responseBase.getCode() == ResponseBase.CODE_SUCCEED) {
                    shortToast(isBack ? "返还成功" : "提现成功");
                    finish();
                } else {
                    pwView.setText("");
                    shortToast(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                pwView.setText("");
                shortToast(isBack ? "返还失败" : "提现失败");
            }
        });
    }
}
