/*
 * Shows a grid of recharge offers loaded from the server, then lets the user pick an offer, tick
 * the agreement checkbox and choose a payment channel ("ali", "wexin" or "union") before
 * submitting. Submitting posts a pre-charge request and receives an order number. The order number
 * and the amount in fen are then handed to the matching BCPay request. mBcCallback receives the
 * payment result on the UI thread. On success it opens ActivityRechargeSucceed; for a missing or
 * outdated union plugin it copies the bundled installer APK and offers to install it. The
 * selection flags, choosePayTypeStr, chooseInfo, mermoney and orderId are shared fields: the
 * listeners write them, and the order and payment callbacks read them later.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.PerChargeInfo;
import dev.sunshine.song.shop.data.model.RechangeActiveInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.RechangeActiveAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Clicks are handled by anonymous listeners registered in initView; the interface method below
 * stays empty.
 */
public class ActivityRechangeActive extends AActivityBase implements View.OnClickListener{
    @InjectView(R.id.rchang_active_gridview)
    GridView gridView;
    @InjectView(R.id.rechange_tv_phone)
    TextView tvPhone;
    @InjectView(R.id.check_agree)
    CheckBox checkagree;
    @InjectView(R.id.rechange_submit)
    Button mSubmitBtn;
    @InjectView(R.id.check_ali)
    RadioButton aliRbtn;
    @InjectView(R.id.check_union)
    RadioButton unionRbtn;
    @InjectView(R.id.check_wexin)
    RadioButton wexinRbtn;
    @InjectView(R.id.radio_group_pay)
    RadioGroup payRgp;
   
    private RechangeActiveAdapter rechangeAdapter;
    /**
     * Submission needs all three flags to be true. chooseRead follows the checkbox both ways.
     * chooseActive and choosePayType are only ever set to true, so once chosen they stay chosen.
     */
    private Boolean chooseRead = false;
    private Boolean chooseActive = false;
    private Boolean choosePayType = false;
    
    private static final String CHOOSE_ALI = "ali";
    private static final String CHOOSE_WEXIN = "wexin";
    private static final String CHOOSE_UNION = "union";
    
    /**
     * Stays empty until a radio in payRgp is checked; compared against the three CHOOSE_ constants
     * when dispatching and when handling failures.
     */
    private String choosePayTypeStr = "";

    private String orderId                        = "";
    /**
     * Holds the offer amount from getInmoney(), then the same amount times 100 after
     * createActivePayOrider runs; for example 50 becomes 5000, which is what the pay SDK and the
     * success screen receive.
     */
    private int mermoney = 0;
    
    private List<RechangeActiveInfo> mList = new ArrayList<>();
    /**
     * A blank placeholder until a grid cell is tapped; it is only read on submit, and submit
     * requires chooseActive, which only a tap sets.
     */
    private RechangeActiveInfo chooseInfo = new RechangeActiveInfo();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechange_active);
        // The sandbox flag and credentials are chosen from ApplicationBase.isTestDebug here,
        // before any BCPay request can be made from this screen.
        if(ApplicationBase.isTestDebug){
            BeeCloud.setSandbox(true);
            BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_TEST_SECRET");
        }else{
            BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        }
        // initView must run first because the callback started by requestData uses rechangeAdapter
        // and gridView.
        initView();
        requestData();
    }

    private void initView(){
        // Binds the @InjectView fields; every view access below depends on this having run.
        ButterKnife.inject(this);

        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // The screen width is passed to the adapter through setSceenWh before the adapter is
        // attached.
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        tvPhone.setText("充值账号："+(LoginManager.getInst().getUser().getPhone()));
        rechangeAdapter= new RechangeActiveAdapter(this,mList);
        rechangeAdapter.setSceenWh(width);
        gridView.setAdapter(rechangeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter highlights the cell at choosePostion, so the redraw below is needed
                // to move the highlight.
                rechangeAdapter.choosePostion = i;
                // Indexes mList, which requestData replaces with the server list, so positions
                // line up with what the adapter shows.
                chooseInfo = mList.get(i);
                rechangeAdapter.notifyDataSetChanged();

                chooseActive = true;
                refreshBtn();
            }
        });
        ////////提交按钮/////////////////////////////
        mSubmitBtn.setBackgroundColor(getResources().getColor(R.color.grey_10));
        // The button starts grey and unclickable. Clickability later follows only the checkbox, so
        // a click with an offer or channel still missing reaches the handler and gets a toast.
        mSubmitBtn.setClickable(false);
        checkagree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               
                chooseRead=isChecked;
                refreshBtn();
                mSubmitBtn.setClickable(isChecked);
            }
        });

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in a fixed order: agreement, then payment channel, then offer.
                // Only the first missing item is reported.
                if(chooseRead&&chooseActive&&choosePayType){        //提交决定支付单订单号，调起支付控件
                    // Reloaded from the chosen offer on every submit, so the ×100 in
                    // createActivePayOrider is applied once per order rather than compounding.
                    mermoney = chooseInfo.getInmoney();
                    createActivePayOrider(chooseInfo.getS_activity_chargeid());
                }else if(!chooseRead){
                    shortToast("同意充值条款才可以充值");
                }else if(!choosePayType){
                    shortToast("请选择支付方式");
                }else if(!chooseActive){
                    shortToast("请选择充值类型");
                }
            }
        });
        payRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any change in the group counts as a channel choice; the checked id is then
                // mapped to one of the three channel strings.
                choosePayType = true;
                refreshBtn();
                if(i==aliRbtn.getId()){
                    choosePayTypeStr = CHOOSE_ALI;
                }else if(i==wexinRbtn.getId()){
                    choosePayTypeStr = CHOOSE_WEXIN;
                }else if(i==unionRbtn.getId()){
                    choosePayTypeStr = CHOOSE_UNION;
                }
            }
        });
    }

    private void refreshBtn(){
        // Turns the button red only when all three choices are made. Below API 16 setBackground is
        // unavailable, so the button keeps its grey color even then.
        if(chooseRead&&chooseActive&&choosePayType){
            if(Build.VERSION.SDK_INT>=16)
                mSubmitBtn.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_red));
        }else
            mSubmitBtn.setBackgroundColor(getResources().getColor(R.color.grey_10));
    }

    @Override
    public void onClick(View view) {

    }

    private void requestData(){
        LoginManager.getInst().getUser().getMerchantId();
        // Both callbacks below dismiss this dialog.
        showProgressDialog(R.string.loading,true);
        ServiceUserImp.getRechangeActive(new Callback<ResponseT<List<RechangeActiveInfo>>>() {
            @Override
            public void success(ResponseT<List<RechangeActiveInfo>> listResponseT, Response response) {
                dismissProgressDialog();

                if(listResponseT.isSucceed()){
                    // Replaces the field with the server list. The same list is given to the
                    // adapter, so grid taps and adapter rows refer to the same items.
                    mList = listResponseT.getData();
                    if(!mList.isEmpty()){
                        rechangeAdapter.setData(mList);
                        // Runs after setData so the height calculation counts the new items.
                        setGridViewHeightBasedOnChildren(gridView);

                        rechangeAdapter.notifyDataSetChanged();
                    }else{
                        shortToast("没有数据");
                    }
                }else{
                    shortToast(listResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failures only close the dialog; no message is shown.
                dismissProgressDialog();
            }
        });
    }
    
    /**
     * Receives BCPay results for all three channels. The body is posted to the UI thread because
     * it touches dialogs, toasts and activities.
     */
    private BCCallback mBcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    switch (bcPayResult.getResult()) {
                        case BCPayResult.RESULT_SUCCESS:

                            Intent i = new Intent(mActivity, ActivityRechargeSucceed.class);
                            // orderId was stored when the pre-charge response arrived, and the
                            // same order is forwarded here.
                            i.putExtra("extra_order", orderId);
                            i.putExtra("pay_money",mermoney+"");
                            startActivity(i);
                            finish();
                            MyApplication.gApp.finishActivityNum(3);
                            break;
                        case BCPayResult.RESULT_CANCEL:
                            shortToast("取消支付");
                            break;
                        case BCPayResult.RESULT_FAIL:
                            // A failed "wexin" payment whose detail mentions a duplicate order
                            // number gets its own long message suggesting another channel.
                            if (choosePayTypeStr == CHOOSE_WEXIN && bcPayResult.getDetailInfo().contains("订单号重复")) {
                                longToast("微信支付订单重复，请更换其他支付方式或取消订单重新创建");
                            } else if (choosePayTypeStr == CHOOSE_UNION &&
                                    ("FAIL_PLUGIN_NOT_INSTALLED".equals(bcPayResult.getErrMsg()) || "FAIL_PLUGIN_NEED_UPGRADE".equals(bcPayResult.getErrMsg()))) {
                                // The target lies in the app's private files directory. The path
                                // is final so the dialog's click listener can use it.
                                final String temPath = new File(mActivity.getFilesDir(), "UPPayPluginEx.apk").getAbsolutePath();
                                // Copies the bundled APK again on each such failure, overwriting
                                // any earlier copy; the install dialog is offered only if the copy
                                // succeeded.
                                boolean copied = copyApkFromAssets(mActivity, "UPPayPluginEx.apk", temPath);

                                if (copied){
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                                        .setTitle("银联插件安装")
                                        .setMessage("使用银联支付必须安装银联支付服务器插件，是否马上安装？")
                                        .setNegativeButton("不安装", null)
                                        .setPositiveButton("马上安装", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setDataAndType(Uri.parse("file://" + temPath), "application/vnd.android.package-archive");
                                                mActivity.startActivity(intent);
                                            }
                                        });
                                builder.show();
                                }else{
                                    shortToast("银联支付必须安装银联支付服务器插件");
                                }
                            } else {
                                // Any other failure shows the SDK's detail text.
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
    /**
     * 创建充值订单
     */
    public void createActivePayOrider( int money_activityid) {
        try {
            // Converts the offer amount to fen for the SDK; for example 30 becomes 3000.
            mermoney = mermoney * 100;
        } catch (Exception e) {
            shortToast("金额有误！");
            return;
        }
        // The dialog stays up while the SDK runs and is closed by mBcCallback or by the error
        // paths below.
        showProgressDialog(R.string.loading, true);

        // The request sends the merchant id, the amount in fen and the chosen offer's activity
        // charge id, all as strings.
        Map<String, String> params = new HashMap<>();
        params.put("merid", (LoginManager.getInst().getUser().getMerchantId()) + "");
        params.put("mermoney", mermoney + "");
        params.put("money_activityid", money_activityid + "");
        ServiceUserImp.INST.perCharge(params, new Callback<ResponseT<PerChargeInfo>>() {

            @Override
            public void success(ResponseT<PerChargeInfo> responseT, Response response) {
                // A non-null data payload is taken as a created order; otherwise the server's info
                // text is shown.
                if (responseT.getData() != null) {

                    PerChargeInfo info = responseT.getData();
                    // Stored in a field because mBcCallback needs it later for the success screen.
                    orderId = info.getOrder_num();
                    try {
                        // choosePayType can only be true after a radio in payRgp is checked, so
                        // choosePayTypeStr normally matches one of these cases.
                        switch (choosePayTypeStr) {
                            case CHOOSE_ALI:
                                BCPay.getInstance(mActivity).reqAliPaymentAsync(
                                        "订单支付",            //订单标题
                                        mermoney,               //订单金额(分)
                                        orderId,            //订单流水号
                                        null,               //扩展参数(可以null)
                                        mBcCallback);     //支付完成后回调入口
                                break;
                            case CHOOSE_WEXIN:
                                // Registers the app id with BCPay before the "wexin" request is
                                // made.
                                BCPay.initWechatPay(mActivity, "YOUR_WECHAT_APP_ID");
                                BCPay.getInstance(mActivity).reqWXPaymentAsync(
                                        "订单支付",            //订单标题
                                        mermoney,               //订单金额(分)
                                        orderId,            //订单流水号
                                        null,               //扩展参数(可以null)
                                        mBcCallback);     //支付完成后回调入口
                                break;
                            case CHOOSE_UNION:
                                BCPay.getInstance(mActivity).reqUnionPaymentAsync(
                                        "订单支付",            //订单标题
                                        mermoney,               //订单金额(分)
                                        orderId,            //订单流水号
                                        null,               //扩展参数(可以null)
                                        mBcCallback);     //支付完成后回调入口
                                break;
                        }
                    } catch (Exception e) {
                        // An exception thrown while starting the SDK request closes the dialog and
                        // shows a generic failure.
                        e.printStackTrace();
                        dismissProgressDialog();
                        shortToast("充值操作失败");
                    }
                } else {
                    dismissProgressDialog();
                    shortToast(responseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast("充值操作失败");
            }
        });
       
    }
    /**
     * 从assets目录中复制单个文件
     *
     * @param context
     * Context 用于读取assets
     * @param fileName
     * String  assets中的文件名称  如：aa.apk
     * @param path
     * String  复制到的目标文件路径
     */
    public boolean copyApkFromAssets(Context context, String fileName,String path) {
        // Stays false unless opening, copying, closing and the permission change all complete.
        boolean copyIsFinish = false;
        try {
            InputStream is = context.getAssets().open(fileName);
            File file = new File(path);
            // Does nothing if the file already exists; the FileOutputStream below then truncates
            // it.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;

            // Copies in 1 KB chunks until read returns -1; for example, a 2500-byte asset is
            // written as 1024, 1024 and 452 bytes.
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            // Makes the file readable by all apps, since the package installer runs outside this
            // app and must read it from the private files directory.
            file.setReadable(true, false);
            copyIsFinish = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return copyIsFinish;
    }

    /**
     * Sets the grid's layout height explicitly from measured items, so every row gets space.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {

        // 获取GridView对应的Adapter

        ListAdapter listAdapter = gridView.getAdapter();

        // Without an adapter there is nothing to measure, so the layout is left unchanged.
        if (listAdapter == null) {

            return;

        }
        int columns = 0;
        int horizontalBorderHeight = 0;
        Class<?> clazz = gridView.getClass();
        try {
            //利用反射，取得每行显示的个数
            Field column = clazz.getDeclaredField("mRequestedNumColumns");
            column.setAccessible(true);
            columns = (Integer) column.get(gridView);
            //利用反射，取得横向分割线高度
            Field horizontalSpacing = clazz.getDeclaredField("mRequestedHorizontalSpacing");
            horizontalSpacing.setAccessible(true);
            horizontalBorderHeight = (Integer) horizontalSpacing.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This guard also prevents the division by zero below.
        if (columns == 0) {
            return;
        }
        //estimated height
        int rows = 0;
        // Rounds the row count up; 7 items in 3 columns give 7/3+1 = 3 rows, while 6 items give
        // exactly 2.
        if (listAdapter.getCount() % columns > 0) {
            rows = listAdapter.getCount() / columns + 1;
        } else {
            rows = listAdapter.getCount() / columns;
        }

        int totalHeight = 0;

        // Measures the items at positions 0 to rows-1 and uses each one's height for one row.
        for (int i = 0; i < rows; i++) { //只计算每项高度*行数

            // Passing null as convertView makes the adapter build a new view for measuring.
            View listItem = listAdapter.getView(i, null, gridView);

            // Zero for both specs is MeasureSpec.UNSPECIFIED, so the item reports its natural
            // height.
            listItem.measure(0, 0); // 计算子项View 的宽高

            // Adds 20 px to every row height.
            totalHeight += listItem.getMeasuredHeight()+20; // 统计所有子项的总高度

        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Adds one spacing value per gap plus the outer edges; for example, 3 rows of 100 px items
        // with a spacing of 10 give 3×120 + 4×10 = 400.
        params.height = totalHeight + (rows+1) * horizontalBorderHeight;

        gridView.setLayoutParams(params);
    }

}
