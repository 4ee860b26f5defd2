/*
 * Runs in-app payment for an order through the BeeCloud SDK using Alipay, UnionPay or WeChat, and
 * turns the SDK's asynchronous result into UI actions. One shared instance sets up BeeCloud once
 * in its constructor. chosePayOper must be called first. It stores the activity, context, order
 * ids, amount, clicked view id and progress dialog in fields, and the shared callback reads these
 * later on the UI thread. On success the callback opens the recharge-succeeded screen. When the
 * UnionPay plugin is missing, it copies a bundled installer APK to external storage and offers to
 * install it.
 */
package dev.sunshine.song.shop.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.unionpay.UPPayAssistEx;

import dev.sunshine.common.ApplicationBase;
import dev.sunshine.common.ui.widget.CommonDialog;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.page.ActivityRechargeSucceed;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PayManager {

    //测试账号的app id 和  secret
    private static final String BEECLOUD_TEST_APPID = "YOUR_BEECLOUD_APP_ID";
    private static final String BEECLOUD_TEST_APP_SECRET = "YOUR_BEECLOUD_TEST_APP_SECRET";
    //正式模式使用的 secret
    private static final String BEECLOUD_APP_SECRET = "YOUR_BEECLOUD_APP_SECRET";

    private ProgressDialog mProgressDialog;
    protected Activity mActivity;
    private Context mContext = null;
    /**
     * Created eagerly when the class loads, so the BeeCloud setup in the constructor runs once per
     * process.
     */
    private static final PayManager INST = new PayManager();

    private int payMoney = 0;
    private String orderId = "";
    private String perOrderId = "";

    //点击的控件id
    private int mClickId;

    /**
     * Sandbox mode and the test secret are used only when ApplicationBase.isTestDebug is set;
     * otherwise the same app id is paired with the production secret.
     */
    private PayManager(){
        //判断当前测试模式还是正常模式
        if(ApplicationBase.isTestDebug){
            BeeCloud.setSandbox(true);
            BeeCloud.setAppIdAndSecret(BEECLOUD_TEST_APPID,BEECLOUD_TEST_APP_SECRET);
        }else {
            BeeCloud.setAppIdAndSecret(BEECLOUD_TEST_APPID,BEECLOUD_APP_SECRET);
        }
    }

    public static PayManager getInst(){return INST;}

    /**
     * Every call overwrites the shared fields. The callback reads whatever the latest call stored,
     * so it reports on the order that was started most recently.
     */
    public void chosePayOper(Context context, Activity activity,
                             int clickId, int money, String orderId,
                             String perOrderId, ProgressDialog mProgressDialog) {
        this.mActivity = activity;
        this.mContext = context;
        this.mClickId = clickId;
        this.payMoney = money;
        this.orderId = orderId;
        this.perOrderId = perOrderId;
        this.mProgressDialog = mProgressDialog;

        // An id other than the three pay layouts starts nothing and leaves the progress dialog as
        // it is.
        switch (clickId) {
            case R.id.pay_ali_layout:
                try {
                    BCPay.getInstance(mActivity).reqAliPaymentAsync("订单支付",
                            money, orderId, null,
                            mBcCallback);
                } catch (Exception e) {
                    // Only exceptions thrown while starting the request land here; later failures
                    // arrive in mBcCallback as a FAIL result.
                    dismissProgressDialog();
                    UIHelper.shortToast(mContext, "支付失败, 原因: " + e.getMessage());
                }
                break;
            case R.id.pay_union_layout:
                try {
                    BCPay.getInstance(mActivity).reqUnionPaymentAsync("订单支付",
                            money, orderId, null, mBcCallback);
                } catch (Exception e) {
                    dismissProgressDialog();
                    UIHelper.shortToast(mContext, "支付失败, 原因: " + e.getMessage());
                }
                break;
            case R.id.pay_weixin_layout:
                try {
                    // WeChat pay is initialised with its app id just before each WeChat request.
                    BCPay.initWechatPay(mActivity, "YOUR_WECHAT_APP_ID");
                    BCPay.getInstance(mActivity).reqWXPaymentAsync("订单支付",
                            money, orderId, null, mBcCallback);
                } catch (Exception e) {
                    dismissProgressDialog();
                    UIHelper.shortToast(mContext, "支付失败, 原因: " + e.getMessage());
                }
                break;
        }
    }

    /**
     * Shared by all three channels. It casts the generic result to BCPayResult and moves all its
     * work onto mActivity's UI thread, because it dismisses dialogs, shows toasts and starts
     * activities.
     */
    private BCCallback mBcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            /**
             * 此处关闭loading界面，在bcResult中结果分为成功和失败，发起支付后的返回结果
             */
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //1.关闭加载界面
                    dismissProgressDialog();
                    // Switches on the result string. SUCCESS, CANCEL and FAIL are handled, and any
                    // other value is ignored apart from dismissing the dialog.
                    switch (bcPayResult.getResult()){
                        case "SUCCESS":
                            //2.进入充值成功的界面
                            Intent i = new Intent(mContext, ActivityRechargeSucceed.class);
                            i.putExtra("extra_order", orderId);
                            i.putExtra("extra_order", perOrderId);
                            i.putExtra("pay_money", payMoney + "");
                            i.putExtra("from_activity", mActivity.getLocalClassName());
                            // The success screen is started before the paying activity finishes.
                            // MyApplication is then asked to finish the activity named
                            // OrderDetails.
                            mContext.startActivity(i);
                            mActivity.finish();
                            MyApplication.gApp.finishActivityName("OrderDetails");
                            break;
                        case "CANCEL":
                            UIHelper.shortToast(mContext, "取消支付");
                            break;
                        case "FAIL":
                            // A WeChat failure whose detail reports a repeated order number gets a
                            // long toast suggesting another channel or a new order, instead of the
                            // generic message.
                            if(mClickId == R.id.pay_weixin_layout &&
                                    bcPayResult.getDetailInfo().contains("订单号重复")){
                                UIHelper.longToast(mContext, "微信支付订单重复，请更换其他支付方式或取消订单重新创建");
                                break;
                            }
                            // A UnionPay failure caused by a missing or outdated plugin skips the
                            // generic toast. It tries to install the bundled plugin instead.
                            if(mClickId == R.id.pay_union_layout &&
                                    ("FAIL_PLUGIN_NOT_INSTALLED".equals(bcPayResult.getErrMsg())
                                            || "FAIL_PLUGIN_NEED_UPGRADE".equals(bcPayResult.getErrMsg()))){
                                final String temPath = Environment.getExternalStorageDirectory()
                                        .getAbsolutePath() + "/" + "UPPayPluginEx.apk";
                                boolean isFinish = copyApkFromAssets(mActivity,
                                        "UPPayPluginEx.apk", temPath);
                                // The install prompt appears only if the copy fully succeeded;
                                // otherwise this case ends silently.
                                if(isFinish){
                                    final Dialog myDialog = new CommonDialog(mContext,
                                            R.style.MyDialog, "银联插件安装", "使用银联支付必须安装银联支付" +
                                            "服务器插件，是否马上安装？");
                                    myDialog.show();
                                    ((CommonDialog)myDialog).setOnCommonDialog(
                                            new CommonDialog.IOnCommonDialog() {
                                                @Override
                                                public void onOkListen() {
                                                    myDialog.dismiss();
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    // Hands the copied file to the system package
                                                    // installer via its MIME type. NEW_TASK is added so
                                                    // the installer starts in its own task.
                                                    intent.setDataAndType(Uri.parse("file://" +
                                                                    temPath),
                                                            "application/vnd.android.package-archive");
                                                    mActivity.startActivity(intent);

                                                }
                                                @Override
                                                public void onCancelListen() {
                                                    myDialog.dismiss();
                                                }
                                            });
                                }
                                break;
                            }
                            // Any other failure shows the SDK's detail text.
                            UIHelper.shortToast(mContext,"支付失败, 原因: "
                                    + bcPayResult.getDetailInfo());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    };

    /**
     * Shows a prompt for any message with what == 1; its install button hands off to
     * UPPayAssistEx.installUPPayPlugin. Returning true marks every message as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("完成支付需要安装或者升级银联支付控件，是否安装？");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog, int which) {
                        UPPayAssistEx.installUPPayPlugin(mContext);
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
            return true;
        }
    });

    /**
     * Copies an asset byte for byte to path and returns true only if the whole copy finished
     * without an IOException. createNewFile leaves an existing file in place, and FileOutputStream
     * then truncates it.
     */
    public boolean copyApkFromAssets(Context context, String fileName, String path) {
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
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
            // bytes is written with its real length.
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            copyIsFinish = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the copy failed, so the streams are closed on the exception path
            // too; streams already closed above are closed again harmlessly.
            closeQuietly(fos);
            closeQuietly(is);
        }
        return copyIsFinish;
    }

    /**
     * Swallows close errors so that cleanup in finally cannot hide the copy's own result.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 关闭进度等待框
     */
    public void dismissProgressDialog() {
        // Checks both null and isShowing, so calling this without a dialog, or after the dialog
        // has been dismissed, does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
