/*
 * Lets a merchant top up a balance. The user types an amount and taps one of three payment
 * layouts. The amount goes to the server's perCharge call, which creates an order, and the
 * returned order number is then paid through BeeCloud's BCPay. onClick records the tapped id in
 * mClickId and calls requestOrder, which converts the amount to cents and, when the order comes
 * back, starts the matching BCPay request; its result reaches mBcCallback. The callback opens the
 * success screen, shows a toast, or, when the UnionPay plugin is missing or outdated, copies the
 * bundled installer out of assets and offers to install it.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import dev.sunshine.common.ApplicationBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.CommonDialog;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.PerChargeInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityRecharge extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.pay_weixin_layout)
    LinearLayout mWeixinLayout;
    @InjectView(R.id.pay_ali_layout)
    LinearLayout mAliLayout;
    @InjectView(R.id.pay_union_layout)
    LinearLayout mUnionLayout;

    @InjectView(R.id.recharge_tv_pay_money)
    EditText payMoneyEdt;

    @InjectView(R.id.recharge_tv_own_money)
    TextView ownMoneyTv;

    /**
     * Same extra key that ActivityRechangeTab uses for its amount.
     */
    private static final String EXTRA_OWN_MONEY = "own_money";

    public static void launch(Context context, float ownMoney) {
        Intent intent = new Intent(context, ActivityRecharge.class);
        intent.putExtra(EXTRA_OWN_MONEY, ownMoney);
        context.startActivity(intent);
    }


    /**
     * moneyStr and mermoney both hold the amount in cents from the last requestOrder. mermoney is
     * the int passed to BCPay and to the success screen; moneyStr is the text sent to the server.
     */
    private String moneyStr = "";
    private int mermoney = 0;

    /**
     * Id of the last tapped payment layout. The FAIL branch of mBcCallback uses it to tell which
     * channel failed.
     */
    private int mClickId;

    /**
     * Order number from the last perCharge response that carried data. It is empty until then and
     * is passed on to the success screen.
     */
    private String orderId = "";



    private BCCallback mBcCallback = new BCCallback() {
        public void done(final BCResult bcResult) {
            // The cast assumes BCPay reports a BCPayResult. UI work is posted with runOnUiThread
            // so it runs on the main thread whichever thread calls done.
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    dismissProgressDialog();
                    // Matches the result string. Any result other than SUCCESS, CANCEL or FAIL
                    // only dismisses the progress dialog.
                    switch (bcPayResult.getResult()) {
                        case "SUCCESS":
                            // Passes the order number and the amount in cents as a string, e.g.
                            // "1250" for 12.50, to ActivityRechargeSucceed before this activity
                            // finishes.
                            Intent intent = new Intent(mActivity,ActivityRechargeSucceed.class);
                            intent.putExtra("extra_order",orderId);
                            intent.putExtra("pay_money",""+mermoney);
                            startActivity(intent);
                            finish();
                            MyApplication.gApp.finishActivityNum(1);
                            break;
                        case "CANCEL":
                            shortToast("取消支付");
                            break;
                        case "FAIL":
                            // The channel is decided by mClickId, not by the result. A WeChat
                            // failure whose detail text mentions a duplicate order number gets a
                            // long toast asking the user to pick another method or create a new
                            // order.
                            if (mClickId == R.id.pay_weixin_layout && bcPayResult.getDetailInfo().contains("订单号重复")) {
                                longToast("微信支付订单重复，请更换其他支付方式或取消订单重新创建");
                            } else if (mClickId == R.id.pay_union_layout && ("FAIL_PLUGIN_NOT_INSTALLED".equals(bcPayResult.getErrMsg()) || "FAIL_PLUGIN_NEED_UPGRADE".equals(bcPayResult.getErrMsg()))) {
                                // 银联需要重新安装控件
                                String temPath = mActivity.getFilesDir().getAbsolutePath() + "/UPPayPluginEx.apk";
                                // The plugin is first copied into the app's files directory. The
                                // install dialog appears only when copyApkFromAssets returns true;
                                // otherwise no message is shown.
                                if (copyApkFromAssets(mActivity, "UPPayPluginEx.apk", temPath)) {
                                    final Dialog myDialog = new CommonDialog(ActivityRecharge.this, R.style.MyDialog,
                                            "银联插件安装", "使用银联支付必须安装银联支付服务器插件，是否马上安装？");
                                    myDialog.show();
                                    ((CommonDialog) myDialog).setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
                                        @Override
                                        public void onOkListen() {
                                            myDialog.dismiss();
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setDataAndType(Uri.parse("file://" + temPath), "application/vnd.android.package-archive");
                                            mActivity.startActivity(intent);
                                        }

                                        @Override
                                        public void onCancelListen() {
                                            myDialog.dismiss();
                                        }
                                    });
                                }
                            } else {
                                // Any other failure shows the SDK's detail text in a short toast.
                                shortToast("支付失败, 原因: " + bcPayResult.getDetailInfo());
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // ApplicationBase.isTestDebug selects sandbox mode and the matching credentials. They are
        // set here, before initView makes the payment layouts clickable.
        if (ApplicationBase.isTestDebug) {
            // 测试模式
            BeeCloud.setSandbox(true);
            BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_TEST_SECRET");

        } else {
            // 真实模式
            BeeCloud.setSandbox(false);
            BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        }
        initView();
    }


    private void initView() {
        ButterKnife.inject(this);
        float ownMoney = ActivityRechangeTab.ownMoney;
        // The balance shown is the float stored under ALL_MONEY in preferences, turned to text
        // with Java's default float formatting, e.g. 12.5 shows as "12.5".
        ownMoneyTv.setText(PreferenceUtil.getFloat("ALL_MONEY")+"");
        mWeixinLayout.setOnClickListener(this);
        mAliLayout.setOnClickListener(this);
        mUnionLayout.setOnClickListener(this);

        payMoneyEdt.addTextChangedListener(new TextWatcher() {
                                               @Override
                                               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                               }

                                               @Override
                                               public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                   // Keeps at most two decimals. "12.345" has 6 - 1 - 2
                                                   // = 3 digits after the point, so it is cut to
                                                   // "12.34" and the cursor moves to the end. setText
                                                   // calls this watcher again, and on that pass only
                                                   // two digits remain, so nothing more is cut.
                                                   if (s.toString().contains(".")) {
                                                       if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                                           s = s.toString().subSequence(0,
                                                                   s.toString().indexOf(".") + 3);
                                                           payMoneyEdt.setText(s);
                                                           payMoneyEdt.setSelection(s.length());
                                                       }
                                                   }
                                                   // A lone "." becomes "0." with the cursor placed
                                                   // after it, so the text starts with a digit.
                                                   if (s.toString().trim().substring(0).equals(".")) {
                                                       s = "0" + s;
                                                       payMoneyEdt.setText(s);
                                                       payMoneyEdt.setSelection(2);
                                                   }

                                                   // A leading 0 must be followed by a point. "05" is
                                                   // reset to "0" and the method returns, while "0.5"
                                                   // passes unchanged.
                                                   if (s.toString().startsWith("0")
                                                           && s.toString().trim().length() > 1) {
                                                       if (!s.toString().substring(1, 2).equals(".")) {
                                                           payMoneyEdt.setText(s.subSequence(0, 1));
                                                           payMoneyEdt.setSelection(1);
                                                           return;
                                                       }
                                                   }
                                               }

                                               @Override
                                               public void afterTextChanged(Editable s) {

                                               }
                                           }
        );
    }

    /**
     * Works in two phases: it parses the amount synchronously, then creates an order on the server
     * and, in the Retrofit callback, starts the payment for viewId. The progress dialog opened
     * below is closed either by the failure paths in that callback or by mBcCallback once BCPay
     * reports.
     */
    public void requestOrder(final int viewId) {

        try {
            // Converts yuan to cents by rounding, e.g. "12.5" gives 1250. Empty or non-numeric
            // text throws and only shows a toast. An input of 0 still goes on to the server.
            mermoney = (int) Math.round(Double.parseDouble(payMoneyEdt.getText().toString()) * 100);
            // Same cents value as text, e.g. "1250", sent as the mermoney parameter.
            moneyStr = String.valueOf(mermoney);
        } catch (Exception e) {
            shortToast("请输入正确的金额");
            return;
        }

        showProgressDialog(R.string.loading, true);
        Map<String, String> params = new HashMap<String, String>();
            // The merchant id is read from the user held by LoginManager and sent as text next to
            // the amount in cents.
            params.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
            params.put("mermoney", moneyStr);
            ServiceUserImp.INST.perCharge(params, new Callback<ResponseT<PerChargeInfo>>() {
                @Override
                public void success(ResponseT<PerChargeInfo> response, Response rep) {
                    // A response without data counts as a refusal: the dialog is closed and the
                    // server's info message is shown.
                    if (response.getData() != null) {
                        PerChargeInfo info = response.getData();

                        // Kept in the field so mBcCallback can pass it to the success screen
                        // later.
                        orderId = info.getOrder_num();

                        try {

                            switch (viewId) {
                                case R.id.pay_ali_layout:
                                    BCPay.getInstance(mActivity).reqAliPaymentAsync(
                                            "订单支付",
                                            mermoney,
                                            orderId,
                                            null,
                                            mBcCallback);
                                    break;
                                case R.id.pay_union_layout:
                                    BCPay.getInstance(mActivity).reqUnionPaymentAsync(
                                            "订单支付",
                                            mermoney,
                                            orderId,
                                            null,
                                            mBcCallback);
                                    break;
                                case R.id.pay_weixin_layout:
                                    // WeChat needs its app id registered with BCPay right before
                                    // the request; the Ali and Union branches make no extra setup
                                    // call.
                                    BCPay.initWechatPay(mActivity, "YOUR_WECHAT_APP_ID");
                                    BCPay.getInstance(mActivity).reqWXPaymentAsync(
                                            "订单支付",
                                            mermoney,
                                            orderId,
                                            null,
                                            mBcCallback);
                                    break;
                            }
                        } catch (Exception e) {
                        }


                    } else {
                        dismissProgressDialog();
                        shortToast(response.getInfo());
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // Network, HTTP or conversion errors close the dialog and show a generic
                    // failure toast.
                    dismissProgressDialog();
                    shortToast("充值操作失败");
                }
            });
    }

    @Override
    public void onClick(View v) {
        // Saved before the request so the asynchronous pay callback can later tell which channel
        // was used. Taps on any other view fall through and do nothing.
        mClickId = v.getId();

        switch (v.getId()) {
            case R.id.pay_ali_layout:
                requestOrder(R.id.pay_ali_layout);
                break;
            case R.id.pay_weixin_layout:
                requestOrder(R.id.pay_weixin_layout);
                break;
            case R.id.pay_union_layout:
                requestOrder(R.id.pay_union_layout);
                break;
            default:
                break;
        }
    }

    /**
     * Copies an asset to path in 1024-byte chunks and returns true only when the whole copy and
     * both closes succeed. Any IOException is printed and the method returns false. The finished
     * file is made readable by all users.
     */
    public boolean copyApkFromAssets(Context context, String fileName, String path) {
        boolean copyIsFinish = false;
        try {
            InputStream is = context.getAssets().open(fileName);
            File file = new File(path);
            // createNewFile does nothing if the file already exists; the FileOutputStream below
            // then truncates and overwrites it.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            file.setReadable(true, false);
            copyIsFinish = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return copyIsFinish;
    }


}
