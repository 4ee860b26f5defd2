/*
 * Builds a delivery or installation order from the chosen type, addresses, waypoints, car, goods,
 * fees and options, and prices it on the server whenever an input changes. initView binds the
 * views, adds the listeners and opens the order-type chooser. Sub-screens started for a result
 * report back through onActivityResult, which updates the state fields and calls calcprice, or
 * requestDistance when a route is needed. Route results arrive as EventPlan events and set the
 * distance before prices are recalculated. calcprice keeps the server's Priceinfo in mpriceinfo,
 * which setFeeAll uses to overwrite the shown fees. onSubmitClick checks the inputs for the type,
 * fills params and opens a confirmation popup whose button calls requestSubmit.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.google.gson.Gson;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.Type;
import dev.sunshine.common.ui.widget.QNumberPicker;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.Priceinfo;
import dev.sunshine.song.shop.eventbus.event.EventDelPoint;
import dev.sunshine.song.shop.eventbus.event.EventPlan;
import dev.sunshine.song.shop.location.PlanUtil;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.CreateOrderPointAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is its own click listener, so every row shares the one onClick switch, which keys
 * on the view id.
 */
public class ActivityOrderCreater extends AActivityBase implements
		OnClickListener {
	/**
	 * Key under which each sub-screen returns its chosen value. onActivityResult reads it for
	 * every request code.
	 */
	public static final String EXTRA_RESULT = "extra_result";
	/**
	 * Optional preset start address. initView reads it and shows it when present.
	 */
	public static final String EXTRA_START_ADDRESS = "extra_start_address";
	/**
	 * Request codes that onActivityResult switches on. Each one must stay distinct from the
	 * others.
	 */
	private static final int REQUEST_CODE_TYPE = 0;
	private static final int REQUEST_CODE_CAR = 1;
	private static final int REQUEST_CODE_GOODS = 2;
	private static final int REQUEST_CODE_ADDRESS_START = 3;
	private static final int REQUEST_CODE_ADDRESS_END = 4;
	private static final int REQUEST_CODE_ADDRESS_REMARKS = 5;
	private static final int REQUEST_CODE_ADD_POINT = 6;//添加途经点方法
	private static final int REQUEST_CODE_CHOOSE_COUPON = 7;
	/**
	 * Result keys from the coupon screen: the coupon amount, the minimum freight it needs and its
	 * id.
	 */
	public static final String COUPON_MONEY = "coupon_money";//返回的优惠券的金额数
	public static final String MER_LIMIT = "Mer_v_limit";//返回的优惠券的限制使用的金额数
	public static final String COUPON_ID = "coupon_id";//返回的优惠券ID
	
	@InjectView(value = R.id.create_type_layout)
	LinearLayout mTypeLayout;
	@InjectView(value = R.id.create_type_name)
	TextView mTypeTv;
	@InjectView(value = R.id.create_start_layout)
	RelativeLayout mAddressStartLayout;
	@InjectView(value = R.id.create_start_address)
	TextView mStartAddressTv;
	@InjectView(value = R.id.create_start_user)
	TextView mStartUserTv;
	@InjectView(value = R.id.create_end_layout)
	LinearLayout mAddressEndLayout;
	@InjectView(value = R.id.create_end_icon)
	ImageView mEndIconIv;
	@InjectView(value = R.id.create_end_address)
	TextView mEndAddressTv;
	@InjectView(value = R.id.create_end_user)
	TextView mEndUserTv;
	@InjectView(value = R.id.create_car_layout)
	LinearLayout mCarLayout;
	@InjectView(value = R.id.create_car_name)
	TextView mCarTv;
	@InjectView(value = R.id.create_goods_layout)
	LinearLayout mGoodsLayout;
	@InjectView(value = R.id.create_goods_content)
	TextView mGoodsTv;
	@InjectView(value = R.id.create_remarks_layout)
	LinearLayout mRemarksLayout;
	@InjectView(value = R.id.create_remarks_content)
	TextView mRemarksTv;
	@InjectView(value = R.id.create_distance_layout)
	LinearLayout mDistanceLayout; // 公里数整行布局
	@InjectView(value = R.id.create_distance_value)
	TextView mDistanceTv;
	@InjectView(value = R.id.create_fee_car_layout)
	LinearLayout mFeeCarLayout;
	@InjectView(value = R.id.create_fee_car_value)
	TextView mFeeCarTv;
	@InjectView(value = R.id.create_fee_install_layout)
	LinearLayout mFeeInstallLayout;
	@InjectView(value = R.id.create_fee_install_value)
	TextView mFeeInstallTv;
	@InjectView(value = R.id.create_fee_all_value)
	TextView mFeeAllTv;
	@InjectView(value = R.id.create_push_switch)
	Switch mPushSwitch;
	@InjectView(value = R.id.create_submit)
	TextView mSubmitBtn;
	@InjectView(value = R.id.create_add_point)
	View mAddPointV;
	@InjectView(value = R.id.create_points)
	ListView mPointsLv;
	@InjectView(value = R.id.drivertype)
	TextView mDrivertype;
	@InjectView(value = R.id.woodmoney_switch)
	CheckBox woodmoney_switch;
	@InjectView(value = R.id.create_fee_woodmoney_value)
	TextView mwoodmoney_fee;
	@InjectView(value = R.id.create_fee_woodmoney_layout)
	View mWoodmoney_layout;
	@InjectView(value = R.id.create_fee_voucher_layout)
	LinearLayout voucherlayout;
	@InjectView(value = R.id.create_fee_voucher_value)
	TextView vouchervalue;
	@InjectView(value = R.id.check_needcarry)
	CheckBox check_needcarry;
	@InjectView(value = R.id.check_needtakemoney)
	CheckBox check_needtakemoney;
	@InjectView(value = R.id.check_needtakebills)
	CheckBox check_needtakebills;
	@InjectView(value = R.id.tv_subscribe)
	TextView pictime_layout;
	@InjectView(value = R.id.tv_use_time)
	TextView tv_usetime;
	@InjectView(value = R.id.text_usetime)
	TextView tv_usetimetitle;
	@InjectView(value = R.id.create_address_title)
	TextView tv_adresstitle;
	@InjectView(value = R.id.create_order_title)
	TitleBar tv_TitleBar;
	@InjectView(value = R.id.create_picktime_layout)
	LinearLayout llDate;

	/**
	 * Waypoints shown in mPointsLv. onClick caps the list at five. requestDistance and
	 * requestSubmit read it.
	 */
	private CreateOrderPointAdapter mPointAdapter; //途经点适配器

	/**
	 * Stays null until the user picks a type. Its id 0, 1 or 2 selects the transport, install or
	 * transport-plus-install branch in resetView, setFeeAll and onSubmitClick.
	 */
	private Type mType;
	private Address mStart; //起点
	private Address mEnd; //终点
	private Car mCar; //车型
	/**
	 * Comes from the car pricing in setFeeCar, or from the user when mFeeCarLocked is set.
	 * setFeeAll replaces it with the server's move money once a price has been returned.
	 */
	private double mFeeCar =0.0; //运输费一口价
	private double mFeeInstall; //安装费
	/**
	 * Kilometres with one decimal place, set by onEvent(EventPlan) from the route result.
	 */
	private double mDistance = 0.0;// 公里数
	private ArrayList<Goods> mGoods; //安装或者运输东西
	private String mRemarks;//留言
	private double mFeeAll; //合计
	/**
	 * An empty string means the car is needed immediately. Otherwise it holds the chosen
	 * appointment in the form yyyy-MM-dd HH:mm:ss.
	 */
	private String  bespeaktime ="";
	/**
	 * Zero means there is no cash-on-delivery amount. The check-box dialog sets it, and the cancel
	 * listener reads it to decide whether to uncheck the box.
	 */
	private float needstakegoodsmoney = 0;//需要代收货款
	/**
	 * Null until the first calcprice response arrives. onSubmitClick refuses to continue while it
	 * is null, and showSurePayDialog reads its amounts.
	 */
	private Priceinfo mpriceinfo;//获取的订单价格信息
	private boolean mFeeCarLocked = false; // 是否由用户输入运费, 当自动计算公里数的时候修改运费会受到影响
	private boolean isFeeInstallLocked = false;// 是否由用户输入安装费，用户输入后选择货物时不再按货物重新计算安装费
	private float apriceinstall = 0;//用户输入的自定义安装费

	/**
	 * Created in showSurePayDialog and dismissed by its close icon or by a successful submission.
	 */
	private PopupWindow payDialog = null;
	/**
	 * A new map is built on each submit attempt. onSubmitClick adds the type-specific keys and
	 * requestSubmit adds the shared ones.
	 */
	private Map<String, String> params = null;

	private float mwoodmoney;
	private String useTime = "";
	private double couponMoney = 0.0;
	/**
	 * The minimum freight the chosen coupon requires. calcprice drops the coupon when this exceeds
	 * mFeeCar.
	 */
	private int limitCoupon = 0;//辅助字段，限制起始价，优惠卷输入，金额正确的利用条件。
	/**
	 * An empty string means no coupon. It is cleared whenever the type, car or an address changes,
	 * because those changes alter the price the coupon applies to.
	 */
	private String voucherid = "";//用户选择的优惠券ID
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The event bus is registered before initView, so route events can already reach onEvent
		// while the screen is set up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_creater);
		EventBusManager.register(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering ends event delivery for this activity once it is destroyed.
		EventBusManager.unregister(this);
	}

	private void initView() {
		// Injection must come first. Every line below dereferences the injected fields.
		ButterKnife.inject(this);
		tv_TitleBar.setOnBackClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertBackMessage();
			}
		});
		mTypeLayout.setOnClickListener(this);
		mAddressStartLayout.setOnClickListener(this);
		mAddressEndLayout.setOnClickListener(this);
		mCarLayout.setOnClickListener(this);
		mGoodsLayout.setOnClickListener(this);
		mRemarksLayout.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
		mFeeCarLayout.setOnClickListener(this);
		mAddPointV.setOnClickListener(this);
		pictime_layout.setOnClickListener(this);
		mFeeInstallLayout.setOnClickListener(this);
		llDate.setOnClickListener(this);

		// The switch label tells which drivers the order is pushed to. requestSubmit reads the
		// switch again as pushtargettype.
		mPushSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (!isChecked) {
							mDrivertype.setText("推送给常用司机");
						} else {
							mDrivertype.setText("推送给所有司机");
						}
					}
				});
		woodmoney_switch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Toggling wood money changes the haswoodmoney parameter, so the price is
						// requested again.
						calcprice();
					}
				});
		// 设置代收货款金额的对话框，取消或未输入金额时取消勾选
		check_needtakemoney.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(isChecked) {
					LayoutInflater inflater = LayoutInflater
							.from(ActivityOrderCreater.this);
					final View view = inflater.inflate(R.layout.vw_fee_car_set,
							null);
					final AlertDialog dialog = new AlertDialog.Builder(ActivityOrderCreater.this).setView(view).create();
					final EditText editText = (EditText) view
							.findViewById(R.id.fee_add_edt);
					// Amounts are limited to five characters, for example 99999.
					editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
					// Back or an outside touch leaves no amount, so the box is unchecked.
					dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface d) {
							// Both dialog buttons end with dialog.cancel(), so this listener also
							// runs after a confirmation. After a valid amount the value is
							// non-zero and the box stays checked.
							if (needstakegoodsmoney == 0) {
								check_needtakemoney.setChecked(false);
							}
						}
					});
					Button buttonSet = (Button) view
							.findViewById(R.id.fee_car_set);
					buttonSet.setText("确定");
					Button btncancle = (Button) view
							.findViewById(R.id.fee_car_distance);
					btncancle.setText("取消");
					View.OnClickListener listener = new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							switch (view.getId()) {
							case R.id.fee_car_set:
									// An empty or unparsable amount resets the value to 0 and
									// unchecks the box. Unchecking runs the else branch below,
									// which also restores the label that was just set.
									if (!TextUtils.isEmpty(editText.getText().toString())) {
										check_needtakemoney.setText("代收货款"
												+ editText.getText().toString().trim() + "元");
										try {
											needstakegoodsmoney = Float.parseFloat(editText.getText().toString().trim());
										} catch (NumberFormatException e) {
											needstakegoodsmoney = 0 ;
											check_needtakemoney.setChecked(false);
										}
									}else {
										needstakegoodsmoney = 0 ;
										check_needtakemoney.setChecked(false);
									}


								break;
							case R.id.fee_car_distance:
								 check_needtakemoney.setChecked(false);
								break;
							default:
								break;
							}
							dialog.cancel();
						}
					};
					buttonSet.setOnClickListener(listener);
					btncancle.setOnClickListener(listener);
					dialog.show();
				}else {
					// Unchecking the box directly clears both the label amount and the stored
					// value.
					check_needtakemoney.setText("代收货款");
					needstakegoodsmoney = 0 ;
				}
			}

		});
		// 创建订单时对地址初始化操作，传过来的地址信息重新设置
		mStart = getIntent().getParcelableExtra(EXTRA_START_ADDRESS);
		// Without a preset start, the start row stays blank until the user picks an address.
		if (mStart != null) {
			setStartView();
		}
		// The adapter has to exist before any waypoint result or requestDistance call, because
		// both dereference it.
		mPointAdapter = new CreateOrderPointAdapter(this);
		mPointsLv.setAdapter(mPointAdapter);
		
		// Asks for the order type as soon as the screen opens. The tapped index becomes the Type
		// id, and resetView shows the rows for that type.
		new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Alertstyle))
				.setTitle("请选择订单类型")
				.setCancelable(true)
				.setItems(getResources().getStringArray(R.array.type_order_desc), new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mType=new Type(which, Type.type_name[which],Type.type_name[which]);
						mTypeTv.setText(mType.getOrderDesc());
						resetView(); //根据订单类型设置地址等信息
					}
				}).create().show();

		voucherlayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Until a type is chosen, every click except the type row only shows a toast asking for a
		// type.
		if (v.getId()!=R.id.create_type_layout && mType == null) {
			shortToast("请先选择订单类型");
		}else{
		switch (v.getId()) {

			case R.id.create_type_layout:
				Intent intentType = new Intent(this, ActivityOrderType.class);
				startActivityForResult(intentType, REQUEST_CODE_TYPE);
				break;
			case R.id.create_picktime_layout:
				showtimepickdialog();
				break;
			case R.id.create_add_point:
				// At five waypoints the picker is not opened.
				if(mPointAdapter.getCount() == 5){
					shortToast("最多添加5个途径点");
					return;
				}
				Intent intentAddPoint = new Intent(this,
						PublishAddress.class);
				startActivityForResult(intentAddPoint, REQUEST_CODE_ADD_POINT);
				break;
			case R.id.create_start_layout:
				Intent intentAddressStart = new Intent(this,
						PublishAddress.class);
				// A new start address is prefilled with the logged-in user's name and phone. An
				// existing one is passed on for editing.
				Address start = mStart;
				if (start == null) {
					start = new Address();
					start.setCustName(LoginManager.getInst().getUser().getName());
					start.setCustPhone(LoginManager.getInst().getUser().getPhone());
				}
				intentAddressStart.putExtra(
						"extra_address", start);
				intentAddressStart
						.putExtra(
								"extra_address_is_start",
								true);
				startActivityForResult(intentAddressStart,
						REQUEST_CODE_ADDRESS_START);
				break;
			case R.id.create_end_layout:
				Intent intentAddressEnd = new Intent(this,
						PublishAddress.class);
				// mEnd may be null here, in which case the address screen receives no prefilled
				// address.
				intentAddressEnd.putExtra(
						"extra_address", mEnd);
				startActivityForResult(intentAddressEnd,
						REQUEST_CODE_ADDRESS_END);
				break;
			case R.id.create_car_layout:
				Intent intentCarType = new Intent(this, CarTypeGridView.class);
				startActivityForResult(intentCarType, REQUEST_CODE_CAR);
				break;
			case R.id.create_goods_layout:
				Intent intentGoods = new Intent(this, ActivityGoods.class);
				// Earlier goods are passed back only when present, so the goods screen can show
				// the previous counts.
				if (mGoods != null)
					intentGoods
							.putExtra(
									"extra_goods",
									mGoods);
				startActivityForResult(intentGoods, REQUEST_CODE_GOODS);
				break;
			case R.id.create_remarks_layout:
				Intent remarks = new Intent(this, ActivityRemarks.class);
				remarks.putExtra(
						"extra_remarks", mRemarks);
				startActivityForResult(remarks, REQUEST_CODE_ADDRESS_REMARKS);
				break;
			// Freight dialog. Confirming stores a fixed price and locks mFeeCar. The other button
			// unlocks it and returns to distance-based pricing.
			case R.id.create_fee_car_layout:
				LayoutInflater inflater = LayoutInflater
						.from(ActivityOrderCreater.this);
				final View view = inflater.inflate(R.layout.vw_fee_car_set,
						mFeeCarLayout, false);
				final AlertDialog dialog = new AlertDialog.Builder(ActivityOrderCreater.this).setView(view).create();
				final EditText editText = (EditText) view
						.findViewById(R.id.fee_add_edt);
				Button buttonSet = (Button) view
						.findViewById(R.id.fee_car_set);
				buttonSet.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String num = editText.getText().toString().trim();
						if (TextUtils.isEmpty(num)) {
							shortToast("请输入价格");
						} else {
							try {
								mFeeCar = Double.parseDouble(num);
								// Zero or negative prices are rejected with a toast and the dialog
								// stays open. Unparsable text is caught below.
								if (mFeeCar <=0) {
									shortToast("一口价需大于0");
								} else {
									// Locking stops setFeeCar from recomputing the freight and
									// sends isaprice=1 to the server.
									mFeeCarLocked = true;
									calcprice(); // 重新计算价格
									setFeeCar();
									dialog.cancel();
								}
							} catch (Exception e) {
								e.printStackTrace();
								shortToast("输入的价格格式不正确");
							}

						}
					}
				});
				Button buttonDistance = (Button) view
						.findViewById(R.id.fee_car_distance);
				buttonDistance.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Returning to automatic freight also drops the coupon, because the
						// freight it was checked against will change.
						mFeeCarLocked = false; // 回复自动计算运费
						limitCoupon = 0;
						shortToast("自动估计后需要重新选择优惠券");
						voucherid = "";
						calcprice();
						setFeeCar(); // 使用公里数计费
						dialog.cancel();
					}
				});
				dialog.setCancelable(true);
				dialog.show();
				break;
			// Install-fee dialog. It reuses the freight layout and turns the second button into a
			// cancel button.
			case R.id.create_fee_install_layout:
				LayoutInflater inflater1 = LayoutInflater
						.from(ActivityOrderCreater.this);
				final View view1 = inflater1.inflate(R.layout.vw_fee_car_set,
						mFeeCarLayout, false);
				final AlertDialog dialog1 = new AlertDialog.Builder(ActivityOrderCreater.this).setView(view1).create();
				final EditText editText1 = (EditText) view1
						.findViewById(R.id.fee_add_edt);
				Button buttonSet1 = (Button) view1.findViewById(R.id.fee_car_set);
				Button buttonDistance1 = (Button) view1
						.findViewById(R.id.fee_car_distance);
				buttonDistance1.setText("取消");
				buttonSet1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(TextUtils.isEmpty(editText1.getText().toString().trim())){
							shortToast("请输入费用");
						}else{
							float fee;
							try {
								fee = Float.parseFloat(editText1.getText().toString().trim());
							} catch (NumberFormatException e) {
								shortToast("输入的价格格式不正确");
								return;
							}
							if(fee <=0){
								shortToast("一口价需大于0");
							}else{
								// apriceinstall is what calcprice sends as the custom install fee.
								// The lock stops goods selection from recomputing mFeeInstall.
								mFeeInstall =fee;
								apriceinstall = fee;
								mFeeInstallTv.setText(getString(
										R.string.fee_num_unit, mFeeInstall));
								isFeeInstallLocked = true;
								calcprice(); // 重新计算价格
								dialog1.cancel();
							}
						}
					}
				});
				buttonDistance1
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog1.cancel();
							}
						});
				dialog1.show();
				break;
			case R.id.create_fee_voucher_layout://点击跳转使用优惠券界面
				// Install orders, found by comparing the type label text, may open the coupon list
				// without a car. Other types need a car first.
				if (!mTypeTv.getText().toString().equals("安装订单")) {
					if (mCar != null) {
						Intent intentCoupon = new Intent(this, ActivityCoupons.class);
						intentCoupon.putExtra("CAN_CLICK", true);
						startActivityForResult(intentCoupon, REQUEST_CODE_CHOOSE_COUPON);
					} else {
						shortToast("请选择车型");
					}
				} else {
					Intent intentCoupon = new Intent(this, ActivityCoupons.class);
					intentCoupon.putExtra("CAN_CLICK", true);
					startActivityForResult(intentCoupon, REQUEST_CODE_CHOOSE_COUPON);
				}
				break;

			case R.id.create_submit:
				onSubmitClick();
				break;
		}
	}}

	/**
	 * Checks the fields the chosen type requires and shows a toast and returns at the first one
	 * that is missing, so no popup appears. Any exception is printed and no popup is shown.
	 */
	private void onSubmitClick() {
		
		try {
		if (mType == null) {
			shortToast("请先选择订单类型");
		} else {
			params = new HashMap<String, String>();
			// Type 0 needs start, end, car and price. Type 1 needs goods, end and price, and sends
			// the user's own name and phone as the merchant. Type 2 needs all of these.
			switch (mType.getId()) {
				case 0:
					if (mStart == null) {
						shortToast("请选择起点");
						return;
					}
					if (mEnd == null) {
						shortToast("请选择终点");
						return;
					}
					if (mCar == null) {
						shortToast("请选择车型");
						return;
					}
					if (mpriceinfo == null){
						shortToast("获取价格有误");
						return;
					}
					putMoveParams(params);
					break;
				case 1:
					if (mGoods == null) {
						shortToast("请选择货物");
						return;
					}
					if (mEnd == null) {
						shortToast("请选择终点");
						return;
					}
					if (mpriceinfo == null){
						shortToast("获取价格有误");
						return;
					}
					params.put("imoney", mpriceinfo.getInstallMoney()+ "");
					params.put("mername", LoginManager.getInst().getUser().getName());
					params.put("merphone", LoginManager.getInst().getUser().getPhone());
					break;
				case 2:
					if (mStart == null) {
						shortToast("请选择起点");
						return;
					}
					if (mEnd == null) {
						shortToast("请选择终点");
						return;
					}
					if (mCar == null) {
						shortToast("请选择车型");
						return;
					}
					if (mGoods == null) {
						shortToast("请选择货物");
						return;
					}
					if (mpriceinfo == null){
						shortToast("获取价格有误");
						return;
					}
					params.put("imoney", mpriceinfo.getInstallMoney()+ ""); // 安装费用
					putMoveParams(params);
					break;
			}
			
			// showSurePayDialog assigns dialogBtnSure, so the next line must come after it.
			showSurePayDialog();
			dialogBtnSure.setFocusable(true);
		}
		}catch (Exception e){
              e.printStackTrace();
		}
	}
	//选择时间
	private void showtimepickdialog(){
		// Picker for an appointment up to three days ahead, in 15-minute steps. calendar tracks
		// the selection; now holds the current time.
		final String[] days = {"今天","明天","后天","三天后"};
		// Index times 15 gives the minute, so index 2 is 30 minutes.
		final String[] mins = {"00","15","30","45"};
		final String[] ss = {"8","9","10","11","12","13","14","15","16","17","18","19","20"};
		// Format of bespeaktime when an appointment is chosen.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Calendar calendar = Calendar.getInstance();
		final Calendar now = Calendar.getInstance();//当前时间
		LayoutInflater inflater = LayoutInflater.from(this);
		final View view = inflater.inflate(R.layout.timepick_layout,null);
		final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
		final QNumberPicker day = (QNumberPicker) view.findViewById(R.id.tp_day);
		day.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		final QNumberPicker hour = (QNumberPicker) view.findViewById(R.id.tp_hour);
		hour.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		final QNumberPicker min = (QNumberPicker) view.findViewById(R.id.tp_min);
		min.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		Button pickdone = (Button) view.findViewById(R.id.btn_pickdone);
		Button pickcancle = (Button) view.findViewById(R.id.btn_pickcancle);
		final TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
		day.setDisplayedValues(days);
		day.setMinValue(0);
		day.setMaxValue(days.length - 1);
		hour.setMaxValue(23);//设置默认的小时的范围
		hour.setMinValue(0);
		min.setDisplayedValues(mins);
		min.setMaxValue(mins.length - 1);
		min.setMinValue(0);
		// The minute picker starts at index 0, so the calendar's minute becomes 0.
		calendar.set(Calendar.MINUTE, min.getValue() * 15);
		// The default hour is the next hour. For example, at 14:37 the picker shows 15 and the
		// calendar becomes 15:00. At hour 23 the hour is kept as is.
		hour.setValue((calendar.get(Calendar.HOUR_OF_DAY)) < 23 ? (calendar.get(Calendar.HOUR_OF_DAY) + 1) : calendar.get(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.HOUR_OF_DAY, (calendar.get(Calendar.HOUR_OF_DAY)) < 23 ? (calendar.get(Calendar.HOUR_OF_DAY) + 1) : calendar.get(Calendar.HOUR_OF_DAY));
		// calendar and now still share a date here, so today's earliest selectable hour is the
		// default hour just set.
		hour.setMinValue(calendar.get(Calendar.DAY_OF_MONTH) <= now.get(Calendar.DAY_OF_MONTH) ? calendar.get(Calendar.HOUR_OF_DAY) : 0); //如果当前定的是今天，那么小时的设定起码比当前时间大1小时
		final TextView textView = (TextView) view.findViewById(R.id.text_picout);
		textView.setVisibility(View.GONE);
		NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker numberPicker, int old, int newnum) {
				switch (numberPicker.getId()){
					case R.id.tp_day:
						// The day picker moves the calendar by the index difference. Going from
						// index 0 to 2 adds two days.
						calendar.add(Calendar.DATE, newnum-old);
						// 选择日期后 如果是今天 那么 小时
						if(newnum == 0) {
							// Going back to today raises the minimum hour to the next hour again.
							// The hour picker and the calendar are reset to that hour when the
							// condition below holds.
							hour.setMinValue((now.get(Calendar.HOUR_OF_DAY)) < 23 ? (now.get(Calendar.HOUR_OF_DAY) + 1) : now.get(Calendar.HOUR_OF_DAY));
							if(hour.getValue() >= calendar.get(Calendar.HOUR_OF_DAY)){ //如果当前定的是今天，那么小时的设定起码比当前时间大1小时
								hour.setValue((now.get(Calendar.HOUR_OF_DAY)) < 23 ? (now.get(Calendar.HOUR_OF_DAY) + 1) : now.get(Calendar.HOUR_OF_DAY));
								calendar.set(Calendar.HOUR_OF_DAY,(now.get(Calendar.HOUR_OF_DAY)) < 23 ? (now.get(Calendar.HOUR_OF_DAY) + 1) : now.get(Calendar.HOUR_OF_DAY));
							}
						}else{
							hour.setMinValue(0);
						}
						break;
					case R.id.tp_hour:
						// Hours move the calendar by the difference. A wrap from 23 to 0 subtracts
						// 23 hours instead of going to the next day.
						calendar.add(Calendar.HOUR_OF_DAY, newnum-old);
						break;
					case R.id.tp_min:
						// Minutes move in 15-minute steps. Going from index 0 to 2 adds 30
						// minutes.
						calendar.add(Calendar.MINUTE, (newnum-old)*15);
						break;
				}
				// useTime and the day label show only the selected day of the month, for example
				// "(15日)".
				useTime = "("+calendar.get(Calendar.DATE)+"日)";
				tv_day.setText("("+calendar.get(Calendar.DATE)+"日)");
			}

		};

		View.OnClickListener pickClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				switch (view.getId()){
					case R.id.btn_pickdone:
						// now is refreshed at confirmation, so a time that has already passed
						// counts as immediate use.
						now.setTime(new Date());

						// The immediate branch clears bespeaktime; the later-than-now branch sets it.
						if(calendar.compareTo(now) <= 0){ //选中时间小于或者等于当前时间时。
							tv_usetime.setText("马上用车");
							bespeaktime = "";
						}else{
							// The label combines the day name, the date, the hour and the minute
							// text, for example 明天(16日)15时30分.
							tv_usetime.setText(days[day.getValue()]+"("+calendar.get(Calendar.DATE)+"日)"+hour.getValue()+"时"+mins[min.getValue()]+"分");
							bespeaktime = sf.format(calendar.getTime());
							Log.i("msg","bespeaktime=====================>>>>>>>>>"+bespeaktime);
						}
						break;
					default:break;
				}
				dialog.cancel();
			}

		};
		pickdone.setOnClickListener(pickClickListener);
		pickcancle.setOnClickListener(pickClickListener);
		day.setOnValueChangedListener(onValueChangeListener);
		hour.setOnValueChangedListener(onValueChangeListener);
		min.setOnValueChangedListener(onValueChangeListener);
		dialog.setTitle("预约时间");
		dialog.show();
	}

	/**
	 * Adds the transport fields. It needs non-null mpriceinfo, mCar and mStart, which
	 * onSubmitClick checks first. The start address's contact is sent as the merchant name and
	 * phone.
	 */
	private void putMoveParams(Map<String, String> params) {
		params.put("movemoney", mpriceinfo.getMoveMoney() + ""); // 运费
		params.put("cartype", mCar.getId() + "");
		params.put("carname", mCar.getName() + "");
		params.put("distance", mDistance + "");
		params.put("mername", mStart.getCustName() + "");
		params.put("merphone", mStart.getCustPhone() + "");
		params.put("oriaddress", mStart.getAddress() + "");
		params.put("orilongitude", mStart.getLongitude() + "");
		params.put("orilatitude", mStart.getLatitude() + "");
		params.put("woodmoney", mpriceinfo.getWoodMoney()+"");
		params.put("discountMoveMoney",mpriceinfo.getDiscountMoveMoney()+"" );//优惠后的运输费
		params.put("haswoodmoney", mpriceinfo.getHaswoodmoney()+"");//是否需要尾车工
		params.put("discountMoney",  mpriceinfo.getDiscountMoney()+"");//优惠后的总费用
		params.put("moveMoneyVoucher",  mpriceinfo.getMoveMoneyVoucher()+"");//总代金卷
		params.put("voucherid", voucherid + "");//优惠券ID
	}

	/** 提交订单 */
	private void requestSubmit(Map<String, String> params) {
		// Adds the fields shared by every type. discountMoney, woodmoney, discountMoveMoney,
		// haswoodmoney and moveMoneyVoucher overwrite any values that putMoveParams set, and
		// haswoodmoney here follows the check box.
		params.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
		params.put("ordertype", mType.getId() + "");
		params.put("ordertypename", mType.getOrderDesc() + "");
		params.put("money",mpriceinfo.getMoney()+"");
		params.put("custname", mEnd.getCustName() + "");
		params.put("custphone", mEnd.getCustPhone() + "");
		params.put("desaddress", mEnd.getAddress() + "");
		params.put("deslongitude", mEnd.getLongitude() + "");
		params.put("deslatitude", mEnd.getLatitude() + "");
		params.put("discountMoney", mpriceinfo.getDiscountMoney()+"");//优惠后的总费用
		params.put("woodmoney", mpriceinfo.getWoodMoney() + "");
		params.put("discountMoveMoney",mpriceinfo.getDiscountMoveMoney()+"" );//优惠后的运输费
    	// The value stored under MER_PARENT in preferences is sent as mer_parent.
    	params.put("mer_parent",PreferenceUtil.getInt("MER_PARENT")+"");//运营上级序号
		if(woodmoney_switch.isChecked()){
			params.put("haswoodmoney", "1");//是否需要尾车工
		}else{
			params.put("haswoodmoney", "0");//否
		}
		params.put("moveMoneyVoucher", mpriceinfo.getMoveMoneyVoucher()+"");//总代金卷

        // Checked means the order is pushed to all drivers ("0"). Unchecked means only frequent
        // drivers ("1").
        if (mPushSwitch.isChecked()) {
			params.put("pushtargettype", "0"); // 所有
		} else {
			params.put("pushtargettype", "1"); // 常用
		}
		params.put("note", mRemarksTv.getText().toString());
        if(bespeaktime !=""){
			params.put("isbespeak", "1");//是否选择了 预约时间
			params.put("bespeaktime", bespeaktime); //选择了时间时，设置时间戳

		}else{
			params.put("isbespeak", "0");//否预约时间
			params.put("bespeaktime", "");
		}
		params.put("isneedcarry", check_needcarry.isChecked() ? "1" : "0");//是否需要搬运
		params.put("isneedbackbill",check_needtakebills.isChecked() ? "1" : "0");//是否需要回单
		params.put("isneedbackgoodsmoney", check_needtakemoney.isChecked() ? "1" : "0");//是否需要代收货款
		// The amount is always sent. It is 0 when no cash-on-delivery was set.
		params.put("backgoodsmoney", "" + needstakegoodsmoney);
		// Waypoints are sent as JSON only when at least one exists.
		if (mPointAdapter.getCount() > 0) {
			params.put("points", new Gson().toJson(mPointAdapter.getPoints()));
		}

		// Only goods with a positive count are sent, and setPic is called on each of them first,
		// just as in calcprice.
		List<Goods> list = new ArrayList<Goods>();
		if (mGoods != null) {
			for (Goods goods : mGoods) {
				if (goods.getNumber() > 0) {
					goods.setPic();
					list.add(goods);
				}
			}
		}
		if (list.size() > 0)
			params.put("products", new Gson().toJson(list));
		Log.i("msg","params==================>>>>>>>>>>>"+params);
		ServiceOrderImp.createOrder(params,
				new Callback<ResponseT<Order>>() {
					@Override
					public void success(ResponseT<Order> result,
							Response arg1) {
						// On success the popup closes, the payment screen opens with the new order
						// id and this screen finishes.
						if (result.isSucceed()) {
							Log.i("msg","order====================>>>>>>>>>>>>>>>"+new Gson().toJson(result.getData()));
							shortToast("创建订单成功");
							String orderid = result.getData().getOrderid();
							payDialog.dismiss();
							ActivityPay.launch(mActivity, orderid);
							finish();
						} else {
							shortToast(result.getInfo());
							// On a refusal or a network failure, the confirm button that was
							// disabled on tap is enabled again so the user can retry.
							dialogBtnSure.setEnabled(true);
						}
					}

					@Override
					public void failure(RetrofitError error) {
						Log.i("msg","error====================>>>>>>>>>>>>>>>"+error.toString());
						shortToast(R.string.create_failed);
						dialogBtnSure.setEnabled(true);
					}

				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled. A cancelled sub-screen leaves the state unchanged.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case REQUEST_CODE_TYPE:
				Type type = data.getParcelableExtra(EXTRA_RESULT);
				if (type != null) {
					// A new type clears the shown voucher and total as well as the coupon, then
					// lays out the rows again and reprices.
					vouchervalue.setText(this.getString(R.string.fee_num_unit, 0.0));
					mFeeAllTv.setText(this.getString(R.string.fee_num_format, 0.0));//选择了新的订单类型就讲优惠券给清空
					mType = type;
					mTypeTv.setText(type.getOrderDesc());
					limitCoupon = 0;
					shortToast("修改订单类型后需要重新选择优惠券");
					voucherid = "";//选择了新的订单类型讲优惠券置为空字段
					resetView(); // 重新设置订单组件的状态
					calcprice(); //重新计算订单价格
				}
				break;
			case REQUEST_CODE_CAR:
				Car car = data.getParcelableExtra(EXTRA_RESULT);
				if (car != null) {
					mCar = car;
					mCarTv.setText(car.getName());
					limitCoupon = 0;
					shortToast("修改车型后需要重新选择优惠券");
					voucherid = "";
					// The local car price is shown first, and calcprice then replaces it with the
					// server value.
					setFeeCar();
					calcprice(); //重新计算订单价格
				}
				break;
			case REQUEST_CODE_GOODS:
				// The goods text joins "name:number" pairs for positive counts. Unless the install
				// fee is locked, the fee is the sum of price times count, so 2 at 50 plus 1 at 30
				// gives 130.
				mGoods = data.getParcelableArrayListExtra(EXTRA_RESULT); //拿到货物清单
				if (mGoods == null) {
					mGoodsTv.setText("");
				} else {
					StringBuilder sb = new StringBuilder();
					mFeeInstall = 0;
					for (Goods goods : mGoods) {
						if (goods.getNumber() > 0) {
							if (sb.length() > 0) {
								sb.append(",");
							}
							sb.append(goods.getName()).append(":")
									.append(goods.getNumber());
							if (!isFeeInstallLocked) {
								mFeeInstall += (goods.getPrice() * goods
										.getNumber());
							}
						}
					}
					mGoodsTv.setText(sb.toString());
				}
				if (!isFeeInstallLocked) {
					mFeeInstallTv.setText(this.getString(
							R.string.fee_num_unit, mFeeInstall));
				}
				calcprice(); //重新计算订单价格
				break;
			case REQUEST_CODE_ADDRESS_START:
				Address start = data.getParcelableExtra(EXTRA_RESULT);
				if (start != null) {
					// Repricing for a new start address comes later, from the route event that
					// requestDistance triggers. The address is also saved as a common address of
					// type 0.
					mStart = start;
					setStartView();
					requestDistance(); //计算距离
					try{
						boolean b = data.getBooleanExtra("isadd", false);
						addAdress(start, 0);
					} catch (Exception e){}
					limitCoupon = 0;
					shortToast("修改地址后需要重新选择优惠券");
					voucherid = "";

				}
				break;
			case REQUEST_CODE_ADDRESS_END:
				Address end = data.getParcelableExtra(EXTRA_RESULT);
				if (end != null) {
					// The end address follows the same path as the start address but is saved with
					// type 1.
					mEnd = end;
					mEndAddressTv.setText(mEnd.getAddress());
					String endName = mEnd.getCustName();
					mEndUserTv.setVisibility(View.VISIBLE);
					if (TextUtils.isEmpty(endName)) {
						mEndUserTv.setText(mEnd.getCustPhone());
					} else {
						mEndUserTv.setText(endName + "   "
								+ mEnd.getCustPhone());
					}
					requestDistance(); //计算距离

					try{
						boolean b = data.getBooleanExtra("isadd", false);
						addAdress(end, 1);
					} catch (Exception e){}
					limitCoupon = 0;
					shortToast("修改地址后后需要重新选择优惠券");
					voucherid = "";

				}
				break;
			case REQUEST_CODE_ADDRESS_REMARKS:
				if (resultCode == RESULT_OK) {
					mRemarks = data.getStringExtra(EXTRA_RESULT);
					mRemarksTv.setText(mRemarks);
				}
				break;
			case REQUEST_CODE_ADD_POINT:
				Address point = data.getParcelableExtra(EXTRA_RESULT);
				if (point != null) {
					// A new waypoint changes the route, so the distance is requested again.
					mPointAdapter.addPoint(point);
					mPointAdapter.notifyDataSetChanged();
					requestDistance(); //计算距离
				}
				break;
			case REQUEST_CODE_CHOOSE_COUPON://返回的优惠券信息，这要要包括优惠券的值与使用的限制
				// A coupon id below 1 means that no coupon was chosen, so voucherid becomes empty.
				couponMoney = data.getDoubleExtra(COUPON_MONEY, 0.0);
				limitCoupon = data.getIntExtra(MER_LIMIT, 0);
				int voucheridInt = data.getIntExtra(COUPON_ID, 0);
				if (voucheridInt < 1) {
					voucherid = "";
				} else {
					voucherid = voucheridInt + "";
				}
				calcprice(); //重新计算价格
				break;
			default:
				break;
			}
	}


	/**
	 * Results of saving common addresses are ignored.
	 */
	Callback<ResponseBase> callback = new Callback<ResponseBase>() {
		@Override
		public void success(ResponseBase model, Response response) {
		}
		
		@Override
		public void failure(RetrofitError error) {
		}
	};
	/**
	 * Any exception is swallowed, so a failed save never interrupts the handling of a result.
	 */
	private void addAdress(Address ads, int mtype) {
		try{
			// Only addresses whose getCaid() is null, the text "null" or empty are posted.
			if (ads.getCaid() == null || (ads.getCaid().equals("null") || ads.getCaid().length() < 1)) {
				ServiceUserImp.INST.addcommonaddress(ads, mtype, callback);
			}
		} catch (Exception e){
		}

	}

	/**
	 * 计算价格
	 */
	private void calcprice() {
		// Nothing is requested while no type has been chosen.
		Map<String, String> calparams = new HashMap<String, String>();
		if (mType != null) {
			calparams.put("ordertype", mType.getId() + ""); //订单类型
			calparams.put("distance", mDistance + ""); //距离
			if (mCar == null) {
				// With no car chosen, cartype "0" is sent.
				calparams.put("cartype", "0");//车型
			} else {
				calparams.put("cartype", mCar.getId() + "");
			}
			if (mGoods == null) {
				// Null goods are sent as "[]". Goods with no positive count leave the products key
				// out.
				calparams.put("products", "[]");
			} else {
				List<Goods> list = new ArrayList<Goods>();
				if (mGoods != null) {
					for (Goods goods : mGoods) {
						if (goods.getNumber() > 0) {
							goods.setPic();
							list.add(goods);
						}
					}
				}
				if (list.size() > 0)
					calparams.put("products", new Gson().toJson(list));
			}
			// These flags tell the server whether the user fixed the freight or the install fee.
			// The fixed amounts are sent below.
			if (mFeeCarLocked) {
				calparams.put("isaprice", "1");
			} else {
				calparams.put("isaprice", "0");
			}
			if (isFeeInstallLocked) {
				calparams.put("isapriceinstall", "1");
			} else {

				calparams.put("isapriceinstall", "0");
			}
			calparams.put("apriceinstall", apriceinstall + "");
			calparams.put("aprice", mFeeCar + "");//一口价的价格
			// The voucher amount and waypoints are always sent as 0 here.
			calparams.put("varcher", 0 + "");//代金卷金额数
			calparams.put("points", 0 + "");//途经点
			if(woodmoney_switch.isChecked()){
				calparams.put("haswoodmoney", "1");
			}else{
				calparams.put("haswoodmoney", "0");
			}

			calparams.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
			Log.i("msg","calparams===================>>>>>>>>>>>"+calparams);
			//判断优惠券输入的。
			if(voucherid.length() > 0 && limitCoupon > mFeeCar){
				limitCoupon = 0;
				shortToast("你选择的优惠券无效！");
				voucherid = "";
			}
			//当订单为安装单的时候，不使用优惠券。
			if(mType.getId() == 1 && voucherid.length() > 0){
				limitCoupon = 0;
				shortToast("你选择的优惠券无效！");
				voucherid = "";
			}
			calparams.put("voucherid",  voucherid + "");//优惠券ID
			ServiceOrderImp.calcprice(calparams,
					new Callback<ResponseT<Priceinfo>>() {
						@Override
						public void success(ResponseT<Priceinfo> result,
								Response arg1) {
							// mpriceinfo is replaced even when the result reports failure, but
							// only a successful result updates the shown totals. A network failure
							// only logs and keeps the old price.
							mpriceinfo = result.getData();
							if (result.isSucceed()) {
								setFeeAll();
							} else {
								shortToast(result.getInfo());
							}
							if(mpriceinfo!=null) {
								Log.i("msg", "priceinfo===================>>>>>>>>>>>"+ new Gson().toJson(result.getData()));
							}
						}

						@Override
						public void failure(RetrofitError error) {
							Log.i("msg", "error===================>>>>>>>>>>>"+error.toString());
						}
					});
		}
	}

	/**
	 * 设置起点地址的视图
	 */
	private void setStartView() {
		// Callers set mStart beforehand. When there is no name, only the phone number is shown.
		mStartAddressTv.setText(mStart.getAddress());
		String startName = mStart.getCustName();
		mStartUserTv.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(startName)) {
			mStartUserTv.setText(mStart.getCustPhone());
		} else {
			mStartUserTv.setText(startName + "   " + mStart.getCustPhone());
		}
	}
	/**
	 * 根据地址计算路线公里数后会传送数据到这里
	 */
	public void onEvent(EventPlan evt) {
		// Any exception, such as a result with no route lines, is swallowed and the distance stays
		// as it was.
		if (evt != null) {
			try {
				int distance = ((DrivingRouteLine) evt.getResult().getRouteLines().get(0))
						.getDistance();
				// Integer division truncates the metres. 12345 m becomes 123, which becomes 12.3
				// km.
				mDistance = ((double) (distance / 100)) / 10; // 米转公里，截断保留1位小数
				mDistanceTv.setText(mDistance + "公里");
				setFeeCar(); // 使用公里数计费
				calcprice(); //重新计算价格
			} catch (Exception e) {
			}
		}
	}
  /**
   * 地图删除了途经点发送刷新事情
   */
	public void onEvent(EventDelPoint event){
		// Deleting a waypoint on the map changes the route, so the distance is requested again.
		requestDistance();
	}
	
	/**
	 * 运费
	 */
	private void setFeeCar() {
		// Distance pricing is the car's start price plus the over-distance rate for each km beyond
		// its start distance. With a start price of 50, 5 km included, a rate of 3 and 12.3 km,
		// the freight is 50 + 7.3 × 3 = 71.9. With no distance the freight is the start price, and
		// with no car it is 0.
		if (!mFeeCarLocked) {
			if (mDistance > 0 && mCar != null) {
				mFeeCar = mCar.getStartprice();
				if (mDistance > mCar.getStartkm()) {
					mFeeCar += (mDistance - mCar.getStartkm())
							* mCar.getOverprice();
				}
			} else if (mCar != null) {
				mFeeCar = mCar.getStartprice();
			} else {
				mFeeCar = 0;
			}

		}
		mFeeCarTv.setText(this.getString(R.string.fee_num_unit,
				mFeeCar));
		setFeeAll();
	}

	/**
	 * 合计
	 */
	private void setFeeAll() {
		// Computes a local total for the type. Once mpriceinfo exists, the server's move money,
		// discounted total and install money replace the local values in the block below.
		if (mType != null) {
			switch (mType.getId()) {
			case 0:// 运输订单 费用组成 运费加尾车费
				// Wood money is only added to the total when it is switched on and a price has
				// been returned. Otherwise the install fee is added.
				if(woodmoney_switch.isChecked()&& mpriceinfo!=null) { // 如果要尾车费 ，就会获取到尾车的费用，并将该费用算入订单总费用
					mFeeAll = mFeeCar + mpriceinfo.getWoodMoney();
					mwoodmoney_fee.setText(mpriceinfo.getWoodMoney()+"元");
				}else{
					mFeeAll = mFeeCar + mFeeInstall;
					mwoodmoney_fee.setText("无");
				}
				break;
			case 1: //安装订单 费用组成 安装费用
				mFeeAll = mFeeInstall;
				break;
			case 2: // 运输安装订单 要设置安装费
				if(woodmoney_switch.isChecked()&&mpriceinfo!=null) { // 如果要尾车费 ，就会获取到尾车的费用，并将该费用算入订单总费用
					mFeeAll = mFeeCar + mpriceinfo.getWoodMoney() + mFeeInstall;
					mwoodmoney_fee.setText(mpriceinfo.getWoodMoney() + "元");
				}else{
					mFeeAll = mFeeCar + mFeeInstall;
					mwoodmoney_fee.setText("无");
				}
				break;
			default:
				break;
			}
			// 因为在计算合计后会改变运输费和安装费
			if(mpriceinfo!=null) {

				// Because of this, the local freight and install fee are shown only until the
				// first price response arrives.
				mFeeCar = mpriceinfo.getMoveMoney(); // 运费
				mFeeAll = mpriceinfo.getDiscountMoney();
				mFeeInstall = mpriceinfo.getInstallMoney();//安装费

				vouchervalue.setText(this.getString(R.string.fee_num_unit, mpriceinfo.getTotalVoucher()));
				mFeeCarTv.setText(this.getString(R.string.fee_num_unit, mFeeCar));
				mFeeAllTv.setText(this.getString(R.string.fee_num_format, mpriceinfo.getDiscountMoney()));
			}

		}
	}

	// 計算里程
	private void requestDistance() {
		// A route needs a start and either an end or at least one waypoint. Without an end, the
		// last waypoint becomes the end and is removed from the copied list, so it is not passed
		// twice.
		if (mStart != null && (mEnd != null || mPointAdapter.getCount() > 0)) {
			LatLng start = new LatLng(mStart.getLatitude(),
					mStart.getLongitude());
			List<Address> points = new ArrayList<Address>();
			points.addAll(mPointAdapter.getPoints());
			LatLng end;
			if (mEnd != null) {
				end = new LatLng(mEnd.getLatitude(), mEnd.getLongitude());
			} else {
				Address address = points.remove(points.size() - 1);
				end = new LatLng(address.getLatitude(), address.getLongitude());
			}
			// The result comes back asynchronously as an EventPlan, which onEvent handles.
			new PlanUtil().requestPlan(start, end, points);
		}
	}

	private void resetView() {
		// Install orders hide the transport rows and the wood-money row and relabel the address
		// and time titles. The two transport types show them.
		switch (mType.getId()) {
		case 0:
			showMoveViews(View.VISIBLE);
			updateEndIcon(false);
			mFeeInstallLayout.setVisibility(View.GONE);
			mGoodsLayout.setVisibility(View.GONE);
			mWoodmoney_layout.setVisibility(View.VISIBLE);
			tv_adresstitle.setText("发货地址");
			tv_usetimetitle.setText("用车时间");
			break;
		case 1:
			showMoveViews(View.GONE);
			updateEndIcon(true);
			mGoodsLayout.setVisibility(View.VISIBLE);
			mFeeInstallLayout.setVisibility(View.VISIBLE);
			mWoodmoney_layout.setVisibility(View.GONE);
			tv_adresstitle.setText("安装地点");
			tv_usetimetitle.setText("安装时间");
			break;
		case 2:
			showMoveViews(View.VISIBLE);
			updateEndIcon(false);
			mGoodsLayout.setVisibility(View.VISIBLE);
			mFeeInstallLayout.setVisibility(View.VISIBLE);
			mWoodmoney_layout.setVisibility(View.VISIBLE);
			tv_adresstitle.setText("发货地址");
			tv_usetimetitle.setText("用车时间");
			break;
		}
	}

	/**
	 * The cast assumes the icon's parent is a LinearLayout. The single-end icon is centred
	 * vertically and the pin icon is aligned to the top.
	 */
	private void updateEndIcon(boolean singleEnd) {
		if (singleEnd) {
			mEndIconIv.setImageResource(R.drawable.end);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEndIconIv
					.getLayoutParams();
			lp.gravity = Gravity.CENTER_VERTICAL;
			mEndIconIv.setLayoutParams(lp);
		} else {
			mEndIconIv.setImageResource(R.drawable.pin_end);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEndIconIv
					.getLayoutParams();
			lp.gravity = Gravity.TOP;
			mEndIconIv.setLayoutParams(lp);
		}
	}

	/**
	 * The start address, freight, car, distance and add-waypoint views are shown and hidden
	 * together.
	 */
	private void showMoveViews(int visibility) {
		mAddressStartLayout.setVisibility(visibility);
		mFeeCarLayout.setVisibility(visibility);
		mCarLayout.setVisibility(visibility);
		mDistanceLayout.setVisibility(visibility);
		mAddPointV.setVisibility(visibility);
	}
	/**
	 * Disabled when tapped and enabled again after a failure, so only one submission is in flight
	 * at a time.
	 */
	Button dialogBtnSure;// 确认付款按钮

	/**
	 * 确认支付提示框
	 */
	private void showSurePayDialog() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popWndLayout = getLayoutInflater().inflate(
				R.layout.dialog_sure_pay, null);
		ImageView dialogIvCancel = (ImageView) popWndLayout
				.findViewById(R.id.dialog_iv_cancel);
		TextView dialogTvOrderInfo1 = (TextView) popWndLayout
				.findViewById(R.id.dialog_tv_order_info1);
		TextView dialogTvOrderInfo2 = (TextView) popWndLayout
				.findViewById(R.id.dialog_tv_order_info2);
		TextView dialogTvMoney = (TextView) popWndLayout
				.findViewById(R.id.dialog_tv_money);
		dialogBtnSure = (Button) popWndLayout.findViewById(R.id.dialog_btn_sure);
		DecimalFormat decimalFormat=new DecimalFormat("#.00");
		String carryText = "";
		String backBillText = "";
		String backGoodsMoneyText = "";
		// An option's label is added to the summary only when its box is checked.
		if(check_needcarry.isChecked()){
			carryText = check_needcarry.getText().toString();
		}
		if(check_needtakebills.isChecked()){
			backBillText = check_needtakebills.getText().toString();
		}
		if(check_needtakemoney.isChecked()){
			backGoodsMoneyText = check_needtakemoney.getText().toString();
		}
		String OrderInfo1 = "";

		String OrderInfo2 = "";
		// The summary layout is chosen by comparing the type description text. Transport and
		// combined orders read mStart and mCar, which onSubmitClick has already checked.
		if(mType.getOrderDesc().equals("安装订单")){
			OrderInfo1 = "订单类型："+mType.getOrderDesc() +"\n\n" +
					"用车时间："+tv_usetime.getText().toString().trim() +"\n\n" +
					"地址："+mEnd.getAddress()+"（"+mEnd.getCustName()+"："+mEnd.getCustPhone()+"）\n\n" +
					"安装类型："+mGoodsTv.getText().toString();
			OrderInfo2 = "备注信息："+mRemarks +"\n\n" +
					carryText +" "+backBillText+" "+backGoodsMoneyText +"\n\n" +
					"安装费一口价："+mFeeInstall +"（使用代金券"+mpriceinfo.getTotalVoucher()+"元）";
		}else if(mType.getOrderDesc().equals("运输订单")){
			OrderInfo1 = "订单类型："+mType.getOrderDesc() +"\n\n" +
					"用车时间："+tv_usetime.getText().toString().trim() +"\n\n" +
					"地址："+mStart.getAddress()+"（"+mStart.getCustName()+"："+mStart.getCustPhone()+"）发往 "+mEnd.getAddress()+"（"+mEnd.getCustName()+"："+mEnd.getCustPhone()+")"+"\n\n" +
					"车型："+mCar.getName();
			OrderInfo2 = "备注信息："+mRemarks +"\n\n" +
					carryText +" "+backBillText+" "+backGoodsMoneyText +"\n\n" +
					"运输费一口价："+mFeeCar +"（使用代金券"+mpriceinfo.getTotalVoucher()+"元）" +"\n\n" +
					"木检费+草垫费："+mpriceinfo.getWoodMoney() +"元";
		}else{
			OrderInfo1 = "订单类型："+mType.getOrderDesc() +"\n\n" +
					"用车时间："+tv_usetime.getText().toString().trim() +"\n\n" +
					"地址："+mStart.getAddress()+"（"+mStart.getCustName()+"："+mStart.getCustPhone()+"）发往 "+mEnd.getAddress()+"（"+mEnd.getCustName()+"："+mEnd.getCustPhone()+")"+"\n\n" +
					"车型："+mCar.getName() +"\n\n" +
					"安装类型："+mGoodsTv.getText().toString();
			OrderInfo2 = "备注信息："+mRemarks +"\n\n" +
					carryText +" "+backBillText+" "+backGoodsMoneyText +"\n\n" +
					"运输费一口价："+mFeeCar +"（使用代金券"+mpriceinfo.getTotalVoucher()+"元）" +"\n\n" +
					"安装费一口价："+mFeeInstall +"元"+"\n\n" +
					"木检费+草垫费："+mpriceinfo.getWoodMoney()+"元";
		}
		// Every "null" substring becomes two spaces. For example, a missing remark shows as blank
		// after the remarks label.
		OrderInfo1 = OrderInfo1.replace("null", "  ");//在信息中去除null打印出空格
		OrderInfo2 = OrderInfo2.replace("null", "  ");
		String totalMoney = "合计支付："+mpriceinfo.getDiscountMoney() +"元";
		dialogTvOrderInfo1.setText(OrderInfo1);
		dialogTvOrderInfo2.setText(OrderInfo2);
		dialogTvMoney.setText(totalMoney);
		dialogIvCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 关闭确认支付框
				payDialog.dismiss();
			}
		});
		dialogBtnSure.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabling before the request stops a second tap from sending the order twice.
				dialogBtnSure.setEnabled(false);
				requestSubmit(params);
			}
		});

		// A focusable full-screen popup anchored on the page root. The background drawable lets
		// the popup be dismissed by back or by an outside touch.
		payDialog = new PopupWindow(popWndLayout,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		payDialog.setBackgroundDrawable(new BitmapDrawable());
		payDialog.showAtLocation((View) findViewById(R.id.create_page), Gravity.CENTER, 0, 0);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key asks for confirmation instead of closing the screen.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			alertBackMessage();
			// Returning true consumes the back key, so the screen stays open until the dialog's
			// leave button finishes it.
			return true;
		}else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * 提示取消订单Dialog信息
	 */
	private void alertBackMessage() {
		// The negative button finishes the activity and discards the unsaved order. The positive
		// button only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示信息");
		builder.setMessage("您确定要放弃发货操作?");
		builder.setNegativeButton("放弃发货", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				finish();
				dialogInterface.cancel();
			}
		});
		builder.setPositiveButton("继续发货", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.cancel();
			}
		});
		builder.create();
		builder.show();
	}

}
