/*
 * Shows one order loaded by id and offers the merchant the actions that fit its type and status.
 * onCreate binds views and registers a broadcast receiver, then requestOrder fetches the order. On
 * success the order is stored in mOrder and updateView runs. updateView fills the texts,
 * updateType/setPoints/setEnd lay out the addresses, and updateStatus chooses which action buttons
 * are visible. Click handlers, the point adapter callbacks and ActionCallback all act on mOrder,
 * and a successful action reloads the order; onResume and an "XINGE_MESSAGE" broadcast also
 * trigger reloads. Reordering copies mOrder into the static OrderMap.orderMap or hands it to a
 * create-order screen, and sharing is configured on every load.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.google.gson.Gson;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.OrderActionResult;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.Status;
import dev.sunshine.common.ui.adapter.PointAdapter;
import dev.sunshine.common.ui.widget.CommonEditDialog;
import dev.sunshine.common.ui.widget.NoScrollListView;
import dev.sunshine.common.util.DrawableUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.eventbus.event.EventOrderCancel;
import dev.sunshine.song.shop.manager.RepushManager;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.GoodsDisplayAdapter;
import dev.sunshine.song.shop.ui.page.create.CreateOrderActivityBase;
import dev.sunshine.song.shop.ui.page.create.FurnitureInstall;
import dev.sunshine.song.shop.ui.page.create.MoveInsatll;
import dev.sunshine.song.shop.ui.page.create.OrderInformationConfirm;
import dev.sunshine.song.shop.ui.page.create.OrderMap;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as its own click listener and as the phone/locate callback for the points list. Taps on
 * action buttons and on per-point icons therefore all land in this activity.
 */
public class OrderDetails extends AActivityBase implements View.OnClickListener, PointAdapter.IOnCallClickListener, PointAdapter.IOnLocateClickListener {

    @InjectView(R.id.order_detail_tv_number)
    TextView tvOrderNumber;
    @InjectView(R.id.order_detail_tv_crate_time)
    TextView tvCrateTime;
    @InjectView(R.id.order_detail_tv_type)
    TextView tvOrderType;
    @InjectView(R.id.order_tv_status)
    TextView tvOrderStatus;
    @InjectView(R.id.order_detail_start_address)
    TextView tvStartAddress;
    @InjectView(R.id.order_detail_start_user)
    TextView tvStartUser;
    @InjectView(R.id.order_detail_start_locate)
    ImageView ivStartLocate;
    @InjectView(R.id.order_detail_start_call)
    ImageView ivStartCall;
    @InjectView(R.id.order_detail_points)
    NoScrollListView lvPoints;
    @InjectView(R.id.order_detail_end_icon)
    ImageView mEndIconV;
    @InjectView(R.id.order_detail_end_address)
    TextView tvEndAddress;
    @InjectView(R.id.order_detail_end_user)
    TextView tvEndUser;
    @InjectView(R.id.order_detail_address_divider)
    View mAddressDividerV;
    @InjectView(R.id.order_detail_end_locate)
    ImageView ivEndLocate;
    @InjectView(R.id.order_detail_end_call)
    ImageView ivEndCall;
    @InjectView(R.id.order_detais_tv_send_time)
    TextView tvSendTime;
    @InjectView(R.id.order_detail_move_type)
    TextView tvMoveType;
    @InjectView(R.id.order_detail_tv_floor)
    TextView floorInfoTv;
    @InjectView(R.id.order_detail_goods_list)
    NoScrollListView lvGoods;
    @InjectView(R.id.order_detail_tv_goods_number)
    TextView tvGoodsNumber;
    @InjectView(R.id.order_detail_tv_remarks)
    TextView tvRemarks;
    @InjectView(R.id.order_detail_tv_distance)
    TextView tvDistance;
    @InjectView(R.id.order_detail_tv_move_fee)
    TextView tvMoveFee;
    @InjectView(R.id.order_detail_tv_install_fee)
    TextView tvInstaleFee;
    @InjectView(R.id.order_detail_tv_unload_fee)
    TextView unLoadFeeTv;
    @InjectView(R.id.order_detail_tv_wood_fee)
    TextView tvWoodFee;
    @InjectView(R.id.order_detail_fee_rwoodmoney)
    TextView rwoodMoneyTv;
    @InjectView(R.id.order_detail_tv_vouchers_fee)
    TextView tvVouchersFee;
    @InjectView(R.id.order_detail_tv_add_price)
    TextView tvAddPrice;
    @InjectView(R.id.order_detail_tv_cheek)
    TextView tvCheck;
    @InjectView(R.id.order_detail_tv_total_money)
    TextView tvTotalMoney;
    @InjectView(R.id.order_detail_cancel)
    TextView tvOrderCancel;
    @InjectView(R.id.order_detail_pay)
    TextView tvOrderPay;
    @InjectView(R.id.order_detail_notice)
    TextView tvOrderPublish;
    @InjectView(R.id.order_detail_again_create_order)
    TextView tvAgainCreateOrder;
    @InjectView(R.id.order_detail_confirm)
    TextView tvOrderConfirm;
    @InjectView(R.id.order_detail_add_price)
    TextView tvOrderAddPrice;
    @InjectView(R.id.order_peek_peeks_goods)
    TextView tvOrderPeekGoods;

    @InjectView(R.id.order_detail_driver_inform)
    LinearLayout driverInformLayout;

    @InjectView(R.id.order_detail_tv_driver_grade)
    TextView driverGradeTv;
    @InjectView(R.id.order_detail_tv_driver_num)
    TextView driverNumTv;
    @InjectView(R.id.order_detail_tv_driver_phone)
    TextView driverPhoneTv;
    @InjectView(R.id.order_detail_driver_call)
    ImageView driverCallIv;

    @InjectView(R.id.order_detail_send_pro_inform)
    LinearLayout sendProLayout;
    @InjectView(R.id.order_detail_install_pro_inform)
    LinearLayout installProLayout;

    @InjectView(R.id.order_detail_tv_order_blocknum)
    TextView blochnumTv;
    @InjectView(R.id.order_detail_tv_order_softnum)
    TextView softnumTv;
    @InjectView(R.id.order_detail_tv_order_othernum)
    TextView othernumTv;
    @InjectView(R.id.order_detais_tv_point_num)
    TextView pointNumTv;

    @InjectView(R.id.order_detais_tv_move_distance)
    TextView moveDistanceTv;
    @InjectView(R.id.order_detail_finish_time)
    TextView finishTimeTv;

    @InjectView(R.id.order_detail_layout_points_num)
    LinearLayout pointNumLayout;
    @InjectView(R.id.order_detail_layout_move_distance)
    LinearLayout moveDistanceLayout;
    @InjectView(R.id.order_detail_layout_finish_time)
    LinearLayout finishTimeLayout;
    @InjectView(R.id.order_detail_layout_car_type)
    LinearLayout carTypeLayout;
    @InjectView(R.id.order_detail_tv_carry_fee)
    TextView carryFeeTv;
    @InjectView(R.id.order_detail_layout_move_fee)
    LinearLayout moveFeeLayout;
    @InjectView(R.id.order_detail_layout_unload)
    LinearLayout unloadLayout;
    @InjectView(R.id.order_detail_layout_install_fee)
    LinearLayout installFeeLayout;
    @InjectView(R.id.order_detail_layout_carry)
    LinearLayout carryFeeLayout;
    @InjectView(R.id.order_detail_layout_wood_fee)
    LinearLayout woodFeeLayout;
    @InjectView(R.id.order_detail_start_layout)
    LinearLayout startAddressLayout;


    @InjectView(R.id.order_comment_list)
    LinearLayout commentListLl;
    @InjectView(R.id.order_btn_share)
    ImageButton ibtnShare;


    /**
     * Created once in initView and reused. setPoints replaces its data on every load instead of
     * building a new adapter.
     */
    private GoodsDisplayAdapter mAdapter;

    /**
     * Stays null until the first successful load, and a successful response with no data sets it
     * back to null. onClick and onResume check it; the helpers called from updateView assume it is
     * set.
     */
    private Order mOrder; // 当前订单


    /**
     * Taken from the launch intent in onCreate. ActionCallback's reload and the share URL use it;
     * the broadcast receiver reloads with its own local id and leaves this field unchanged.
     */
    private String orderId = "";

    /**
     * setPoints resets these counts to zero before summing, so repeated loads do not accumulate.
     * They keep their previous values when an order has no points.
     */
    private int blockCount = 0;
    private int softCount = 0;
    private int otherCount = 0;

    /**
     * The same key is read from the launch intent and from the "XINGE_MESSAGE" broadcast.
     */
    private static final String EXTRA_ORDER_ID = "extra_order_id";


    /**
     * Starts the screen in the caller's task. The caller must be able to start activities without
     * extra flags, such as an Activity context.
     */
    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetails.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    /**
     * With newTask, setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK, and
     * FLAG_ACTIVITY_BROUGHT_TO_FRONT is then added. Android needs NEW_TASK when the context is not
     * an Activity.
     */
    public static void launch(Context context, String orderId, boolean newTask) {
        Intent intent = new Intent(context, OrderDetails.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);

        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because ButterKnife looks the views up in the content set
        // here.
        setContentView(R.layout.order_details);

        initView();

        // A missing or empty id shows a load-failed toast and sends no request. The page then
        // stays unfilled and mOrder stays null, so every click is ignored.
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) {
            shortToast(R.string.load_failed);
        } else {
            requestOrder(orderId);
        }


    }

    private void initView() {
        // Must run before any listener is attached below; otherwise each field is still null.
        ButterKnife.inject(this);

        ivStartLocate.setOnClickListener(this);
        ivStartCall.setOnClickListener(this);
        ivEndLocate.setOnClickListener(this);
        ivEndCall.setOnClickListener(this);

        tvCheck.setOnClickListener(this);

        tvOrderAddPrice.setOnClickListener(this);
        tvOrderCancel.setOnClickListener(this);
        tvOrderConfirm.setOnClickListener(this);
        tvOrderPublish.setOnClickListener(this);
        tvOrderPay.setOnClickListener(this);
        tvOrderPeekGoods.setOnClickListener(this);

        driverCallIv.setOnClickListener(this);

        commentListLl.setOnClickListener(this);

        ibtnShare.setOnClickListener(this);
        tvAgainCreateOrder.setOnClickListener(this);
        mAdapter = new GoodsDisplayAdapter(this);

        // The receiver is registered on every create and unregistered in onDestroy. Keep the two
        // paired so the activity does not stay registered after it is gone.
        IntentFilter filter = new IntentFilter();
        filter.addAction("XINGE_MESSAGE");
        registerReceiver(receiver, filter);

    }


    /**
     * Shows a progress dialog that both callbacks dismiss. On success the view is redrawn only
     * when the response carries an order; otherwise the server's info text is shown.
     */
    private void requestOrder(String orderId) {
        showProgressDialog(R.string.loading, true);
        ServiceOrderImp.order(orderId, new Callback<ResponseT<Order>>() {
            @Override
            public void success(ResponseT<Order> orderResponseT, Response response) {
                dismissProgressDialog();
                // The field is overwritten even when getData returns null. After such a response,
                // clicks return early and onResume stops reloading until another load succeeds.
                mOrder = orderResponseT.getData();
                if (mOrder != null)
                    updateView();
                else
                    shortToast(orderResponseT.getInfo());
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast(R.string.load_failed);
            }
        });
    }

    /**
     * Fills every text from mOrder and adjusts visibility by type. The type branches only hide
     * layouts (pointNumLayout is the only one set visible), so what shows is the layout's default
     * minus whatever this order's type hides.
     */
    private void updateView() {
        setShareParam();
        tvOrderNumber.setText(mOrder.getOrderid());
        tvCrateTime.setText(mOrder.getCreatetime());
        String orderTypeRemark = "";

        // Example: ordertype 0, order_spetype 1, order_combine 1, order_rightnow 1 builds the
        // remark " /取货 /拼车 /及时拼". With ordertype 1 the combine part becomes " /允许拼车" instead.
        if (mOrder.getOrdertype() == 0) {
            installFeeLayout.setVisibility(View.GONE);
            carryFeeLayout.setVisibility(View.GONE);
            if (mOrder.getOrder_spetype() == 0) {
                orderTypeRemark = " /发货";
                pointNumLayout.setVisibility(View.VISIBLE);
            } else if (mOrder.getOrder_spetype() == 1) {
                orderTypeRemark = " /取货";
                unloadLayout.setVisibility(View.GONE);
            }
        } else if (mOrder.getOrdertype() == 1) {
            moveFeeLayout.setVisibility(View.GONE);
            unloadLayout.setVisibility(View.GONE);
            startAddressLayout.setVisibility(View.GONE);
            woodFeeLayout.setVisibility(View.GONE);

        } else if (mOrder.getOrdertype() == 2) {
            woodFeeLayout.setVisibility(View.GONE);
            unloadLayout.setVisibility(View.GONE);
        }
        if (mOrder.getOrder_combine() == 1) {
            if (mOrder.getOrdertype() == 1)
                orderTypeRemark += " /允许拼车";
            else
                orderTypeRemark += " /拼车";
        }

        if (mOrder.getOrder_rightnow() == 1) {
            orderTypeRemark += " /及时拼";
        }

        if (mOrder.getOrdertype() == 1) {
            moveDistanceLayout.setVisibility(View.GONE);
            carTypeLayout.setVisibility(View.GONE);
        }

        // The type name from the server is shown first, followed by the suffixes built above.
        tvOrderType.setText(mOrder.getOrdertypename() + orderTypeRemark);
        tvOrderStatus.setText(Status.getName(mOrder.getStatus()));
        // Must run after mOrder is set. It fills the start address and points and picks the end
        // icon, and setEnd then writes the destination.
        updateType();
        setEnd();
        // A bespeak order shows its booked time; any other value shows the fixed immediate-use
        // text.
        if (mOrder.getIsbespeak() == 1)
            tvSendTime.setText(mOrder.getBespeaktime());
        else
            tvSendTime.setText("马上用车");
        tvMoveType.setText(mOrder.getCarname());
        pointNumTv.setText(mOrder.getOrder_points_count() + "");
        moveDistanceTv.setText(mOrder.getDistance() + "km");

        String floorStr = "";
        // A floor level of 1 shows the elevator text. Any other value, for example 3, shows "无电梯
        // 3层".
        if (mOrder.getOrder_floor_level() == 1) {
            floorStr = "有电梯";
        } else
            floorStr = "无电梯 " + mOrder.getOrder_floor_level() + "层";

        floorInfoTv.setText(floorStr);

        // Type 0 shows the delivery-goods panel. Every other type, including unknown ones, shows
        // the install panel.
        if (mOrder.getOrdertype() == 0) {
            sendProLayout.setVisibility(View.VISIBLE);
            installProLayout.setVisibility(View.GONE);
        } else {
            sendProLayout.setVisibility(View.GONE);
            installProLayout.setVisibility(View.VISIBLE);
        }

        // The notes are concatenated in a fixed order: carry, cash on delivery, uploads, then the
        // free-text note. Example: carry 1 and backgoodsmoney 200 with both flags set gives
        // "需要搬运,代收货款200元," before the upload notes.
        String carryNote = "", moneyNote = "", uploadNote = "";
        if (mOrder.getIsneedcarry() == 1)
            carryNote = "需要搬运,";
        if (mOrder.getIsneedbackgoodsmoney() == 1)
            moneyNote = "代收货款" + mOrder.getBackgoodsmoney() + "元,";
        // Both upload requirements can apply, and then uploadNote holds both sentences back to back.
        if (mOrder.getIsneedbackbill() == 1) {
            uploadNote = uploadNote + "需上传物流单。";
        }

        if (mOrder.getIsneedwood_result_back() == 1) {
            uploadNote = uploadNote + "需上传木检费草垫费凭证";
        }

        tvRemarks.setText(carryNote + moneyNote + uploadNote + mOrder.getNote());

        // If the combined text is empty or only whitespace, it is shown as "无" instead of a blank
        // field.
        if (tvRemarks.getText().toString().trim().equals("")) {
            tvRemarks.setText("无");
        }

        // The rating is appended after the driver name in parentheses. The driver panel itself is
        // shown or hidden later in updateStatus.
        driverGradeTv.setText(mOrder.getEmpname() + "  (" + mOrder.getEmp_overallrate() + "分" + ")");
        driverNumTv.setText(mOrder.getCarno());
        driverPhoneTv.setText(mOrder.getEmpphone());
        tvDistance.setText(mOrder.getDistance() + "km");
        tvMoveFee.setText(mOrder.getMovemoney() + "元");
        tvInstaleFee.setText(mOrder.getInstallmoney() + "元");
        carryFeeTv.setText(mOrder.getCarrymoney() + "元");
        tvWoodFee.setText(mOrder.getWoodmoney() + "元");
        rwoodMoneyTv.setText(mOrder.getRwoodmoney() + "元");
        tvVouchersFee.setText(mOrder.getMoveMoneyVoucher() + "元");
        tvAddPrice.setText(mOrder.getPlusmoney() + "元");
        // The total displays getDiscountMoney, not getMoney.
        tvTotalMoney.setText(mOrder.getDiscountMoney() + "元");
        unLoadFeeTv.setText(mOrder.getUnloadmoney() + "元");

        // Runs last, so button visibility reflects the freshly loaded status.
        updateStatus();
    }

    /**
     * Without a merchant name only the phone is shown. Otherwise the name and phone are separated
     * by three spaces.
     */
    private void setStart() {
        tvStartAddress.setText(mOrder.getOriaddress());
        String merName = mOrder.getMername();
        if (TextUtils.isEmpty(merName)) {
            tvStartUser.setText(mOrder.getMerphone());
        } else {
            tvStartUser.setText(merName + "   " + mOrder.getMerphone());
        }
    }

    /**
     * Sums block and soft counts over all points. Each point with products replaces the goods
     * adapter's data and the goods count, so the last such point decides what the goods list
     * shows. Example: points A with goods numbering 3 and B with 2 end with B's list and "2套".
     */
    private void setPoints() {
        List<Address> points = mOrder.getPoints();
        if (points != null && !points.isEmpty()) {
            blockCount = 0;
            softCount = 0;
            for (Address address : points) {
                blockCount += address.getBlock_num();
                softCount += address.getSoft_num();
                List<Goods> goods = address.getProducts();
                if (goods != null && !goods.isEmpty()) {
                    mAdapter.setData(goods);
                    int goodsNum = 0;
                    for (int i = 0; i < goods.size(); i++) {
                        Goods info = goods.get(i);
                        goodsNum += info.getNumber();
                    }
                    lvGoods.setAdapter(mAdapter);
                    tvGoodsNumber.setText(goodsNum + "套");
                }
            }

            // With more than one point, the last entry is removed from the list returned by
            // getPoints before the adapter gets it. With 3 points, the list shows the first 2.
            // With exactly 1 point, the list is hidden.
            if (points.size() > 1) {
                lvPoints.setVisibility(View.VISIBLE);
                points.remove(points.size() - 1);
            } else
                lvPoints.setVisibility(View.GONE);
            PointAdapter adapter = new PointAdapter(this, points);
            lvPoints.setAdapter(adapter);
            adapter.setOnCallClickListener(this);
            adapter.setOnLocateClickListener(this);


            blochnumTv.setText(blockCount + " 件");
            softnumTv.setText(softCount + " 套");
            // The other-goods count comes straight from the order and is not summed over points
            // like the two counts above.
            othernumTv.setText(mOrder.getOrder_othernum() + " 件");
        }
    }

    /**
     * The destination row follows the same rule as setStart: phone alone when there is no customer
     * name.
     */
    private void setEnd() {
        tvEndAddress.setText(mOrder.getDesaddress());
        String custName = mOrder.getCustname();
        if (TextUtils.isEmpty(custName)) {
            tvEndUser.setText(mOrder.getCustphone());
        } else {
            tvEndUser.setText(custName + "   " + mOrder.getCustphone());
        }
    }

    /**
     * Types 0 and 2 share one path. Type 1 uses the centred end icon and hides the address
     * divider. Any other type skips setStart, setPoints and the icon change, leaving those views
     * as they were.
     */
    private void updateType() {
        int type = mOrder.getOrdertype();
        switch (type) {
            case 0:
                setMoveValue();
                updateEndIcon(false);
                break;

            case 1:
                updateEndIcon(true);
                setMoveValue();
                mAddressDividerV.setVisibility(View.GONE);
                break;

            case 2:
                setMoveValue();
                updateEndIcon(false);
                break;
        }
    }

    private void setMoveValue() {
        setStart();
        setPoints();
    }

    /**
     * Right after onCreate, mOrder is still null, so the first resume does not issue a second
     * request. Later resumes, such as returning from pay or add-price, reload by the current
     * order's id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mOrder != null)
            requestOrder(mOrder.getOrderid());
    }

    /**
     * Unregisters before the superclass teardown, matching the registration in initView.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Every branch reads mOrder, so taps before an order is loaded do nothing. ACTION_CALL needs
     * the CALL_PHONE permission.
     */
    @Override
    public void onClick(View v) {
        if (mOrder == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.order_detail_start_locate:
                Address start = new Address();
                start.setAddress(mOrder.getOriaddress());
                start.setLatitude(mOrder.getOrilatitude());
                start.setLongitude(mOrder.getOrilongitude());
                ActivityShowLocation.launch(this, start);
                break;
            case R.id.order_detail_start_call:
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrder.getMerphone())));
                break;

            case R.id.order_detail_end_locate:
                Address end = new Address();
                end.setAddress(mOrder.getDesaddress());
                end.setLatitude(mOrder.getDeslatitude());
                end.setLongitude(mOrder.getDeslongitude());
                ActivityShowLocation.launch(this, end);
                break;

            case R.id.order_detail_end_call:
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrder.getCustphone())));
                break;

            // No listener for this id is attached in initView, so this branch is reached only if
            // another view with this id is given this listener.
            case R.id.order_detail_emp_phone:
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrder.getEmpphone())));
                break;

            case R.id.order_detail_cancel:
                cancelOrderDialog();
                break;

            case R.id.order_detail_pay:
                ActivityPay.launch(this, mOrder.getOrderid());
                break;

            case R.id.order_detail_notice:
                // The button is disabled to block repeated taps. It is re-enabled on both
                // callbacks and when RepushManager refuses the repush; the id is saved only after
                // a successful response.
                tvOrderPublish.setEnabled(false);
                Boolean canPush = RepushManager.isCanRepushOrder(mOrder.getOrderid() + "");
                if (!canPush) {
                    tvOrderPublish.setEnabled(true);
                    UIHelper.shortToast(this, R.string.repush);
                    return;
                }

                ServiceOrderImp.republish(mOrder.getOrderid(),
                        mOrder.getOrdertype(), mOrder.getCartype(), new Callback<ResponseBase>() {
                    @Override
                    public void success(ResponseBase responseBase, Response response) {
                        tvOrderPublish.setEnabled(true);
                        RepushManager.saveRepushOrderId(mOrder.getOrderid() + "");
                        shortToast(responseBase.getInfo());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        tvOrderPublish.setEnabled(true);
                        shortToast("发送失败");
                    }
                });
                break;

            case R.id.order_detail_confirm:
                // Stays disabled until ActionCallback re-enables it on failure or an unsuccessful
                // response. On success the reload and updateStatus decide its state.
                tvOrderConfirm.setEnabled(false);
                ServiceOrderImp.confirm(mOrder.getOrderid(), new ActionCallback());
                break;

            case R.id.order_detail_add_price:
                ActivityAddPrice.launch(OrderDetails.this, mOrder.getOrderid());
                break;

            case R.id.order_peek_peeks_goods:
                tvOrderPeekGoods.setEnabled(false);
                ServiceOrderImp.peekGoods(mOrder.getOrderid(), new ActionCallback());
                break;
            // oks was configured by setShareParam during the last load. Because onClick returns
            // early while mOrder is null, sharing is only possible after a load.
            case R.id.order_btn_share:
                oks.show(mActivity);
                break;

            case R.id.order_detail_driver_call:
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrder.getEmpphone())));
                break;
            case R.id.order_comment_list:
                Intent intentComment = new Intent(this, ActivityComment.class);
                // empid is passed as a string, and the rating sent is the merchant's overall rate,
                // not the driver's.
                intentComment.putExtra("empid", mOrder.getEmpid() + "");
                intentComment.putExtra("overallrate", mOrder.getMer_overallrate());
                startActivity(intentComment);
                break;
            case R.id.order_detail_tv_cheek:
                // The picture screen opens when at least one of the three lists is non-empty. It
                // receives all three lists as they are, including null or empty ones.
                boolean woodMoneyPicsHas, logisticsCoucherPics, installPics;
                if (mOrder.getWoodmoneypics() != null && mOrder.getWoodmoneypics().size() != 0)
                    woodMoneyPicsHas = true;
                else
                    woodMoneyPicsHas = false;

                if (mOrder.getLogisticsvoucherpics() != null && mOrder.getLogisticsvoucherpics().size() != 0)
                    logisticsCoucherPics = true;
                else
                    logisticsCoucherPics = false;

                if (mOrder.getInstallpics() != null && mOrder.getInstallpics().size() != 0)
                    installPics = true;
                else
                    installPics = false;

                if (!woodMoneyPicsHas && !logisticsCoucherPics && !installPics) {
                    shortToast("暂无可查看凭证");
                } else
                    ActivityOrderPic.launch(mActivity, mOrder.getWoodmoneypics(),
                            mOrder.getLogisticsvoucherpics(), mOrder.getInstallpics());
                break;
            case R.id.order_detail_again_create_order:
                againCreateOrderHandle();
                break;
        }
    }


    /**
     * 再次下单处理
     */
    private void againCreateOrderHandle() {
        // Type 0 reorders through the OrderMap path. Types 1 and 2 open the create base with
        // different screen classes, and other types do nothing.
        if (mOrder.getOrdertype() == 0) {
            orderToMapInfo();
        } else if (mOrder.getOrdertype() == 1) {
            CreateOrderActivityBase.launch(this, mOrder, FurnitureInstall.class);
        } else if (mOrder.getOrdertype() == 2) {
            CreateOrderActivityBase.launch(this, mOrder, MoveInsatll.class);
        }
    }

    /**
     * Fills the static OrderMap.orderMap with string values for the create flow, then opens the
     * confirm screen with mOrder's details as extras. Any exception is printed, and no screen is
     * started.
     */
    private void orderToMapInfo() {
        try {
            //地图信息
            OrderMap.orderMap.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");//商家ID
            OrderMap.orderMap.put("ordertype", "0");//订单类型
            OrderMap.orderMap.put("order_waytype", mOrder.getOrder_waytype() + "");
            OrderMap.orderMap.put("order_spetype", mOrder.getOrder_spetype() + "");//特殊类型(发货,取货)
            OrderMap.orderMap.put("ordertypename", mOrder.getOrdertypename() + "");//订单类型名
            OrderMap.orderMap.put("custname", mOrder.getCustname());
            OrderMap.orderMap.put("custphone", mOrder.getCustphone());
            OrderMap.orderMap.put("desaddress", mOrder.getDesaddress());
            OrderMap.orderMap.put("deslongitude", mOrder.getDeslongitude() + "");
            OrderMap.orderMap.put("deslatitude", mOrder.getDeslatitude() + "");
            OrderMap.orderMap.put("mer_parent", PreferenceUtil.getInt("MER_PARENT") + "");

            // The destination is appended as a final Address to the list from getPoints before
            // serialising. The JSON therefore ends with the destination. Without points, no
            // "points" entry is written here.
            if (mOrder.getPoints() != null) {//订单配送点
                Address mEnd = new Address();
                mEnd.setAddress(mOrder.getDesaddress());
                mEnd.setCustPhone(mOrder.getCustphone());
                mEnd.setCustName(mOrder.getCustname());
                mEnd.setLatitude(mOrder.getDeslatitude());
                mEnd.setLongitude(mOrder.getDeslongitude());
                mOrder.getPoints().add(mEnd);
                OrderMap.orderMap.put("points", new Gson().toJson(mOrder.getPoints()));
            }
            OrderMap.orderMap.put("order_points_count", mOrder.getOrder_points_count() + "");//配送点数量
            OrderMap.orderMap.put("isaprice", "1");
            OrderMap.orderMap.put("aprice", mOrder.getMovemoney() + "");
            OrderMap.orderMap.put("haswoodmoney", mOrder.getHaswoodmoney() + "");//是否有木检费和草垫费
            OrderMap.orderMap.put("apricewoodmoney",mOrder.getWoodmoney() + "");//木检费和草垫费
            OrderMap.orderMap.put("order_rightnow", mOrder.getOrder_rightnow() + "");//是否及时拼
            OrderMap.orderMap.put("order_combine", mOrder.getOrder_combine() + "");//是否拼车
            // Unload money of zero or below is sent as "0"; otherwise the order's value is sent as
            // text.
            OrderMap.orderMap.put("unloadmoney", mOrder.getUnloadmoney() > 0 ? mOrder.getUnloadmoney() + "" : "0");

            //发布信息
            OrderMap.orderMap.put("pushtargettype", "0");// 推送类型
            OrderMap.orderMap.put("pushtype", "0");
            OrderMap.orderMap.put("note", mOrder.getNote());
            // Reorders are always sent as immediate, not booked, with an empty booking time and
            // carry set to "0", whatever the original order had.
            OrderMap.orderMap.put("isbespeak", "0");//是否预约发单
            OrderMap.orderMap.put("bespeaktime", "");//预约时间
            OrderMap.orderMap.put("isneedcarry", "0");//是否需要搬运
            OrderMap.orderMap.put("isneedbackbill", mOrder.getIsneedbackbill() + "");//是否需要上传物流单
            OrderMap.orderMap.put("isneedwood_result_back", mOrder.getIsneedwood_result_back() + "");
            OrderMap.orderMap.put("isneedbackgoodsmoney", mOrder.getIsneedbackgoodsmoney() + "");//是否需要代收货款
            OrderMap.orderMap.put("backgoodsmoney", mOrder.getBackgoodsmoney() + "");//代收货款
            OrderMap.orderMap.put("cartype", mOrder.getCartype() + "");//车辆类型
            OrderMap.orderMap.put("carname", mOrder.getCarname() + "");//车辆名称
            OrderMap.orderMap.put("distance", mOrder.getDistance() + "");//距离
            OrderMap.orderMap.put("mername", mOrder.getMername() + "");//商家名称
            OrderMap.orderMap.put("merphone", mOrder.getMerphone() + "");//商家电话
            OrderMap.orderMap.put("oriaddress", mOrder.getOriaddress() + "");//起点地址
            OrderMap.orderMap.put("orilongitude", mOrder.getOrilongitude() + "");
            OrderMap.orderMap.put("orilatitude", mOrder.getOrilatitude() + "");

            OrderMap.orderMap.put("money", mOrder.getMoney() + "");
            OrderMap.orderMap.put("movemoney", mOrder.getMovemoney() + "" );
            OrderMap.orderMap.put("woodmoney", mOrder.getWoodmoney() + "");
            OrderMap.orderMap.put("discountMoveMoney", mOrder.getDiscountMoveMoney() + "");
            OrderMap.orderMap.put("discountMoney", mOrder.getDiscountMoney() + "");
            OrderMap.orderMap.put("moveMoneyVoucher", mOrder.getMoveMoneyVoucher() + "");

            OrderMap.orderMap.put("order_blocknum", mOrder.getOrder_blocknum() + "");
            OrderMap.orderMap.put("order_softnum", mOrder.getOrder_softnum() + "");
            OrderMap.orderMap.put("order_othernum", mOrder.getOrder_othernum() + "");
            OrderMap.orderMap.put("order_send_area", "");
            OrderMap.orderMap.put("order_rec_area", "");

            // Both soft and block counts positive gives 2, soft only gives 1, block only gives 0,
            // and other only gives 3. When all counts are zero, the default 2 remains. Example:
            // soft 0 and block 5 gives 0.
            int reGoodsType = 2;
            //货物类型
            if (mOrder.getOrder_softnum() > 0 && mOrder.getOrder_blocknum() > 0) {
                reGoodsType = 2;
            } else if (mOrder.getOrder_softnum() > 0)// 仅有软包
            {
                reGoodsType = 1;
            } else if (mOrder.getOrder_blocknum() > 0)// 仅有板材
            {
                reGoodsType = 0;
            } else if (mOrder.getOrder_othernum() > 0)// 仅有其它类
            {
                reGoodsType = 3;
            }
            OrderMap.orderMap.put("order_goodstype",reGoodsType + "" );

            Intent intent = new Intent(this, OrderInformationConfirm.class);
            String activity_name;
            // Order_spetype 0 names the delivery-success screen, and any other value names the
            // pick-up one.
            if (mOrder.getOrder_spetype() == 0) {
                activity_name = "MyDeliverySuccess";
            } else {
                activity_name = "PickUpGoodsSuccess";
            }
            intent.putExtra("ACTIVITY_NAME", activity_name);//发货 or 取货
            intent.putExtra("isAgain", true);//如果是再来一单 true
            intent.putExtra("USER_CAR_TIME", "");//预约时间
            intent.putExtra("order", mOrder);
            Address mStart = new Address();
            mStart.setAddress(mOrder.getOriaddress());//起点地址名
            mStart.setCustName(mOrder.getMername());
            mStart.setCustPhone(mOrder.getMerphone());//商家手机号
            mStart.setLongitude(mOrder.getOrilongitude());//起点经度
            mStart.setLatitude(mOrder.getOrilatitude());//起点纬度
            intent.putExtra("START_ADDRESS", mStart);
            Address mEnd = new Address();
            mEnd.setAddress(mOrder.getDesaddress());//终点地址
            mEnd.setCustPhone(mOrder.getCustphone());//终点手机号
            mEnd.setCustName(mOrder.getCustname());
            mEnd.setLatitude(mOrder.getDeslatitude());//终点纬度
            mEnd.setLongitude(mOrder.getDeslongitude());//终点经度
            intent.putExtra("END_ADDRESS", mEnd);
            intent.putExtra("POINTS_NUM", mOrder.getOrder_points_count());//配送点个数
            Car car = new Car();
            car.setName(mOrder.getCarname());
            car.setId(mOrder.getCartype());
            intent.putExtra("CAR", car);
            // Rightnow overrides combine: combine 1 with rightnow 1 gives 2, combine 1 alone gives
            // 1, and neither gives 0.
            String isCar = "0";//是否拼车
            if (mOrder.getOrder_combine() == 1)
                isCar = "1";
            if (mOrder.getOrder_rightnow() == 1)
                isCar = "2";

            intent.putExtra("IS_CAR", Integer.parseInt(isCar));
            intent.putExtra("DISTANCE",mOrder.getDistance());
            // MOVE_FEE is explicitly sent as a float. The receiving screen must read it with the
            // matching type.
            intent.putExtra("MOVE_FEE",(float)mOrder.getMovemoney());
            intent.putExtra("UNLOAD_FEE",mOrder.getUnloadmoney());
            intent.putExtra("WOOD_FEE",mOrder.getWoodmoney());
            intent.putExtra("TAKE_FEE",mOrder.getCarrymoney());
            intent.putExtra("BACK_WOOD", mOrder.getIsneedwood_result_back() == 1 ? true : false);
            intent.putExtra("BACK_LOG", mOrder.getIsneedbackbill() == 1 ? true : false);
            intent.putExtra("REMARKS", mOrder.getNote());
            intent.putExtra("VOUCHERS", 0);
            intent.putExtra("ORDER_TYPE_NAME", "运输订单");
            intent.putExtra("TOTAL_FEE", mOrder.getDiscountMoney());

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Status 1 shows republish and add-price, and status 2 shows the goods-check button. The
     * cancel, pay and confirm buttons are then chosen from the Status helpers in priority order:
     * cancelable first, then toConfirm, otherwise all hidden.
     */
    private void updateStatus() {
        int status = mOrder.getStatus();
        tvOrderStatus.setText(Status.getName(status));

        if (1 == status) {
            tvOrderPublish.setVisibility(View.VISIBLE);
            tvOrderAddPrice.setVisibility(View.VISIBLE);
        } else {
            tvOrderPublish.setVisibility(View.GONE);
            tvOrderAddPrice.setVisibility(View.GONE);
        }

        if (2 == status) {
            tvOrderPeekGoods.setVisibility(View.VISIBLE);
        } else {
            tvOrderPeekGoods.setVisibility(View.GONE);
        }


        if (Status.cancelable(mOrder.getOrdertype(), status)) {
            tvOrderConfirm.setVisibility(View.GONE);
            tvOrderCancel.setVisibility(View.VISIBLE);
            // A cancelable paid order shows "cancel" without pay. A cancelable unpaid order shows
            // pay, with the same button labelled "delete".
            if (Status.payed(status)) {
                tvOrderPay.setVisibility(View.GONE);
                tvOrderCancel.setText(R.string.cancel);
            } else {
                tvOrderPay.setVisibility(View.VISIBLE);
                tvOrderCancel.setText(R.string.delete);
            }
        } else if (Status.toConfirm(mOrder.getStatus())) {
            tvOrderConfirm.setVisibility(View.VISIBLE);
            tvOrderCancel.setVisibility(View.GONE);
            tvOrderPay.setVisibility(View.GONE);
        } else {
            tvOrderCancel.setVisibility(View.GONE);
            tvOrderPay.setVisibility(View.GONE);
            tvOrderConfirm.setVisibility(View.GONE);
        }


        // The driver panel and the reorder button each depend only on a Status helper,
        // independently of the button logic above.
        if (Status.isShowDriverStatus(mOrder.getStatus())) {
            driverInformLayout.setVisibility(View.VISIBLE);
        } else {
            driverInformLayout.setVisibility(View.GONE);
        }

        if (Status.isCanAgainCreateOrderStatus(mOrder.getStatus())) {
            tvAgainCreateOrder.setVisibility(View.VISIBLE);
        } else {
            tvAgainCreateOrder.setVisibility(View.GONE);
        }

    }

    /**
     * Casts the icon's layout params to LinearLayout.LayoutParams, so the icon's parent must be a
     * LinearLayout. Centred gravity suits a single end point, and TOP gravity suits the pin
     * variant.
     */
    private void updateEndIcon(boolean singleEnd) {
        if (singleEnd) {
            mEndIconV.setImageResource(R.drawable.end);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEndIconV.getLayoutParams();
            lp.gravity = Gravity.CENTER_VERTICAL;
            mEndIconV.setLayoutParams(lp);
        } else {
            mEndIconV.setImageResource(R.drawable.pin_end);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEndIconV.getLayoutParams();
            lp.gravity = Gravity.TOP;
            mEndIconV.setLayoutParams(lp);
        }
    }


    /**
     * The OK handler sends the entered reason to cancel and closes the dialog at once, without
     * waiting for the response. ActionCallback then handles the result.
     */
    private void cancelOrderDialog() {
        Dialog myDialog = new CommonEditDialog(OrderDetails.this, R.style.MyDialog, "取消理由");
        ((CommonEditDialog) myDialog).setEditLIsten(new CommonEditDialog.ICommonEditDialogListen() {
            @Override
            public void onOkListen(String editConent) {
                ServiceOrderImp.cancel(mOrder.getOrderid(), editConent, new ActionCallback());
                myDialog.dismiss();
            }

            @Override
            public void onCancelListen() {
                myDialog.dismiss();
            }
        });

        myDialog.show();
    }


    /**
     * Called by PointAdapter when a point's phone icon is tapped. Like the other ACTION_CALL uses,
     * it needs the CALL_PHONE permission.
     */
    @Override
    public void onCallClick(String phone) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * Called by PointAdapter for a point's locate icon. It opens the same map screen as the start
     * and end locate icons.
     */
    @Override
    public void onLocateClick(Address address) {
        ActivityShowLocation.launch(this, address);
    }

    /**
     * 订单回调处理
     */
    public class ActionCallback implements Callback<ResponseT<OrderActionResult>> {

        @Override
        public void success(ResponseT<OrderActionResult> responseBase, Response response) {
            if (responseBase.isSucceed()) {
                int status = responseBase.getData().getStatus();
                mOrder.setStatus(status);
                if (status == 6) {
                    LoginManager.getInst().refreshScore();
                    ActivityEvaluate.launch(mActivity, mOrder.getOrderid(), mOrder.getMoney() + "", mOrder.getEmpphone());
                } else {
                    updateStatus();
                }
               // Reloads by the id from the launch intent, not by mOrder's id.
               requestOrder(orderId);
                EventBusManager.post(new EventOrderCancel());
            } else {
                // An unsuccessful response re-enables the action buttons so the user can retry.
                // The server's info text is shown in both branches.
                tvOrderCancel.setEnabled(true);
                tvOrderPay.setEnabled(true);
                tvOrderPublish.setEnabled(true);
                tvOrderConfirm.setEnabled(true);
                tvOrderPeekGoods.setEnabled(true);
            }
            shortToast(responseBase.getInfo());
        }

        @Override
        public void failure(RetrofitError error) {
            // A network or conversion failure shows a generic message and re-enables the cancel,
            // pay, republish and confirm buttons.
            shortToast(R.string.order_action_failed);
            tvOrderCancel.setEnabled(true);
            tvOrderPay.setEnabled(true);
            tvOrderPublish.setEnabled(true);
            tvOrderConfirm.setEnabled(true);
        }
    }

    /**
     * Reloads the order whose id the broadcast carries, which can differ from the order currently
     * shown. A missing id shows the load-failed toast instead.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("XINGE_MESSAGE".equals(action)) {
                String orderId = intent.getStringExtra(EXTRA_ORDER_ID);
                if (TextUtils.isEmpty(orderId)) {
                    shortToast(R.string.load_failed);
                } else {
                    requestOrder(orderId);
                }
            }
        }
    };


    /**
     * One OnekeyShare instance is reused; setShareParam resets its fields on every load.
     */
    OnekeyShare oks = new OnekeyShare();
    private String shopurl = "http://www.shop.example/";


    /**
     * Example: merchant id 12, orderId "A1" and code "X" give share_url +
     * "?createid=12&orderid=A1&code=X&empinvites=0". The URL uses the orderId field taken from the
     * intent, and the SDK is initialised again on each call.
     */
    private void setShareParam() {
        String shareCode = LoginManager.getInst().getUser().getInvitationcode();
        shopurl = getString(R.string.share_url) + "?createid=" + LoginManager.getInst().getUser().getMerchantId() +
                "&orderid=" + orderId + "&code=" + shareCode + "&empinvites=" + 0;

        ShareSDK.initSDK(this);
        oks.setTitle(getString(R.string.share));
        oks.setTitleUrl(shopurl);// 标题的超链接
        oks.setText("送货神器");
        oks.setUrl(shopurl);
        oks.setComment("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(shopurl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A completed share on any platform requests the share voucher for the current
                // order.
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
        oks.setShareContentCustomizeCallback(new Diycontent());
    }

    /**
     * Overrides the share content per platform. QQ uses a remote image URL, Wechat embeds the
     * local bitmap as a web page share, and Moments puts the whole slogan in the title. Other
     * platforms keep the defaults set on oks.
     */
    class Diycontent implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            // The bitmap is read on every share, even for platforms that do not use it.
            Bitmap shop = DrawableUtil.readBitmap(mActivity, R.drawable.icon_head);
            if (platform.getName().equals(QQ.NAME)) {
                paramsToShare.setTitle("送货神器");
                paramsToShare.setText("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setTitleUrl(shopurl);//跳转地址
                paramsToShare.setImageUrl("http://image.shop.example/system/icon_head.png");
                paramsToShare.setUrl(shopurl);
                paramsToShare.setComment("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
            } else if (platform.getName().equals(Wechat.NAME)) {
                paramsToShare.setTitle("送货神器");
                paramsToShare.setText("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setTitleUrl(shopurl);//跳转地址
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setImageData(shop);
                paramsToShare.setUrl(shopurl);
            } else if (platform.getName().equals(WechatMoments.NAME)) {
                paramsToShare.setTitle("送货神器智慧物流平台！分享有奖！分享就送现金代金券！");
                paramsToShare.setTitleUrl(shopurl);//跳转地址
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setImageUrl("http://image.shop.example/system/icon_head.png");
                paramsToShare.setUrl(shopurl);
            }
        }
    }

    /**
     * Claims the share reward for mOrder. A success code shows the success toast, any other code
     * shows the server's info, and a network failure is ignored without feedback.
     */
    private void share() {
        ServiceUserImp.shareGetVoucher(mOrder.getOrderid(), new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                if (responseBase.getCode() == ResponseBase.CODE_SUCCEED)
                    shortToast("分享成功");
                else
                    shortToast(responseBase.getInfo());
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
