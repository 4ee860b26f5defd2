/*
 * Screen where a merchant prices a transport-and-install order before confirming it. onCreate
 * binds the views, reads addresses, goods, car and distance from the launching intent, loads the
 * merchant's coupons and requests a first quote through calcprice. Each choice on the screen
 * (floor, carrying fee, car price, install fee, packaging, coupon, carpool) updates a field and
 * usually calls calcprice again, whose response overwrites the quoted fees and the totals shown.
 * Submit builds the order parameter map from those fields and the last Priceinfo, stores it in
 * OrderMap.orderMap and opens OrderInformationConfirm. The calBegin/calEnd counters block
 * submission while a quote is outstanding.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.ViewGroup;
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
import com.google.gson.GsonBuilder;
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
import dev.sunshine.song.shop.ui.adapter.HandAdapter;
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
 * The activity is its own click and check listener, and both callbacks dispatch on the view id. A
 * new widget must be registered in initView and given a case in the matching switch.
 */
public class MoveInstallSuccess extends AActivityBase implements  View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	@InjectView(R.id.move_insatll_succ_distance)
	TextView tvDistance;
	@InjectView(R.id.move_install_succ_btn_success)
	Button btnSuceess;
	@InjectView(R.id.move_install_succ_tv_total_money)
	TextView tvTotalMoney;
	@InjectView(R.id.move_install_succ_cb_effect)
	CheckBox cbEffect;
	@InjectView(R.id.move_install_succ_cb_need_handing)
	CheckBox cbNeedHanding;
	@InjectView(R.id.move_install_succ_cb_take_money)
	CheckBox cbTakeMoney;
	@InjectView(R.id.move_install_succ_cb_packaging_back)
	CheckBox cbPackagingBack;
	@InjectView(R.id.move_install_succ_ll_vouchers)
	LinearLayout llVouchers;
	@InjectView(R.id.move_install_succ_ll_take_pakeaging)
	LinearLayout llTakePakeaging;
	@InjectView(R.id.move_install_succ_ll_take_fee)
	LinearLayout llTakeFee;
	@InjectView(R.id.move_install_succ_ll_install)
	LinearLayout llInstall;
	@InjectView(R.id.move_install_succ_ll_move)
	LinearLayout llMove;
	@InjectView(R.id.move_install_succ_ll_handing)
	LinearLayout llHanding;

	@InjectView(R.id.move_install_succ_tv_pakeage_back_number)
	TextView tvPakeageBackNumber;
	@InjectView(R.id.move_install_succ_tv_handing_fee)
	TextView tvHandingFee;
	@InjectView(R.id.move_install_succ_tv_move_fee)
	TextView tvMoveFee;
	@InjectView(R.id.move_install_succ_tv_install_fee)
	TextView tvInstallFee;
	@InjectView(R.id.move_install_succ_tv_take_fee)
	TextView tvTakeFee;
	@InjectView(R.id.move_install_succ_tv_vouchers)
	TextView tvVouchers;

	@InjectView(R.id.move_install_succ_tv_remarks)
	EditText etRemarks;

	@InjectView(R.id.move_install_succ_tv_is_all)
	TextView tvIsAll;
	@InjectView(R.id.move_install_succ_push)
	ImageView push;

	@InjectView(R.id.my_tv_voucher_num)
	TextView voucherNumTv;
	@InjectView(R.id.system_tv_carry_fee)
	TextView sysCarryFeeTv;
	@InjectView(R.id.system_tv_install_fee)
	TextView sysInstallTv;
	@InjectView(R.id.system_tv_move_fee)
	TextView sysMoveTv;
	@InjectView(R.id.furn_install_ll_floor)
	LinearLayout llFloor;
	@InjectView(R.id.furn_install_tv_floor)
	TextView tvFloor;
	//常用司机单选
	@InjectView(R.id.rg_often_driver)
	RadioGroup ofenDriverRg;
	//拼车选择框
	@InjectView(R.id.publish_address_check_carpool)
	CheckBox carpoolCb;

	/**
	 * Request code that onActivityResult matches when the coupon picker returns.
	 */
	private final int REQUEST_CODE_CHOOSE_COUPON = 1;

	/**
	 * Type codes passed to showValuation. Each selects the dialog hint, the input filter, the
	 * validation and the field that receives the entered number.
	 */
	private final int MOVE_FEE = 1;
	private final int HAND = 2;
	private final int TAKE_FEE = 3;
	private final int TAKE_PAKEAGE = 4;
	private final int INSTALL_FEE = 5;

	/**
	 * When true, the order is sent with pushtargettype "1". Both the frequent-driver radio group
	 * and the push icon toggle set it, and whichever acted last wins.
	 */
	private boolean onOff = false;//消息推送方式

	/**
	 * Result-intent keys read in onActivityResult when a coupon comes back from the picker.
	 */
	public static final String EXTRA_RESULT = "extra_result";
	public static final String COUPON_ID = "coupon_id";
	public static final String COUPON_MONEY = "coupon_money";
	public static final String MER_LIMIT="Mer_v_limit";
	private HandAdapter handAdapter;
	private double feeWoodMoney=0.0;
	//手动定价定价标志
	private boolean mNeedMoveLocked = false;
	/**
	 * These flags, together with mNeedMoveLocked above, mark fees the merchant typed by hand.
	 * calcprice and the submit map send each flag as a "1"/"0" switch beside its amount. On
	 * submit, a set flag means the typed amount is shown instead of the quoted one.
	 */
	private boolean mInstallLocked = false;
	private boolean mMoveLocked = false;
	private boolean mFeeWoodLocked = false;
	private boolean mFeeTakeLocked = false;
	private boolean mTakePakeage = false;
	private Boolean mNeedInstallPic=false;

	private boolean isCarpool = false;//是否拼车
	private CreateOrderManager createOrderManager;

	private Priceinfo mpriceinfo;

	/**
	 * Fees are held as floats. A successful quote overwrites mFeeMoveCar, mFeeInstall and mFeeMove
	 * from the response.
	 */
	private float mFeeWood = 0.0f;
	private float mFeeTake = 0.0f;
	private float mFeeMove = 0.0f;
	/**
	 * Reference car price, taken from the first quote that returns at least 1. A MOVE_FEE input
	 * below 85% of it needs confirmation.
	 */
	private float mFeeMoveSysPrice = 0.0f;
	private float mFeeMoveCar = 0.0f;
	private float mPakeageNum = 0.0f;
	private float mFeeInstall = 0.0f;
	private float discountMoney = 0.0f;

	/**
	 * Minimum car price the chosen coupon requires. calcprice drops the coupon when this exceeds
	 * mFeeMoveCar; for example, a limit of 200 with a price of 150 clears voucherid.
	 */
	private int limitCoupon=0;
	//原始地址
	private Address mStart;
	//目的地址
	private Address mEnd;

	private String useTime = "";

	private Car car;//车型
	private double mDistance = 0.0f;//距离

	private String colseArea="";

	//楼层情况
	private String floorHaslift="1";
	/**
	 * Both default to "1" until the floor popup changes them. They are written into the points
	 * JSON, the submit map and the confirmation extras, and showHandWindow parses floorLevel as an
	 * integer.
	 */
	private String floorLevel="1";

	/**
	 * An empty string means no coupon; calcprice tests its length before checking the coupon
	 * limit. Each successful quote replaces it with the server's voucher id.
	 */
	private String voucherid = "";
	private double couponMoney = 0;
	private ArrayList<Goods> goodsList = null;

	/**
	 * Prefix placed before every shown fee amount, giving label text in the form prefix + amount +
	 * unit.
	 */
	private String shopFee = "出价";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters. Views must be injected before initView uses them, and initView must read
		// the car and end address from the intent before calcprice dereferences them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.move_install_success);
		ButterKnife.inject(this);
		createOrderManager = new CreateOrderManager(this);
		initView();
		requestData();
		calcprice();
	}

	private void initView() {
		try {
			// Extras are read inside the try, so an exception here is only logged and the
			// listeners below are still attached.
			useTime = getIntent().getStringExtra("USER_CAR_TIME");
			mStart = getIntent().getParcelableExtra("START_ADDRESS");
			mEnd = getIntent().getParcelableExtra("END_ADDRESS");
			goodsList = getIntent().getParcelableArrayListExtra("GOODS_LIST");
			car = getIntent().getParcelableExtra("CAR");
			mDistance = getIntent().getDoubleExtra("DISTANCE", 0f);
			tvDistance.setText(mDistance+"km");
			// The remark lives in the static OrderRemark.orderRemark, so it is restored when this
			// screen is created again. The watcher writes every edit back, trimmed.
			String remarkStr= OrderRemark.orderRemark;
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
					OrderRemark.orderRemark= s.toString().trim();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		llFloor.setOnClickListener(this);
		llHanding.setOnClickListener(this);
		llInstall.setOnClickListener(this);
		llMove.setOnClickListener(this);
		llTakeFee.setOnClickListener(this);
		llTakePakeaging.setOnClickListener(this);
		llVouchers.setOnClickListener(this);
		btnSuceess.setOnClickListener(this);
		push.setOnClickListener(this);
		cbNeedHanding.setOnCheckedChangeListener(this);
		cbTakeMoney.setOnCheckedChangeListener(this);
		cbPackagingBack.setOnCheckedChangeListener(this);
		cbEffect.setOnCheckedChangeListener(this);
		btnSuceess.setOnClickListener(this);
		carpoolCb.setOnCheckedChangeListener(this);
		// The frequent-driver option sets onOff so pushtargettype becomes "1". When
		// createOrderManager.isHasOftenDriver(2, car) reports none, the user is only warned and
		// the selection stays.
		ofenDriverRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.pick_up_goods_rb_all_driver) {
					onOff = false;
				} else if (checkedId == R.id.pick_up_goods_rb_rb_often_driver) {
					onOff = true;
					if (!createOrderManager.isHasOftenDriver(2, car)) {
						shortToast("没有符合条件的常用司机");
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Opens the input matching the tapped row. Except for the push toggle and submit, each of
		// those inputs ends by changing a field and calling calcprice.
		switch (v.getId()) {
			case R.id.furn_install_ll_floor:

				showFloor();
				break;
			case R.id.move_install_succ_btn_success:
				// The analytics event is logged before requestSubmit runs, even if requestSubmit
				// then refuses because a quote is pending.
				MobclickAgent.onEvent(mActivity,"moveInstallSuccess");
				requestSubmit();
				break;
			case R.id.move_install_succ_ll_move:
				showValuation(MOVE_FEE);
				break;
			case R.id.move_install_succ_ll_handing:
				showHandWindow();
				break;
			case R.id.move_install_succ_ll_install:
				showValuation(INSTALL_FEE);
				break;
			case R.id.move_install_succ_ll_take_fee:
				showValuation(TAKE_FEE);
				break;
			case R.id.move_install_succ_ll_take_pakeaging:
				showValuation(TAKE_PAKEAGE);
				break;
			case R.id.move_install_succ_ll_vouchers:
				// The picker is opened for a result with CAN_CLICK so coupons can be chosen. Its
				// reply arrives in onActivityResult under REQUEST_CODE_CHOOSE_COUPON.
				Intent intent = new Intent(this, ActivityCoupons.class);
				intent.putExtra("CAN_CLICK",true);
				startActivityForResult(intent, REQUEST_CODE_CHOOSE_COUPON);
				break;
			case R.id.move_install_succ_push:
				// Flips onOff and swaps the icon. The frequent-driver radio group's checked button
				// is left as it was.
				if (onOff) {
					push.setBackgroundResource(R.drawable.push_commonly);
					onOff = false;
				} else {
					push.setBackgroundResource(R.drawable.push_all);
					onOff = true;
				}
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking a box clears what that box contributed; checking it usually opens the
		// matching input.
		switch (buttonView.getId()) {
			case R.id.move_install_succ_cb_need_handing:
				// Checking opens the floor popup, whose confirm or lift choice sets the carrying
				// fee and re-quotes. Unchecking zeroes mFeeMove and unlocks it before re-quoting,
				// so the quote excludes carrying.
				if (isChecked) {
					showFloor();
					llFloor.setVisibility(View.VISIBLE);
				} else {
					mFeeMove = 0;
					mNeedMoveLocked = false;
					llFloor.setVisibility(View.GONE);
					tvHandingFee.setText(shopFee+mFeeMove+"元");
					llHanding.setVisibility(View.GONE);
					calcprice();
				}
				break;
			case R.id.move_install_succ_cb_take_money:
				// Neither branch re-quotes, because the collected amount only goes to the submit
				// map as backgoodsmoney. Unchecking clears the lock, so submit sends flag "0" and
				// the confirmation screen gets 0 for TAKE_FEE.
				if (isChecked) {
					llTakeFee.setVisibility(View.VISIBLE);
					showValuation(TAKE_FEE);
				} else {
					mFeeTakeLocked = false;
					llTakeFee.setVisibility(View.GONE);
					tvTakeFee.setText("0元");
				}
				break;
			case R.id.move_install_succ_cb_packaging_back:
				// Only the flag changes here. The count is entered through the TAKE_PAKEAGE dialog
				// from its row, and unchecking resets the label but leaves mPakeageNum unchanged.
				if (isChecked) {
					mTakePakeage = true;
				} else {
					mTakePakeage = false;
					tvPakeageBackNumber.setText("0件");
				}
				break;
			case R.id.move_install_succ_cb_effect:
				mNeedInstallPic=isChecked;
				break;
			case R.id.publish_address_check_carpool://是否开启拼车
				isCarpool = isChecked;
				break;
		}
	}

	private void showValuation(final int type) {
		// Builds a single-input dialog whose set button parses the number and stores it into the
		// field selected by type. Every branch except TAKE_FEE re-quotes. Invalid input shows a
		// toast and keeps the dialog open.
		View view = LayoutInflater.from(this).inflate(R.layout.vw_fee_car_set, null);
		final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
		final EditText editText = (EditText) view.findViewById(R.id.fee_add_edt);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		Button buttonSet = (Button) view.findViewById(R.id.fee_car_set);
		Button buttonDistance = (Button) view.findViewById(R.id.fee_car_distance);

		if (type==MOVE_FEE){
			// The hint shows 85% of the current car price; for example, 200 yields 170 formatted
			// by DataUtil.changeTwoFormat.
			double modifyMove=mFeeMoveCar*0.85;
			editText.setHint("整车一口价不小于参考价85%（"+ DataUtil.changeTwoFormat(String.valueOf(modifyMove))+"）");
		}else {
			editText.setHint("");
		}
		// A package count uses the one-argument DataUtil.setEditText and relabels the title and
		// buttons. Price inputs use the two-argument form.
		if (type == TAKE_PAKEAGE) {
			DataUtil.setEditText(editText);
			tvTitle.setText("请输入件数");
			buttonSet.setText("确定");
			buttonDistance.setText("取消");
		} else {
			DataUtil.setEditText(editText, 2);
		}
		buttonSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String num = editText.getText().toString().trim();
				if (TextUtils.isEmpty(num)) {
					if (type == TAKE_PAKEAGE) {
						shortToast("请输入件数");
					} else {
						shortToast("请输入价格");
					}
					return;
				}
				try {
					// A non-numeric entry throws here and lands in the catch, which shows a format
					// toast and leaves the dialog showing.
					float inputValue = Float.parseFloat(num);
					if (type == HAND) {//搬运费用
						if (inputValue <= 0) {
							shortToast("一口价需大于0");
							return;
						}
						mNeedMoveLocked = true;
						mFeeMove = inputValue;
						tvHandingFee.setText(shopFee+inputValue + "元");
						calcprice();
					} else if (type == TAKE_FEE) {//货款金额
						if (inputValue <= 0) {
							shortToast("一口价需大于0");
							return;
						}
						// The collected amount must lie in (0, 10000]: 10000 is accepted and
						// 10000.5 is refused.
						if (inputValue>10000){
							shortToast("待收货款不能大于10000");
							return;
						}
						mFeeTakeLocked = true;
						mFeeTake = inputValue;
						tvTakeFee.setText(inputValue + "元");
					} else if (type == TAKE_PAKEAGE) {//包装带回
						if (inputValue <= 0) {
							shortToast("件数需大于0");
							return;
						}
						mTakePakeage = true;
						mPakeageNum = inputValue;
						tvPakeageBackNumber.setText(inputValue + "件");
						calcprice();
					}else if (type == MOVE_FEE){
						if (inputValue <= 0) {
							shortToast("一口价需大于0");
							return;
						}
						// Compared with the reference price, not the current one. With a reference
						// of 200, an input of 160 (below 170) goes to the confirmation dialog, and
						// this dialog stays open behind it.
						if (inputValue<mFeeMoveSysPrice*0.85){
							editMoveFeeDialog(dialog,inputValue);
							return;
						}else {
							mMoveLocked = true;
							mFeeMoveCar = inputValue;

							// A new car price clears the chosen coupon and its limit before
							// re-quoting, because coupon eligibility depends on the car price.
							if (!TextUtils.isEmpty(voucherid)){
								shortToast("请重新选择优惠券");
							}
							voucherid = "";
							limitCoupon=0;

							tvMoveFee.setText(shopFee+inputValue + "元");

							calcprice();
						}
					} else if (type == INSTALL_FEE) {//安装费
						if (inputValue <= 0) {
							shortToast("一口价需大于0");
							return;
						}
						mInstallLocked = true;
						mFeeInstall = inputValue;
						tvInstallFee.setText(shopFee+inputValue + "元");
						calcprice();
					}
					// Reached only when the branch above did not return, so the dialog closes only
					// after a value was accepted.
					dialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
					if (type == TAKE_PAKEAGE) {
						shortToast("输入的件数格式不正确");
					} else {
						shortToast("输入的价格格式不正确");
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
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Confirmation for a car price below 85% of the reference. OK applies the price exactly as the
	 * normal MOVE_FEE path does and closes both dialogs. Cancel closes both without changing
	 * anything.
	 */
	private void editMoveFeeDialog(final AlertDialog dialog,final float inputPrice){
		final Dialog myDialogTip = new CommonDialog(this, R.style.MyDialog, "提示信息", "价格低于市场价格的85%；可能会影响司机接单，是否继续", "继续", "取消");
		myDialogTip.show();
		((CommonDialog) myDialogTip).setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
			@Override
			public void onOkListen() {
				mMoveLocked = true;
				mFeeMoveCar = inputPrice;

				if (!TextUtils.isEmpty(voucherid)){
					shortToast("请重新选择优惠券");
				}
				voucherid = "";
				limitCoupon=0;

				tvMoveFee.setText(shopFee+inputPrice + "元");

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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A coupon id below 1, including a missing one (which defaults to 0), means no coupon.
		// couponMoney and limitCoupon are still stored, and calcprice re-checks the limit whenever
		// voucherid is non-empty.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_CHOOSE_COUPON: {
					couponMoney=data.getDoubleExtra(COUPON_MONEY, 0);
					limitCoupon=data.getIntExtra(MER_LIMIT,0);
					int voucheridInt = data.getIntExtra(COUPON_ID, 0);
					if (voucheridInt<1){
						voucherid="";
						calcprice();
						break;
					}
					voucherid = voucheridInt+"";
					calcprice();
				}
				break;
				default:
					break;
			}
		}
	}

	/**
	 * 计算价格
	 */
	private void calcprice() {
		// Rebuilds the whole quote request from the current fields on every call, with numbers as
		// strings and flags as "1"/"0". car, mEnd and the logged-in user must be available.
		Map<String,String> calparams = new HashMap<>();
		calparams.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
		calparams.put("mer_parent", PreferenceUtil.getInt("MER_PARENT")+"");
		calparams.put("ordertype", "2");
		calparams.put("isapriceinstall", this.mInstallLocked ? "1" : "0");
		calparams.put("apriceinstall", mFeeInstall + "");
		if (this.mTakePakeage) {
			calparams.put("isneedback_package", "1");
		} else {
			calparams.put("isneedback_package", "0");
		}
		calparams.put("needback_package_num", this.mPakeageNum + "");
		if (this.mNeedMoveLocked) {
			calparams.put("isneedcarry", "1");
		} else {
			calparams.put("isneedcarry", "0");
		}
		calparams.put("apricecarrymoney", this.mFeeMove + "");
		calparams.put("apricecarrymoney", this.mFeeMove + "");
		calparams.put("order_combine", this.isCarpool ? "1" : "0");
		calparams.put("distance", mDistance + "");
		calparams.put("cartype", car.getId() + "");
		if (this.mMoveLocked) {
			calparams.put("isaprice", "1");
		} else {
			calparams.put("isaprice", "0");
		}
		calparams.put("aprice", this.mFeeMoveCar + "");
		// Coupon check against the current car price: a limit of 300 with a price of 250 drops the
		// coupon and warns before the request is sent.
		if (voucherid.length()>0 && limitCoupon > mFeeMoveCar){
			limitCoupon=0;
			shortToast("你选择的优惠券无效！");
			voucherid="";
		}

		calparams.put("voucherid", voucherid );
		// Only goods with a positive count are sent, and setPic is called on each before Gson
		// serializes it. The products key is left out when goodsList is null or empty, but points
		// always carries an array.
		List<Goods> list=new ArrayList<Goods>();
		if(goodsList!=null&&goodsList.size()>0) {
			for (Goods goods : goodsList) {
				if (goods.getNumber() > 0) {
					goods.setPic();
					list.add(goods);
				}
			}
			String json = new Gson().toJson(list);
			calparams.put("products", json);
		}
		// points is a one-element JSON array describing the destination. Text fields pass through
		// jsonText so quotes and backslashes are escaped, coordinates are inserted as raw numbers,
		// and floor_num/haslift come from the floor popup.
		String proJson = "[{\"custname\":\"" + jsonText(mEnd.getCustName()) + "\",\"custphone\":\"" + jsonText(mEnd.getCustPhone()) + "\",\"address\":\"" + jsonText(mEnd.getAddress())
				+ "\",\"longitude\":" + mEnd.getLongitude() + ",\"latitude\":" + mEnd.getLatitude() + ",\"block_num\":\"0\",\"soft_num\":\"0\",\"floor_num\":\"" +
				floorLevel + "\",\"floor_info\":\"0\",\"haslift\":\"" + floorHaslift + "\",\"products\":" + (new Gson().toJson(list)) + "}]";
		calparams.put("points", proJson);
		// calBegin counts quotes sent and calEnd counts quotes finished, whether they succeed or
		// fail. requestSubmit refuses while calBegin exceeds calEnd.
		calBegin++;
		ServiceOrderImp.calcprice(calparams, new Callback<ResponseT<Priceinfo>>() {
			@Override
			public void success(ResponseT<Priceinfo> priceinfoResponseT, Response response) {
				calEnd++;
				if (priceinfoResponseT.isSucceed()) {
					if(priceinfoResponseT.getData() !=null) {
						// A successful quote replaces the car, install and carrying fees and the
						// voucher id with the server's values, so later requests send these as
						// their base.
						mpriceinfo = priceinfoResponseT.getData();
						voucherid = mpriceinfo.getVoucherid() + "";
						mFeeMoveCar = mpriceinfo.getMoveMoney();
						setCouponInform();
						mFeeInstall = mpriceinfo.getInstallMoney();
						discountMoney = mpriceinfo.getDiscountMoney();
						mFeeMove = (float) mpriceinfo.getCarrymoney();
						// Reference labels are written only while empty, so they keep the first
						// quote's figures. mFeeMoveSysPrice is likewise set only once.
						if (sysInstallTv.getText().toString().length() < 1) {
							sysInstallTv.setText("(参考价" + mFeeInstall + "元）");
						}
						if (sysMoveTv.getText().toString().length() < 1){
							sysMoveTv.setText("(参考价"+mFeeMoveCar+"元）");
						}
						if(mFeeMoveSysPrice<1){
							mFeeMoveSysPrice=mFeeMoveCar;
						}

						if (sysCarryFeeTv.getText().toString().length() < 1) {
							sysCarryFeeTv.setText("(参考价" + mFeeMove + "元）");
						}
						// tvVouchers holds the coupon deduction as plain numeric text, which
						// requestSubmit parses back with Float.parseFloat.
						tvVouchers.setText("" + mpriceinfo.getMoveMoneyVoucher());
						tvTotalMoney.setText(DataUtil.changeTwoFormat(String.valueOf(discountMoney)));
					}
				} else {
					// On a server-side failure, the server's message is shown and the previous
					// mpriceinfo stays in use.
					shortToast(priceinfoResponseT.getInfo());
				}
				if(mpriceinfo !=null) {
					Log.i("msg", "priceinfo===================>>>>>>>>>>>" + (new Gson().toJson(priceinfoResponseT.getData())));
				}
			}

			@Override
			public void failure(RetrofitError error) {
				calEnd++;
				Log.i("msg", "error===================>>>>>>>>>>>" + error.toString());
			}
		});
	}

	/**
	 * 提交按钮
	 */
	private void requestSubmit() {
		// Refuses while a quote is outstanding, so the map is built from the latest Priceinfo.
		if (calBegin>calEnd){
			shortToast("网络有点慢，请稍等片刻再下单");
			return;
		}
		String remark = etRemarks.getText().toString().trim();
		HashMap<String, String> params = new HashMap<String, String>();
		// Any exception while building, for example mpriceinfo still null because no quote has
		// succeeded, is caught and logged, and the confirmation screen is not opened.
		try{
			params.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
			params.put("ordertype","2");
			params.put("ordertypename","运输安装");
			// Money totals come from the last quote. The is.../aprice pairs further down come from
			// this screen's own fields.
			params.put("money", mpriceinfo.getMoney() + "");
			params.put("movemoney", mpriceinfo.getMoveMoney() + "");
			params.put("imoney", mpriceinfo.getInstallMoney() + "");
			params.put("woodmoney", mpriceinfo.getWoodMoney() + "");
			params.put("discountMoveMoney", mpriceinfo.getDiscountMoveMoney()+"");
			params.put("discountMoney", mpriceinfo.getDiscountMoney()+ "");
			params.put("moveMoneyVoucher", mpriceinfo.getMoveMoneyVoucher() + "");
			if (this.mTakePakeage) {
				params.put("isneedback_package", "1");
			} else {
				params.put("isneedback_package", "0");
			}
			params.put("needback_package_num", this.mPakeageNum + "");
			params.put("isneedinstall_result_back", this.mNeedInstallPic ? "1" : "0");
			params.put("mer_parent", PreferenceUtil.getInt("MER_PARENT")+"");
			if (this.mFeeWoodLocked) {
				params.put("haswoodmoney", "1");
			} else {
				params.put("haswoodmoney", "0");
			}
			params.put("apricewoodmoney", this.mFeeWood + "");
			if (this.mMoveLocked) {
				params.put("isaprice", "1");
			} else {
				params.put("isaprice", "0");
			}
			params.put("aprice", this.mFeeMoveCar + "");
			params.put("pushtargettype", this.onOff ? "1" :"0");
			params.put("note", TextUtil.replaceSpecialCharacter(remark));
			// A non-empty use time from the intent makes this a booked order with that
			// bespeaktime. Otherwise the keys are sent as "0" and an empty string.
			if (!TextUtils.isEmpty(useTime)) {
				params.put("isbespeak", "1");
				params.put("bespeaktime", useTime);
			} else {
				params.put("isbespeak", "0");
				params.put("bespeaktime", "");
			}
			params.put("isneedbackgoodsmoney", (this.mFeeTakeLocked ? "1" : "0"));
			params.put("backgoodsmoney", this.mFeeTake + "");
			params.put("cartype", this.car.getId() + "");
			params.put("carname", this.car.getName() + "");
			params.put("distance", mDistance + "");
			params.put("mername",mStart.getCustName());
			params.put("merphone",mStart.getCustPhone());
			params.put("oriaddress",mStart.getAddress());
			params.put("orilongitude",mStart.getLongitude()+"");
			params.put("orilatitude", mStart.getLatitude()+"");
			params.put("custname", mEnd.getCustName());
			params.put("custphone", mEnd.getCustPhone());
			params.put("desaddress",mEnd.getAddress());
			params.put("deslongitude",mEnd.getLongitude()+"");
			params.put("deslatitude",mEnd.getLatitude()+"");
			params.put("voucherid", this.voucherid+"");
			params.put("order_floor_haslift",this.floorHaslift);
			params.put("order_floor_level",this.floorLevel);
			params.put("carrymoney", mFeeMove + "");
			params.put("order_combine", this.isCarpool ? "1" : "0");

			params.put("isapriceinstall", this.mInstallLocked ? "1" : "0");
			params.put("apriceinstall", mFeeInstall + "");

			params.put("isneedcarry", this.mNeedMoveLocked ? "1" : "0");
			params.put("apricecarrymoney", this.mFeeMove + "");

			List<Goods> list=new ArrayList<Goods>();
			if(goodsList!=null&&goodsList.size()>0) {
				for (Goods goods : goodsList) {
					if (goods.getNumber() > 0) {
						goods.setPic();
						list.add(goods);
					}
				}
				String json = new Gson().toJson(list);
				params.put("products", json);
			}
			String proJson = "[{\"custname\":\"" + jsonText(mEnd.getCustName()) + "\",\"custphone\":\"" + jsonText(mEnd.getCustPhone()) + "\",\"address\":\"" + jsonText(mEnd.getAddress())
					+ "\",\"longitude\":" + mEnd.getLongitude() + ",\"latitude\":" + mEnd.getLatitude() + ",\"block_num\":\"0\",\"soft_num\":\"0\",\"floor_num\":\"" +
					floorLevel + "\",\"floor_info\":\"0\",\"haslift\":\"" + floorHaslift + "\",\"products\":" + (new Gson().toJson(list)) + "}]";
			params.put("points", proJson);
            Log.i("msg","params==================>>>>>>>>>>>"+params);

			// The full parameter map travels through the static OrderMap.orderMap. The intent only
			// carries the values the confirmation screen displays.
			OrderMap.orderMap=params;
			Intent intent = new Intent(this, OrderInformationConfirm.class);
			intent.putExtra("USER_CAR_TIME",useTime);
			intent.putExtra("START_ADDRESS",mStart);
			intent.putExtra("END_ADDRESS",mEnd);
			intent.putExtra("CAR",car);
			intent.putExtra("DISTANCE",mDistance);
			intent.putParcelableArrayListExtra("GOODS_LIST",goodsList);


			float handMoney;
			float carFee ;
			float installMoney;

			// Each fee shown on confirmation is the typed amount when its flag is set and the
			// quoted amount otherwise; a locked carrying fee of 80 shows 80.
			if (this.mNeedMoveLocked) {
				handMoney =  mFeeMove;
			} else {
				handMoney = (float) mpriceinfo.getCarrymoney();
			}
			if (this.mMoveLocked) {
				carFee =  mFeeMoveCar;
			} else {
				carFee = mpriceinfo.getMoveMoney();
			}
			if (this.mInstallLocked) {
				installMoney =  mFeeInstall;
			} else {
				installMoney = mpriceinfo.getInstallMoney();
			}
			intent.putExtra("MOVE_FEE", carFee );
			intent.putExtra("HAND_FEE",handMoney);
			intent.putExtra("INSTALL_FEE",installMoney);
			intent.putExtra("floorHaslift",this.floorHaslift);
			intent.putExtra("floorLevel",this.floorLevel);
			intent.putExtra("TAKE_FEE",this.mFeeTakeLocked ? this.mFeeTake : 0);
			intent.putExtra("TAKE_PAKEAGE",this.cbPackagingBack.isChecked());
			intent.putExtra("WORK_PIC",this.cbEffect.isChecked());
			intent.putExtra("REMARKS",this.etRemarks.getText().toString().trim());
			// Throws into the catch below if the coupon label does not hold a number, for example
			// before any quote has set it.
			float vouchers = Float.parseFloat(tvVouchers.getText().toString());
			intent.putExtra("VOUCHERS",vouchers);
			intent.putExtra("ORDER_TYPE_NAME","运输安装订单");
			intent.putExtra("TOTAL_FEE",mpriceinfo.getDiscountMoney());
			startActivity(intent);
		}catch (Exception e){
			e.printStackTrace();
		}

	}


	/**
	 * Kept as a field so the popup's own buttons and radio listener can dismiss it. Each showFloor
	 * call replaces it.
	 */
	PopupWindow floorWindow=null;

	/**
	 * 楼层数选择
	 */
	private void showFloor(){
		// Full-screen popup for choosing the lift situation and floor. Choosing lift, or
		// confirming a typed floor, ticks carrying, shows its row and re-quotes.
		View floorView= LayoutInflater.from(this).inflate(R.layout.select_floor,null);
		new AlertDialog.Builder(this).setView(floorView).create();
		final EditText etFloorInfo= (EditText) floorView.findViewById(R.id.floor_et_info);
		final RadioGroup rgfloor= (RadioGroup) floorView.findViewById(R.id.floor_rg);
		final RadioButton rbElevator= (RadioButton) floorView.findViewById(R.id.floor_rb_elevator);
		final RadioButton rbNoElevator= (RadioButton) floorView.findViewById(R.id.floor_rb_no_elevator);
		Button btnCancel= (Button) floorView.findViewById(R.id.floor_btn_cancel);
		Button btnSure= (Button) floorView.findViewById(R.id.floor_btn_sure);
		final LinearLayout ll= (LinearLayout) floorView.findViewById(R.id.floor_layout);
		DataUtil.setEditText(etFloorInfo);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				floorWindow.dismiss();
			}
		});
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No-lift path. An empty entry is refused. Otherwise the typed level is stored and
				// the carrying-fee window opens, which derives its default fee from floorLevel.
				String level=etFloorInfo.getText().toString().trim();
				if(level.equals("")){
					shortToast("请输入楼层信息");
				}else {
					floorLevel=level;
					tvFloor.setText(floorLevel+"层");
					mNeedMoveLocked = true;
					cbNeedHanding.setChecked(true);
					llHanding.setVisibility(View.VISIBLE);
					floorWindow.dismiss();
					calcprice();
					showHandWindow();
				}
			}
		});

		rgfloor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// Choosing lift resets the level to "1" and computes the reference carrying fee as
				// the sum of count × per-floor price × level; for example, 3 items at 20 on level
				// 1 give 60.0. An item whose price does not parse is skipped through the catch.
				if(rbElevator.getId()==checkedId){
					ll.setVisibility(View.GONE);
					floorHaslift="1";
					floorLevel="1";
					tvFloor.setText("有电梯");
					floorWindow.dismiss();
					mNeedMoveLocked = true;
					cbNeedHanding.setChecked(true);
					llHanding.setVisibility(View.VISIBLE);
					float upFloor_money=0f;
					if(goodsList!=null&&goodsList.size()>0) {
						for (Goods goods : goodsList) {
							if (goods.getNumber() > 0) {
								goods.setPic();
								try {
									upFloor_money+=goods.getNumber()*Float.parseFloat(goods.getUpfloor_money())*Integer.parseInt(floorLevel);
								}catch (Exception e){
									e.printStackTrace();
								}
							}
						}
						sysCarryFeeTv.setText("(参考价"+upFloor_money+"元)");
					}
					mFeeMove=upFloor_money;
					tvHandingFee.setText(shopFee+mFeeMove+"元");
					calcprice();
				}else if(rbNoElevator.getId()==checkedId){
					floorHaslift="0";
					ll.setVisibility(View.VISIBLE);
				}
			}
		});
		// The popup fills the screen; focusable true lets the floor field take input.
		floorWindow= new PopupWindow(floorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
		floorWindow.setBackgroundDrawable(new BitmapDrawable());
		// Shown centred over the page root furn_page, which must exist in this activity's layout.
		floorWindow.showAtLocation((View) findViewById(R.id.furn_page), Gravity.CENTER, 0, 0);
	}

	/**
	 * Kept as a field so the window's buttons can dismiss it. Each showHandWindow call replaces
	 * it.
	 */
	PopupWindow handWindow=null;
	/**
	 * 手工费
	 */
	private void showHandWindow(){
		LayoutInflater systemService = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Lists goods with a positive count through HandAdapter and pre-fills the fee as count ×
		// per-floor price × floor; for example, 2 items at 15 on floor 4 give 120.0. floorLevel
		// must parse as an integer, because setFlNum parses it outside any try.
		View view = getLayoutInflater().inflate(R.layout.handing_money, null);
		ListView handLv= (ListView) view.findViewById(R.id.hand_listview);
		final EditText etHandFee= (EditText) view.findViewById(R.id.hand_et_money);
		handAdapter = new HandAdapter(this);
		handAdapter.setFlNum(Integer.parseInt(floorLevel));
		DataUtil.setEditText(etHandFee, 2);
		List<Goods> list=new ArrayList<Goods>();
		if(goodsList!=null&&goodsList.size()>0) {
			double upFloor_money=0.0;
			for (Goods goods : goodsList) {
				if(goods.getNumber()>0){
					goods.setPic();
					list.add(goods);
					try{
						upFloor_money+=goods.getNumber()*Float.parseFloat(goods.getUpfloor_money())*Integer.parseInt(floorLevel);
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
			etHandFee.setText(upFloor_money+"");
			sysCarryFeeTv.setText("(参考价"+upFloor_money+"元)");
		}

		handAdapter.setData(list);
		handLv.setAdapter(handAdapter);


		Button btnSet= (Button) view.findViewById(R.id.hand_btn_set);
		Button btnCancel= (Button) view.findViewById(R.id.hand_btn_cancel);

		btnSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty or non-numeric entry gives a format toast, and values ≤ 0 are refused.
				// An accepted value locks carrying, re-quotes and closes the window.
				final String num = etHandFee.getText().toString().trim();
					float fee;
					try {
						fee = Float.parseFloat(num);
					} catch (NumberFormatException e) {
						shortToast("输入的价格格式不正确");
						return;
					}
					if (fee <= 0) {
						shortToast("一口价必须大于0");
						return;
					}
					mFeeMove = fee;
					mNeedMoveLocked = true;
					tvHandingFee.setText("出价" + mFeeMove + "元");
					calcprice();
					handWindow.dismiss();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handWindow.dismiss();
			}
		});

		handWindow=new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
		handWindow.setBackgroundDrawable(new BitmapDrawable());
		handWindow.showAtLocation((View) findViewById(R.id.furn_page), Gravity.CENTER, 0, 0);

	}

	/**
	 * 请求优惠券
	 */
	private void requestData(){
		// Loads the merchant's coupons once at start behind a progress dialog, which is dismissed
		// on success and on failure.
		int merid = LoginManager.getInst().getUser().getMerchantId();
		showProgressDialog(R.string.loading,true);
		ServiceUserImp.getVouchers(merid, new Callback<ResponseT<List<CouponsInfo>>>() {
			@Override
			public void success(ResponseT<List<CouponsInfo>> listResponseT, Response response) {
				dismissProgressDialog();
				if (listResponseT.isSucceed()) {
					// On success the loaded list replaces couponList. An empty result leaves the
					// count label alone until a quote calls setCouponInform.
					couponList = listResponseT.getData();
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

	/**
	 * Starts empty, so setCouponInform, which also runs after every quote, works before the
	 * coupons have loaded.
	 */
	private List<CouponsInfo> couponList=new ArrayList<>();//代金券列表

	private void setCouponInform(){
		// A coupon counts as usable when its limit is at most the current car price: limits 100,
		// 200 and 300 with a price of 250 give 2.
		int canCouponCount = 0;
		for (CouponsInfo coupon : couponList) {
			if (coupon.getMer_v_limit() <= mFeeMoveCar) {
				canCouponCount++;
			}
		}
		voucherNumTv.setText("代金券: (" + canCouponCount + "张可用)");
	}

	private static String jsonText(String s) {
		// Serializes s as a JSON string without HTML escaping, then strips the surrounding quotes
		// to give text for splicing between quotes; a"b becomes a\"b, and a null becomes the text
		// null.
		String quoted = new GsonBuilder().disableHtmlEscaping().create().toJson(String.valueOf(s));
		return quoted.substring(1, quoted.length() - 1);
	}

	/**
	 * Quote counters used by calcprice and requestSubmit. Both only ever increase.
	 */
	private int calBegin =0;
	private int calEnd =0;
}
