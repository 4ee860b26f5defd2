/*
 * Shows the price screen for a pickup order and hands a filled order request on to the
 * confirmation screen. onCreate reads the car, addresses, distance and booking time from the
 * launching intent, loads the merchant's vouchers and asks the server for a price. Each later edit
 * (fixed move price, wood-frame fee, collected goods money, coupon choice) updates fields and
 * calls calcprice again. A successful reply replaces mpriceinfo, mFeeCar, voucherid and totalFee.
 * calBegin and calEnd count sent and answered price requests, and requestSubmit only builds the
 * order while none is outstanding, passing it through the static OrderMap.orderMap.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
 * 下单成功界面
 */
public class PickUpGoodsSuccess extends AActivityBase implements View.OnClickListener {
	/**
	 * COUPON_ID, COUPON_MONEY and MER_LIMIT are the extra names that onActivityResult reads from
	 * the coupon screen's result.
	 */
	public static final String COUPON_ID = "coupon_id";
	public static final String COUPON_MONEY = "coupon_money";
	public static final String EXTRA_RESULT = "extra_result";
	public static final String MER_LIMIT = "Mer_v_limit";
	@InjectView(R.id.pick_goods_up_btn_success)
	Button btnSuccess;
	@InjectView(R.id.pick_up_goods_tv_distance)
	TextView tvDistance;
	@InjectView(R.id.pick_up_goods_fee_car_value)
	TextView tvFeeCarValue;
	@InjectView(R.id.pick_up_goods_fee_layout)
	LinearLayout llFeeLayout;
	@InjectView(R.id.pick_up_goods_fee_woodmoney_value)
	TextView tvFeeWoodmoneyValue;
	@InjectView(R.id.pick_up_goods_fee_woodmoney_layout)
	LinearLayout llFeeWoodmoneyLayout;
	@InjectView(R.id.pick_up_goods_mat_fee)
	TextView tvMatFee;
	@InjectView(R.id.pick_up_goods_mat_fee_layout)
	LinearLayout llMatFeeLayout;
	@InjectView(R.id.pick_up_goods_fee_voucher_value)
	TextView tvFeeVoucherValue;
	@InjectView(R.id.pick_up_goods_ll_coupons)
	LinearLayout llCoupons;
	@InjectView(R.id.pick_up_goods_fee_all_value)
	TextView tvAllValue;// 总价格
	@InjectView(R.id.pick_up_goods_tv_remarks)
	EditText tvRemarks;// 备注
	@InjectView(R.id.pick_up_goods_push)
	ImageView push;// 推送
	@InjectView(R.id.pick_up_voucher_num)
	TextView voucherNumTv;// 可用代金券数量
	@InjectView(R.id.system_tv_move_fee)
	TextView systemMoveFeeTv;// 搬运费参考价格TextView
	@InjectView(R.id.system_tv_wood_fee)
	TextView systemWoodFeeTv;// 拆木架费参考价格TextView
	@InjectView(R.id.rg_often_driver)
	RadioGroup ofenDriverRg;// 常用司机单选框组
	/**
	 * 数据
	 */
	private Car mCar;// 车型
	private Address mStart;// 起始地
	private Address mEnd;// 目的地
	private Priceinfo mpriceinfo;// 计算价格信息
	private CreateOrderManager createOrderManager;

	private double couponMoney = 0;// 代金券面值
	/**
	 * Compared with mFeeCar in two places. calcprice drops the chosen voucher when this threshold
	 * exceeds the move price, and setCouponInform counts vouchers by their own threshold in the
	 * same way.
	 */
	private int limitCoupon = 0;// 代金券门槛
	private String voucherid = "";
	private final static int REQUEST_CODE_CAR = 1;
	private final static int REQUEST_CODE_CHOOSE_COUPON = 2;
	private double mFeeCar = 0;// 师傅一口价金额
	private float totalFee = 0;// 总金额
	private float matMoney = 0;// 代收货款金额
	private float woodFee = 0;// 拆木架费
	String useTime = "";// 供车时间
	String starAddress = "";// 起点地址
	String endAddress = "";// 终点地址
	String starName = "";// 起点联系人姓名
	String starPhone = "";// 起点联系人电话
	String starLat = "";// 起点联系人纬度
	String starLng = "";// 起点联系人经度
	String distance = "0";// 起点终点距离
	String endLat = "";// 终点联系人纬度
	String endLng = "";// 终点联系人经度
	String endName = "";// 终点联系人姓名
	String takeArea = "";// 出发地区域
	String colseArea = "";// 目的地区域
	String carType = "";// 车型
	String transportationFee = "";// 一口价
	String matFee = "";// 材料费
	String remark = "";// 全程备注
	String endPhone;
	/**
	 * While true, calcprice sends isaprice=1 so the server keeps mFeeCar as the move price.
	 * requestSubmit then also sends aprice, and the confirm screen gets mFeeCar instead of the
	 * server's move money.
	 */
	private boolean mFeeCarLocked = false;// 是否已经锁定(修改)一口价
	private boolean isWoodmoney = false;// 是否已经修改货主拆木架费
	private boolean mFeeTakeLocked = false;// 是否已经输入代收货款
	/**
	 * Filled only from the first successful price reply, while it is still below 1. After that it
	 * stays fixed as the base for the 85% check on a typed move price.
	 */
	private float mFeeMoveSysPrice = 0;// 参考一口价
	/**
	 * Sent by requestSubmit as pushtargettype, "1" when true and "0" when false.
	 */
	private Boolean onOff = false;// 开关控制常用司机
	private ArrayList<Goods> goodsList = null;
	private String points = "";
	private int order_waytype = 0;
	private int vochersTotal = 0;// 代金券可用张数
	private float feeWoodMoney = 0;// 货主修改的拆木架费
	private String shopFee = "出价";// 出价文字
	private List<Address> mPoints = new ArrayList<Address>();// 地址list
	private List<CouponsInfo> couponList = new ArrayList<CouponsInfo>();
	private String order_blocknum = "";// 大板数
	private String order_softnum = "";// 软包数
	private String order_othernum = "";// 其它数量
	private int calBegin = 0;// 计算价格请求次数
	/**
	 * Example: two price requests sent and one answered leaves calBegin 2 and calEnd 1, so
	 * requestSubmit refuses to build the order.
	 */
	private int calEnd = 0;// 计算价格返回次数，两者相等时才可以下单

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before ButterKnife.inject, which looks up the required views.
		// The manager is created before initView, which uses it. initView runs before calcprice,
		// which reads mCar, distance and mPoints from it.
		setContentView(R.layout.pick_up_goods_success);
		ButterKnife.inject(this);
		createOrderManager = new CreateOrderManager(this);
		initView();
		requestData();
		calcprice();
	}

	private void initView() {
		Intent intent = getIntent();
		// These extra names must match what the launching screen puts; mCar, mStart and mEnd are
		// used unchecked by calcprice and requestSubmit.
		order_waytype = intent.getIntExtra("IS_CAR", 0);// 详情界面传过来的车辆状态
		useTime = intent.getStringExtra("USER_CAR_TIME");// 获取供车时间
		mCar = (Car) intent.getParcelableExtra("CAR");// 获取车型信息
		mStart = intent.getParcelableExtra("STAR_ADDRESS");// 获取出发地信息
		mEnd = intent.getParcelableExtra("END_ADDRESS");// 获取目的地信息
		distance = intent.getStringExtra("DISTANCE");// 获取起点终点距离信息
		tvDistance.setText(distance + "km");
		// mPoints holds just the start address. It feeds the goods counts below and is sent as the
		// points JSON in both the price request and the order.
		mPoints.add(mStart);
		push.setOnClickListener(this);
		btnSuccess.setOnClickListener(this);
		llFeeLayout.setOnClickListener(this);
		llMatFeeLayout.setOnClickListener(this);
		llCoupons.setOnClickListener(this);
		llFeeWoodmoneyLayout.setOnClickListener(this);
		int[] proNum = createOrderManager.getGoodsNum(mPoints);
		order_softnum = proNum[0] + "";
		order_blocknum = proNum[1] + "";
		order_othernum = proNum[2] + "";
		// 点击切换常用司机和推送所有司机
		ofenDriverRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.pick_up_goods_rb_all_driver) {
					onOff = false;
				} else if (checkedId == R.id.pick_up_goods_rb_rb_often_driver) {
					onOff = true;
					// Only a warning: onOff stays true even when no matching often-used driver
					// exists.
					if(!createOrderManager.isHasOftenDriver(0,mCar)){
						shortToast("没有符合条件的常用司机");
					}
				}
			}
		});
		// The remark lives in a static field, so text typed earlier is shown again when the screen
		// is reopened.
		String remarkStr = OrderRemark.orderRemark;
		if (!TextUtils.isEmpty(remarkStr)) {
			tvRemarks.setText(remarkStr);
		}
		tvRemarks.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit writes the trimmed text back to the shared remark, so it survives
				// leaving this screen.
				OrderRemark.orderRemark = s.toString().trim();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pick_up_goods_fee_layout:// 一口价
				View view = LayoutInflater.from(this).inflate(
						R.layout.vw_fee_car_set, llFeeLayout, false);
				final AlertDialog dialog = new AlertDialog.Builder(this).setView(view) .create();
				final EditText editText = (EditText) view.findViewById(R.id.fee_add_edt);
				// For order_waytype 0 the hint shows 85% of the reference price; for example, a
				// reference of 200 shows 170.
				if (order_waytype == 0) {
					double modifyMove = mFeeMoveSysPrice * 0.85;
					editText.setHint("整车一口价不小于参考价85%（"+ DataUtil.changeTwoFormat(String.valueOf(modifyMove))+ "）");
				} else{
					editText.setHint("");
				}
				DataUtil.setEditText(editText, 2);
				Button buttonSet = (Button) view.findViewById(R.id.fee_car_set);
				buttonSet.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String num = editText.getText().toString().trim();
						// Empty input only shows a toast. A value that is not a number lands in
						// the catch below, and zero or negative values are refused; none of these
						// close the dialog.
						if (TextUtils.isEmpty(num)) {
							shortToast("请输入价格");
						}else {
							try {
								Double inputPrice = Double.parseDouble(num);
								if(inputPrice>0){
									// Only for order_waytype 0 does a price under 85% of the
									// reference (for example 150 against a reference of 200, limit
									// 170) go through the confirm dialog first.
									if(order_waytype==0&&inputPrice<mFeeMoveSysPrice*0.85){// 低于参考价85%需确认
										editMoveFeeDialog(dialog,num);// 编辑一口价
									}else{
										// Locking a new move price resets the coupon threshold and
										// clears the chosen voucher, because a voucher's validity
										// depends on mFeeCar. calcprice then requests the price
										// with isaprice=1.
										mFeeCar = Double.parseDouble(num);
										limitCoupon = 0;
										tvFeeCarValue.setText(shopFee+ mFeeCar + "元");
										if (!TextUtils.isEmpty(voucherid)) {
											shortToast("请重新选择优惠券");
										}
										voucherid = "";
										mFeeCarLocked = true;
										calcprice();
										dialog.cancel();
									}
								}else {
									shortToast("一口价需大于0");
								}
							} catch (Exception e) {
								e.printStackTrace();
								shortToast("输入的价格格式不正确");
							}
						}
					}
				});

				Button buttonDistance = (Button) view.findViewById(R.id.fee_car_distance);
				buttonDistance.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Auto-estimate unlocks the price, so the next calcprice sends isaprice=0
						// and the server's move money replaces mFeeCar. The voucher is cleared as
						// well.
						mFeeCarLocked = false;
						limitCoupon = 0;
						shortToast("自动估价后需要重新选择优惠券");
						voucherid="";
						calcprice();
						dialog.cancel();
					}
				});
				dialog.setCancelable(true);
				dialog.show();
				break;
			case R.id.pick_up_goods_fee_woodmoney_layout:
				View viewWoodmoney = LayoutInflater.from(this).inflate(
						R.layout.vw_fee_car_set, null);
				final AlertDialog dialogWoodmoney = new AlertDialog.Builder(this) .setView(viewWoodmoney).create();
				final EditText editTextWoodmoney = (EditText) viewWoodmoney .findViewById(R.id.fee_add_edt);
				DataUtil.setEditText(editTextWoodmoney, 2);
				// Limits the typed wood-frame fee to 10 characters.
				editTextWoodmoney.setFilters(new InputFilter[] { new InputFilter.LengthFilter( 10) });
				Button buttonSetWoodmoney = (Button) viewWoodmoney .findViewById(R.id.fee_car_set);
				buttonSetWoodmoney.setText("确定");
				Button btncancle = (Button) viewWoodmoney.findViewById(R.id.fee_car_distance);
				btncancle.setText("取消");

				android.view.View.OnClickListener listener = new View.OnClickListener() {
					public void onClick(View v) {
						switch (v.getId()) {
							case R.id.fee_car_set:
								if (!TextUtils.isEmpty(editTextWoodmoney .getText().toString())) {
									String woodFeeText = editTextWoodmoney.getText() .toString().trim();
									// Empty input sets the fee to 0 and clears isWoodmoney.
									// calcprice runs after either branch.
									feeWoodMoney = Float.parseFloat(woodFeeText);
									isWoodmoney = true;
									tvFeeWoodmoneyValue.setText(shopFee+ feeWoodMoney + "元");
								} else {
									feeWoodMoney = 0;
									isWoodmoney = false;
									tvFeeWoodmoneyValue.setText("");
								}
								// A new price is requested after any confirm press, whether the
								// field was filled or empty.
								calcprice();
								break;
							case R.id.fee_car_distance: {
								dialogWoodmoney.cancel();
								// Cancel clears isWoodmoney but leaves feeWoodMoney and the shown
								// text as they were, and requests no new price.
								isWoodmoney = false;
								break;
							}
						}
						dialogWoodmoney.cancel();
					}
				};
				buttonSetWoodmoney.setOnClickListener(listener);
				btncancle.setOnClickListener(listener);
				dialogWoodmoney.show();
				break;
			case R.id.pick_up_goods_mat_fee_layout:// 货款代收金额
				View viewMatFee = LayoutInflater.from(this).inflate(
						R.layout.vw_fee_car_set, null);
				final AlertDialog dialogMatFee = new AlertDialog.Builder(this) .setView(viewMatFee).create();
				final EditText editTextMatFee = (EditText) viewMatFee .findViewById(R.id.fee_add_edt);
				DataUtil.setEditText(editTextMatFee, 2);
				editTextMatFee.setFilters(new InputFilter[] { new InputFilter.LengthFilter( 10) });
				Button buttonSetMatFee = (Button) viewMatFee .findViewById(R.id.fee_car_set);
				buttonSetMatFee.setText("确定");
				Button btncancleMatFee = (Button) viewMatFee .findViewById(R.id.fee_car_distance);
				btncancleMatFee.setText("取消");
				// 增加监听器
				android.view.View.OnClickListener listenerMatFee = new View.OnClickListener() {
					public void onClick(View v) {
						switch (v.getId()) {
							case R.id.fee_car_set:
								if (!TextUtils.isEmpty(editTextMatFee .getText().toString())) {
									String matFee = editTextMatFee.getText() .toString().trim();
									float inputMatMoney = Float.parseFloat(matFee);
									// Values above 10000 return before the cancel at the end of
									// the listener, so the dialog stays open for a new entry.
									if (inputMatMoney > 10000) {
										shortToast("待收货款不能大于10000");
										return;
									}
									matMoney = inputMatMoney;
									mFeeTakeLocked = true;
								} else {
									// An empty entry sets the amount to 0 but leaves
									// mFeeTakeLocked as it was; only the cancel button clears it.
									matMoney = 0;
								}
								tvMatFee.setText(matMoney + "元");
								calcprice();
								break;
							case R.id.fee_car_distance: {
								dialogMatFee.cancel();
								mFeeTakeLocked = false;
								break;
							}
						}
						dialogMatFee.cancel();
					}
				};
				// 增加监听器
				buttonSetMatFee.setOnClickListener(listenerMatFee);
				btncancleMatFee.setOnClickListener(listenerMatFee);
				dialogMatFee.show();
				break;
			case R.id.pick_up_goods_ll_coupons:// 代金券点击
				Intent intentCoupon = new Intent(this, ActivityCoupons.class);
				// CAN_CLICK=true is passed to the coupon screen; the chosen coupon comes back
				// through onActivityResult with REQUEST_CODE_CHOOSE_COUPON.
				intentCoupon.putExtra("CAN_CLICK", true);
				startActivityForResult(intentCoupon, REQUEST_CODE_CHOOSE_COUPON);
				break;
			case R.id.pick_goods_up_btn_success:// 货主下单提交
				MobclickAgent.onEvent(mActivity, "pickUpGoodsSuccess");
				// totalFee is the discount money from the last successful price reply and stays 0
				// until one arrives.
				if (totalFee > 0) {
					requestSubmit();
				} else {
					shortToast("总价必须大于0元");
				}
				break;
		}
	}

	/**
	 * Asks whether to keep a move price under 85% of the reference. Continue applies the price
	 * exactly as the direct path in onClick does: it locks it, clears the voucher, recalculates
	 * and closes both dialogs. Cancel closes both dialogs and keeps the previous price.
	 */
	private void editMoveFeeDialog(final AlertDialog dialog,
			final String num) {
		final Dialog myDialogTip =
				new CommonDialog(PickUpGoodsSuccess.this,
						R.style.MyDialog, "提示信息",
						"价格低于市场价格的85%；可能会影响司机接单，是否继续", "继续", "取消");
		myDialogTip.show();
		((CommonDialog) myDialogTip)
				.setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
					@Override
					public void onOkListen() {
						mFeeCar = Double.parseDouble(num);
						limitCoupon = 0;
						tvFeeCarValue.setText(shopFee + mFeeCar + "元");
						if (!TextUtils.isEmpty(voucherid)) {
							shortToast("请重新选择优惠券");
						}
						voucherid = "";
						mFeeCarLocked = true;
						calcprice();
						dialog.cancel();
						myDialogTip.dismiss();
					}
					@Override
					public void onCancelListen() {
						myDialogTip.dismiss();
						dialog.dismiss();
					}
				});
	}

	/**
	 * 计算货主价格信息
	 */
	private void calcprice() {
		// Refreshes the available-voucher count against the current mFeeCar before the request
		// goes out; the success callback refreshes it again with the server's move money.
		setCouponInform();
		Map<String, String> calparams = new HashMap<String, String>();
		calparams.put("merid", LoginManager.getInst().getUser() .getMerchantId() + "");//商户id
		calparams.put("ordertype", "0");
		calparams.put("distance", distance);// 起点与终点距离
		calparams.put("cartype", mCar.getId() + "");// 车型id
		if (mFeeCarLocked) {// 是否已经锁定
			calparams.put("isaprice", "1");// 0=未锁定1=已锁定
		} else {
			calparams.put("isaprice", "0");// 0=未锁定1=已锁定
		}
		calparams.put("aprice", mFeeCar + "");// 如果已经锁定,一口价的值
		calparams.put("varcher", "0");// 优惠券
		calparams.put("points", "0");
		if (isWoodmoney) {
			calparams.put("haswoodmoney", "1");
		} else {
			calparams.put("haswoodmoney", "0");
		}
		calparams.put("apricewoodmoney", feeWoodMoney + "");
		calparams.put("order_combine", order_waytype + "");
		// Example: a voucher with threshold 200 and a move price of 150 is dropped here, so
		// voucherid is sent empty.
		if (voucherid.length() > 0 && limitCoupon > mFeeCar) {// 判断优惠券是否达到门槛
			limitCoupon = 0;
			shortToast("你选择的优惠券无效！");
			voucherid = "";
		}
		calparams.put("voucherid", voucherid);
		// This put replaces the earlier placeholder "0" under the same key with the JSON of
		// mPoints.
		calparams.put("points", new Gson().toJson(mPoints));
		calparams.put("order_point_count", 1 + "");
		Log.i("msg", "calparams===================>>>>>>>>>>>" + calparams);
		// Counted before the asynchronous call; both the success and the failure callback
		// increment calEnd, so the two counters meet once every request is answered.
		calBegin++;
		ServiceOrderImp.calcprice(calparams, new Callback<ResponseT<Priceinfo>>() {
			@Override
			public void success(ResponseT<Priceinfo> priceinfoResponseT, Response response) {
				// mpriceinfo is replaced only after the success check, so a rejected response keeps
				// the previous price info.
				calEnd++;
				if (priceinfoResponseT.isSucceed()) {
					if (priceinfoResponseT.getData() != null) {
						mpriceinfo = priceinfoResponseT.getData();
						// The server's voucher id, move money and discounted total override the
						// local values, so mFeeCar follows the reply even when it was locked.
						voucherid = "" + mpriceinfo.getVoucherid();
						mFeeCar = mpriceinfo.getMoveMoney();
						totalFee = mpriceinfo.getDiscountMoney();
						setCouponInform();
						// The reference texts are written only while empty, so they keep the first
						// reply's values.
						if (systemWoodFeeTv.getText().toString().length() < 1) {
							systemWoodFeeTv.setText("(参考价"+ mpriceinfo.getWoodMoney() + "元）");
						}
						if (systemMoveFeeTv.getText().toString().length() < 1) {
							systemMoveFeeTv.setText("(参考价"+ DataUtil.changeTwoFormat(String.valueOf(mFeeCar))+ "元）");
						}
						if(mFeeMoveSysPrice<1){
							mFeeMoveSysPrice = (float) mFeeCar;
						}
						tvFeeVoucherValue.setText(""+ mpriceinfo.getMoveMoneyVoucher());
						tvAllValue.setText(DataUtil.changeTwoFormat(String .valueOf(totalFee)));
					}
				} else {
					shortToast(priceinfoResponseT.getInfo());
				}
				if (mpriceinfo != null) {
					Log.i("msg", "priceinfo===================>>>>>>>>>>>"
							+ new Gson().toJson(priceinfoResponseT.getData()));
				}
			}

			@Override
			public void failure(RetrofitError error) {
				// A failed request is counted and logged only; the previous price info and totals
				// stay on screen.
				calEnd++;
				Log.i("msg", "error===================>>>>>>>>>>>"+ error.toString());
			}
		});
	}

	/**
	 * 下单
	 */
	private void requestSubmit() {
		// Refuses to build the order while any price request is unanswered, so the order uses the
		// latest price.
		if (calBegin > calEnd) {
			shortToast("网络有点慢，请稍等片刻再下单");
		} else {
			remark = tvRemarks.getText().toString().trim();
			HashMap<String, String> params = new HashMap<String, String>();
			try {
				params.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");//商户id
				params.put("ordertype", "0");
				params.put("voucherid", voucherid + "");//优惠券id
				params.put("order_waytype", order_waytype + "");
				params.put("order_spetype", "1");
				params.put("ordertypename", "运输订单");// 订单名称
				params.put("custname", mEnd.getCustName());
				params.put("custphone", mEnd.getCustPhone());
				params.put("desaddress", mEnd.getAddress());
				params.put("deslongitude", mEnd.getLongitude() + "");
				params.put("deslatitude", mEnd.getLatitude() + "");
				params.put("mer_parent",PreferenceUtil.getInt("MER_PARENT")+"");//商户集团号
				params.put("order_blocknum", order_blocknum);// 大板数量
				params.put("order_softnum", order_softnum);// 软包数量
				params.put("order_othernum", order_othernum);// 其它数量
				if (mFeeCarLocked) {
					params.put("isaprice", "1");// 0=未锁定1=已锁定
					params.put("aprice", mFeeCar + "");
				} else {
					params.put("isaprice", "0");// 0=未锁定1=已锁定
				}
				if (isWoodmoney) {
					params.put("haswoodmoney", "1");
				} else {
					params.put("haswoodmoney", "0");
				}
				params.put("apricewoodmoney", feeWoodMoney + "");
				params.put("order_combine", order_waytype + "");
				params.put("pushtargettype", onOff?"1":"0");// 开关控制常用司机
				// The remark is passed through TextUtil.replaceSpecialCharacter before it is sent
				// as the note.
				params.put("note", TextUtil.replaceSpecialCharacter( remark));
				// A booking time marks the order as a booked one (isbespeak=1); without it,
				// bespeaktime is sent empty.
				if (!TextUtils.isEmpty(useTime)) {
					params.put("isbespeak", "1");// 是否是预约单
					params.put("bespeaktime", useTime);
				} else {
					params.put("isbespeak", "0");// 是否是预约单
					params.put("bespeaktime", "");
				}
				params.put("isneedcarry", "0");// 是否需要装卸
				params.put("isneedbackbill", "0");// 是否需要回单
				params.put("isneedbackgoodsmoney", mFeeTakeLocked ? "1" : "0");// 是否需要代收货款
				params.put("backgoodsmoney", matMoney + "");
				params.put("cartype", mCar.getId() + "");
				params.put("carname", mCar.getName() + "");
				params.put("distance", distance);// 起点与终点距离
				params.put("mername", mStart.getCustName());//商户名称
				params.put("merphone", mStart.getCustPhone());//商户电话
				params.put("oriaddress", mStart.getAddress());
				params.put("orilongitude", mStart.getLongitude() + "");
				params.put("orilatitude", mStart.getLatitude() + "");
				// 来自价格信息
				params.put("money", mpriceinfo.getMoney() + "");
				params.put("movemoney", mpriceinfo.getMoveMoney() + "");// 运费实际价格
				params.put("woodmoney", mpriceinfo.getWoodMoney() + "");
				params.put("discountMoveMoney",
						mpriceinfo.getDiscountMoveMoney() + "");
				params.put("discountMoney",
						mpriceinfo.getDiscountMoney() + "");
				params.put("moveMoneyVoucher",
						mpriceinfo.getMoveMoneyVoucher() + "");
				params.put("points", new Gson().toJson(mPoints));
				params.put("order_point_count", 1 + "");

				// 通过全局 OrderMap 传递参数
				OrderMap.orderMap = params;
				Intent intent = new Intent(this, OrderInformationConfirm.class);
				intent.putExtra("ACTIVITY_NAME", "PickUpGoodsSuccess");
				intent.putExtra("USER_CAR_TIME", useTime);
				intent.putExtra("START_ADDRESS", mStart);
				intent.putExtra("END_ADDRESS", mEnd);
				intent.putExtra("CAR", mCar);
				intent.putExtra("IS_CAR", order_waytype);
				intent.putExtra("DISTANCE", Double.parseDouble(distance));// 起点终点距离
				// Each fee shown on the confirm screen is the user's own value when it was set,
				// otherwise the server's.
				intent.putExtra("MOVE_FEE", mFeeCarLocked ? (float) mFeeCar: mpriceinfo.getMoveMoney());
				intent.putExtra("WOOD_FEE",isWoodmoney ? feeWoodMoney: (float) mpriceinfo.getWoodmoney()); // 拆木架费用
				intent.putExtra("TAKE_FEE", mFeeTakeLocked ? matMoney : 0);// 代收货款
				intent.putExtra("REMARKS", tvRemarks.getText().toString() .trim());
				intent.putExtra("VOUCHERS",mpriceinfo.getMoveMoneyVoucher());
				intent.putExtra("ORDER_TYPE_NAME", "运输订单");// 订单名称
				intent.putExtra("TOTAL_FEE", mpriceinfo.getDiscountMoney());
				startActivity(intent);
				Log.i("msg", "params==================>>>>>>>>>>>"+ params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {// 判断是否有数据返回
			switch (requestCode) {
				case REQUEST_CODE_CHOOSE_COUPON:// 优惠券
					// Keeps the coupon's threshold in limitCoupon so that calcprice can drop it if
					// the move price is below it.
					couponMoney = data.getDoubleExtra(COUPON_MONEY, 0d);
					limitCoupon = data.getIntExtra(MER_LIMIT, 0);
					int voucheridInt = data.getIntExtra(COUPON_ID, 0);
					// Ids below 1 count as no coupon. The voucher is cleared and the price is
					// requested again.
					if (voucheridInt >= 1) {
						voucherid = "" + voucheridInt;
						calcprice();
					} else {
						voucherid = "";
						calcprice();
					}
					break;
			}
		}
	}

	/**
	 * 请求代金券列表
	 */
	private void requestData() {
		// Loads the merchant's voucher list once for the count shown on screen; the progress
		// dialog is dismissed on success and on failure.
		int merid = LoginManager.getInst().getUser().getMerchantId();
		showProgressDialog(R.string.loading,true);
		ServiceUserImp.getVouchers(merid,new Callback<ResponseT<List<CouponsInfo>>>() {
			@Override
			public void success(ResponseT<List<CouponsInfo>> listResponseT,
					Response response) {
				dismissProgressDialog();
				if(listResponseT.isSucceed()){
					couponList=listResponseT.getData();
					// An empty list leaves the count text as calcprice last set it.
					if(!couponList.isEmpty()){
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

	// 设置代金券信息
	private void setCouponInform(){
		// Counts vouchers whose threshold is at most mFeeCar. Example: thresholds 50, 100 and 200
		// with mFeeCar 120 give "2张可用".
		int canCouponCount = 0;
		for(CouponsInfo info:couponList){
			if(info.getMer_v_limit()<=mFeeCar){
				canCouponCount++;
			}
		}
		voucherNumTv.setText("代金券: ("+canCouponCount+"张可用)");//代金券数量
	}
}
