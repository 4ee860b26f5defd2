// Stand-in for the BeeCloud payment SDK: payment requests. No payment channel (WeChat, UnionPay,
// Alipay) is reachable here, so every request is answered "not paid": a FAIL result, delivered
// after the call on the main thread.
package cn.beecloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

import java.util.Map;

public class BCPay {
    private static final BCPay INSTANCE = new BCPay();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BCPay() {
    }

    public static BCPay getInstance(Context context) {
        return INSTANCE;
    }

    /** Returns null when the WeChat app id is accepted, as the SDK does. */
    public static String initWechatPay(Context context, String wechatAppId) {
        return null;
    }

    public void reqWXPaymentAsync(String billTitle, int billTotalFee, String billNum,
                                  Map<String, String> optional, BCCallback callback) {
        answerUnpaid(callback);
    }

    public void reqUnionPaymentAsync(String billTitle, int billTotalFee, String billNum,
                                     Map<String, String> optional, BCCallback callback) {
        answerUnpaid(callback);
    }

    public void reqAliPaymentAsync(String billTitle, int billTotalFee, String billNum,
                                   Map<String, String> optional, BCCallback callback) {
        answerUnpaid(callback);
    }

    private void answerUnpaid(final BCCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.done(new BCPayResult(BCPayResult.RESULT_FAIL, "FAIL_NETWORK_ISSUE",
                        "支付服务不可用"));
            }
        });
    }
}
