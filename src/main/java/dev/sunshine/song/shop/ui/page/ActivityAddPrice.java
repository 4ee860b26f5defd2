/*
 * Takes a bonus amount in yuan and converts it to cents. A tap on a pay option creates a sub-order
 * for the bonus and pays it. The balance option first checks the fetched account for a pay
 * password: with none it sends the user to set one, otherwise it asks for the password in a
 * dialog. The other options hand the sub-order to PayManager. The account is fetched again on each
 * resume, so the balance and password state are current after the user returns from setting the
 * password.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.AccountInfo;
import dev.sunshine.song.shop.data.model.PerChargeInfo;
import dev.sunshine.song.shop.manager.PayManager;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.view.OnPasswordInputFinish;
import dev.sunshine.song.shop.ui.view.PasswordView;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 加价: adds a bonus to an order waiting for a driver. The bonus becomes a sub-order on the server
 * (creatSubOrder), paid from the balance with the pay password or through WeChat, Alipay or
 * UnionPay (PayManager). Both ways end on ActivityRechargeSucceed, which opens the order again
 * because this class name is its caller.
 */
public class ActivityAddPrice extends AActivityBase implements View.OnClickListener {

    private static final String EXTRA_ORDER = "extra_order";

    private EditText etMoney;
    private TextView tvBalance;

    private String orderId = "";
    /**
     * The bonus in cents, as PayManager and ActivityRechargeSucceed take it.
     */
    private int plusMoney = 0;
    /**
     * Filled by the account reply on each resume; it stays null until the first reply arrives.
     */
    private AccountInfo mAccount;

    /**
     * The order id travels under EXTRA_ORDER and is read back once in onCreate.
     */
    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, ActivityAddPrice.class);
        intent.putExtra(EXTRA_ORDER, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_price);
        orderId = getIntent().getStringExtra(EXTRA_ORDER);

        ((TextView) findViewById(R.id.add_price_tv_order)).setText(getString(R.string.pay_succeed_id, orderId));
        etMoney = (EditText) findViewById(R.id.add_price_et_money);
        tvBalance = (TextView) findViewById(R.id.pay_tv_balance);
        DataUtil.setEditText(etMoney, 2);
        findViewById(R.id.pay_balance_layout).setOnClickListener(this);
        findViewById(R.id.pay_weixin_layout).setOnClickListener(this);
        findViewById(R.id.pay_ali_layout).setOnClickListener(this);
        findViewById(R.id.pay_union_layout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ActivitySetTradePw, so the password
        // check sees a newly set password.
        getAccountinfo();
    }

    private void getAccountinfo() {
        ServiceUserImp.getaccountinfo(new Callback<ResponseT<AccountInfo>>() {
            @Override
            public void success(ResponseT<AccountInfo> responseT, Response response) {
                if (responseT.getData() != null) {
                    mAccount = responseT.getData();
                    tvBalance.setText(DataUtil.changeTwoFormat(String.valueOf(mAccount.getTotal())) + "元");
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The amount is parsed on every tap, before the channel is known. An empty or unparsable
        // field, or one that rounds to 0 cents, stops every channel with the same toast.
        try {
            // Yuan to cents, e.g. "12.5" gives 1250.
            plusMoney = (int) Math.round(Double.parseDouble(etMoney.getText().toString().trim()) * 100);
        } catch (Exception e) {
            plusMoney = 0;
        }
        if (plusMoney <= 0) {
            shortToast("请输入正确的金额");
            return;
        }
        switch (v.getId()) {
            case R.id.pay_balance_layout:
                // Only a fetched account with an empty or "0" pay password counts as unset; while
                // mAccount is still null the password dialog opens directly.
                if (mAccount != null && (TextUtils.isEmpty(mAccount.getPaywd()) || "0".equals(mAccount.getPaywd()))) {
                    shortToast("请先设置支付密码");
                    startActivity(new Intent(this, ActivitySetTradePw.class));
                } else {
                    showPasswordDialog();
                }
                break;
            case R.id.pay_weixin_layout:
            case R.id.pay_ali_layout:
            case R.id.pay_union_layout:
                // No password for these channels: creatSubOrder takes the null as the sign to go
                // through PayManager.
                creatSubOrder(v.getId(), null);
                break;
        }
    }

    /**
     * A new view and dialog are built on each tap, so no digits carry over from an earlier
     * attempt.
     */
    private void showPasswordDialog() {
        final PasswordView passwordView = new PasswordView(this, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("请输入支付密码")
                .setView(passwordView)
                .setNegativeButton("取消", null)
                .create();
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                dialog.dismiss();
                // The sixth digit closes the dialog and starts the sub-order with the typed
                // password, which later selects the balance path.
                creatSubOrder(R.id.pay_balance_layout, passwordView.getStrPassword());
            }
        });
        dialog.show();
    }

    /**
     * Creates the sub-order for the bonus, then pays it: from the balance when paypwd is given,
     * otherwise through the tapped channel.
     */
    private void creatSubOrder(final int clickId, final String paypwd) {
        // A fresh dialog per request rather than the base class's shared one, because it is handed
        // on to balancePay or PayManager while the payment is still running.
        final ProgressDialog payDialog = new ProgressDialog(this);
        payDialog.setMessage(getString(R.string.loading));
        payDialog.setCancelable(true);
        payDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("orderid", orderId);
        // The server takes the bonus in yuan: 1250 cents goes as "12.5", 1200 as "12.0".
        map.put("plusmoney", String.valueOf(plusMoney / 100.0));
        ServiceOrderImp.creatSubOrder(map, new Callback<ResponseT<PerChargeInfo>>() {
            @Override
            public void success(ResponseT<PerChargeInfo> responseT, Response response) {
                PerChargeInfo info = responseT.getData();
                if (info == null) {
                    payDialog.dismiss();
                    shortToast(responseT.getInfo());
                } else if (paypwd != null) {
                    // The balance pays the sub-order number from the reply, not the original order
                    // id.
                    balancePay(info.getOrder_num(), paypwd, payDialog);
                } else {
                    // Passes the amount in cents, the sub-order number and the original order id,
                    // together with the dialog that is still open.
                    PayManager.getInst().chosePayOper(mActivity, mActivity, clickId,
                            plusMoney, info.getOrder_num(), orderId, payDialog);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                payDialog.dismiss();
                shortToast("支付失败");
            }
        });
    }

    private void balancePay(String subOrderNum, String paypwd, final ProgressDialog payDialog) {
        ServiceUserImp.balancePay(subOrderNum, paypwd, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                payDialog.dismiss();
                if (responseBase.isSucceed()) {
                    // The same extras PayManager gives after a third-party payment.
                    Intent intent = new Intent(mActivity, ActivityRechargeSucceed.class);
                    intent.putExtra(ActivityRechargeSucceed.EXTRA_ORDER, orderId);
                    // PAY_MONEY carries cents as text, e.g. "1250".
                    intent.putExtra(ActivityRechargeSucceed.PAY_MONEY, plusMoney + "");
                    intent.putExtra(ActivityRechargeSucceed.FROM_ACTIVITY, getLocalClassName());
                    startActivity(intent);
                    // Closes this screen and then the one registered as "OrderDetails" on the
                    // application's activity stack, so going back from the success screen returns
                    // to neither.
                    finish();
                    MyApplication.gApp.finishActivityName("OrderDetails");
                } else {
                    shortToast(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                payDialog.dismiss();
                shortToast("支付失败");
            }
        });
    }
}
