/*
 * Shows a summary of an order before it is sent, lets the user pick a coupon and re-price the
 * order, and submits it to the server. onCreate reads the order details from the launching Intent
 * through getValue. initView then formats them into one scrolling text whose layout depends on the
 * order type name and, for transport orders, on the source screen and the vehicle mode. The
 * request parameters live in the shared OrderMap.orderMap: calcprice reads from it and writes the
 * priced amounts back, and createOrder sends it and clears it on success. In re-order mode, a
 * price is computed and the coupon list fetched at startup, and a coupon choice comes back through
 * onActivityResult to trigger another price request.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dev.sunshine.common.ApplicationBase;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.CouponsInfo;
import dev.sunshine.song.shop.data.model.Priceinfo;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.page.AActivityBase;
import dev.sunshine.song.shop.ui.page.ActivityCoupons;
import dev.sunshine.song.shop.ui.page.ActivityPay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderInformationConfirm extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.order_info)
    TextView tvOrderInfo;

    @InjectView(R.id.order_info_total_money)
    TextView tvTotalMoney;

    @InjectView(R.id.order_info_btn_submit)
    Button btnSubmit;
    
    @InjectView(R.id.order_info_layout_again_create)
    LinearLayout againCreateLayout;

    @InjectView(R.id.my_delivery_succ_ll_vouchers)
    LinearLayout voucherLayout;

    @InjectView(R.id.my_delivery_tv_voucher_num)
    TextView voucherNumTv;

    @InjectView(R.id.my_delivery_succ_tv_vouchers)
    TextView voucherMoneyTv;

    @InjectView(R.id.order_info_btn_again_edit)
    Button againEditBtn;

    @InjectView(R.id.order_info_btn_again_create)
    Button againCreateBtn;

    /**
     * Time text from the intent; getValue replaces an empty value with the immediate-use label
     * before initView prints it.
     */
    private String bespeaktime = "";
    private Address mStart;
    private Address mEnd;
    /**
     * Unloading point count, read only on the MyDeliverySuccess path. It is sent to the price
     * request as order_points_count and printed in the delivery summaries.
     */
    private int pointNum;

    private Car car;
    private double distance = 0;
    private String floor = "";
    private float handFee = 0;

    private float takeFee = 0;
    private boolean effectPic = false;
    private String remarks = "";
    /**
     * Total shown to the user. It starts as TOTAL_FEE from the intent and is replaced by the
     * server's discount money after each successful calcprice.
     */
    private float discountMoney = 0;

    private String productInfo = "";
    private float installFee = 0;

    /**
     * Vehicle mode code. getValue maps 0, 1 and 2 to the carType labels, and calcprice derives the
     * order_rightnow and order_combine flags from it.
     */
    private int isCar = 0;
    private float moveFee = 0;
    private float unloadFee = 0;
    private float woodFee = 0;
    private boolean backWood = false;
    private boolean backLog = false;
    /**
     * Voucher amount from the intent, printed in the summary text only; the price request carries
     * voucherid instead.
     */
    private float vouchers = 0;

    private String orderTypeName = "";
    private ArrayList<Goods> goodsList = null;
    private boolean workPic = false;
    private boolean pakeageBack = false;

    private String carType = "";
    private String activityName = "";
    /**
     * Holds the intent's lift flag, where "1" means there is a lift, until getValue overwrites it
     * with display text that includes floorLevel.
     */
    private String floorHaslift = "0";
    private String floorLevel = "1";
    private Order orderInfo;
    private Context mContext;

    /**
     * Becomes true only when a transport order is opened with the isAgain extra. It switches
     * onCreate to the re-order buttons and starts the pricing and coupon requests.
     */
    private Boolean isAgain = false;
    private List<CouponsInfo> couponList = new ArrayList<CouponsInfo>();
    /**
     * Request code that ties the coupon screen's reply to the branch in onActivityResult.
     */
    private final int REQUEST_CODE_CHOOSE_COUPON = 1;//代金券
    private Priceinfo mpriceinfo;
    private String orderId;
    /**
     * Minimum freight the chosen coupon requires, taken from the coupon reply. calcprice drops the
     * coupon when this exceeds moveFee.
     */
    private int limitCoupon = 0;
    /**
     * An empty string means no coupon. Otherwise it holds the decimal id sent as the voucherid
     * price parameter, and it is refreshed from each price reply.
     */
    private String voucherid = "";
    private double couponMoney = 0;
    /**
     * Extra keys that onActivityResult uses to read the coupon screen's reply.
     */
    public static final String COUPON_ID = "coupon_id";
    public static final String COUPON_MONEY = "coupon_money";
    public static final String MER_LIMIT = "Mer_v_limit";

    /**
     * calBegin counts price requests started, and calEnd counts those that finished, on success or
     * failure. The two are equal when no request is pending.
     */
    private int calBegin = 0;
    private int calEnd = 0;
    
    /**
     * Order matters here: injection must precede any view access, and getValue must fill the
     * fields before calcprice and initView read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_info_confirm);
        ButterKnife.inject(this);
        // Exceptions from getValue are caught and printed. The screen is still built from whatever
        // fields were set before the throw.
        try {
            getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnSubmit.setOnClickListener(this);
        if (isAgain) {
            btnSubmit.setVisibility(View.GONE);
            againCreateLayout.setVisibility(View.VISIBLE);
            // calcprice needs car and distance from the transport path of getValue. Its reply
            // arrives after initView below has run, and it calls initView again with the server's
            // prices.
            calcprice();
            requestData();
            // The coupon, re-create and re-edit listeners exist only in re-order mode; in the
            // other mode only the submit button responds.
            voucherLayout.setOnClickListener(this);
            againCreateBtn.setOnClickListener(this);
            againEditBtn.setOnClickListener(this);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            againCreateLayout.setVisibility(View.GONE);
        }
        initView();
    }

    /**
     * Rebuilds the whole summary from current field values plus entries in OrderMap.orderMap, then
     * sets it and the total. It runs from onCreate and again after each successful price reply, so
     * it must build from scratch each time rather than append.
     */
    private void initView() {
        String info = "";
        String isAll = "";
        String iscrray = "";
        String blocknum = "";
        String softknum = "";
        String otherProInfo = "";
        // Map reads happen inside this try. A missing entry or unparsable points JSON skips the
        // rest of the block, leaving the later strings at their empty defaults, and the summary is
        // still set below.
        try {
            // Flags stored as "1" become the yes word and anything else the no word. The
            // type-specific text below tests those words again.
            isAll = "1".equals(OrderMap.orderMap.get("pushtargettype")) ? "是" : "否";
            iscrray = "1".equals(OrderMap.orderMap.get("isneedcarry")) ? "是" : "否";

            blocknum = OrderMap.orderMap.get("order_blocknum");
            // A stored value of the text "null" is shown as a count of 0. Any other value, for
            // example "3", is printed as given with its unit.
            blocknum = blocknum.equals("null") ? "板式：0件 " : "板式：" + OrderMap.orderMap.get("order_blocknum") + "件 ";
            softknum = OrderMap.orderMap.get("order_softnum");
            softknum = softknum.equals("null") ? "软体：0套 " : "软体：" + OrderMap.orderMap.get("order_softnum") + "套 ";
          
            // The points entry is a JSON array of Address objects. Each element becomes one name
            // group with count, volume and weight, and blanks show as unknown or 0. For example, a
            // name "A" with number "2" and empty volume and weight yields the name A followed by
            // (2件 0m³ 0kg).
            String pointJson = OrderMap.orderMap.get("points");
            List<Address> pointslist=new Gson().fromJson(pointJson, new TypeToken<List<Address>>(){}.getType());
            for (Address pointAddress:pointslist){
                String goodname=" 品名："+(TextUtils.isEmpty(pointAddress.getName())?"未知":pointAddress.getName())+" ";
                String goodNum="数量："+(TextUtils.isEmpty(pointAddress.getNumber())?"0":pointAddress.getNumber())+"件 ";
                String volume="体积："+(TextUtils.isEmpty(pointAddress.getVolume())?"0":pointAddress.getVolume())+"m³ ";
                String weight="重量："+(TextUtils.isEmpty(pointAddress.getWeight())?"0":pointAddress.getWeight())+"kg";
                otherProInfo+=goodname+"("+goodNum+" "+volume+" "+weight+")";
            }
            // the start address texts are built but not shown
            if (!TextUtils.isEmpty(mStart.getName())) {
                String startName = "品名：" + mStart.getName() + " ";
            }
           if (!TextUtils.isEmpty("数量：" + OrderMap.orderMap.get("isneedcarry") + "件 ")) {
                String startNum = "数量：" + (TextUtils.isEmpty(mStart.getNumber()) ? "0" : mStart.getNumber()) + "件 ";
           }
           if (!TextUtils.isEmpty(mStart.getVolume())) {
               String startVolume = "体积：" + (TextUtils.isEmpty(mStart.getVolume()) ? "0" : mStart.getVolume()) + "m³ ";
           }
           if (!TextUtils.isEmpty("重量：" + (TextUtils.isEmpty(mStart.getWeight()) ? "" : mStart.getWeight()) + "kg")) {
               String startWeight = "重量：" + (TextUtils.isEmpty(mStart.getWeight()) ? "0" : mStart.getWeight()) + "kg";
           }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mStart.getFloor_num();

        // Each optional flag becomes either a phrase or a single space, so an absent option leaves
        // a blank line in the text rather than shifting the layout.
        String isOftenDriver = isAll.equals("是") ? "推送给常用司机 " : " ";

        String needback = backWood ? "需回传木检草垫费凭证 " : " ";
        String needbill = backLog ? "需回传物流凭证 " : " ";
        String needEffectPic = effectPic ? "需回传安装效果图 " : " ";
        String isneedcarry = iscrray.equals("是") ? "需要搬运 " : " ";
        String isgoBack = pakeageBack ? "需包装带回 " : " ";

        // The order type name chooses the text layout; a name matching none of the three leaves
        // info empty.
        if (orderTypeName.equals("运输订单")) {
            // Pickup orders print the start address's remarks as the pickup slip note, using the
            // none word when the remarks are empty.
            if (activityName.equals("PickUpGoodsSuccess")) {
                String pickUpRemark = "";
                if (TextUtils.isEmpty(mStart.getRemarks())) {
                    pickUpRemark = "无";
                } else {
                    pickUpRemark = mStart.getRemarks();
                }
                //我要取货订单
                info = "订单类型：我要取货\n用车时间：" + bespeaktime + "\n\n" +
                        "取货地址：" + mStart.getAddress() + "（" + (TextUtils.isEmpty(mStart.getCustName()) ? "匿名" : mStart.getCustName())
                        + "  " + mStart.getCustPhone() + ")" + "\n" +
                        "收货地址：" + mEnd.getAddress() + "（" + (TextUtils.isEmpty(mEnd.getCustName()) ? "匿名" : mEnd.getCustName())
                        + "  " + mEnd.getCustPhone() + "）" + "\n" +
                        "货物详情：" + blocknum + " " + softknum + otherProInfo + "\n" +
                        "取货单信息：" + pickUpRemark + "\n\n" +
                        "运输方式：" + carType + "\n" +
                        "车型：" + car.getName() + "\n\n" +
                        "代收货款：" + takeFee + "元" + "\n" +
                        "里程：" + distance + "km" + "\n" +
                        "运费：" + moveFee + "元" + "\n" +
                        "代金券抵用：" + vouchers + "元" + "\n\n" +
                        isOftenDriver + "\n" + "备注信息：" + remarks;
            }else {
                // Mode 0 adds the per-point goods details and the multi-point unloading fee. Other
                // modes omit both but otherwise match.
                if (isCar == 0) {
                    //发货订单
                    info = "订单类型：我要发货" + "\n用车时间：" + bespeaktime + "\n\n" +
                            "发货地址：" + mStart.getAddress() + "（" +(TextUtils.isEmpty(mStart.getCustName()) ? "匿名" : mStart.getCustName())
                            + "  " + mStart.getCustPhone() + ")" + "\n" +
                            "收货地址：" + mEnd.getAddress() + "（" + (TextUtils.isEmpty(mEnd.getCustName()) ? "匿名" : mEnd.getCustName())
                            + "  " + mEnd.getCustPhone() + "）" + "\n" +
                            "货物详情：" + blocknum + " " + softknum + otherProInfo + "\n" +
                            "运输方式：" + carType + "\n" +
                            "车型：" + car.getName() + "\n卸货点个数：" + pointNum + "个" +
                            "\n\n" +
                            "代收货款：" + takeFee + "元" + "\n" +
                            needback + "\n\n" +
                            needbill + "\n" +
                            "里程:" + distance + "km" + "\n" +
                            "运费：" + moveFee + "元" + "\n" +
                            "多点卸车费：" + unloadFee + "元" + "\n" +
                            "草垫费+木检费：" + woodFee + "\n" +
                            "\n" +
                            "代金券抵用：" + vouchers + "元" + "\n\n" +
                            isOftenDriver + "\n" + "备注信息：" + remarks;
                } else  {
                    info = "订单类型：我要发货" + "\n" + "用车时间：" + bespeaktime + "\n\n" +
                            "发货地址：" + mStart.getAddress() + "（" + (TextUtils.isEmpty(mStart.getCustName()) ? "匿名" : mStart.getCustName())
                            + "  " + mStart.getCustPhone() + ")" + "\n" +
                            "收货地址：" + mEnd.getAddress() + "（" + (TextUtils.isEmpty(mEnd.getCustName()) ? "匿名" : mEnd.getCustName())
                            + "  " + mEnd.getCustPhone() + "）" + "\n" +
                            "货物详情：" + blocknum + " " + softknum + "\n" +
                            "运输方式：" + carType + "\n" +
                            "车型：" + car.getName() + "\n卸货点个数：" + pointNum + "个" +
                            "\n\n" +
                            "代收货款：" + takeFee + "元" + "\n" +
                            needback + "\n\n" +
                            needbill + "\n" +
                            "里程" + distance + "km" + "\n" +
                            "运费：" + moveFee + "元" + "\n" +
                            "草垫费+木检费：" + woodFee + "\n" +
                            "\n" +
                            "代金券抵用：" + vouchers + "元" + "\n\n" +
                            isOftenDriver + "\n" + "备注信息：" + remarks;
                }
            }

        } else if (orderTypeName.equals("安装订单")) {
            //安装订单界面
            isOftenDriver = isAll.equals("是") ? "推送给常用安装师傅 " : " ";

            // Carrying and install fees here are read straight from OrderMap.orderMap as stored
            // text, not from fields set by getValue.
            info = "订单类型：安装订单" + "\n安装时间：" + bespeaktime + "\n\n" +
                    "安装地址：" + mStart.getAddress() + "（" +(TextUtils.isEmpty(mStart.getCustName())?"匿名":mStart.getCustName())
                    + "  " + mStart.getCustPhone() + ")" + "\n" +
                    "货物详情：" + productInfo + "\n楼层信息：" + floorHaslift + "\n\n" +
                    isneedcarry + "\n" +
                    needEffectPic + "\n" +
                    isgoBack + "\n\n" +
                    "搬运费：" + OrderMap.orderMap.get("apricecarrymoney") + "元" + "\n" +
                    "安装费：" + OrderMap.orderMap.get("imoney") + "元" + "\n" +
                    "代收货款：" + takeFee + "元" + "\n" +
                    "代金券抵用：" + vouchers + "元" + "\n\n" +
                    isOftenDriver + "\n" + "备注信息：" + remarks;

        } else if (orderTypeName.equals("运输安装订单")) {
            // This layout prints freight from the map's movemoney entry, which a successful
            // calcprice also writes, rather than from the moveFee field.
            info = "订单类型：运输+安装" + "\n用车时间：" + bespeaktime + "\n\n" +
                    "取货地址：" + mStart.getAddress() + "（" + (TextUtils.isEmpty(mStart.getCustName()) ? "匿名" : mStart.getCustName())
                    + "  " + mStart.getCustPhone() + ")" + "\n" +
                    "安装地址：" + mEnd.getAddress() + "（" + (TextUtils.isEmpty(mEnd.getCustName()) ? "匿名" : mEnd.getCustName())
                    + "  " + mEnd.getCustPhone() + "）" + "\n" +
                    "货物详情：" + productInfo + "\n\n" +
                    "车型：" + car.getName() + "\n" +
                    "楼层信息:" + floorHaslift + "\n" +
                    "代收货款：" + takeFee + "元" + "\n" +
                    "是否需要搬运费：" + iscrray + "\n" +
                    isgoBack + "\n" +
                    needEffectPic + "\n\n" +
                    "里程：" + distance + "km" + "\n" +
                    "搬运费：" + OrderMap.orderMap.get("apricecarrymoney") + "元" + "\n" +
                    "运费：" + OrderMap.orderMap.get("movemoney") + "元" + "\n" +
                    "安装费：" + OrderMap.orderMap.get("imoney") + "元" + "\n" +
                    "代金券抵用：" + vouchers + "元" + "\n\n" +
                    isOftenDriver + "备注信息：" + remarks;
        }

        // The scrolling movement method lets the long text scroll inside its own TextView.
        tvOrderInfo.setText(info);
        // This overwrites the two-decimal total that a price reply sets just before calling
        // initView, so the labelled form with the raw float is what stays on screen.
        tvTotalMoney.setText("合计总额：" + discountMoney + "元");
        tvOrderInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Copies the Intent extras for one of three order type names into fields and normalises them.
     * Empty time and remarks get default words, goods are joined into productInfo, and the lift
     * flag becomes text. Any other name leaves every field at its default.
     */
    private void getValue() {
        orderTypeName = getIntent().getStringExtra("ORDER_TYPE_NAME");
        if (orderTypeName.equals("安装订单")) {
            bespeaktime = getIntent().getStringExtra("USER_CAR_TIME");//用车时间

            mStart = getIntent().getParcelableExtra("START_ADDRESS");

            goodsList = getIntent().getParcelableArrayListExtra("GOODS_LIST");

            handFee = getIntent().getFloatExtra("MOVE_FEE", 0);
            pakeageBack = getIntent().getBooleanExtra("TAKE_PAKEAGE", false);//送货带回包装
            takeFee = getIntent().getFloatExtra("TAKE_FEE", 0);//代收货款
            effectPic = getIntent().getBooleanExtra("INSTALL_EFFECT", false);//需货回传效果图

            floorHaslift = getIntent().getStringExtra("floorHaslift");//电梯
            floorLevel = getIntent().getStringExtra("floorLevel");//楼层

            remarks = getIntent().getStringExtra("REMARKS");//备注
            discountMoney = getIntent().getFloatExtra("TOTAL_FEE", 0);
            // Joins goods with a count above zero as name, count and unit, each followed by a
            // separator, then strips the last separator. For example, A with 2 件 and B with 0
            // gives "A2件".
            if (goodsList != null && goodsList.size() > 0) {
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getNumber() > 0) {
                        productInfo = productInfo + (goodsList.get(i).getName() + goodsList.get(i).getNumber() + goodsList.get(i).getUnit() + "、");
                    }
                }
                productInfo = productInfo.substring(0, productInfo.length() - 1);
            }
            // For example, a flag of "0" with floorLevel "3" becomes the no-lift text ending in
            // 3层, while "1" becomes the lift text alone.
            if (floorHaslift.equals("1")) {
                floorHaslift = "有电梯";
            } else {
                floorHaslift = "无电梯，" + floorLevel + "层";
            }

            if (bespeaktime.equals("")) {
                bespeaktime = "马上用车";
            }

            if (remarks.equals("")) {
                remarks = "无";
            }

        } else if (orderTypeName.equals("运输订单")) {
            // isAgain and the order object are read only for transport orders. orderInfo is what
            // the re-edit button hands back to the creation screen.
            isAgain = getIntent().getBooleanExtra("isAgain", false);
            activityName = getIntent().getStringExtra("ACTIVITY_NAME");
            orderInfo =getIntent().getParcelableExtra("order");
            // The delivery path also reads the point count, unloading fee, wood flags and extra
            // vehicle mode that the other transport path does not.
            if (activityName.equals("MyDeliverySuccess")) {//我要发货界面
                bespeaktime = getIntent().getStringExtra("USER_CAR_TIME");//用车时间
                
                mStart = getIntent().getParcelableExtra("START_ADDRESS");
                mEnd = getIntent().getParcelableExtra("END_ADDRESS");
                pointNum = getIntent().getIntExtra("POINTS_NUM", 0);
                car = getIntent().getParcelableExtra("CAR");
                distance = getIntent().getDoubleExtra("DISTANCE", 0);
                moveFee = getIntent().getFloatExtra("MOVE_FEE", 0);
                isCar = getIntent().getIntExtra("IS_CAR", 0);
                unloadFee = getIntent().getFloatExtra("UNLOAD_FEE", 0);
                takeFee = getIntent().getFloatExtra("TAKE_FEE", 0);
                
                woodFee = getIntent().getFloatExtra("WOOD_FEE", 0);
                vouchers = getIntent().getFloatExtra("VOUCHERS", 0);//代金券金额
                backWood = getIntent().getBooleanExtra("BACK_WOOD", false);
                backLog = getIntent().getBooleanExtra("BACK_LOG", false);
                remarks = getIntent().getStringExtra("REMARKS");//备注
                
                discountMoney = getIntent().getFloatExtra("TOTAL_FEE", 0);
                if (bespeaktime.equals("")) {
                    bespeaktime = "马上用车";
                }
                if (remarks.equals("")) {
                    remarks = "无";
                }
                // Codes 0, 1 and 2 map to the three mode labels; any other value leaves carType
                // empty.
                if (isCar == 0) {
                    carType = "整车";
                } else if (isCar == 1) {
                    carType = "顺风车";
                } else if (isCar==2){
                    carType = "及时拼";
                }

            } else {
                // The pickup path reads neither point count nor unloading fee, so those stay at 0
                // for the summary and the price request.
                bespeaktime = getIntent().getStringExtra("USER_CAR_TIME");//用车时间
                mStart = getIntent().getParcelableExtra("START_ADDRESS");
                mEnd = getIntent().getParcelableExtra("END_ADDRESS");

                car = getIntent().getParcelableExtra("CAR");
                isCar = getIntent().getIntExtra("IS_CAR", 0);
                installFee = getIntent().getFloatExtra("INSTALL_FEE", 0);

                distance = getIntent().getDoubleExtra("DISTANCE", 0);
                moveFee = getIntent().getFloatExtra("MOVE_FEE", 0);
                takeFee = getIntent().getFloatExtra("TAKE_FEE", 0);
                woodFee = getIntent().getFloatExtra("WOOD_FEE", 0);

                remarks = getIntent().getStringExtra("REMARKS");//备注
                vouchers = getIntent().getFloatExtra("VOUCHERS", 0);//代金券金额
                discountMoney = getIntent().getFloatExtra("TOTAL_FEE", 0);
                
                if (bespeaktime.equals("")) {
                    bespeaktime = "马上用车";
                }
                if (remarks.equals("")) {
                    remarks = "无";
                }
                // This path maps only codes 0 and 1; any other code prints an empty transport
                // mode.
                if (isCar == 0) {
                    carType = "整车";
                } else if (isCar == 1) {
                    carType = "顺风车";
                }
            }

        } else if (orderTypeName.equals("运输安装订单")) {
            // The transport-plus-install path reads both addresses, the car and the floor details,
            // and builds productInfo the same way as the install path.
            bespeaktime = getIntent().getStringExtra("USER_CAR_TIME");//用车时间

            mStart = getIntent().getParcelableExtra("START_ADDRESS");
            mEnd = getIntent().getParcelableExtra("END_ADDRESS");
            car = getIntent().getParcelableExtra("CAR");
            handFee = getIntent().getFloatExtra("HAND_FEE", 0);
            distance = getIntent().getDoubleExtra("DISTANCE", 0);
            installFee = getIntent().getFloatExtra("INSTALL_FEE", 0);
            moveFee = getIntent().getFloatExtra("MOVE_FEE", 0);

            takeFee = getIntent().getFloatExtra("TAKE_FEE", 0);
            floorHaslift = getIntent().getStringExtra("floorHaslift");//是否有梯
            floorLevel = getIntent().getStringExtra("floorLevel");//楼层

            vouchers = getIntent().getFloatExtra("VOUCHERS", 0);//代金券金额
            pakeageBack = getIntent().getBooleanExtra("TAKE_PAKEAGE", false);//送货带回包装
            workPic = getIntent().getBooleanExtra("WORK_PIC", false);//工作图

            remarks = getIntent().getStringExtra("REMARKS");//备注
            discountMoney = getIntent().getFloatExtra("TOTAL_FEE", 0);

            goodsList = getIntent().getParcelableArrayListExtra("GOODS_LIST");
            if (goodsList != null && goodsList.size() > 0) {
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getNumber() > 0) {
                        productInfo = productInfo + (goodsList.get(i).getName() + goodsList.get(i).getNumber() + goodsList.get(i).getUnit() + "、");
                    }
                }
                productInfo = productInfo.substring(0, productInfo.length() - 1);
            }

            if (floorHaslift.equals("1")) {
                floorHaslift = "有电梯";
            } else {
                floorHaslift = "无电梯，" + floorLevel + "层";
            }

            if (bespeaktime.equals("")) {
                bespeaktime = "马上用车";
            }
            if (remarks.equals("")) {
                remarks = "无";
            }
        }
    }

    /**
     * Dispatches by view id. Only the submit button has a listener in normal mode; the other three
     * are wired only in re-order mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Opens the coupon list in selectable mode and waits for a reply under
        // REQUEST_CODE_CHOOSE_COUPON.
        case R.id.my_delivery_succ_ll_vouchers:
            Intent voucherIntent = new Intent(OrderInformationConfirm.this, ActivityCoupons.class);
            voucherIntent.putExtra("CAN_CLICK",true);
            startActivityForResult(voucherIntent,REQUEST_CODE_CHOOSE_COUPON);
            break;
        case R.id.order_info_btn_submit:
            createOrder();
            break;
        // Relaunches the creation screen that matches the source screen, passing the stored order.
        // The button is then made unclickable whatever the activity name, so repeated taps launch
        // nothing more.
        case R.id.order_info_btn_again_edit:
            if (activityName.equals("MyDeliverySuccess")) {
                CreateOrderActivityBase.launch(OrderInformationConfirm.this, orderInfo, MyDelivery.class);
            } else if(activityName.equals("PickUpGoodsSuccess")) {
                CreateOrderActivityBase.launch(OrderInformationConfirm.this, orderInfo, PickUpGoods.class);
            }
            againEditBtn.setClickable(false);
            break;
        // Made unclickable until a create callback sets it clickable again; a server-reported
        // error finishes the screen instead.
        case R.id.order_info_btn_again_create:
            createOrder();
            againCreateBtn.setClickable(false);
            break;
        }
    }

    /**
     * Sends the shared map as the order. It does nothing when the map is empty, for example after
     * a successful submit has cleared it.
     */
    private void createOrder() {
        if (!OrderMap.orderMap.isEmpty()) {
            // Greys and disables the submit button while the request is in flight; the success
            // and failure callbacks restore it.
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundColor(getResources().getColor(R.color.grey_10));
            showProgressDialog("正在创建订单...", true);
            ServiceOrderImp.createOrder(OrderMap.orderMap, new Callback<ResponseT<Order>>() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void success(ResponseT<Order> orderResponseT, Response response) {
                    // On the success code it restores the buttons and clears the map so the next
                    // order starts empty. It then opens payment for the returned order id and
                    // finishes, by name, the data-entry screens for this order type. Last, it
                    // finishes itself.
                    if (orderResponseT.getCode() == ResponseBase.CODE_SUCCEED) {
                        dismissProgressDialog();

                        btnSubmit.setEnabled(true);
                        againCreateBtn.setClickable(true);
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.main_create_order_bg));
                        OrderMap.orderMap.clear();
                        Order order = orderResponseT.getData();
                        ActivityPay.launch(OrderInformationConfirm.this, order.getOrderid());
                        if (orderTypeName.equals("运输订单")) {
                            if (activityName.equals("MyDeliverySuccess")) {//我要发货界面
                                ApplicationBase.gApp.finishActivityName("MyDeliverySuccess");
                                ApplicationBase.gApp.finishActivityName("MyDelivery");
                            }else {
                                ApplicationBase.gApp.finishActivityName("PickUpGoodsSuccess");
                                ApplicationBase.gApp.finishActivityName("PickUpGoods");
                            }
                        }else if (orderTypeName.equals("安装订单")) {
                            ApplicationBase.gApp.finishActivityName("FurnitureInstallSuccess");
                            ApplicationBase.gApp.finishActivityName("FurnitureInstall");
                        }else if (orderTypeName.equals("运输安装订单")) {
                            ApplicationBase.gApp.finishActivityName("MoveInstallSuccess");
                            ApplicationBase.gApp.finishActivityName("MoveInsatll");
                        }
                        finish();
                    } else {
                        // A server-reported error shows the server's message and closes this
                        // screen without restoring the buttons.
                        dismissProgressDialog();
                        shortToast(orderResponseT.getInfo());
                        finish();
                    }
                }

                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void failure(RetrofitError error) {
                    Log.i("msg","error====================>>>>>>>>>>>>>>>"+error.toString());
                    dismissProgressDialog();
                    shortToast(R.string.create_failed);
                    btnSubmit.setEnabled(true);
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.main_create_order_bg));
                    againCreateBtn.setClickable(true);
                }
            });
        }
    }
    /**
     * Fetches the merchant's coupons into couponList. Only a successful reply with a non-empty
     * list refreshes the usable count; failures leave the previous list.
     */
    private void requestData() {
        int merid = LoginManager.getInst().getUser().getMerchantId();
        showProgressDialog(R.string.loading, true);
        ServiceUserImp.getVouchers(merid, new Callback<ResponseT<List<CouponsInfo>>>() {
            @Override
            public void success(ResponseT<List<CouponsInfo>> listResponseT, Response response) {
                dismissProgressDialog();
                if (listResponseT.isSucceed()) {
                    couponList = listResponseT.getData();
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

    /**
     * Counts the coupons whose Mer_v_limit is at most the current freight. For example, limits 50
     * and 200 against a moveFee of 120 show 1 usable.
     */
    private void setCouponInform() {
        int canCouponCount = 0;
        for (CouponsInfo couponsInfo : couponList) {
            if (couponsInfo.getMer_v_limit() <= moveFee) {
                canCouponCount++;
            }
        }
        voucherNumTv.setText("代金券: (" + canCouponCount + "张可用)");
    }
    /**
     * Only RESULT_OK replies to the coupon request are handled. A reply without an id extra reads
     * 0, which clears the coupon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_COUPON:
                    couponMoney = data.getDoubleExtra(COUPON_MONEY, 0);
                    limitCoupon = data.getIntExtra(MER_LIMIT, 0);
                    int voucheridInt = data.getIntExtra(COUPON_ID, 0);
                    // An id below 1 clears the coupon and re-prices, so the order drops the
                    // coupon's discounts too.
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

    /**
     * Builds the price request from fields and map entries, sends it, and on success stores the
     * priced amounts in fields and back into OrderMap.orderMap, where createOrder later sends
     * them. It also refreshes the coupon count first, using the current moveFee.
     */
    private void calcprice() {
        setCouponInform();
        Map<String, String> calparams = new HashMap<String, String>();
        calparams.put("merid", ""+LoginManager.getInst().getUser().getMerchantId());//商户ID
        calparams.put("mer_parent", "" + PreferenceUtil.getInt("MER_PARENT"));//商户级别
        // The order type parameter is always sent as "0", whatever orderTypeName holds.
        calparams.put("ordertype", "0");//订单类型
        calparams.put("distance", "" + distance);//里程
        // car must already be set by the transport path of getValue, since its id is the vehicle
        // type parameter.
        calparams.put("cartype", "" + car.getId());//车辆类型
        calparams.put("isaprice", "1");//是否开启货款的标记
        calparams.put("aprice", "" + moveFee);
        calparams.put("apriceunloadmoney", "" + unloadFee);//多点卸车的费用
        // The wood money flag follows backWood, while its amount is sent either way.
        if (backWood) {
            calparams.put("haswoodmoney", "1");//木检费草垫费的标识
        } else {
            calparams.put("haswoodmoney", "0");
        }
        calparams.put("apricewoodmoney", "" + woodFee);//木检费草垫费的金额
        // The points JSON is forwarded only when the map has it, so the request omits the key
        // rather than sending it empty.
        if (OrderMap.orderMap.containsKey("points")) {
            calparams.put("points", OrderMap.orderMap.get("points"));
        }
        calparams.put("order_points_count", ""+pointNum);//卸货的个数
        // For example, isCar 2 sends "1" for both flags, isCar 1 sends "0" then "1", and isCar 0
        // sends "0" for both.
        calparams.put("order_rightnow", isCar==2?"1":"0");//及时拼的标识
        calparams.put("order_combine", isCar>=1?"1":"0");//顺风车的标识
        // A missing goods type entry is sent as the text "null".
        calparams.put("order_goodstype",""+OrderMap.orderMap.get("order_goodstype"));//托运货物的类型

        // A coupon is dropped locally when its limit exceeds the freight. For example, a limit of
        // 200 with moveFee 150 clears voucherid and warns, while a limit of 100 lets the id
        // through.
        if(voucherid.length()>0&&limitCoupon>moveFee){
            limitCoupon=0;
            shortToast("你选择的优惠券无效！");
            voucherid="";
        }
        calparams.put("voucherid", voucherid);

        calBegin++;
        ServiceOrderImp.calcprice(calparams, new Callback<ResponseT<Priceinfo>>() {
            @Override
            public void success(ResponseT<Priceinfo> priceinfoResponseT, Response response) {
                // The data is read before the success check, so the log at the end still runs for
                // an error reply that carries data.
                mpriceinfo = priceinfoResponseT.getData();
                calEnd++;
                if (priceinfoResponseT.isSucceed()) {
                    if (mpriceinfo != null) {
                        // The server's freight replaces moveFee, so the next coupon count and
                        // limit check use the priced freight rather than the intent's value.
                        moveFee =mpriceinfo.getMoveMoney();//运费
                        discountMoney = mpriceinfo.getDiscountMoney();
                        // Keeps whatever voucher id the server settled on, as text, so the next
                        // request and the map send that id.
                        voucherid = mpriceinfo.getVoucherid() + "";

                        voucherMoneyTv.setText(mpriceinfo.getMoveMoneyVoucher() + "元");
                        tvTotalMoney.setText(DataUtil.changeTwoFormat(String.valueOf(discountMoney))+"元");
                        // These map entries become part of the order that createOrder sends, so
                        // they always reflect the latest successful price.
                        OrderMap.orderMap.put("money", "" + mpriceinfo.getMoney());//原始总金钱
                        OrderMap.orderMap.put("movemoney", "" + mpriceinfo.getMoveMoney());//原始运费
                        OrderMap.orderMap.put("woodmoney", "" + mpriceinfo.getWoodMoney());//原始木检草垫费
                        OrderMap.orderMap.put("discountMoveMoney", "" + mpriceinfo.getDiscountMoveMoney());//运费优惠
                        OrderMap.orderMap.put("discountMoney", "" + mpriceinfo.getDiscountMoney());//总优惠
                        OrderMap.orderMap.put("moveMoneyVoucher", "" + mpriceinfo.getMoveMoneyVoucher());//运费给代金券的金额
                        OrderMap.orderMap.put("voucherid", "" + voucherid);//代金券ID

                        // The count is redone against the new moveFee, and initView then redraws
                        // the summary with the updated fields.
                        setCouponInform();
                        initView();
                    }
                } else {
                    // An error reply shows the server's message and leaves fields, map and display
                    // at their previous values.
                    shortToast(priceinfoResponseT.getInfo());
                }
                if (mpriceinfo != null) {
                    Log.i("msg", "priceinfo===================>>>>>>>>>>>" + new Gson().toJson(priceinfoResponseT.getData()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request is only counted and logged; the previous price stays on screen
                // and in the map.
                calEnd++;
                Log.i("msg", "error===================>>>>>>>>>>>" + error.toString());
            }
        });
    }
}
