/*
 * Loads the order to show its discounted price, and fetches the account again on each resume for
 * the balance and pay-password state. A tap is accepted only once the order has loaded. The
 * balance option checks for a pay password and asks for it in a dialog. Each third-party option
 * first asks the server for a bill and then hands it to PayManager. A successful balance payment
 * opens ActivityPaySucceed and closes this screen and the order details screen.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.AccountInfo;
import dev.sunshine.song.shop.data.model.MoneyPayInfo;
import dev.sunshine.song.shop.manager.PayManager;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.view.OnPasswordInputFinish;
import dev.sunshine.song.shop.ui.view.PasswordView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 订单支付: pays an unpaid order from the balance with the pay password, or through WeChat,
 * Alipay or UnionPay (PayManager). The views are bound by ActivityPay$$ViewInjector.
 */
public class ActivityPay extends AActivityBase implements View.OnClickListener {

    /**
     * Filled by ButterKnife.inject in onCreate and null before it, which is why the listeners are
     * set only after that call.
     */
    LinearLayout mWeixinLayout;
    LinearLayout mAliLayout;
    LinearLayout mUnionLayout;
    TextView mOrderInfoTv;
    TextView mFeeNumTv;
    LinearLayout payBalanceLayout;
    TextView tvBalance;

    private static final String EXTRA_ORDER = "extra_order";

    private String orderId = "";
    /**
     * Null until requestOrder succeeds; onClick refuses every payment while it is null.
     */
    private Order mOrder;
    /**
     * Set by the account-info reply; "0" or empty means no pay password yet.
     */
    private AccountInfo mAccount;

    /**
     * The order id is carried as EXTRA_ORDER; onCreate catches a missing one.
     */
    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, ActivityPay.class);
        intent.putExtra(EXTRA_ORDER, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.inject(this);
        mWeixinLayout.setOnClickListener(this);
        mAliLayout.setOnClickListener(this);
        mUnionLayout.setOnClickListener(this);
        payBalanceLayout.setOnClickListener(this);

        orderId = getIntent().getStringExtra(EXTRA_ORDER);
        // Without an order id nothing is requested, so mOrder stays null and every tap reports a
        // load failure.
        if (TextUtils.isEmpty(orderId)) {
            shortToast(R.string.load_failed);
        } else {
            mOrderInfoTv.setText(getString(R.string.pay_succeed_id, orderId));
            requestOrder(orderId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also refreshed after the pay password was set from here.
        getAccountinfo();
    }

    private void requestOrder(String orderId) {
        // Cancelable, so the user may dismiss the wait; a reply that comes later still fills
        // mOrder.
        showProgressDialog(R.string.loading, true);
        ServiceOrderImp.order(orderId, new Callback<ResponseT<Order>>() {
            @Override
            public void success(ResponseT<Order> orderResponseT, Response response) {
                dismissProgressDialog();
                mOrder = orderResponseT.getData();
                if (mOrder != null) {
                    // Shows the discounted amount, but the amount charged through a channel comes
                    // from the moneyPay reply.
                    mFeeNumTv.setText(mOrder.getDiscountMoney() + "元");
                } else {
                    shortToast(orderResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast(R.string.load_failed);
            }
        });
    }

    /**
     * Also called from onClick when the account is still missing; each failure shows a toast.
     */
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
                shortToast(R.string.load_failed);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Nothing to pay until the order has loaded.
        if (mOrder == null) {
            shortToast(R.string.load_failed);
            return;
        }
        switch (v.getId()) {
            case R.id.pay_balance_layout:
                // The account may not have arrived yet, or its fetch may have failed. This tap
                // only retries the fetch, and the user must tap again.
                if (mAccount == null) {
                    shortToast(R.string.load_failed);
                    getAccountinfo();
                } else if (TextUtils.isEmpty(mAccount.getPaywd()) || "0".equals(mAccount.getPaywd())) {
                    shortToast("请先设置支付密码");
                    startActivity(new Intent(this, ActivitySetTradePw.class));
                } else {
                    showPasswordDialog();
                }
                break;
            case R.id.pay_weixin_layout:
            case R.id.pay_ali_layout:
            case R.id.pay_union_layout:
                requestMoneyPay(v.getId());
                break;
        }
    }

    /**
     * Asks for the six-digit pay password; the sixth digit sends the balance payment.
     */
    private void showPasswordDialog() {
        // A new view and dialog on each tap, so earlier digits never carry over; the cancel button
        // only closes the dialog.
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
                balancePay(passwordView.getStrPassword());
            }
        });
        dialog.show();
    }

    private void balancePay(String paypwd) {
        // Not cancelable, so the user cannot leave while the payment request runs.
        showProgressDialog(R.string.loading, false);
        // Pays the order id itself, with no sub-order as on the bonus screen.
        ServiceUserImp.balancePay(orderId, paypwd, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();
                if (responseBase.isSucceed()) {
                    Intent intent = new Intent(mActivity, ActivityPaySucceed.class);
                    intent.putExtra(ActivityPaySucceed.EXTRA_ORDER, orderId);
                    startActivity(intent);
                    // Closes this screen, then the one registered as "OrderDetails" on the
                    // application's stack, leaving the success screen in front.
                    finish();
                    MyApplication.gApp.finishActivityName("OrderDetails");
                } else {
                    shortToast(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast("支付失败");
            }
        });
    }

    /**
     * The server prepares the bill; PayManager then pays it through the tapped channel and closes
     * the dialog given to it when the channel answers.
     */
    private void requestMoneyPay(final int clickId) {
        // A separate dialog from the base class's, since it is handed to PayManager while the
        // payment goes on.
        final ProgressDialog payDialog = new ProgressDialog(this);
        payDialog.setMessage(getString(R.string.loading));
        payDialog.setCancelable(true);
        payDialog.show();
        ServiceOrderImp.moneyPay(orderId, new Callback<ResponseT<MoneyPayInfo>>() {
            @Override
            public void success(ResponseT<MoneyPayInfo> responseT, Response response) {
                MoneyPayInfo info = responseT.getData();
                if (info != null) {
                    // The money and bill number come from the server's reply; orderId goes along
                    // as the order this bill belongs to.
                    PayManager.getInst().chosePayOper(mActivity, mActivity, clickId,
                            info.getMoney(), info.getOrder_num(), orderId, payDialog);
                } else {
                    // No bill: the server's message is shown and no channel is opened.
                    payDialog.dismiss();
                    shortToast(responseT.getInfo());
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
