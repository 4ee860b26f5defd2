/*
 * Lets the logged-in user rate an order's employee on four 1-to-5 scales and submit a text review,
 * then offers a share that can earn a voucher. The launch overloads put the order id, fee and
 * empphone into the intent; onCreate reads them, closes at once when the id is missing, binds
 * views and puts the 20 checkboxes into rateBoxes as four rows of five. onCheckedChanged turns
 * taps into the four rate fields, and onClick sends them with the text through requestEvaluate.
 * setShare prepares a share whose completion calls share() to request a voucher.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 订单评价页面
*/
public class ActivityEvaluate extends AActivityBase implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    /**
     * Intent extra keys written by the launch overloads and read back in onCreate.
     */
    private static final String EXTRA_ORDER = "extra_order";
    private static final String EXTRA_ORDER_ID = "extra_order_id";
    private static final String EXTRA_ORDER_FEE = "extra_order_fee";
    private static final String EXTRA_EMP_PHONE = "extra_emp_phone";

    @InjectView(R.id.tv_feeall)
    TextView mTvfeeall;
    @InjectView(R.id.tv_userphone)
    TextView mUserphone;
    @InjectView(R.id.img_userpic)
    ImageView mUserPic;
    @InjectView(R.id.evaluate_content)
    EditText mEvaluate;

    private Order mOder;
    /**
     * Order id from the intent. onCreate closes the screen when it is empty, and otherwise it is
     * sent with the rating, put into the share link and used for the voucher request.
     */
    private String mOrderId;
    /**
     * Fee and empphone arrive as strings; getStringExtra gives null for them when the id-only
     * launch was used.
     */
    private String oderfee;
    private String empphone;
    @InjectView(R.id.evaluate_submit)
    Button ev_submit;
    @InjectView(R.id.checkbox11)
    CheckBox checkBox11;
    @InjectView(R.id.checkbox12)
    CheckBox checkBox12;
    @InjectView(R.id.checkbox13)
    CheckBox checkBox13;
    @InjectView(R.id.checkbox14)
    CheckBox checkBox14;
    @InjectView(R.id.checkbox15)
    CheckBox checkBox15;
    @InjectView(R.id.checkbox21)
    CheckBox checkBox21;
    @InjectView(R.id.checkbox22)
    CheckBox checkBox22;
    @InjectView(R.id.checkbox23)
    CheckBox checkBox23;
    @InjectView(R.id.checkbox24)
    CheckBox checkBox24;
    @InjectView(R.id.checkbox25)
    CheckBox checkBox25;
    @InjectView(R.id.checkbox31)
    CheckBox checkBox31;
    @InjectView(R.id.checkbox32)
    CheckBox checkBox32;
    @InjectView(R.id.checkbox33)
    CheckBox checkBox33;
    @InjectView(R.id.checkbox34)
    CheckBox checkBox34;
    @InjectView(R.id.checkbox35)
    CheckBox checkBox35;
    @InjectView(R.id.checkbox41)
    CheckBox checkBox41;
    @InjectView(R.id.checkbox42)
    CheckBox checkBox42;
    @InjectView(R.id.checkbox43)
    CheckBox checkBox43;
    @InjectView(R.id.checkbox44)
    CheckBox checkBox44;
    @InjectView(R.id.checkbox45)
    CheckBox checkBox45;
    /**
     * The 20 rating boxes in row-major order, five per row, so a box's index gives its row (index
     * / 5) and star value (index % 5 + 1). onCheckedChanged depends on exactly this layout.
     */
    private List<CheckBox> rateBoxes = new ArrayList<CheckBox>();

    /**
     * Starts the screen with only the order id, so the fee and phone extras are absent.
     */
    public static void launch(Context ctx, String orderid) {
        Intent intent = new Intent(ctx, ActivityEvaluate.class);
        intent.putExtra(EXTRA_ORDER_ID, orderid);
        ctx.startActivity(intent);
    }

    /**
     * Copies the id, the money turned into a string by concatenation, and the phone out of order.
     * order must be non-null since its getters are called here.
     */
    public static void launch(Context ctx, Order order) {
        Intent intent = new Intent(ctx, ActivityEvaluate.class);
        intent.putExtra(EXTRA_ORDER, order);
        intent.putExtra(EXTRA_ORDER_ID, order.getOrderid());
        intent.putExtra(EXTRA_ORDER_FEE, order.getMoney() + "");
        intent.putExtra(EXTRA_EMP_PHONE, order.getEmpphone());
        ctx.startActivity(intent);
    }

    /**
     * The fee string is passed on as given, so the caller decides its form.
     */
    public static void launch(Context ctx, String orderid,String fee, String empPhone) {
        Intent intent = new Intent(ctx, ActivityEvaluate.class);
        intent.putExtra(EXTRA_ORDER_ID, orderid);
        intent.putExtra(EXTRA_ORDER_FEE, fee);
        intent.putExtra(EXTRA_EMP_PHONE, empPhone);
        ctx.startActivity(intent);
    }

    /**
     * Re-entrancy guard: while onCheckedChanged is changing boxes itself, the callbacks those
     * setChecked calls raise are ignored.
     */
    private boolean issetting=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ShareSDK.initSDK(this);
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        oderfee = getIntent().getStringExtra(EXTRA_ORDER_FEE);
        empphone = getIntent().getStringExtra(EXTRA_EMP_PHONE);
        // With no order id nothing can be rated, so the screen closes before any view is bound.
        // The else keeps the rest from running after finish().
        if (TextUtils.isEmpty(mOrderId)) {
            shortToast("获取订单信息失败");
            finish();
        } else {
            ButterKnife.inject(this);
            // Each group of five adds becomes one row: 1x install, 2x service, 3x speed, 4x
            // overall rate.
            rateBoxes.add(checkBox11);
            rateBoxes.add(checkBox12);
            rateBoxes.add(checkBox13);
            rateBoxes.add(checkBox14);
            rateBoxes.add(checkBox15);
            rateBoxes.add(checkBox21);
            rateBoxes.add(checkBox22);
            rateBoxes.add(checkBox23);
            rateBoxes.add(checkBox24);
            rateBoxes.add(checkBox25);
            rateBoxes.add(checkBox31);
            rateBoxes.add(checkBox32);
            rateBoxes.add(checkBox33);
            rateBoxes.add(checkBox34);
            rateBoxes.add(checkBox35);
            rateBoxes.add(checkBox41);
            rateBoxes.add(checkBox42);
            rateBoxes.add(checkBox43);
            rateBoxes.add(checkBox44);
            rateBoxes.add(checkBox45);
            // Each box is checked before its own listener is attached, so setup raises no rating
            // callbacks. The four rates keep their 5.0 defaults, matching five checked boxes per
            // row.
            for(CheckBox checkbox:rateBoxes){
                checkbox.setChecked(true);
                checkbox.setOnCheckedChangeListener(this);
            }
            ev_submit.setOnClickListener(this);
            mTvfeeall.setText(DataUtil.changeTwoFormat(oderfee)+"元");
            mUserphone.setText(empphone);
            // The invitation code must be read before setShare builds the link from it. getUser()
            // is dereferenced, so a logged-in user is required.
            shareCode = LoginManager.getInst().getUser().getInvitationcode();
            setShare();
        }
    }

    @Override
    public void onClick(View v) {
        // Only ev_submit has this listener, so any click submits the text as typed together with
        // the current rates.
        String content=mEvaluate.getText().toString();
        requestEvaluate(content);
    }
    /**
     * Per-row ratings sent to the server, from 1 to 5. They start at 5.0 because onCreate checks
     * every box.
     */
    private float emp_installrate=5.0f,emp_servicerate=5.0f,emp_speedrate=5.0f,emp_overallrate=5.0f;
    /**
     * 评价接口
     * @param content 内容
     */
    private void requestEvaluate(String content ) {
        // The dialog stays up until either callback dismisses it.
        showProgressDialog(R.string.loading, true);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", mOrderId);
        params.put("merid",""+LoginManager.getInst().getUser().getMerchantId());
        // Floats turn into strings with a decimal, so a 3-star row is sent as "3.0".
        params.put("emp_installrate",""+emp_installrate);
        params.put("emp_servicerate",""+emp_servicerate);
        params.put("emp_speedrate",""+emp_speedrate);
        params.put("emp_overallrate",""+emp_overallrate);
        // The key is always present; an empty review is sent as an empty string.
        if (!TextUtils.isEmpty(content)) {
            params.put("emp_ratecontent", content);
        }else{
            params.put("emp_ratecontent", "");
        }
        ServiceOrderImp.rateemp(params,new Callback<ResponseBase>() {

            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();
                shortToast(responseBase.getInfo());
                // The screen closes only when the server reports success. Otherwise the server's
                // message is shown and the user can submit again.
                if (responseBase.isSucceed()) {
                    finish();
                }
            }
            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                // A network or HTTP failure leaves the ratings and text in place for a retry.
                shortToast(R.string.evaluate_failed);
            }
        });


    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(!issetting) {
            // Set before the loops, because each setChecked that changes a box calls back into
            // this method.
            issetting=true;
            int index = rateBoxes.indexOf(buttonView);
            int index_row = index / 5;
            int index_col = index % 5 + 1;
            for (int i = index_row*5; i <= index; i++) {
                rateBoxes.get(i).setChecked(true);
            }
            for (int i = index + 1; i < (index_row + 1) * 5; i++) {
                rateBoxes.get(i).setChecked(false);
            }
            // The row picks which rate is updated; index_col, from 1 to 5, is widened to float.
            switch (index_row){
                case 0:
                    emp_installrate=index_col;
                    break;
                case 1:
                    emp_servicerate=index_col;
                    break;
                case 2:
                    emp_speedrate=index_col;
                    break;
                case 3:
                    emp_overallrate=index_col;
                    break;
            }
            // Cleared only after all updates, so the user's next tap is handled again.
            issetting=false;
        }
    }
    /**
     * Empty until onCreate reads the user's invitation code.
     */
    private String shareCode="";
    OnekeyShare oks = new OnekeyShare();
    /**
     * Replaced in setShare before use. Diycontent reads this field when a share happens, so it
     * sees the rebuilt link.
     */
    private String shopurl="http://www.delivery.example/";
    Bitmap shop;
    /**
     * Builds the link from the share_url resource plus the merchant id, order id, invitation code
     * and empinvites=0, then fills the general share content. A completed share triggers share()
     * to claim a voucher, while an error or a cancel only shows a toast.
     */
    private void setShare(){
        shopurl = getString(R.string.share_url) + "?createid=" + LoginManager.getInst().getUser().getMerchantId()+ "&orderid=" + mOrderId + "&code=" + shareCode + "&empinvites=0";
        oks.setTitle(getString(R.string.share));
        oks.setTitleUrl(shopurl);
        oks.setText("送货神器");
        oks.setUrl(shopurl);
        oks.setComment("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(shopurl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // shareCount is raised on every completed share before the voucher request.
                shareCount++;
                share();
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                shortToast("分享失败");
            }
            @Override
            public void onCancel(Platform platform, int i) {
                shortToast("分享取消");
            }
        });
        // The per-platform rules in Diycontent replace parts of the general content set above.
        oks.setShareContentCustomizeCallback(new Diycontent());
    }
    /**
     * Rewrites share parameters by platform name. QQ gets the title, text, image URL and links;
     * Wechat sends a webpage card with the shop bitmap as image data; WechatMoments uses the
     * slogan as title with an image URL. Any other platform keeps the content from setShare.
     */
    class  Diycontent implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if(platform.getName().equals(QQ.NAME)) {
                paramsToShare.setTitle("送货神器");
                paramsToShare.setText("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setImageUrl("http://image.delivery.example/system/icon_head.png");
                paramsToShare.setTitleUrl(shopurl);
                paramsToShare.setUrl(shopurl);
                paramsToShare.setComment("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
            }else if(platform.getName().equals(Wechat.NAME)) {
                paramsToShare.setTitle("送货神器");
                paramsToShare.setText("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setTitleUrl(shopurl);
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setImageData(shop);
                paramsToShare.setUrl(shopurl);
            }else if(platform.getName().equals(WechatMoments.NAME)){
                paramsToShare.setTitle("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setTitleUrl(shopurl);
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setImageUrl("http://image.delivery.example/system/icon_head.png");
                paramsToShare.setUrl(shopurl);
            }
        }
    }
    private int shareCount=0;
    /**
     * Asks the server for a voucher tied to mOrderId. A success code shows a toast and closes the
     * screen, any other code shows the server's message, and a network failure shows a toast; in
     * both of those cases the screen stays open.
     */
    private void share(){
        ServiceUserImp.shareGetVoucher(mOrderId,new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                if(responseBase.getCode()==ResponseBase.CODE_SUCCEED){
                    shortToast("分享成功,获得优惠券");
                    ActivityEvaluate.this.finish();
                }else{
                    shortToast(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast("获取优惠券失败");
            }
        });
    }
}
