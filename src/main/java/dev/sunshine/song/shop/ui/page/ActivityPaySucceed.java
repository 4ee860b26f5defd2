/*
 * Shows the result of a placed order and lets the user share a link that earns a voucher. onCreate
 * reads the order number from the intent, saves it with RepushManager, and starts an async fetch
 * of the order. It also builds a OnekeyShare whose URL combines the merchant id, order number and
 * invitation code. When the fetch returns, initview fills in the id and total and enables the
 * detail link; when a share completes, share asks the server for the voucher. Diycontent tailors
 * the shared content for each platform.
 */
package dev.sunshine.song.shop.ui.page;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Order;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.eventbus.event.EventAddPage;
import dev.sunshine.song.shop.manager.RepushManager;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 下单成功页面
 */
public class ActivityPaySucceed extends AActivityBase implements View.OnClickListener {
    /**
     * Intent key for the order number, read in onCreate and again in share.
     */
    public static final String EXTRA_ORDER = "extra_order";

    @InjectView(R.id.pay_succeed_id)
    TextView mIdTv;
    @InjectView(R.id.pay_succeed_total)
    TextView mTotalTv;
    @InjectView(R.id.pay_succeed_to_main)
    TextView mToMainTv;
    @InjectView(R.id.pay_succeed_to_detail)
    TextView mToDetailTv;
    @InjectView(R.id.btn_share)
    Button  btnShare;
    private Order mOrder;
    /**
     * Configured once in onCreate and reused for every tap on the share button.
     */
    OnekeyShare oks=new OnekeyShare();
    /**
     * Rebuilt in onCreate before the share button can show oks, so Diycontent always sees the
     * built URL.
     */
    private String shopurl="http://www.shop.example/";
    private int isShare = 0;//是否分享
    private String shareCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_succeed);
        ButterKnife.inject(this);
        String orderid = getIntent().getStringExtra(EXTRA_ORDER);
        // The id is saved before the fetch, so it is kept even if the fetch fails.
        RepushManager.saveRepushOrderId(orderid);//存储重推订单ID
        // The fetch is asynchronous, so the initview call below still sees mOrder as null;
        // initview runs again from the success callback once the order arrives.
        requestOrder(orderid);
        // ShareSDK is initialised here, before oks can be shown from the share button.
        ShareSDK.initSDK(this);
        initview();
        shareCode = LoginManager.getInst().getUser().getInvitationcode();
        // Example: share_url "U", merchant 7, order "A1" and code "X" give
        // U?createid=7&orderid=A1&code=X&empinvites=0.
        shopurl = getString(R.string.share_url) + "?createid="+ LoginManager.getInst().getUser().getMerchantId()+"&orderid="+orderid+"&code="+shareCode+"&empinvites=0";
        oks.setTitle(getString(R.string.share));
        oks.setTitleUrl(shopurl); // 标题的超链接
        oks.setText("送货神器");
        oks.setUrl(shopurl);
        oks.setComment("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(shopurl);//确定链接
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                shortToast("分享失败");
            }

            // Only a completed share claims the voucher; errors and cancels just show a toast.
            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                //完成后的回调方法
                isShare = 1;
                share();
            }

            @Override
            public void onCancel(Platform platform, int arg1) {
                shortToast("分享取消");
            }
        });


        oks.setShareContentCustomizeCallback(new Diycontent());
    }
    private void share() {
        // Uses the order id from the intent, so it works before requestOrder succeeds.
        ServiceUserImp.shareGetVoucher(getIntent().getStringExtra(EXTRA_ORDER), new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                // 2000 表示成功
                if (responseBase.getCode() == ResponseBase.CODE_SUCCEED) {
                    shortToast("分享成功");
                } else {
                    shortToast(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast("代金券领取失败");
            }
        });
    }

    Bitmap  shop;
    //分享监听
    class Diycontent implements ShareContentCustomizeCallback {

        /**
         * Called for each target platform before sending. QQ, Wechat and WechatMoments get their
         * own title, text and link, and any other platform keeps the values set on oks in
         * onCreate.
         */
        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (platform.getName().equals(QQ.NAME)) {
                paramsToShare.setTitle("送货神器");
                paramsToShare.setText("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setTitleUrl(shopurl);  // 标题的超链接
                paramsToShare.setImageUrl("http://image.shop.example/system/icon_head.png");
                paramsToShare.setUrl(shopurl);
                paramsToShare.setComment("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");

            } else if (platform.getName().equals(Wechat.NAME)) {
                paramsToShare.setTitle("送货神器");
                paramsToShare.setText("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setTitleUrl(shopurl);  // 标题的超链接
                // Wechat shares as a web page with the shop bitmap field as image data, while QQ
                // and Moments use a remote image URL.
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setImageData(shop);
                paramsToShare.setUrl(shopurl);
            } else if (platform.getName().equals(WechatMoments.NAME)) {

                // Moments gets the long slogan as its title and no separate text.
                paramsToShare.setTitle("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setTitleUrl(shopurl);  // 标题的超链接
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setImageUrl("http://image.shop.example/system/icon_head.png");
                paramsToShare.setUrl(shopurl);

            }
        }

    }

    /**
     * Called both before and after the order loads. The detail link gets its listener only once
     * mOrder is set, so taps on it are ignored until then.
     */
    private void initview() {

        if (mOrder != null) {
            mIdTv.setText(getString(R.string.pay_succeed_id, mOrder.getOrderid()));
            mTotalTv.setText(getString(R.string.pay_succeed_total, mOrder.getMoney()));
            mToDetailTv.setOnClickListener(this);
        }
        mToMainTv.setOnClickListener(this);
        btnShare.setOnClickListener(this);
    }

    /**
     * The dialog is closed in both callbacks. A null data payload shows the server's info text and
     * leaves the detail link without a listener.
     */
    private void requestOrder(String orderId) {
        showProgressDialog(R.string.loading, true);
        ServiceOrderImp.order(orderId, new Callback<ResponseT<Order>>() {
            @Override
            public void success(ResponseT<Order> orderResponseT, Response response) {
                dismissProgressDialog();
                if (orderResponseT.getData() != null) {
                    mOrder = orderResponseT.getData();

                    initview();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                oks.show(this);
                break;
            case R.id.pay_succeed_to_main:
                // Posts EventAddPage(0) through EventBusManager, then closes this screen.
                EventBusManager.post(new EventAddPage(0));
                finish();
                break;
            case R.id.pay_succeed_to_detail:
                // mOrder is non-null here, because initview attaches this listener only after the
                // order has loaded.
                OrderDetails.launch(mActivity, mOrder.getOrderid());
                finish();
                break;
        }
    }


}
