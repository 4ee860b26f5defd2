/*
 * Screen where a merchant sets the extras of an install order and gets a price quote from the
 * server. The extras are carrying with floor and lift details, collected goods payment, packaging
 * return count, install-result pictures and fixed install or carry prices. Each price-affecting
 * choice calls calcprice, which posts the current flags, amounts and one destination point with
 * its goods; the reply's Priceinfo overwrites the install and carry fees and fills the labels and
 * total. calBegin and calEnd count quotes sent and answered, and requestSubmit waits until they
 * match. It then stores the full order map in OrderMap.orderMap and opens OrderInformationConfirm
 * with display values.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.common.util.TextUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.CreateOrderManager;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.OrderRemark;
import dev.sunshine.song.shop.data.model.Priceinfo;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.ui.adapter.HandAdapter;
import dev.sunshine.song.shop.ui.page.AActivityBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as click listener for the fee rows, the push icon and the submit button, and as
 * checked-change listener for the four check boxes. Both callbacks dispatch on the view id.
 */
public class FurnitureInstallSuccess extends AActivityBase implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CreateOrderManager createOrderManager;// 创建订单接口管理类

    private Address mEnd;// 到达地址

    /**
     * Sent as pushtargettype, where true gives "1" and false gives "0". Both the radio group and
     * the push icon write it, so whichever changed last decides the value.
     */
    private boolean onOff;// 推送给所有网点开关

    @InjectView(R.id.furn_install_btn_success) Button btnSuccess;// 下单按钮
    @InjectView(R.id.furn_install_cb_need_handing) CheckBox cbNeedHanding;// 是否需要搬运
    @InjectView(R.id.furn_install_cb_effect) CheckBox cbEffect;// 是否需要效果图
    @InjectView(R.id.furn_install_cb_take_money) CheckBox cbTakeMoney;// 是否需要代收款
    @InjectView(R.id.furn_install_cb_packaging_back) CheckBox cbPackagingBack;// 是否需要带包装弃回
    @InjectView(R.id.furn_install_tv_handing_fee) TextView tvHandingFee;// 搬运费
    @InjectView(R.id.furn_install_ll_handing_fee) LinearLayout llHandingFee;// 搬运费
    @InjectView(R.id.furn_install_tv_take_fee) TextView tvTakeFee;// 代收款
    @InjectView(R.id.furn_install_ll_take_fee) LinearLayout llTakeFee;// 代收款
    @InjectView(R.id.furn_install_tv_pakeage_back_number) TextView tvPakeageBackNumber;// 弃回包装件数
    @InjectView(R.id.furn_install_ll_take_pakeage) LinearLayout llTakePakeage;// 需要带包装弃回layout
    @InjectView(R.id.furn_install_tv_install_fee) TextView tvInstallFee;// 安装费
    @InjectView(R.id.furn_install_ll_install_fee) LinearLayout llInstallFee;// 安装费
    @InjectView(R.id.furn_install_tv_vouchers) TextView tvVouchers;// 代金卷
    @InjectView(R.id.furn_install_ll_vouchers) LinearLayout llVouchers;// 代金卷
    @InjectView(R.id.furn_install_et_remarks) EditText etRemarks;// 订单备注
    @InjectView(R.id.furn_install_tv_total_money) TextView tvTotalMoney;// 费用合计
    @InjectView(R.id.furn_install_tv_is_all) TextView tvIsAll;// 是否推送给所有网点
    @InjectView(R.id.furn_install_push) ImageView push;// 是否推送给所有网点
    @InjectView(R.id.furn_install_tv_system_handing_fee) TextView tvSystemHandingFee;// 系统推算的搬运费
    @InjectView(R.id.furn_install_tv_system_install_fee) TextView tvSystemInstallFee;// 系统推算的安装费
    @InjectView(R.id.furn_install_tv_floor) TextView tvFloor;// 楼层
    @InjectView(R.id.furn_install_ll_floor) LinearLayout llFloor;// 楼层
    @InjectView(R.id.rg_often_driver) RadioGroup ofenDriverRg;// 推送对象：所有安装工0，常用安装工1

    /**
     * Last successful quote. It stays null until a calcprice reply succeeds with data, and
     * requestSubmit reads it without a null check.
     */
    private Priceinfo mpriceinfo;// 钱数bean类

    /**
     * Request code that onActivityResult matches before it reads the coupon extras.
     */
    private final int REQUEST_CODE_CHOOSE_COUPON = 1;// choice voucher code

    /**
     * Type codes passed to showValuation.
     */
    private final int HAND = 1;// handing fee

    private final int TAKE_FEE = 2;// take fee

    private final int TAKE_PAKEAGE = 3;// take pakeage num

    private final int INSTALL_FEE = 4;// install fee

    /**
     * Sent as isneedcarry. Confirming a floor, choosing a lift or setting a carry price sets it;
     * unchecking the carry box clears it.
     */
    private boolean mNeedMoveLocked = false;// need move

    private boolean oneMovePrice = false;// need move one price

    /**
     * Once a fixed install price is entered, nothing in this class sets it back to false. It is
     * sent as isapriceinstall and decides which install value submit reports.
     */
    private boolean mInstallLocked = false;// need install

    private boolean mFeeWoodLocked = false;// need buy wood

    private boolean mFeeTakeLocked = false;// need take money

    private boolean mTakePakeage = false;// need take pakeage

    private boolean mNeedInstallPic = false;// need install pic

    private float mFeeWood = 0;// buy wood pay

    private float mFeeTake = 0;// buy take pay

    /**
     * Overwritten by the floor popup, the carry dialog and every successful quote. After a reply
     * it therefore holds the server's carry money rather than the typed bid.
     */
    private double mFeeMove = 0;// buy move pay

    private float mPakeageNum = 0;// pakeage num

    private float mFeeInstall = 0;// buy install pay

    private float discountMoney = 0;// discount money

    private int limitCoupon = 0;

    /**
     * Empty means no voucher; otherwise it holds the positive coupon id as text, sent as voucherid
     * on submit.
     */
    private String voucherid = "";
    private double couponMoney = 0;
    /**
     * Booking time from the intent. When it is non-empty, submit sends isbespeak 1 with this text
     * as bespeaktime; when empty, it sends 0 and an empty time.
     */
    private String useTime ="";
    /**
     * "1" means the building has a lift and "0" means it does not. It is sent as haslift in quotes
     * and as order_floor_haslift on submit.
     */
    private String floorHaslift = "1";
    /**
     * Floor number as text, multiplied into the reference carry fee. showHandWindow parses it with
     * Integer.parseInt outside any try block, so it must hold a whole number by the time that
     * popup opens.
     */
    private String floorLevel = "1";
    private ArrayList<Goods> goodsList= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.furniturn_install_succuss);
        // Must follow setContentView so the views exist, and must come before initView, which uses
        // the bound fields.
        ButterKnife.inject(this);
        createOrderManager = new CreateOrderManager(this);
        initView();
        // Requests a first quote with every extra off. Because isSystemFee starts true, this reply
        // is the one that fills the reference install fee label.
        calcprice();
    }

    private void initView() {
        // The intent reads and the remark restore are wrapped so that a failure there is only
        // logged and the listeners below are still registered.
        try {
            useTime = getIntent().getStringExtra("USER_CAR_TIME");
            // Although the extra is named START_ADDRESS, mEnd supplies the destination customer
            // name, phone, address and coordinates for both quotes and submit.
            mEnd = getIntent().getParcelableExtra("START_ADDRESS");
            goodsList = getIntent().getParcelableArrayListExtra("GOODS_LIST");
            // OrderRemark.orderRemark is static. It is restored here and rewritten after every
            // edit, so the typed note outlives this activity instance.
            String remarkStr = OrderRemark.orderRemark;
            if(!TextUtils.isEmpty(remarkStr)){
                etRemarks.setText(remarkStr);
            }
            etRemarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    OrderRemark.orderRemark = s.toString().trim();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        llFloor.setOnClickListener(this);
        llHandingFee.setOnClickListener(this);
        llTakeFee.setOnClickListener(this);
        llTakePakeage.setOnClickListener(this);
        llInstallFee.setOnClickListener(this);
        llVouchers.setOnClickListener(this);
        push.setOnClickListener(this);
        btnSuccess.setOnClickListener(this);
        cbNeedHanding.setOnCheckedChangeListener(this);
        cbEffect.setOnCheckedChangeListener(this);
        cbTakeMoney.setOnCheckedChangeListener(this);
        cbPackagingBack.setOnCheckedChangeListener(this);
        // Maps the all-installers button to false and the regular-installers button to true,
        // matching the 0 and 1 noted on the field.
        ofenDriverRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.pick_up_goods_rb_all_driver) {
                    onOff = false;
                }else if(i==R.id.pick_up_goods_rb_rb_often_driver){
                    onOff = true;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.furn_install_btn_success:
                // Records the analytics event before submitting, even when requestSubmit then
                // refuses because a quote is still pending.
                MobclickAgent.onEvent(mActivity,"furnitureInstallSuccess");
                requestSubmit();
                break;
            case R.id.furn_install_ll_floor:
                showFloor();
                break;
            case R.id.furn_install_ll_handing_fee:
                showHandWindow();
                break;
            case R.id.furn_install_ll_take_fee:
                showValuation(TAKE_FEE);
                break;
            case R.id.furn_install_ll_take_pakeage:
                showValuation(TAKE_PAKEAGE);
                break;
            case R.id.furn_install_ll_install_fee:
                showValuation(INSTALL_FEE);
                break;
            case R.id.furn_install_ll_vouchers:
                // The vouchers row only shows a toast. A coupon is applied only through a result
                // that arrives in onActivityResult.
                shortToast("没有可用代金券");
                break;
            // 是否推送给所有网点
            case R.id.furn_install_push:
                // Each tap flips onOff and sets a label and icon, regardless of which radio button
                // is currently checked.
                if (onOff) {
                    tvIsAll.setText("推送给常用安装工");
                    push.setBackgroundResource(R.drawable.push_commonly);
                    onOff = false;
                }else{
                    tvIsAll.setText("推送给所有安装工");
                    push.setBackgroundResource(R.drawable.push_all);
                    onOff = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.furn_install_cb_need_handing:
                // Checking the box opens the floor picker first. The carry flag and fee are set
                // only after a floor is confirmed or a lift is chosen.
                if(isChecked){
                    showFloor();
                    llFloor.setVisibility(View.VISIBLE);
                }else{
                    // Unchecking zeroes the carry fee and flag, hides the floor and fee rows and
                    // requests a quote without carrying. The fee label becomes "0.0元" because
                    // mFeeMove is a double.
                    mFeeMove = 0;
                    mNeedMoveLocked = false;
                    llFloor.setVisibility(View.GONE);
                    tvHandingFee.setText(""+mFeeMove+"元");
                    llHandingFee.setVisibility(View.GONE);
                    calcprice();
                }
                break;

            case R.id.furn_install_cb_effect:
                // Only recorded here; submit sends it as isneedinstall_result_back.
                mNeedInstallPic = isChecked;
                break;

            case R.id.furn_install_cb_take_money:
                // Checking shows the row and asks for the amount. If the dialog is dismissed
                // without valid input, the box stays checked while mFeeTakeLocked stays false, so
                // submit sends isneedbackgoodsmoney 0.
                if(isChecked){
                    llTakeFee.setVisibility(View.VISIBLE);
                    showValuation(TAKE_FEE);
                }else{
                    // No new quote is requested here, because calcprice does not send the
                    // collected amount.
                    mFeeTake = 0;
                    mFeeTakeLocked = false;
                    tvTakeFee.setText(""+mFeeTake+"元");
                    llTakeFee.setVisibility(View.GONE);
                }
                break;

            case R.id.furn_install_cb_packaging_back:
                // Checking only sets the flag; the count is entered through the llTakePakeage row.
                // Until then the quote and submit send isneedback_package 1 with count 0.0.
                if(isChecked){
                    mTakePakeage = true;
                }else{
                    mPakeageNum = 0;
                    mTakePakeage = false;
                }
                break;
        }
    }

    /**
     * 提示输入价格的Dialog
     */
    private void showValuation(final int TYPE) {
        // Each call inflates a new dialog, so the listeners below act only on this dialog and its
        // own editText.
        View view = LayoutInflater.from(FurnitureInstallSuccess.this).inflate(R.layout.vw_fee_car_set, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        final EditText editText = view.findViewById(R.id.fee_add_edt);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        Button buttonSet = view.findViewById(R.id.fee_car_set);
        Button buttonDistance = view.findViewById(R.id.fee_car_distance);
        // The count input is set up with the single-argument form and the money inputs with 2.
        // Install and carry prices keep the layout's own title and button texts.
        if (TYPE == TAKE_PAKEAGE) {
            DataUtil.setEditText(editText);
            tvTitle.setText("请输入件数");
            buttonSet.setText("确定");
            buttonDistance.setText("取消");
        }else if(TYPE==TAKE_FEE){
            DataUtil.setEditText(editText, 2);
            buttonSet.setText("确定");
            buttonDistance.setText("取消");
        }else{
            DataUtil.setEditText(editText, 2);
        }
        buttonSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = editText.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    // For TAKE_PAKEAGE the empty-input message asks for a count instead of a
                    // price.
                    if (TYPE == TAKE_PAKEAGE) {
                        shortToast("请输入件数");
                    } else {
                        shortToast("请输入价格");
                    }
                } else {
                    try {
                        // parseFloat throws on text such as "1.2.3". The catch below turns this
                        // into a format toast and leaves the dialog open.
                        Float inputValue = Float.parseFloat(num);
                        if (TYPE == HAND) {
                            if (inputValue <= 0) {
                                shortToast("一口价需大于0");
                                // Returning before dialog.cancel() keeps the dialog open so the
                                // value can be corrected.
                                return;
                            } else {
                                oneMovePrice = true;
                                mNeedMoveLocked = true;
                                mFeeMove = inputValue;
                                llHandingFee.setVisibility(View.VISIBLE);
                                tvHandingFee.setText("出价" + inputValue + "元");
                                calcprice();
                            }
                        }else if (TYPE == TAKE_FEE) {
                            if (inputValue <= 0) {
                                shortToast("一口价需大于0");
                                return;
                            } else {
                                // Amounts above 10000 are refused; exactly 10000 is accepted.
                                if (inputValue > 10000) {
                                    shortToast("待收货款不能大于10000");
                                    return;
                                } else {
                                    mFeeTakeLocked = true;
                                    mFeeTake = inputValue;
                                    tvTakeFee.setText(inputValue + "元");
                                    calcprice();
                                }
                            }
                        } else if (TYPE == TAKE_PAKEAGE) {
                            if (inputValue <= 0) {
                                shortToast("件数需大于0");
                                return;
                            } else {
                                mTakePakeage = true;
                                mPakeageNum = inputValue;
                                calcprice();
                                tvPakeageBackNumber.setText(inputValue + "件");
                            }
                        } else if (TYPE == INSTALL_FEE) {
                            if (inputValue <= 0) {
                                shortToast("一口价需大于0");
                                return;
                            } else {
                                mInstallLocked = true;
                                // Example: entering 150 makes the quote send isapriceinstall 1 and
                                // apriceinstall 150.0. A successful reply then replaces
                                // mFeeInstall with the quoted install money.
                                mFeeInstall = inputValue;
                                calcprice();
                                tvInstallFee.setText(inputValue + "元");
                            }
                        }
                        // Reached only after a value has been accepted, because every rejecting
                        // branch returns earlier.
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (TYPE == TAKE_PAKEAGE) {
                            shortToast("输入的件数格式不正确");
                        } else {
                            shortToast("输入的价格格式不正确");
                        }
                    }
                }
            }
        });

        buttonDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Back or an outside touch also dismisses the dialog, leaving all values unchanged.
        dialog.setCancelable(true);
        dialog.show();
    }

    private void calcprice() {
        Map<String, String> calparams = new HashMap<String, String>();
        try {
            // If filling the map fails partway, for example because mEnd is null, the exception is
            // only logged and the request is still sent with the entries put so far.
            calparams.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
            calparams.put("mer_parent",PreferenceUtil.getInt("MER_PARENT")+"");
            calparams.put("ordertype", "1");
            calparams.put("isapriceinstall", mInstallLocked ? "1" : "0");
            calparams.put("apriceinstall", ""+mFeeInstall);
            calparams.put("haswoodmoney", "0");
            calparams.put("isneedback_package",  mTakePakeage ? "1" : "0");
            calparams.put("needback_package_num", "" + mPakeageNum);
            calparams.put("isneedcarry", mNeedMoveLocked ? "1" : "0");
            calparams.put("apricecarrymoney", "" + mFeeMove);
            List<Goods> list = new ArrayList<>();
            // Only goods with a positive number are sent, and setPic is called on each one before
            // it is serialised.
            if(goodsList!=null && goodsList.size()>0){
                for(Goods goods:goodsList){
                    if(goods.getNumber()>0){
                        goods.setPic();
                        list.add(goods);
                    }
                }
            }
            // points is a one-element JSON array built by string concatenation, with only products
            // serialised by Gson. Example: floorLevel "3" and floorHaslift "0" produce
            // "floor_num":"3" and "haslift":"0" inside the object.
            String proJson = "[{\"custname\":\""+mEnd.getCustName()+"\","+
                    "\"custphone\":\""+mEnd.getCustPhone()+"\","+
                    "\"address\":\""+mEnd.getAddress()+"\","+
                    "\"longitude\":" +mEnd.getLongitude()+ ","+
                    "\"latitude\":" +mEnd.getLatitude()+","+
                    "\"block_num\":\"0\","+
                    "\"soft_num\":\"0\","+
                    "\"floor_num\":\""+floorLevel+"\","+
                    "\"floor_info\":\"0\","+
                    "\"haslift\":\""+floorHaslift+"\","+
                    "\"products\":"+new Gson().toJson(list)+"}]";
            calparams.put("points", proJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Incremented before the call, so requestSubmit treats the quote as pending immediately.
        calBegin++;
        ServiceOrderImp.calcprice(calparams, new Callback<ResponseT<Priceinfo>>() {
            @Override
            public void success(ResponseT<Priceinfo> priceinfoResponseT, Response response) {
                // Incremented on success and on failure alike, so the two counters match once
                // every sent quote has an answer.
                calEnd++;
                // Assigned only after the success check, so a failed reply keeps the held
                // price info.
                if (priceinfoResponseT.isSucceed()) {
                    if (priceinfoResponseT.getData() != null) {
                        mpriceinfo = priceinfoResponseT.getData();
                        // The reply values overwrite the fees, so a bid typed by the user is
                        // replaced by whatever the server returns for it.
                        mFeeInstall = mpriceinfo.getInstallMoney();
                        mFeeMove = mpriceinfo.getCarrymoney();
                        discountMoney = mpriceinfo.getDiscountMoney();

                        // Only the first successful reply with data fills the reference install
                        // label; every later reply writes the bid label instead.
                        if(isSystemFee){
                            tvSystemInstallFee.setText("安装费（参考价"+DataUtil.changeTwoFormat(String.valueOf(mFeeInstall))+"元）");
                            isSystemFee=false;
                        }else{
                            tvInstallFee.setText("出价"+DataUtil.changeTwoFormat(String.valueOf(mFeeInstall))+"元");
                        }
                        tvHandingFee.setText("出价"+ DataUtil.changeTwoFormat(String.valueOf(mFeeMove))+"元");
                        // The total shown here is discountMoney, which submit also passes on as
                        // TOTAL_FEE.
                        tvTotalMoney.setText(DataUtil.changeTwoFormat(String.valueOf(discountMoney))+"元");
                    }
                }else {
                    shortToast(priceinfoResponseT.getInfo());
                }
                if(mpriceinfo!=null){
                    Log.i("msg","priceinfo===================>>>>>>>>>>>"+new Gson().toJson(priceinfoResponseT.getData()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                calEnd++;
                Log.i("msg","error===================>>>>>>>>>>>"+error.toString());
            }
        });
    }

    // 已发出和已返回的计价请求数，两者不等表示还有计价未完成
    private int calBegin = 0;
    private int calEnd = 0;

    private void requestSubmit() {
        // Any quote still in flight blocks submit with a toast and no other effect. Pressing again
        // after the replies arrive proceeds.
        if(calBegin>calEnd){
            shortToast("网络有点慢，请稍等片刻再下单");
        }else{
            String remark = etRemarks.getText().toString().trim();
            HashMap<String, String> params = new HashMap<>();
            try {
                params.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
                params.put("ordertype", "1");
                params.put("ordertypename", "安装订单");
                // mpriceinfo must be set by now. If no quote has succeeded yet, this throws, and
                // the catch at the end skips the confirm screen with no message.
                params.put("money", "" + mpriceinfo.getMoney());
                params.put("movemoney", "" + mpriceinfo.getMoveMoney());
                params.put("imoney", "" + mpriceinfo.getInstallMoney());
                params.put("woodmoney", "" + mpriceinfo.getWoodMoney());
                params.put("discountMoveMoney", "" + mpriceinfo.getDiscountMoveMoney());
                params.put("discountMoney", "" + mpriceinfo.getDiscountMoney());
                params.put("moveMoneyVoucher", "" + mpriceinfo.getMoveMoneyVoucher());
                params.put("isneedback_package",  mTakePakeage ? "1" : "0");
                params.put("needback_package_num", "" + mPakeageNum);
                params.put("isneedinstall_result_back", mNeedInstallPic ? "1" : "0");
                params.put("mer_parent",PreferenceUtil.getInt("MER_PARENT")+"");
                if(mFeeWoodLocked){
                    params.put("haswoodmoney", "1");
                }else{
                    params.put("apricewoodmoney", "0");
                }
                params.put("apricewoodmoney", ""+mFeeWood);
                params.put("note", TextUtil.replaceSpecialCharacter(remark));
                // A non-empty booking time marks the order as booked and sends that time as
                // bespeaktime.
                if(!TextUtils.isEmpty(useTime)){
                    params.put("isbespeak", ""+1);
                    params.put("bespeaktime", useTime);
                }else{
                    params.put("isbespeak", ""+0);
                    params.put("bespeaktime", "");
                }
                params.put("isneedcarry", mNeedMoveLocked ?
                        "1" : "0");
                params.put("apricecarrymoney", "" + mFeeMove);
                params.put("isneedbackgoodsmoney", mFeeTakeLocked ?
                        "1" : "0");
                params.put("backgoodsmoney", "" + mFeeTake);

                params.put("custname", mEnd.getCustName());
                params.put("custphone", mEnd.getCustPhone());
                params.put("desaddress", mEnd.getAddress());
                params.put("deslongitude", "" + mEnd.getLongitude());
                params.put("deslatitude", "" + mEnd.getLatitude());

                params.put("voucherid", "" + voucherid);
                params.put("order_floor_haslift", floorHaslift);
                params.put("order_floor_level", floorLevel);

                // carrymoney repeats the apricecarrymoney value; both come from mFeeMove.
                params.put("carrymoney", "" + mFeeMove);
                List<Goods> list = new ArrayList<>();
                // products is added only when goodsList has entries, while points below always
                // carries a products array, which is empty when there are no goods.
                if(goodsList!=null && goodsList.size()>0){
                    for(Goods goods:goodsList){
                        if(goods.getNumber()>0){
                            goods.setPic();
                            list.add(goods);
                        }
                    }
                    params.put("products", new Gson().toJson(list));
                }
                String proJson = "[{\"custname\":\""+mEnd.getCustName()+"\","+
                        "\"custphone\":\""+mEnd.getCustPhone()+"\","+
                        "\"address\":\""+mEnd.getAddress()+"\","+
                        "\"longitude\":" +mEnd.getLongitude()+ ","+
                        "\"latitude\":" +mEnd.getLatitude()+","+
                        "\"block_num\":\"0\","+
                        "\"soft_num\":\"0\","+
                        "\"floor_num\":\""+floorLevel+"\","+
                        "\"floor_info\":\"0\","+
                        "\"haslift\":\""+floorHaslift+"\","+
                        "\"products\":"+new Gson().toJson(list)+"}]";
                params.put("points", proJson);
                params.put("isapriceinstall", mInstallLocked ? "1" : "0");
                params.put("apriceinstall", ""+mFeeInstall);
                params.put("haswoodmoney", "0");
                params.put("pushtargettype", onOff ? "1" : "0");
                Log.i("msg","params==================>>>>>>>>>>>"+params);
                // The full parameter map is passed through the static OrderMap.orderMap; the
                // intent below carries only values for display.
                OrderMap.orderMap = params;
                Intent intent = new Intent(this,OrderInformationConfirm.class);
                intent.putExtra("USER_CAR_TIME",useTime);
                intent.putExtra("START_ADDRESS",mEnd);
                intent.putParcelableArrayListExtra("GOODS_LIST",goodsList);
                float installMoney;
                // With a fixed install price this reports mFeeInstall, otherwise the quoted
                // install money. After a successful reply with data, both hold the same value.
                if(mInstallLocked) installMoney =mFeeInstall;
                else installMoney = mpriceinfo.getInstallMoney();
                intent.putExtra("INSTALL_FEE", installMoney);
                intent.putExtra("floorHaslift", floorHaslift);
                intent.putExtra("floorLevel", floorLevel);
                // With the carry box checked this sends mFeeMove, otherwise the quoted carry
                // money.
                intent.putExtra("MOVE_FEE",cbNeedHanding.isChecked()?mFeeMove:mpriceinfo.getCarrymoney());
                intent.putExtra("TAKE_PAKEAGE", cbPackagingBack.isChecked());
                // The float literal keeps this extra a float in both branches when no amount has
                // been locked.
                intent.putExtra("TAKE_FEE", mFeeTakeLocked ? mFeeTake : 0.0F);
                intent.putExtra("INSTALL_EFFECT", cbEffect.isChecked());
                intent.putExtra("FLOOR_HASLIFT", floorHaslift);
                intent.putExtra("FLOOR_LEVEL", floorLevel);
                intent.putExtra("REMARKS", etRemarks.getText().toString().trim());
                intent.putExtra("TOTAL_FEE",discountMoney);
                intent.putExtra("ORDER_TYPE_NAME","安装订单");
                startActivity(intent);
        }catch(Exception e){
                // Any failure while building the map or intent is only logged, so no confirm
                // screen opens.
                e.printStackTrace();
            }

        }
    }

    private PopupWindow floorWindow = null;

    private void showFloor() {
        View floorView = LayoutInflater.from(this).inflate(R.layout.select_floor, null);
        new AlertDialog.Builder(this).setView(floorView).create();
        EditText etFloorInfo = floorView.findViewById(R.id.floor_et_info);
        RadioGroup rgfloor = floorView.findViewById(R.id.floor_rg);
        RadioButton rbElevator = floorView.findViewById(R.id.floor_rb_elevator);
        RadioButton rbNoElevator = floorView.findViewById(R.id.floor_rb_no_elevator);
        Button btnCancel = floorView.findViewById(R.id.floor_btn_cancel);
        Button btnSure = floorView.findViewById(R.id.floor_btn_sure);
        LinearLayout ll = floorView.findViewById(R.id.floor_layout);
        // Sets up the floor input with the single-argument DataUtil form, the same form used for
        // the package count.
        DataUtil.setEditText(etFloorInfo);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // floorWindow is assigned at the end of this method, before the popup is shown, so
                // it is set by the time any button is clicked.
                floorWindow.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floorLevel = etFloorInfo.getText().toString().trim();
                if(floorLevel.equals("")){
                    shortToast("请输入楼层信息");
                }else{
                    // The order matters: the flags are set and the popup closes, then the
                    // reference carry fee is computed for the new floor, a quote is requested, and
                    // finally the carry price popup opens prefilled.
                    tvFloor.setText(floorLevel+"层");
                    oneMovePrice = false;
                    mNeedMoveLocked = true;
                    // setChecked(true) dispatches onCheckedChanged only when the box was
                    // unchecked; if it was already checked, nothing is dispatched.
                    cbNeedHanding.setChecked(true);
                    llHandingFee.setVisibility(View.VISIBLE);
                    floorWindow.dismiss();
                    setCarryFeePrice();
                    calcprice();
                    showHandWindow();
                }
            }
        });

        rgfloor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Choosing a lift fixes the floor at 1 and closes the popup at once. Example: two
                // units with upfloor money "15" give 2 × 15 × 1 = 30, which becomes mFeeMove
                // before the quote is sent.
                if(rbElevator.getId() ==i){
                    ll.setVisibility(View.GONE);
                    floorHaslift = "1";
                    floorLevel = "1";
                    tvFloor.setText("有电梯");
                    floorWindow.dismiss();
                    mNeedMoveLocked = true;
                    cbNeedHanding.setChecked(true);
                    llHandingFee.setVisibility(View.VISIBLE);
                    float upFloor_money = 0;
                    if(goodsList!=null && goodsList.size()>0){
                        for(Goods goods:goodsList){
                            if(goods.getNumber()>0){
                                goods.setPic();
                                try {
                                    // If parsing fails for one item, that item's share is skipped
                                    // and the sum of the others is kept.
                                    upFloor_money += goods.getNumber()*Float.parseFloat(goods.getUpfloor_money())*Integer.parseInt(floorLevel);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        tvSystemHandingFee.setText("搬运费（参考价"+DataUtil.changeTwoFormat(String.valueOf(upFloor_money))+"元）");
                    }
                    // This is outside the goods check, so with no goods mFeeMove becomes 0 and the
                    // quote sends a zero carry price.
                    mFeeMove = upFloor_money;
                    calcprice();
                }else if(rbNoElevator.getId() ==i){
                    // Choosing no lift only reveals the floor input; the popup stays open until
                    // the confirm button supplies a floor.
                    floorHaslift = "0";
                    ll.setVisibility(View.VISIBLE);
                }
            }
        });

        // A full-screen popup that takes focus, so the screen behind it cannot receive touches
        // while it is open.
        floorWindow = new PopupWindow(floorView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        floorWindow.setBackgroundDrawable(new BitmapDrawable());
        floorWindow.showAtLocation((View) this.findViewById(R.id.furn_page), Gravity.CENTER, 0, 0);
    }

    /**
     * Updates only the reference carry label; it does not change mFeeMove or request a quote.
     * Example: floorLevel "4" and one item with number 3 and upfloor money "10" give 3 × 10 × 4 =
     * 120.
     */
    private void setCarryFeePrice() {
        List<Goods> list = new ArrayList<>();
        double upFloor_money = 0;
        if(goodsList!=null && goodsList.size()>0){
            for(Goods goods:goodsList){
                if(goods.getNumber()>0){
                    goods.setPic();
                    list.add(goods);
                    try {
                        upFloor_money += goods.getNumber()*Float.parseFloat(goods.getUpfloor_money())*Integer.parseInt(floorLevel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            tvSystemHandingFee.setText("搬运费（参考价"+DataUtil.changeTwoFormat(String.valueOf(upFloor_money))+"元）");
        }
    }

    /**
     * Stays true until the first successful quote with data fills the reference install label,
     * after which install replies go to the bid label.
     */
    private boolean isSystemFee = true;

    private PopupWindow handWindow = null;
    private HandAdapter handAdapter;

    private void showHandWindow() {
        LayoutInflater systemService = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = getLayoutInflater().inflate(R.layout.handing_money,
                null);
        ListView handLv = view.findViewById(R.id.hand_listview);
        EditText etHandFee= view.findViewById(R.id.hand_et_money);
        handAdapter = new HandAdapter(this);
        // Parsed outside any try block, so floorLevel must be a whole number here or the popup is
        // not shown.
        handAdapter.setFlNum(Integer.parseInt(floorLevel));
        List<Goods> list = new ArrayList<>();
        double upFloor_money = 0;
        DataUtil.setEditText(etHandFee, 2);
        if (goodsList != null && goodsList.size() > 0) {
            for (Goods goods : goodsList) {
                if (goods.getNumber() > 0) {
                    goods.setPic();
                    list.add(goods);
                    try {
                        upFloor_money += goods.getNumber() * Float.parseFloat(goods.getUpfloor_money()) * Integer.parseInt(floorLevel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Prefills the bid with the reference sum in double text form, for example "120.0", so
            // confirming without edits bids that amount.
            etHandFee.setText("" + upFloor_money);
            tvSystemHandingFee.setText("搬运费（参考价"+DataUtil.changeTwoFormat(String.valueOf(upFloor_money))+"元）");
        }
        // The adapter lists only goods with a positive number, the same items that were summed
        // above.
        handAdapter.setData(list);
        handLv.setAdapter(handAdapter);
        Button btnSet = view.findViewById(R.id.hand_btn_set);
        Button btnCancel = view.findViewById(R.id.hand_btn_cancel);
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = etHandFee.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    shortToast("价格不能为空");
                    return;
                }
                mFeeMove = Float.parseFloat(num);
                // A zero or negative value is refused with a toast and the popup stays open.
                if (mFeeMove <= 0) {
                    shortToast("一口价必须大于0");
                } else {
                    // A valid bid sets the carry flags, requests a quote and then closes the
                    // popup. The reply then overwrites mFeeMove with the server's carry money.
                    oneMovePrice = true;
                    mNeedMoveLocked = true;
                    tvHandingFee.setText("出价"+mFeeMove+"元");
                    calcprice();
                    handWindow.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handWindow.dismiss();
            }
        });
        handWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        handWindow.setBackgroundDrawable(new BitmapDrawable());
        handWindow.showAtLocation((View) this.findViewById(R.id.furn_page), Gravity.CENTER, 0, 0);
    }

    public static final String EXTRA_RESULT = "extra_result";

    /**
     * Extra keys that onActivityResult reads from the coupon result.
     */
    public static final String COUPON_MONEY = "coupon_money";
    public static final String COUPON_ID = "coupon_id";
    public static final String MER_LIMIT = "Mer_v_limit";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, so a cancelled coupon choice keeps the current voucher
        // and quote.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_COUPON:
                    // A missing extra reads as 0 for both values.
                    couponMoney = data.getDoubleExtra(COUPON_MONEY, 0);
                    limitCoupon = data.getIntExtra(MER_LIMIT, 0);
                    int voucheridInt = data.getIntExtra(COUPON_ID, 0);
                    // An id below 1, or a missing extra (read as 0), clears the voucher and
                    // reprices. A real id triggers a new price request.
                    if (voucheridInt < 1) {
                        voucherid = "";
                        calcprice();
                    } else {
                        voucherid = "" + voucheridInt;
                        calcprice();
                    }
                    break;
            }
        }
    }
}
