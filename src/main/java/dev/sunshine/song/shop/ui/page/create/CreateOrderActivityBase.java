/*
 * Shared base for order-creation screens: it reads an Order passed in the intent under "order" and
 * unpacks it into start and end addresses, via points, car, delivery mode and remarks for
 * subclasses to use. It sets no layout of its own. The back key opens a confirmation dialog
 * instead of leaving, and its confirm button calls the subclass's orderInfoCache before finishing.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.ui.widget.CommonDialog;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.page.AActivityBase;

import java.util.ArrayList;
import java.util.List;

public abstract class CreateOrderActivityBase extends AActivityBase {

	public Order orderInfo = null;

	protected String bespeaktime = "";
	protected Address mStart = null;
	protected Address mEnd = null;
	protected String points = "0";
	protected ArrayList<Address> mPoints = new ArrayList<>();
	protected Address mPoint;
	// 是否有车
	protected Car car = null;
	protected int isCar = 0;

	// 备注内容
	protected String orderRemarks = "";

	/**
	 * Starts the given activity class with the order as a Parcelable extra under the key onCreate
	 * reads back.
	 */
	public static void launch(Context context, Order order, Class mclass) {
		Intent intent = new Intent(context, mclass);
		intent.putExtra("order", order);
		context.startActivity(intent);
	};

	protected List<Goods> chooseGoodsList = new ArrayList<Goods>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mActivity = this;
		orderInfo = (Order) getIntent().getParcelableExtra("order");
		// Without an order every field keeps its default, so the screen starts empty.
		if (orderInfo != null) {
			initData();
		}
	}

	/**
	 * Needs orderInfo to be non-null; start and end addresses are built only when the order has a
	 * non-empty origin or destination address, otherwise they stay null.
	 */
	protected void initData() {
		// 初始化数据
		if (!TextUtils.isEmpty(orderInfo.getOriaddress())) {
			// 起始信息
			mStart = new Address();
			mStart.setAddress(orderInfo.getOriaddress());
			mStart.setLatitude(orderInfo.getOrilatitude());
			mStart.setLongitude(orderInfo.getOrilongitude());
			mStart.setCustName(orderInfo.getMername());
			mStart.setCustPhone(orderInfo.getMerphone());
		}
		if (!TextUtils.isEmpty(orderInfo.getDesaddress())) {
			mEnd = new Address();
			// 末尾信息
			mEnd.setAddress(orderInfo.getDesaddress());
			mEnd.setLatitude(orderInfo.getDeslatitude());
			mEnd.setLongitude(orderInfo.getDeslongitude());
			mEnd.setCustName(orderInfo.getCustname());
			mEnd.setCustPhone(orderInfo.getCustphone());
		}
		// 中途信息
		mPoints = orderInfo.getPoints();
		// 中途计费点
		points = "" + orderInfo.getOrder_points_count();

		// 获取车辆信息
		car = new Car();
		car.setId(orderInfo.getCartype());
		car.setName(orderInfo.getCarname());

		// A failure while copying the wood money is only printed, leaving the car without that
		// value while unpacking goes on.
		try {
			car.setWoodmoney(orderInfo.getCarWoodmoney());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 是否有车
		if (orderInfo.getOrder_combine() == 1) {
			//联运
			isCar = 1;
		}
		// Checked after the combined flag, so an order with both flags set ends with isCar 2; with
		// neither it stays 0.
		if (orderInfo.getOrder_rightnow() == 1) {
			//立送
			isCar = 2;
		}
		// 备注
		orderRemarks = orderInfo.getNote();
	}

	/**
	 * 保存订单
	 */
	abstract void orderInfoCache();

	/**
	 * 取消发货
	 */
	void cancelOrderDialog() {

		final Dialog myDialog = new CommonDialog(CreateOrderActivityBase.this,
				R.style.MyDialog, "取消发货", "您确定要取消本次发货", "放弃发货", "我再想想");
		myDialog.show();
		((CommonDialog) myDialog)
				.setOnCommonDialog(new CommonDialog.IOnCommonDialog() {

					@Override
					public void onOkListen() {
						// Confirming saves the order through the subclass before the activity
						// closes; cancelling only closes the dialog.
						myDialog.dismiss();
						// 保存订单信息
						orderInfoCache();
						finish();
					}

					@Override
					public void onCancelListen() {
						myDialog.dismiss();
					}
				});
	}

	/**
	 * 监听手机返回键的动作，重写这个方法， 在这个方法中实现监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// For back, super.onKeyDown is skipped and false is returned, so leaving depends on the
		// dialog; other keys take the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancelOrderDialog();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
