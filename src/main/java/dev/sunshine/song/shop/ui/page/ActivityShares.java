/*
 * Builds the invitation-sharing screen. initview reads the signed-in user's invitation code,
 * appends it as a code query to shopurl, draws that link as a QR code, and binds the share button.
 * onCreate must call initview before configuring OnekeyShare, so the defaults use the coded link
 * and the share button exists when its listener is set. Diycontent replaces the defaults for QQ,
 * WeChat and WeChat Moments. A completed share calls share(), which reports to the server and
 * shows a toast saying whether points were earned.
 */
package dev.sunshine.song.shop.ui.page;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.WriterException;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import encoding.EncodingHandler;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityShares extends AActivityBase {

    TextView textView;
    ImageView imgview;

    Bitmap driver;
    Bitmap shop;

    /**
     * One share dialog holds the defaults set in onCreate and is reused for every tap of the share
     * button.
     */
    OnekeyShare oks = new OnekeyShare();
    Button share;

    private String invitecode;

    private String mnextbitType = "shop";

    private String driverurl = "http://www.invite.example/shsq.htm";
    private String shopurl   = "http://www.invite.example/shsq.htm";
    TitleBar title;

    private TextView target;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The SDK is initialized before the share dialog is configured or shown.
        ShareSDK.initSDK(this);
        initview();

        // title标题
        oks.setTitle(getString(R.string.share));
        // titleUrl跳转链接
        oks.setTitleUrl(shopurl);
        // text是分享文本
        oks.setText("送货神器，加入有礼");
        // url链接
        oks.setUrl(shopurl);
        // comment是对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shopurl);
        // Only a completed share reaches the server; errors and cancellations are ignored
        // silently.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                       HashMap<String, Object> hashMap) {
                share();

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });

        // Platforms other than QQ, WeChat and WeChat Moments keep the defaults set above.
        oks.setShareContentCustomizeCallback(new Diycontent());
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oks.show(ActivityShares.this);
            }
        });

    }

    private void share() {
        // The server decides whether points are awarded. A non-success reply is shown as the
        // once-a-day first-share notice, and a network failure shows nothing.
        ServiceUserImp.share(new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                if (responseBase.isSucceed()) {
                    shortToast("分享成功！获得积分");
                } else {
                    shortToast("每天首次分享才能获得积分！");
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    public void initview() {

        imgview = (ImageView) findViewById(R.id.img_code);
        textView = (TextView) findViewById(R.id.text_invitecode);
        title = (TitleBar) findViewById(R.id.title_bar);
        share = (Button) findViewById(R.id.btn_share);
        target = (TextView) findViewById(R.id.text_target);

        // The code is read once here and reused by Diycontent for every share text.
        invitecode = LoginManager.getInst().getUser().getInvitationcode();

        // Appended once per initview call; the default share URLs set afterwards in onCreate use
        // this result.
        shopurl = shopurl + "?code=" + invitecode;

        // The null check only guards the label; shopurl has already been built above.
        if (LoginManager.getInst().getUser().getInvitationcode() != null)
            textView.setText("我的邀请码："
                    + LoginManager.getInst().getUser().getInvitationcode());

        // If encoding throws, shop stays null; that null goes to the image view and to the WeChat
        // share image.
        try {
            driver = EncodingHandler.createQRCode(driverurl, 300);
            shop = EncodingHandler.createQRCode(shopurl, 300);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        imgview.setImageBitmap(shop);
    }

    class Diycontent implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            // The QQ text repeats the link and the invitation code, so both appear even if the
            // link preview is not shown.
            if (platform.getName().equals(QQ.NAME)) {
                paramsToShare.setTitle("送货神器，加入有礼");
                paramsToShare.setText("送货神器，加入有礼：" + shopurl + "，使用邀请码：" + invitecode + " 注册就送现金抵用券！");
                paramsToShare.setTitleUrl(shopurl);
                paramsToShare.setUrl(shopurl);
                paramsToShare.setComment("送货神器，加入有礼，赶快加入！");
            } else if (platform.getName().equals(Wechat.NAME)) {
                paramsToShare.setTitle("送货神器，加入有礼");
                paramsToShare.setText("使用邀请码：" + invitecode + " 注册就送现金抵用券！");
                paramsToShare.setTitleUrl(shopurl);
                // WeChat shares a web page link with the shop QR bitmap as its image.
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setImageData(shop);
                paramsToShare.setUrl(shopurl);

            } else if (platform.getName().equals(WechatMoments.NAME)) {
                // Moments gets the invitation code in the title, and no share text is set for it.
                paramsToShare.setTitle("加入送货神器，使用邀请码：" + invitecode + " 注册就送现金抵用券！");
                paramsToShare.setTitleUrl(shopurl);
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setUrl(shopurl);
            }
        }
    }

}
