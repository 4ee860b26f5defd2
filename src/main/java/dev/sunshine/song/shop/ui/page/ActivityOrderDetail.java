/*
 * Shows one order's details. The order id arrives through the intent, requestOrder fetches the
 * order, and a successful response is stored in mOrder and rendered by updateView. Rendering
 * splits by order type in updateType, which picks the move and install sections, and by status in
 * updateStatus, which picks the cancel, pay, confirm and republish buttons. mOrder is the shared
 * state every handler reads; until the first load succeeds it is null, so onClick ignores taps and
 * onResume does not reload. Cancel and confirm replies go through ActionCallback, which writes the
 * new status into mOrder and then either re-renders the buttons or opens evaluation.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.OrderActionResult;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.Status;
import dev.sunshine.common.ui.adapter.PointAdapter;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.ui.adapter.GoodsDisplayAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * @ClassName: ActivityOrderDetail
 * @Description: 订单详情
 */
public class ActivityOrderDetail extends AActivityBase
        implements View.OnClickListener, PointAdapter.IOnCallClickListener,
        PointAdapter.IOnLocateClickListener {
    /**
     * Intent extra key for the order id; both launch methods write it and onCreate reads it back.
     */
    private static final String EXTRA_ORDER_ID = "extra_order_id";

    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, ActivityOrderDetail.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    /**
     * With newTask true, setFlags replaces any flags already on the intent with
     * FLAG_ACTIVITY_NEW_TASK, which lets a context that is not an Activity start this screen, and
     * FLAG_ACTIVITY_BROUGHT_TO_FRONT is then added. With false this behaves like the two-argument
     * launch.
     */
    public static void launch(Context context, String orderId, boolean newTask) {
        Intent intent = new Intent(context, ActivityOrderDetail.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }
        context.startActivity(intent);
    }

    @InjectView(R.id.order_detail_type)
    TextView mTypeTv;
    @InjectView(R.id.order_detail_status)
    TextView mStatusTv;
    @InjectView(R.id.order_detail_end_icon)
    ImageView mEndIconV;
    @InjectView(R.id.order_detail_start_address)
    TextView mStartTv;
    @InjectView(R.id.order_detail_start_user)
    TextView mStartUserTv;
    @InjectView(R.id.order_detail_end_address)
    TextView mEndTv;
    @InjectView(R.id.order_detail_end_user)
    TextView mEndUserTv;
    @InjectView(R.id.order_detail_address_divider)
    View mAddressDividerV;
    @InjectView(R.id.order_detail_start_locate)
    View mStartLocateV;
    @InjectView(R.id.order_detail_start_call)
    View mStartPhoneV;
    @InjectView(R.id.order_detail_end_locate)
    View mEndLocateV;
    @InjectView(R.id.order_detail_end_call)
    View mEndPhoneV;
    @InjectView(R.id.order_detail_points)
    ListView mPointsLv;
    @InjectView(R.id.order_detail_remarks)
    TextView mRemarksTv;
    @InjectView(R.id.order_detail_car)
    TextView mCarTv;
    @InjectView(R.id.order_detail_distance)
    TextView mDistanceTV;
    @InjectView(R.id.order_detail_fee_car)
    TextView mFeeCarTv;
    @InjectView(R.id.order_detail_fee_install)
    TextView mFeeInstallTv;
    @InjectView(R.id.order_detail_fee_all)
    TextView mFeeAllTv;
    @InjectView(R.id.order_detail_start_layout)
    LinearLayout mStartLayout;
    @InjectView(R.id.order_detail_distance_layout)
    LinearLayout mDistanceLayout;
    @InjectView(R.id.order_detail_fee_car_layout)
    LinearLayout mFeeCarLayout;
    @InjectView(R.id.order_detail_fee_install_layout)
    LinearLayout mFeeInstallLayout;
    @InjectView(R.id.order_detail_goods_layout)
    LinearLayout mGoodsLayout;
    @InjectView(R.id.order_detail_cancel)
    TextView mCancelTv;
    @InjectView(R.id.order_detail_pay)
    TextView mPayTv;
    /**
     * Bound to order_detail_notice; onClick reaches this button through that id and sends a
     * republish request.
     */
    @InjectView(R.id.order_detail_notice)
    TextView mRepublishTv;
    @InjectView(R.id.order_detail_confirm)
    TextView mConfirmTv;
    @InjectView(R.id.order_detail_goods_arrow)
    ImageView mGoodsArrowIv;
    @InjectView(R.id.order_detail_goods_list)
    ListView mGoodsListV;
    @InjectView(R.id.order_detail_emp_layout)
    LinearLayout mEmpPhoneLayout;
    @InjectView(R.id.order_detail_emp_name_tv)
    TextView mEmpNameTv;
    @InjectView(R.id.order_detail_emp_phone)
    View mEmpPhoneV;
    /**
     * dwoodmoney is the clickable view that opens the picture-type dialog, and dwoodmoneyfee shows
     * the Dwoodmoney amount set in updateView.
     */
    @InjectView(R.id.order_detail_fee_dwoodmoney_layout)
    View dwoodmoney;
    @InjectView(R.id.order_detail_fee_dwoodmoney)
    TextView dwoodmoneyfee;
    @InjectView(R.id.order_detail_fee_woodmoney)
    TextView woodmoney;
    @InjectView(R.id.order_detail_fee_rwoodmoney)
    TextView rwoodmoney;


    /**
     * Created once in initView and reused across reloads; updateView only feeds it new data.
     */
    private GoodsDisplayAdapter mAdapter;

    /**
     * Last order returned by the server. It is null until the first successful load, and onClick
     * and onResume both test for that before using it.
     */
    private Order mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because ButterKnife.inject looks up every bound
        // id in it and throws if one is missing.
        setContentView(R.layout.activity_order_detail1);
        initView();
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // A missing or empty id shows a toast and fetches nothing. mOrder stays null, so the
        // screen stays empty and every tap is ignored.
        if (TextUtils.isEmpty(orderId)) {
            shortToast(R.string.load_failed);
        } else {
            requestOrder(orderId);
        }
    }

    private void initView() {
        ButterKnife.inject(this);
        // The employee-phone view is not wired here; updateView attaches its listener only when
        // the order carries an employee phone.
        mCancelTv.setOnClickListener(this);
        mPayTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        mRepublishTv.setOnClickListener(this);
        mGoodsArrowIv.setOnClickListener(this);
        mAdapter = new GoodsDisplayAdapter(this);
        mGoodsListV.setAdapter(mAdapter);
        mStartLocateV.setOnClickListener(this);
        mStartPhoneV.setOnClickListener(this);
        mEndLocateV.setOnClickListener(this);
        mEndPhoneV.setOnClickListener(this);
        dwoodmoney.setOnClickListener(this);
    }

    private void requestOrder(String orderId) {
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds, returns no data or fails.
        showProgressDialog(R.string.loading, true);
        ServiceOrderImp.order(orderId, new Callback<ResponseT<Order>>() {
            @Override
            public void success(ResponseT<Order> responseT, Response response) {
                dismissProgressDialog();
                // mOrder is replaced only when data is present, so a response without data keeps
                // the previously loaded order.
                Order order = responseT.getData();
                if (null != order) {
                    mOrder = order;
                    updateView();
                } else {
                    shortToast(responseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                // On network failure mOrder keeps its previous value, so a failed refresh from
                // onResume leaves the last rendered details in place.
                shortToast(R.string.load_failed);
            }
        });
    }

    //更新订单详情
    private void updateView() {
        //备注
        mRemarksTv.setText(mOrder.getNote());

        //所有类型都有终点
        setEnd();

        //费用
        mFeeAllTv.setText(getString(R.string.fee_num_format, mOrder.getDiscountMoney()));

        // Both wood amounts use the same fee_num_unit format as the install and car fees.
        woodmoney.setText(getString(R.string.fee_num_unit, mOrder.getWoodmoney()));
        rwoodmoney.setText(getString(R.string.fee_num_unit, mOrder.getRwoodmoney()));

        //有商品时展示购买商品
        List<Goods> goodses = mOrder.getProducts();
        // The goods section is shown only for a non-empty list, and the adapter gets new data only
        // in that case.
        if (null == goodses || goodses.isEmpty()) {
            mGoodsLayout.setVisibility(View.GONE);
        } else {
            mGoodsLayout.setVisibility(View.VISIBLE);
            mAdapter.setData(mOrder.getProducts());
        }
        // The expand arrow is hidden when the adapter reports no more items and holds at most two.
        // For example, two goods with hasMore false hide it, while three goods keep it.
        if (!mAdapter.hasMore() && mAdapter.getData().size() <= 2) {
            mGoodsArrowIv.setVisibility(View.GONE);
        }
        //订单类型
        updateType();
        //状态及动作按钮
        updateStatus();
        //员工号码
        String empPhone = mOrder.getEmpphone();
        // The call listener is attached only when a phone is present, so an order without an
        // employee phone never wires the call action.
        if (!TextUtils.isEmpty(empPhone)) {
            mEmpPhoneLayout.setVisibility(View.VISIBLE);
            mEmpNameTv.setText(mOrder.getEmpname());
            mEmpPhoneV.setOnClickListener(this);
        } else {
            mEmpPhoneLayout.setVisibility(View.GONE);
        }
        if (mOrder != null) {
            // Dwoodmoney is joined with a fixed currency suffix rather than formatted through a
            // string resource like the other fees.
            dwoodmoneyfee.setText(mOrder.getDwoodmoney() + "元");
        }

    }

    //更新订单类型
    private void updateType() {
        mTypeTv.setText(mOrder.getOrdertypename());
        int type = mOrder.getOrdertype();
        // Type 0 shows only the move sections, type 1 only the install fee, and type 2 both. Only
        // type 1 uses the single-end icon style, and it is also the one case that hides the start
        // section. A type outside 0 to 2 matches no case, so these sections keep whatever
        // visibility and text they already had.
        switch (type) {
            case 0://移动资源
                showMoveInfo(View.VISIBLE);
                setMoveValue();
                updateEndIcon(false);
                mFeeInstallLayout.setVisibility(View.GONE);
                break;
            case 1://安装资源
                showMoveInfo(View.GONE);
                updateEndIcon(true);
                showAndSetInstallValue();
                break;
            case 2://移动并安装资源
                showMoveInfo(View.VISIBLE);
                setMoveValue();
                updateEndIcon(false);
                showAndSetInstallValue();
                break;
        }
    }

    /**
     * The cast assumes the icon's parent is a LinearLayout; any other parent returns a different
     * LayoutParams type and the cast throws. Passing lp back through setLayoutParams makes the
     * view apply the changed gravity.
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

    //更新订单状态相关
    private void updateStatus() {
        int status = mOrder.getStatus();
        mStatusTv.setText(Status.getName(status));
        // Status 1 is the only one that offers a republish, and this button is decided
        // independently of the three below.
        if (1 == status) {
            mRepublishTv.setVisibility(View.VISIBLE);
        } else {
            mRepublishTv.setVisibility(View.GONE);
        }
        //这些状态可以被取消
        if (Status.cancelable(mOrder.getOrdertype(), status)) {
            mConfirmTv.setVisibility(View.GONE);
            mCancelTv.setVisibility(View.VISIBLE);
            if (Status.payed(status)) {//已支付，可取消
                mPayTv.setVisibility(View.GONE);
                // Only the label changes between cancel and delete; onClick sends the same cancel
                // request in both cases.
                mCancelTv.setText(R.string.cancel);
            } else {//未支付，可支付或删除
                mPayTv.setVisibility(View.VISIBLE);
                mCancelTv.setText(R.string.delete);
            }
        } else if (Status.toConfirm(mOrder.getStatus())) {
            mConfirmTv.setVisibility(View.VISIBLE);
            mCancelTv.setVisibility(View.GONE);
            mPayTv.setVisibility(View.GONE);
        } else {
            mCancelTv.setVisibility(View.GONE);
            mPayTv.setVisibility(View.GONE);
            mConfirmTv.setVisibility(View.GONE);
        }
    }

    //安装
    private void showAndSetInstallValue() {
        mFeeInstallLayout.setVisibility(View.VISIBLE);
        float installFee = (float) mOrder.getInstallmoney();
        mFeeInstallTv.setText(getString(R.string.fee_num_unit, installFee));
    }

    //移动
    private void setMoveValue() {
        // Fills the start, via-point, car, distance and car-fee views. updateType calls this only
        // for types 0 and 2, so for type 1 these views are left untouched.
        setStart();
        setPoints();
        //车型
        mCarTv.setText(mOrder.getCarname());
        //距离
        mDistanceTV.setText(getString(R.string.distance_num_unit, mOrder.getDistance()));
        //车费
        mFeeCarTv.setText(getString(R.string.fee_num_unit, mOrder.getMovemoney()));
    }

    /**
     * One visibility value drives every move-only section at once. The via-point list is not among
     * them and keeps its own state.
     */
    private void showMoveInfo(int visibility) {
        mStartLayout.setVisibility(visibility);
        mAddressDividerV.setVisibility(visibility);
        mCarTv.setVisibility(visibility);
        mDistanceLayout.setVisibility(visibility);
        mFeeCarLayout.setVisibility(visibility);
    }

    //起点
    private void setStart() {
        mStartTv.setText(mOrder.getOriaddress());
        String name = mOrder.getMername();
        // With a name, the line reads name, three spaces, then phone; for example, name "Shop" and
        // phone "555" give "Shop   555". With an empty or null name, only the phone is shown.
        if (TextUtils.isEmpty(name)) {
            mStartUserTv.setText(mOrder.getMerphone());
        } else {
            mStartUserTv.setText(name + "   " + mOrder.getMerphone());
        }
    }

    //途经点，如果有的话
    private void setPoints() {
        List<Address> points = mOrder.getPoints();
        // The adapter is set only when there are via points; with none, the list keeps whatever
        // adapter it already had. Its call and locate clicks come back to onCallClick and
        // onLocateClick.
        if (null != points && !points.isEmpty()) {
            PointAdapter adapter = new PointAdapter(this, points);
            mPointsLv.setAdapter(adapter);
            adapter.setOnCallClickListener(this);
            adapter.setOnLocateClickListener(this);
        }
    }

    //终点
    private void setEnd() {
        mEndTv.setText(mOrder.getDesaddress());
        String name = mOrder.getCustname();
        // Same rule as setStart, using the customer's name and phone.
        if (TextUtils.isEmpty(name)) {
            mEndUserTv.setText(mOrder.getCustphone());
        } else {
            mEndUserTv.setText(name + "   " + mOrder.getCustphone());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start mOrder is still null here, so only onCreate's request runs. On later
        // resumes, such as returning from payment or evaluation, the order is fetched again so
        // status changes show up.
        if (null != mOrder) {
            requestOrder(mOrder.getOrderid());
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before the first successful load are ignored, since every branch reads mOrder.
        if (null == mOrder) {
            return;
        }

        switch (v.getId()) {
            case R.id.order_detail_start_locate:
                //起点定位
                Address start = new Address();
                start.setAddress(mOrder.getOriaddress());
                start.setLatitude(mOrder.getOrilatitude());
                start.setLongitude(mOrder.getOrilongitude());
                ActivityShowLocation.launch(this, start);
                break;
            case R.id.order_detail_start_call:
                //起点拨号
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrder.getMerphone())));
                break;
            case R.id.order_detail_end_locate:
                //终点定位
                Address end = new Address();
                end.setAddress(mOrder.getDesaddress());
                end.setLatitude(mOrder.getDeslatitude());
                end.setLongitude(mOrder.getDeslongitude());
                ActivityShowLocation.launch(this, end);
                break;
            case R.id.order_detail_end_call:
                //终点拨电话
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrder.getCustphone())));
                break;
            case R.id.order_detail_goods_arrow:
                // Flips the adapter between showing all goods and its shortened list. The arrow
                // then shows collapse while all goods are shown, and expand otherwise.
                boolean isShowAll = !mAdapter.isShowAll();
                mAdapter.showAll(isShowAll);
                if (isShowAll) {
                    mGoodsArrowIv.setImageResource(R.drawable.arrow_collapse);
                } else {
                    mGoodsArrowIv.setImageResource(R.drawable.arrow_expand);
                }
                break;
            case R.id.order_detail_fee_dwoodmoney_layout:
                // The dialog lists R.array.pic_type, and each item index picks one picture list
                // from mOrder. A null or empty list gives a toast instead of opening the picture
                // screen.
                new AlertDialog.Builder(this)
                        .setTitle("请选择要查看的图片")
                        .setCancelable(true)
                        .setItems(getResources().getStringArray(R.array.pic_type),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // There is no default case, so any index past 2 does
                                        // nothing.
                                        switch (which){
                                            //0 木材款凭证
                                            case 0:
                                                if (mOrder.getWoodmoneypics() == null || mOrder.getWoodmoneypics().size()==0){
                                                    shortToast("暂无可查看凭证");
                                                }else{
                                                    ActivityGoodspic.launch(ActivityOrderDetail.this, mOrder.getWoodmoneypics());
                                                }

                                                break;
                                            //1 物流运费凭证
                                            case 1:
                                                if (mOrder.getLogisticsvoucherpics() == null || mOrder.getLogisticsvoucherpics().size()==0){
                                                    shortToast("暂无可查看凭证");
                                                }else{
                                                    ActivityGoodspic.launch(ActivityOrderDetail.this, mOrder.getLogisticsvoucherpics());
                                                }

                                                break;
                                            //2 安装费用凭证
                                            case 2:
                                                if (mOrder.getInstallpics() == null || mOrder.getInstallpics().size()==0){
                                                    shortToast("暂无可查看凭证");
                                                }else{
                                                    ActivityGoodspic.launch(ActivityOrderDetail.this, mOrder.getInstallpics());
                                                }

                                                break;
                                        }
                                    }
                                }).create().show();
                break;
            case R.id.order_detail_emp_phone:
                //员工号码
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrder.getEmpphone())));
                break;
            case R.id.order_detail_cancel:
                //取消或删除
                mCancelTv.setEnabled(false);
                ServiceOrderImp.cancel(mOrder.getOrderid(), "", new ActionCallback());
                break;
            case R.id.order_detail_pay:
                // Payment happens on another screen, and onResume reloads the order when the user
                // comes back.
                ActivityPay.launch(this, mOrder.getOrderid());
                break;
            case R.id.order_detail_notice:
                //重发通知
                mRepublishTv.setEnabled(false);
                ServiceOrderImp.republish(mOrder.getOrderid(),
                        mOrder.getOrdertype(), mOrder.getCartype(),
                        new Callback<ResponseBase>() {
                            @Override
                            public void success(ResponseBase responseBase, Response response) {
                                mRepublishTv.setEnabled(true);
                                shortToast(responseBase.getInfo());
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                mRepublishTv.setEnabled(true);
                                shortToast("发送失败");
                            }
                        });
                break;
            case R.id.order_detail_confirm:
                //确认
                mConfirmTv.setEnabled(false);
                ServiceOrderImp.confirm(mOrder.getOrderid(), new ActionCallback());
                break;
        }
    }

    @Override
    public void onLocateClick(Address address) {
        ActivityShowLocation.launch(this, address);
    }

    @Override
    public void onCallClick(String phone) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    //订单操作的回调
    public class ActionCallback implements Callback<ResponseT<OrderActionResult>> {
        /**
         * On success, the returned status is stored in mOrder. Status 6 refreshes the user's score
         * and opens evaluation with the order id, amount and employee phone; any other status
         * re-renders the buttons through updateStatus. The server's info text is shown as a toast
         * whether or not isSucceed is true.
         */
        @Override
        public void success(ResponseT<OrderActionResult> orderActionResult, Response response) {
            if (orderActionResult.isSucceed()) {
                int status = orderActionResult.getData().getStatus();
                mOrder.setStatus(status);
                if (status == 6) {
                    LoginManager.getInst().refreshScore();
                    // mOrder.getMoney() + "" turns the amount into a string for the launch call.
                    ActivityEvaluate.launch(mActivity, mOrder.getOrderid(),
                            mOrder.getMoney() + "", mOrder.getEmpphone());
                } else {
                    updateStatus();
                }
            } else {
                // All four buttons are enabled again, not only the one tapped, since the callback
                // carries no record of which button started the request.
                mCancelTv.setEnabled(true);
                mPayTv.setEnabled(true);
                mRepublishTv.setEnabled(true);
                mConfirmTv.setEnabled(true);
            }
            shortToast(orderActionResult.getInfo());
        }

        @Override
        public void failure(RetrofitError error) {
            // A failed request re-enables the same four buttons as a refused action, so the user
            // can try again.
            shortToast(R.string.order_action_failed);
            mCancelTv.setEnabled(true);
            mPayTv.setEnabled(true);
            mRepublishTv.setEnabled(true);
            mConfirmTv.setEnabled(true);
        }
    }


}
