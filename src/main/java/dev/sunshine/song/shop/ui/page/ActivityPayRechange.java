/*
 * Lets a merchant top up a balance through one of three payment channels. launch passes the amount
 * and an activity id as extras, onCreate sets the BeeCloud SDK to sandbox or live, and initView
 * binds the views and click listeners. A click records the chosen layout id in mClickId and calls
 * requestOrder. requestOrder converts the amount to cents, asks the server for an order number,
 * then starts the matching BCPay request. mBcCallback receives the outcome through the orderId and
 * mermoney fields, and either opens the success page, shows a toast, or offers to install a plugin
 * that copyApkFromAssets copies from assets.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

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

public class ActivityPayRechange extends AActivityBase implements View.OnClickListener{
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
    private String moneyStr = "";//支付的金额
    /**
     * Holds the balance in yuan for display after initView, then requestOrder overwrites it with
     * the same amount in cents. The payment calls and the success page both read the cents value.
     */
    private int mermoney = 0;//显示的金额
    /**
     * Extra keys shared by launch and initView; both sides must use these constants, because the
     * key text is matched exactly as written.
     */
    private static final String ACTIVE_ID = "acitive_id";//活动ID
    private static final String  OWN_MONEY= "own_money";
    /**
     * Defaults to 0 when the launching intent lacks the extra, and is sent to the server unchanged
     * as a string.
     */
    private int money_activityid = 0;
    /**
     * Set from the server's PerChargeInfo before any payment starts, and read later by
     * mBcCallback, so it holds the most recent order's number.
     */
    private String orderId = "";
    /**
     * Set in onClick before requestOrder runs, and read only in the FAIL branch of mBcCallback to
     * pick a channel-specific message.
     */
    private int mClickId;

    /**
     * ownMoney is the amount shown and charged, given in yuan; it is multiplied by 100 in
     * requestOrder. money_activityid is forwarded to the perCharge request.
     */
    public static void launch(Context context,int ownMoney,int money_activityid){
        Intent intent = new Intent(context,ActivityPayRechange.class);
        intent.putExtra(OWN_MONEY,ownMoney);
        intent.putExtra(ACTIVE_ID,money_activityid);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_rechange);
        // isTestDebug selects sandbox mode and the test secret. The SDK must be configured here,
        // before any BCPay request is made in requestOrder.
        if (ApplicationBase.isTestDebug) {//测试环境
            BeeCloud.setSandbox(true);
            BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_TEST_SECRET");
        } else {//正式环境
            BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        }
        initView();
    }

    private void initView() {
        // The views are null until this injection, so it must come before the listener and text
        // calls below, and after setContentView in onCreate.
        ButterKnife.inject(this);
        // A missing extra defaults to 0, so the screen shows 0 and the order is for 0 cents.
        mermoney = getIntent().getIntExtra(OWN_MONEY,0);
        ownMoneyTv.setText(String.valueOf(mermoney));
        money_activityid = getIntent().getIntExtra(ACTIVE_ID,0);
        mWeixinLayout.setOnClickListener(this);
        mAliLayout.setOnClickListener(this);
        mUnionLayout.setOnClickListener(this);
    }

    /**
     * viewId picks the payment channel. The progress dialog shown here stays up through both the
     * server call and the payment. It is closed either on an error path in this method or in
     * mBcCallback.
     */
    public void requestOrder(final int viewId) {
        // Example: an own_money extra of 25 yields 2500, and a second click still yields 2500
        // rather than 250000.
        try {
            //元转换为分，每次都从原始金额计算
            mermoney = getIntent().getIntExtra(OWN_MONEY,0) * 100;
        } catch (Exception e) {
            shortToast("金额有误！");
            return;
        }
        showProgressDialog(R.string.loading,true);
        Map<String, String> params = new HashMap<>();
        // merid comes from the logged-in user, so a user must be logged in before this screen is
        // opened; every value is sent as a string.
        params.put("merid",""+ LoginManager.getInst().getUser().getMerchantId());
        params.put("mermoney",""+mermoney);
        params.put("money_activityid",""+money_activityid);
        ServiceUserImp.perCharge(params, new Callback<ResponseT<PerChargeInfo>>() {
            @Override
            public void success(ResponseT<PerChargeInfo> responseT, Response response) {

                // A null data payload means the server refused the order: its info text is shown
                // and no payment begins.
                if(responseT.getData() != null){
                    PerChargeInfo info = responseT.getData();
                    // orderId must be set before the BCPay call, because it is passed as the bill
                    // number and mBcCallback reads it afterwards.
                    orderId = info.getOrder_num();
                    try {
                        // An exception while starting the payment falls into the catch below,
                        // which closes the dialog that would otherwise wait for mBcCallback.
                        switch (viewId){
                            case R.id.pay_weixin_layout://微信支付
                                // The WeChat channel calls initWechatPay with its app id before
                                // requesting; the other two channels request directly.
                                BCPay.initWechatPay(mActivity, "YOUR_WECHAT_APP_ID");
                                BCPay.getInstance(mActivity).reqWXPaymentAsync(
                                        "订单支付",                          //订单标题
                                        mermoney,                        //订单金额 单位：分
                                        orderId,                   //商户自定义的订单号(需保证此订单号唯一)
                                        null,                               //可选参数 | 可自定义的用户Id，自定义的会员id方便商户定位交易用户
                                        mBcCallback);                        //BCCallback的实现
                                break;
                            case R.id.pay_union_layout://银行卡支付
                                BCPay.getInstance(mActivity).reqUnionPaymentAsync(
                                        "订单支付",                          //订单标题
                                        mermoney,                        //订单金额 单位：分
                                        orderId,                   //商户自定义的订单号(需保证此订单号唯一)
                                        null,                                //可选参数 | 可自定义的用户Id，自定义的会员id方便商户定位交易用户
                                        mBcCallback);                        //BCCallback的实现
                                break;
                            case R.id.pay_ali_layout://支付宝支付
                                BCPay.getInstance(mActivity).reqAliPaymentAsync("订单支付",      //订单标题
                                        mermoney,                  //订单金额 单位：分
                                        orderId,             //商户自定义的订单号(需保证此订单号唯一)
                                        null,                          //可选参数 | 可自定义的用户Id，自定义的会员id方便商户定位交易用户
                                        mBcCallback);                  //BCCallback的实现
                                break;
                        }
                    }catch (Exception ex){
                        dismissProgressDialog();
                        shortToast("支付失败");
                    }

                }else{
                    dismissProgressDialog();
                    shortToast(responseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and HTTP failures of perCharge end here, with no order number kept.
                dismissProgressDialog();
                shortToast("充值操作失败");
            }
        });
    }
    /**
     * Shared by all three channels, and the only place the dialog is dismissed once a payment has
     * started.
     */
    private BCCallback mBcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            // The result is cast to BCPayResult, and the handling is posted to the main thread
            // because dismissing dialogs, showing toasts and starting activities must run there.
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //. 此处关闭loading界面
                    dismissProgressDialog();
                    switch (bcPayResult.getResult()) {
                        case "SUCCESS": //. 支付成功后的动作
                            // The success page receives the order number and the charged amount in
                            // cents as a string, for example "2500" for 25 yuan.
                            Intent intent = new Intent(mActivity, ActivityRechargeSucceed.class);
                            intent.putExtra("extra_order", orderId);
                            intent.putExtra("pay_money",mermoney+"");
                            startActivity(intent);
                            finish();
                            // Runs after this activity's own finish call.
                            MyApplication.gApp.finishActivityNum(3);

                            break;
                        case "CANCEL": //. 支付取消后的动作
                            shortToast("取消支付");
                            break;
                        case "FAIL": //. 支付失败后的动作
                            // A WeChat failure whose detail text reports a duplicate order number
                            // gets a long toast suggesting another channel.
                            if(mClickId == R.id.pay_weixin_layout && bcPayResult.getDetailInfo().contains("订单号重复")){
                                longToast("微信支付订单重复，请更换其他支付方式或取消订单重新创建");
                            }else if(mClickId == R.id.pay_union_layout && ("FAIL_PLUGIN_NOT_INSTALLED".equals(bcPayResult.getErrMsg())
                                    || "FAIL_PLUGIN_NEED_UPGRADE".equals(bcPayResult.getErrMsg()))){

                                // When the bank-card plugin is missing or outdated, the plugin APK
                                // is copied from assets into the app's files directory and the
                                // user is asked to install it. If the copy fails, nothing is
                                // shown.
                                final String temPath = new File(mActivity.getFilesDir(), "UPPayPluginEx.apk").getAbsolutePath();
                                if(copyApkFromAssets(mActivity, "UPPayPluginEx.apk", temPath)) {
                                    // The dialog is cast back to CommonDialog to attach its
                                    // listener; only the OK action does anything, and cancelling
                                    // runs no code here.
                                    final Dialog myDialog = new CommonDialog(ActivityPayRechange.this, R.style.MyDialog, "银联插件安装", "使用银联支付必须安装银联支付服务器插件，是否马上安装？");
                                    myDialog.show();
                                    ((CommonDialog) myDialog).setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
                                        @Override
                                        public void onOkListen() {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setDataAndType(Uri.parse("file://" + temPath), "application/vnd.android.package-archive");
                                            mActivity.startActivity(intent);
                                            myDialog.dismiss();
                                        }

                                        @Override
                                        public void onCancelListen() {

                                        }
                                    });
                                }
                            }else{
                                // Every other failure shows the SDK's detail text.
                                shortToast("支付失败, 原因: " + bcPayResult.getDetailInfo());
                            }
                            break;
                        // Results other than SUCCESS, CANCEL and FAIL only close the dialog.
                        default:
                            break;
                    }
                }
            });
        }
    };

    @Override
    public void onClick(View v) {
        // mClickId must be stored before requestOrder so that mBcCallback knows which channel
        // failed. Clicks on other view ids do nothing.
        mClickId = v.getId();
        switch (v.getId()){
            case R.id.pay_weixin_layout://微信支付
                requestOrder(R.id.pay_weixin_layout);
                break;
            case R.id.pay_ali_layout://支付宝支付
                requestOrder(R.id.pay_ali_layout);
                break;
            case R.id.pay_union_layout://银行卡支付
                requestOrder(R.id.pay_union_layout);
                break;
        }
    }
    /**
     * Copies an asset to path in 1024-byte chunks and returns true only if the whole copy
     * succeeds. Any IOException is printed and yields false, and an existing file is truncated by
     * FileOutputStream and rewritten.
     */
    public  boolean copyApkFromAssets(Context context, String fileName, String path) {
        boolean copyIsFinish = false;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(fileName);
            File file = new File(path);
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            // Made readable by all users, not just the owner, because the file sits in the app's
            // private files directory and the installer runs outside this app.
            file.setReadable(true, false);
            copyIsFinish = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes both streams again, so they are released even when an
            // exception skips the closes above; errors from closing are only printed.
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return copyIsFinish;
    }
}
