/*
 * Runs the price-setting step of a transport order. The merchant can override the move, unload,
 * wood-check and collect-on-delivery fees, pick a voucher, and pass the order on to a confirmation
 * screen. onCreate reads the route, car and distance from the launching Intent, fetches the
 * merchant's vouchers and asks the server for a price. Every manual fee change or voucher choice
 * calls calcprice again with the current fees and lock flags. Price responses update mFeeCar,
 * totalFee, voucherid and mpriceinfo, which requestSubmit copies into OrderMap.orderMap and into
 * Intent extras. The calBegin and calEnd counters block a submit while a price request is still
 * pending.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.ui.widget.CommonDialog;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.common.util.TextUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.CreateOrderManager;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.CouponsInfo;
import dev.sunshine.song.shop.data.model.FurnStyle;
import dev.sunshine.song.shop.data.model.FurnType;
import dev.sunshine.song.shop.data.model.OrderRemark;
import dev.sunshine.song.shop.data.model.Priceinfo;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.page.AActivityBase;
import dev.sunshine.song.shop.ui.page.ActivityCoupons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles its own clicks: onClick dispatches on view id for the back arrow, submit button, fee
 * rows, voucher row and push icon, all of which initView registers.
 */
public class MyDeliverySuccess extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.title_back)                     ImageView   ivBack;
    @InjectView(R.id.my_delivery_succ_btn_success)  Button      btnSuccess;
    @InjectView(R.id.my_delivery_succ_tv_move_fee)  TextView    tvMoveFee;      //搬运费
    @InjectView(R.id.my_delivery_succ_ll_move)      LinearLayout llMove;         //搬运费的整行
    @InjectView(R.id.my_delivery_succ_tv_unload_fee) TextView   tvUnloadFee;    //卸车费
    @InjectView(R.id.my_delivery_succ_ll_unload)    LinearLayout llUnload;       //卸车费的整行
    @InjectView(R.id.my_delivery_succ_unload_line)  View        unloadLine;     //卸车费的分割线
    @InjectView(R.id.my_delivery_succ_tv_wood_fee) TextView   tvWoodFee;        //木检费
    @InjectView(R.id.my_delivery_succ_ll_wood)     LinearLayout llWood;          //木检费的整行
    @InjectView(R.id.my_delivery_succ_cb_take_money) CheckBox cbTakeMoney;      //代收货款复选框
    @InjectView(R.id.my_delivery_succ_cb_back_credentials) CheckBox cbBackCredentials; //木检单
    @InjectView(R.id.my_delivery_succ_cb_back_logistics_single) CheckBox cbBackLogisticsSingle; //物流单
    @InjectView(R.id.my_delivery_succ_tv_distance)  TextView    tvDistance;     //总路程
    @InjectView(R.id.my_delivery_succ_tv_take_fee) TextView     tvTakeFee;      //代收货款费用
    @InjectView(R.id.my_delivery_succ_ll_take_fee) LinearLayout llTakeFee;      //代收货款费用的整行
    @InjectView(R.id.my_delivery_succ_tv_vouchers)  TextView    tvVouchers;     //代金券费用
    @InjectView(R.id.my_delivery_succ_ll_vouchers) LinearLayout llVouchers;     //代金券费用的整行
    @InjectView(R.id.my_delivery_succ_et_remarks)   EditText    etRemarks;      //客户备注
    @InjectView(R.id.my_delivery_succ_tv_total_money) TextView  tvTotalMoney;   //总费用
    @InjectView(R.id.my_delivery_succ_push)         ImageView   push;           //推送给常用司机还是全平台
    @InjectView(R.id.my_delivery_succ_tv_is_all)    TextView    tvIsAll;
    @InjectView(R.id.system_tv_move_fee)            TextView systemMoveFeeTv;//系统级别搬运费
    @InjectView(R.id.system_tv_unload_fee)          TextView systemUnloadFeeTv;//系统级别卸车费
    @InjectView(R.id.system_tv_wood_fee)            TextView systemWoodFeeTv;//系统级别木检费
    @InjectView(R.id.my_delivery_tv_voucher_num)    TextView voucherNumTv;//代金券数量

    @InjectView(R.id.rg_often_driver)  RadioGroup ofenDriverRg;


    /**
     * Extra keys under which the voucher screen's result is read in onActivityResult
     * (COUPON_MONEY, MER_LIMIT and COUPON_ID).
     */
    public static final String COUPON_ID = "coupon_id";
    public static final String COUPON_MONEY = "coupon_money";
    public static final String EXTRA_RESULT = "extra_result";
    public static final String MER_LIMIT = "Mer_v_limit";  //优惠券限制的使用金额
    private List<CouponsInfo> couponList = new ArrayList<>();//保存优惠券列表信息的集合

    /**
     * Request code matched in onActivityResult when ActivityCoupons returns.
     */
    private final int REQUEST_CODE_CHOOSE_COUPON = 1;//选择优惠券
    private String takeArea = "";//发货份区
    private String colseArea = "";//收货份区
    /**
     * Prefix placed before a user-set fee in the move, unload and wood rows; entering 120 shows
     * 出价120.0元.
     */
    private String shopFee = "出价";
    /**
     * The chosen voucher's minimum move price. calcprice drops the voucher when this exceeds the
     * last returned move price, and a manual move price resets it to 0.
     */
    private int limitCoupon = 0;
    /**
     * The chosen voucher id as text, empty for none. A successful price response overwrites it
     * with the id the server returns.
     */
    private String voucherid = "";
    private double couponMoney = 0;//优惠券金额
    /**
     * Fee kinds passed to valuation to choose which fee the dialog edits.
     */
    private final int MOVE = 1;
    private final int UNLOAD = 2;
    private final int WOOD = 3;
    private final int TAKE_MONEY = 4;
    private double totalFee = 0;    //扣券后的总价
    /**
     * Also the amount that voucher limits are compared against in setCouponInform and calcprice.
     */
    private double mFeeCar = 0;     //计费接口返回的搬运费
    private int isCar = 0; //0为不拼车，1为普通拼车，2为及时拼
    /**
     * Route points from the Intent. They are sent as JSON and used to derive the wood fee, the
     * goods type and the goods counts.
     */
    private List<Address> mPoints = new ArrayList<>();
    /**
     * Booking time from the Intent; when empty, requestSubmit marks the order as not booked.
     */
    private String useTime = "";
    private Car car;
    private double mDistance = 0;

    private Address mStart, mEnd;

    //是否使用了手动价格
    private boolean mFeeCarLocked = false;
    private boolean mFeeUnloadLocked = false;
    /**
     * Starts true, unlike the other locks, so calcprice sends haswoodmoney 1 from the first
     * request. A parse error in the wood dialog keeps it true, and the dialog's second button
     * leaves it unchanged.
     */
    private boolean mFeeWoodLocked = true  ;
    private boolean mFeeTakeLocked = false;

    private Boolean mNeedUploadWoodPic = false; //是否需要上传木检单图片
    private Boolean mNeedUploadSingle = false; //是否需要上传物流单

    private float mFeeMove      = 0;  //单价有多次手动/系统的区别
    /**
     * Reference move price, taken from the first response whose move money is used while this is
     * still below 1. The 85% floor for whole-car move prices is computed from it.
     */
    private float mFeeMoveSysPrice =0;
    private float mFeeUnload    = 0;
    /**
     * Starts at -1. initView overwrites it with the computed reference wood fee and then sets it
     * to 0, so the order carries no wood fee until the user enters one.
     */
    private float mFeeWood      = -1;
    private float mFeeTake      = 0;

    private ArrayList<Goods> goodsList = null;//当前商户添加的货物
    private Priceinfo mpriceinfo;
    private String order_waytype = "0";
    private String points = "";//途径点
    private String goodsStyle = "";//货物类型就是地板瓷砖还是什么
    private String order_blocknum = "";//大宗数量
    private String order_softnum = "";//软体数量
    private String order_othernum = "";//其他数量
    private int pointNum = 0;//途径点数量
    private int vochersTotal = 0;//代金券数
    private int order_goods_type = 2;//货物类型
    /**
     * calBegin counts price requests sent and calEnd counts those that answered or failed;
     * requestSubmit refuses while calBegin is larger.
     */
    private int calBegin = 0;
    private int calEnd = 0;
    private FurnStyle styles;
    private FurnType types;

    /**
     * Sent as pushtargettype 1 when true. Both the driver radio group and the push icon write it,
     * so whichever the user touched last decides.
     */
    private boolean isAll;
    private CreateOrderManager createOrderManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_delivery_succ);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);

        createOrderManager = new CreateOrderManager(this);

        // initView runs first because calcprice reads car, mDistance, pointNum and mPoints, which
        // initView sets from the Intent.
        initView();
        // The voucher request and the price request run at the same time. Both callbacks recount
        // the usable vouchers, so the count is current whichever answers last.
        requestData();
        calcprice();
    }

    private void initView() {
        // An exception here skips the rest of this block, including the distance label and the
        // remark watcher, but the listeners below are still registered.
        try {
            useTime = getIntent().getStringExtra("USER_CAR_TIME");
            car = getIntent().getParcelableExtra("CAR");
            isCar = getIntent().getIntExtra("IS_CAR", 0);
            mStart = getIntent().getParcelableExtra("START_ADDRESS");
            mEnd = getIntent().getParcelableExtra("END_ADDRESS");
            mPoints = getIntent().getParcelableArrayListExtra("POINTS");

            mDistance = getIntent().getDoubleExtra("DISTANCE", 0);

            String pointStr = getIntent().getStringExtra("POINTS_NUM");
            // POINTS_NUM arrives as text; a value that is not a number throws and jumps to the
            // catch.
            if (!TextUtils.isEmpty(pointStr)) pointNum = Integer.parseInt(pointStr);
            // Counts the end point as well: an extra of 2 gives 3, and a missing one gives 1.
            pointNum++; //加上终点

            tvDistance.setText(mDistance + "km");
            // OrderRemark.orderRemark is static, so a remark typed earlier is restored here, and
            // the watcher writes every edit back to it.
            String remarkStr = OrderRemark.orderRemark;
            if (!TextUtils.isEmpty(remarkStr)) {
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

        ivBack.setOnClickListener(this);
        llMove.setOnClickListener(this);
        llUnload.setOnClickListener(this);
        llWood.setOnClickListener(this);
        llTakeFee.setOnClickListener(this);
        llVouchers.setOnClickListener(this);
        push.setOnClickListener(this);
        btnSuccess.setOnClickListener(this);

        //代收货款复选框状态改变监听器
        cbTakeMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking opens the fee dialog at once. Unchecking clears the lock, so submit
                // sends isneedbackgoodsmoney 0 and TAKE_FEE 0, though mFeeTake keeps its last
                // value.
                if (isChecked) {
                    llTakeFee.setVisibility(View.VISIBLE);
                    valuation(TAKE_MONEY);
                } else {
                    mFeeTakeLocked = false;
                    llTakeFee.setVisibility(View.GONE);
                }
            }
        });
        //木检复选框选择监听器
        cbBackCredentials.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // mFeeWood stays 0 after initView until the user enters a wood fee, so this toast
                // appears until then; the box state is stored either way.
                if (mFeeWood <= 0)
                    shortToast("您的木检费草垫费为0元");
                mNeedUploadWoodPic = isChecked;
            }
        });
        //物流复选框选择监听器
        cbBackLogisticsSingle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mNeedUploadSingle = isChecked;
            }
        });
        //计算木检草垫费
        mFeeWood = (float) createOrderManager.countFeeWood(mEnd, mPoints, car);
        systemWoodFeeTv.setText("(参考价" + mFeeWood + "元）");
        // The computed value is only a reference shown to the user; the fee itself starts at 0.
        mFeeWood=0;
        //计算货物类型所占的数量
        order_goods_type = createOrderManager.getGoodsType(mPoints);
        //获取代金券数
        vochersTotal = (int) PreferenceUtil.getFloat("VOCHER_TOTAL");
        // Counts come back by index: 0 soft goods, 1 bulk goods and 2 other goods, matching
        // order_softnum, order_blocknum and order_othernum.
        int[] proNum = createOrderManager.getGoodsNum(mPoints);
        order_softnum  = ""+ proNum[0];
        order_blocknum = ""+ proNum[1];
        order_othernum = ""+ proNum[2];

        ofenDriverRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The frequent-driver choice is kept even when no matching driver exists; only a
                // toast warns.
                if(checkedId==R.id.pick_up_goods_rb_all_driver){
                    isAll=false;
                }else if(checkedId==R.id.pick_up_goods_rb_rb_often_driver){
                    isAll=true;
                    if(createOrderManager.isHasOftenDriver(0,car)){

                    } else {
                        shortToast("没有符合条件的常用司机");
                    }
                }
            }
        });

        // Carpool orders, meaning any isCar other than 0, hide the unload row and its separator
        // line.
        if (isCar != 0) {
            unloadLine.setVisibility(View.GONE);
            llUnload.setVisibility(View.GONE);
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back: //返回按钮
                finish();
                break;
            case R.id.my_delivery_succ_btn_success:

                /*提交数据*/
                //友盟统计
                MobclickAgent.onEvent(mActivity, "deliverySuccess");
                // totalFee stays 0 until a price response succeeds with data, and an unsuccessful
                // response resets it to 0. This check therefore also blocks submitting without a
                // price.
                if (totalFee <= 0) {
                    shortToast("总价不能小于0元");
                } else {
                    requestSubmit();
                }
                break;
            case R.id.my_delivery_succ_ll_move: //搬运费按钮，需要弹出对话框
                // Instant carpool (isCar 2) blocks manual move and wood fees; the unload and
                // collect-on-delivery fees stay editable.
                if (isCar == 2) {
                    shortToast("及时拼不允许修改价格");
                    return;
                }
                valuation(MOVE);
                break;
            case R.id.my_delivery_succ_ll_unload: //卸车费按钮,需要弹出对话框
                valuation(UNLOAD);
                break;
            case R.id.my_delivery_succ_ll_wood: //木检草垫费，需要弹出对话框
                if (isCar == 2) {
                    shortToast("及时拼不允许修改价格");
                    return;
                }
                valuation(WOOD);
                break;
            case R.id.my_delivery_succ_ll_take_fee: //代收货款费用，需要弹出对话框
                valuation(TAKE_MONEY);
                break;
            case R.id.my_delivery_succ_ll_vouchers: //代金券费用，需要跳转到另一个页面的
                Intent intent = new Intent(this, ActivityCoupons.class);
                // The chosen voucher comes back to onActivityResult under
                // REQUEST_CODE_CHOOSE_COUPON.
                intent.putExtra("CAN_CLICK", true);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_COUPON);
                break;
            case R.id.my_delivery_succ_push://推送给常用司机
                // Flips isAll and swaps the label and icon, overriding whatever the radio group
                // last set.
                if (isAll) {
                    tvIsAll.setText("推送给常用司机：");
                    push.setBackgroundResource(R.drawable.push_commonly);
                    isAll = false;
                } else {
                    tvIsAll.setText("推送给所有司机：");
                    push.setBackgroundResource(R.drawable.push_all);
                    isAll = true;
                }
                break;
        }
    }

    /**
     * 计费
     */
    private void calcprice() {
        // Recounts the usable vouchers against the previous mFeeCar before the new price is known;
        // the success callback recounts again.
        setCouponInform();
        Map<String, String> calparams = new HashMap<>();
        calparams.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        calparams.put("mer_parent", "" + PreferenceUtil.getInt("MER_PARENT"));
        calparams.put("ordertype", 0 + "");
        calparams.put("distance", mDistance + "");
        calparams.put("cartype", "" + car.getId());
        // A manual move price is flagged only when locked and positive. aprice itself is always
        // sent, as 0.0 before any manual entry.
        if (mFeeCarLocked && mFeeMove > 0) {
            calparams.put("isaprice", "1");
        } else calparams.put("isaprice", "0");
        calparams.put("aprice", mFeeMove + "");

        calparams.put("apriceunloadmoney", "" + mFeeUnload);


        // Follows the wood lock, which starts true, so the first request already asks for wood
        // money with apricewoodmoney 0.0.
        if (mFeeWoodLocked) {
            calparams.put("haswoodmoney", "1");
        } else {
            calparams.put("haswoodmoney", "0");
        }
        calparams.put("apricewoodmoney", mFeeWood + "");

        new Gson().toJson(mPoints);
        if (points != null) {
            calparams.put("points", new Gson().toJson(mPoints));
        }

        // pointNum already includes the end point added in initView.
        calparams.put("order_points_count", "" + pointNum);
        // isCar 2 marks an instant order, and 1 or 2 marks a combined order; 0 sends 0 for both.
        calparams.put("order_rightnow", isCar == 2 ? "1" : "0");
        calparams.put("order_combine", isCar >= 1 ? "1" : "0");
        calparams.put("order_goodstype", order_goods_type + "");


        // Checks the voucher against the move price from the previous response. With a limit of
        // 100 and mFeeCar 80, the voucher is dropped with a toast and the request goes out without
        // it.
        if (voucherid.length() > 0 && limitCoupon > mFeeCar) {//价格不够优惠券可用的
            limitCoupon = 0;
            shortToast("你选择的优惠券无效！");
            voucherid = "";
        }
        calparams.put("voucherid", voucherid);
        // Counted before sending, so requestSubmit sees the request as pending until a callback
        // increments calEnd.
        calBegin++;

        ServiceOrderImp.calcprice(calparams, new Callback<ResponseT<Priceinfo>>() {
            @Override
            public void success(ResponseT<Priceinfo> priceinfoResponseT, Response response) {
                mpriceinfo = priceinfoResponseT.getData();
                // Both callbacks increment calEnd, so the counters become equal once every request
                // has ended.
                calEnd++;
                // An unsuccessful response or empty data zeroes totalFee, which blocks the submit
                // button; mFeeCar and voucherid keep their old values.
                if (!priceinfoResponseT.isSucceed() || mpriceinfo == null) totalFee = 0;
                if (priceinfoResponseT.isSucceed()) {
                    if (mpriceinfo == null) {

                    } else {
                        mFeeCar = mpriceinfo.getMoveMoney();    //计费返回的价格
                        totalFee = mpriceinfo.getDiscountMoney(); //返回最终的价格
                        // The server's voucher id replaces the local one, so requestSubmit sends
                        // the voucher that was actually applied.
                        voucherid = "" + mpriceinfo.getVoucherid();
                        //系统推荐卸车费
                        if (systemUnloadFeeTv.getText().toString().length() < 1) {
                            systemUnloadFeeTv.setText("(参考价" + mpriceinfo.getUnloadmoney() + "元）");
                        }
                        //系统推荐搬运费
                        if (systemMoveFeeTv.getText().toString().length() < 1) {
                            systemMoveFeeTv.setText("(参考价" + DataUtil.changeTwoFormat(String.valueOf(mFeeCar)) + "元）");
                        }
                        // Latched from the first response that gives at least 1, so later
                        // responses reflecting a manual move price do not shift the 85% floor.
                        if (mFeeMoveSysPrice < 1) {
                            mFeeMoveSysPrice = (float) mFeeCar;
                        }
                        tvVouchers.setText(mpriceinfo.getMoveMoneyVoucher() + "元");
                        tvTotalMoney.setText(DataUtil.changeTwoFormat(String.valueOf(totalFee)) + "元");
                        // Shows the user-set wood fee (0 until entered), not the server's wood
                        // money.
                        tvWoodFee.setText(shopFee + mFeeWood + "元");

                        // Recounts now that mFeeCar holds the new move price.
                        setCouponInform();

                    }
                } else {
                    shortToast(priceinfoResponseT.getInfo());
                }
                if (mpriceinfo != null) {
                    Log.i("msg", "priceinfo===================>>>>>>>>>>>" + new Gson().toJson(priceinfoResponseT.getData()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request changes no price fields; it only settles the pending count.
                calEnd++;
                Log.i("msg", "error===================>>>>>>>>>>>" + error.toString());
            }
        });
    }

    private void requestSubmit() {
        // Refuses while any price request is unanswered, so the order never uses a price older
        // than the last change.
        if (calBegin > calEnd) {
            shortToast("网络有点慢，请稍等片刻再下单");
            return;
        }
        String remark = etRemarks.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();

        // Any exception while building the map or the Intent is caught and printed, and the
        // confirmation screen is then not opened.
        try {
            params.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
            params.put("ordertype", 0 + "");
            params.put("order_waytype", order_waytype);
            params.put("order_spetype", "0");
            params.put("ordertypename", "运输订单");
            params.put("custname", mEnd.getCustName());
            params.put("custphone", mEnd.getCustPhone());
            params.put("desaddress", mEnd.getAddress());
            params.put("deslongitude", mEnd.getLongitude() + "");
            params.put("deslatitude", mEnd.getLatitude() + "");
            params.put("mer_parent", PreferenceUtil.getInt("MER_PARENT") + "");

            // mPoints goes out as JSON, as it does in calcprice.
            if (points != null) {
                params.put("points", new Gson().toJson(mPoints));
            }
            params.put("order_points_count", pointNum + "");
            //手动价格
            if (mFeeCarLocked) {
                params.put("isaprice", "1");
                params.put("aprice", mFeeCar + "");
            } else {//系统
                params.put("isaprice", "0");
            }
            //卸车费
            params.put("apriceunloadmoney", mFeeUnload + "");
            //木检
            if (mFeeWoodLocked) {
                params.put("haswoodmoney", "1");
            } else {
                params.put("apricewoodmoney", "0");
            }
            params.put("apricewoodmoney", mFeeWood + "");

            params.put("order_rightnow", isCar == 2 ? "1" : "0");

            params.put("order_combine", isCar >= 1 ? "1" : "0");

            // apriceunloadmoney carries mFeeUnload either way, while unloadmoney is nonzero only
            // after the user has set an unload fee.
            if (mFeeUnloadLocked) {
                params.put("unloadmoney", mFeeUnload + "");
            } else {
                params.put("unloadmoney", "0");
            }
            params.put("pushtargettype", isAll ? "1" : "0");

            params.put("note", TextUtil.replaceSpecialCharacter(remark));

            // A non-empty USER_CAR_TIME extra makes the order a booking at that time.
            if (!TextUtils.isEmpty(useTime)) { //是否预约
                params.put("isbespeak", "1");
                params.put("bespeaktime", useTime);
            } else {
                params.put("isbespeak", "0");
                params.put("bespeaktime", "");
            }

            params.put("isneedcarry", "0");//0否，1是
            params.put("isneedbackbill", mNeedUploadSingle ? "1" : "0");
            params.put("isneedwood_result_back", mNeedUploadWoodPic ? "1" : "0");
            // Collect-on-delivery is requested only while locked, yet backgoodsmoney still carries
            // mFeeTake.
            params.put("isneedbackgoodsmoney", mFeeTakeLocked ? "1" : "0");
            params.put("backgoodsmoney", mFeeTake + "");
            params.put("cartype", "" + car.getId());
            params.put("carname", "" + car.getName());
            params.put("distance", mDistance + "");
            params.put("mername", mStart.getCustName());
            params.put("merphone", mStart.getCustPhone());
            params.put("oriaddress", mStart.getAddress());
            params.put("orilongitude", mStart.getLongitude() + "");
            params.put("orilatitude", mStart.getLatitude() + "");
            // These amounts come from the last successful price response, not from the local fee
            // fields.
            params.put("money", "" + mpriceinfo.getMoney());
            params.put("movemoney", "" + mpriceinfo.getMoveMoney());
            params.put("woodmoney", "" + mpriceinfo.getWoodMoney());
            params.put("discountMoveMoney", "" + mpriceinfo.getDiscountMoveMoney());
            params.put("discountMoney", "" + mpriceinfo.getDiscountMoney());
            params.put("moveMoneyVoucher", "" + mpriceinfo.getMoveMoneyVoucher());
            params.put("voucherid", "" + voucherid);
            params.put("order_blocknum", order_blocknum);
            params.put("order_softnum", order_softnum);
            params.put("order_othernum", order_othernum);
            params.put("order_send_area", takeArea);
            params.put("order_rec_area", colseArea);
            params.put("order_goodstype", "" + order_goods_type);
            // The full parameter map reaches the next screen through this static field, not
            // through the Intent.
            OrderMap.orderMap = params;
        /*订单详细信息*/
            Intent intent = new Intent(this, OrderInformationConfirm.class);
            intent.putExtra("ACTIVITY_NAME", "MyDeliverySuccess");
            intent.putExtra("USER_CAR_TIME", useTime);
            intent.putExtra("START_ADDRESS", mStart);
            intent.putExtra("END_ADDRESS", mEnd);
            intent.putExtra("POINTS_NUM", pointNum);
            intent.putExtra("CAR", car);
            intent.putExtra("IS_CAR", isCar);
            intent.putExtra("DISTANCE", mDistance);

            // Locked fees use the user's values; otherwise the server's amounts go to the
            // confirmation screen.
            float moveFee = mFeeCarLocked ? (float) mFeeCar : mpriceinfo.getMoveMoney();
            float unload = mFeeUnloadLocked ? mFeeUnload : (float)  mpriceinfo.getUnloadmoney();
            intent.putExtra("MOVE_FEE", moveFee);
            intent.putExtra("UNLOAD_FEE",unload);
            intent.putExtra("WOOD_FEE", mpriceinfo.getWoodMoney());
            // 0 when collect-on-delivery is off, even if an amount was entered earlier.
            intent.putExtra("TAKE_FEE", mFeeTakeLocked ? mFeeTake : 0f);
            intent.putExtra("BACK_WOOD", cbBackCredentials.isChecked());
            intent.putExtra("BACK_LOG", cbBackLogisticsSingle.isChecked());
            intent.putExtra("REMARKS", etRemarks.getText().toString().trim());
            intent.putExtra("VOUCHERS", mpriceinfo.getMoveMoneyVoucher());
            intent.putExtra("ORDER_TYPE_NAME", "运输订单");
            intent.putExtra("TOTAL_FEE", mpriceinfo.getDiscountMoney());

            startActivity(intent);
            Log.i("msg", "params==================>>>>>>>>>>>" + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计费弹出框
     */
    private void valuation(final int TYPE) {
        // Opens a price dialog for one fee kind. A valid entry updates that fee, sets its lock
        // flag and recalculates, while the second button only clears the lock.
        View view = LayoutInflater.from(this).inflate(R.layout.vw_fee_car_set, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        final EditText editText = (EditText) view.findViewById(R.id.fee_add_edt);
        DataUtil.setEditText(editText, 2);

        Button buttonSet = (Button) view.findViewById(R.id.fee_car_set);
        // Only whole-car move prices show the 85% floor in the hint; a reference of 200 gives 170.
        if (isCar == 0 && TYPE == MOVE) {
            double modifyMove = (double) mFeeMoveSysPrice * 0.85;
            editText.setHint("整车一口价不小于参考价85%（" + DataUtil.changeTwoFormat(String.valueOf(modifyMove)) + "）");
        } else {
            editText.setHint("");
        }

        buttonSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = editText.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    shortToast("请输入价格");
                } else {
                    try {
                        // Float.parseFloat throws on text that is not a number; the catch below
                        // handles that case.
                        float inputPrice = Float.parseFloat(num);
                        if (inputPrice < 0) {
                            shortToast("一口价不能小于0");
                        } else {
                            if (TYPE == MOVE) {
                                // 0 passes the check above but is refused for the move fee; the
                                // other fee kinds accept 0.
                                if (inputPrice <= 0) {
                                    shortToast("运输费需大于0");
                                    return;
                                }
                                //整车价低于参考价85%时先确认
                                if (isCar == 0 && inputPrice < mFeeMoveSysPrice * 0.85) {
                                    editMoveFeeDialog(dialog, inputPrice);
                                    return;
                                } else {
                                    mFeeMove = inputPrice;
                                    tvMoveFee.setText(shopFee + inputPrice + "元");
                                    // A manual move price discards the chosen voucher and its
                                    // limit, since the voucher's condition depends on the move
                                    // price.
                                    limitCoupon = 0;
                                    if (!TextUtils.isEmpty(voucherid))
                                        shortToast("请重新选择优惠券");
                                    voucherid = "";
                                    mFeeCarLocked = true;
                                }
                            } else if (TYPE == UNLOAD) {
                                mFeeUnload = inputPrice;
                                tvUnloadFee.setText(shopFee + inputPrice + "元");
                                mFeeUnloadLocked = true;
                            } else if (TYPE == WOOD) {
                                mFeeWood = inputPrice;
                                tvWoodFee.setText(shopFee + inputPrice + "元");
                                mFeeWoodLocked = true;
                            } else if (TYPE == TAKE_MONEY) {
                                // Amounts above 10000 are refused; exactly 10000 is allowed.
                                if (inputPrice > 10000) {
                                    shortToast("待收货款不能大于10000");
                                    return;
                                }
                                mFeeTake = inputPrice;
                                tvTakeFee.setText(inputPrice + "元");
                                mFeeTakeLocked = true;
                            }
                            // Recalculates for every fee kind and closes the dialog only after a
                            // valid entry.
                            calcprice();
                            dialog.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A bad number clears the lock of that fee kind, except wood, whose lock
                        // is set true; the stored fee value is not changed.
                        if (TYPE == MOVE) {
                            mFeeCarLocked = false;
                        } else if (TYPE == UNLOAD) {
                            mFeeUnloadLocked = false;
                        } else if (TYPE == WOOD) {
                            mFeeWoodLocked = true;
                        } else if (TYPE == TAKE_MONEY) {
                            mFeeTakeLocked = false;
                        }
                        shortToast("输入的价格格式不正确");
                    }
                }
            }
        });

        Button buttonDistance = (Button) view.findViewById(R.id.fee_car_distance);
        buttonDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocks the fee without recalculating or resetting its value, so the shown price
                // stays until the next calcprice; the wood lock is left as it is.
                if (TYPE == MOVE) {
                    mFeeCarLocked = false;
                } else if (TYPE == UNLOAD) {
                    mFeeUnloadLocked = false;
                } else if (TYPE == WOOD) {

                } else if (TYPE == TAKE_MONEY) {
                    mFeeTakeLocked = false;
                }
                dialog.cancel();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 设置搬运费弹出提示框
     */
    private void editMoveFeeDialog(final AlertDialog dialog, final float inputPrice) {
        // Confirm dialog for a whole-car move price below 85% of the reference.
        final Dialog myDialogTip = new CommonDialog(this, R.style.MyDialog, "提示信息", "价格低于市场价格的85%；可能会影响司机接单，是否继续", "继续", "取消");
        CommonDialog commonDialog = (CommonDialog) myDialogTip;
        myDialogTip.show();
        commonDialog.setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
            @Override
            public void onOkListen() {
                // Applies the price the same way as the direct path in valuation, then closes both
                // dialogs.
                mFeeMove = inputPrice;
                tvMoveFee.setText(shopFee + inputPrice + "元");
                limitCoupon = 0;
                if (!TextUtils.isEmpty(voucherid))
                    shortToast("请重新选择优惠券");
                voucherid = "";
                mFeeCarLocked = true;
                calcprice();
                myDialogTip.dismiss();
                dialog.dismiss();
            }

            @Override
            public void onCancelListen() {
                // Cancelling keeps the old move price and also closes the price dialog.
                myDialogTip.dismiss();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; backing out of the voucher screen keeps the current
        // voucher.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_COUPON: //优惠券页面回来
                    couponMoney = data.getDoubleExtra(COUPON_MONEY, 0);
                    // calcprice checks this limit against the last move price before it sends the
                    // voucher id.
                    limitCoupon = data.getIntExtra(MER_LIMIT, 0);
                    int voucheridInt = data.getIntExtra(COUPON_ID, 0);
                    // An id below 1 means no coupon; it is cleared and the price requested again.
                    if (voucheridInt < 1) {
                        voucherid = "";
                        calcprice();
                    } else {
                        voucherid = voucheridInt + "";
                        calcprice();
                    }
                    break;
            }
        }
    }

    private void requestData() {
        int merid = LoginManager.getInst().getUser().getMerchantId();
        showProgressDialog(R.string.loading, true);
        // Until this answers, couponList stays empty and the count reads 0; on failure it stays
        // that way.
        ServiceUserImp.getVouchers(merid, new Callback<ResponseT<List<CouponsInfo>>>() {
            @Override
            public void success(ResponseT<List<CouponsInfo>> listResponseT, Response response) {
                dismissProgressDialog();
                if (listResponseT.isSucceed()) {
                    couponList = listResponseT.getData();
                    // An empty list skips the recount and leaves the label from the last count.
                    if (!couponList.isEmpty()) {
                        setCouponInform();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
            }
        });
    }

    //显示当前可用优惠券数量
    private void setCouponInform() {
        // A voucher counts when its limit is at most the current move price. Limits of 50, 100 and
        // 150 against mFeeCar 120 give 2, and before any price (mFeeCar 0) only limit-0 vouchers
        // count.
        int canCouponCount = 0;
        for (CouponsInfo info : couponList) {
            if (info.getMer_v_limit() <= mFeeCar) {
                canCouponCount++;
            }
        }
        voucherNumTv.setText("代金券: (" + canCouponCount + "张可用)");
    }
}
