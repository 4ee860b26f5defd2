/*
 * Shows the result of a successful payment and sends the user on to the next screen. onCreate
 * reads the order id, the amount paid and the name of the source screen from the intent into
 * fields. initview then prints the id and the amount divided by 100, and onClick uses the source
 * name to choose where to go next. requestOrder fetches an order through ServiceOrderImp, stores
 * it, and re-runs initview.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Order;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.eventbus.event.EventAddPage;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.ui.page.create.MainActivityTab;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityRechargeSucceed extends AActivityBase implements
		View.OnClickListener {

	public static final String EXTRA_ORDER = "extra_order";
	public static final String PAY_MONEY = "pay_money";
	//来源Activity 路由
	public static final String FROM_ACTIVITY = "from_activity";

	@InjectView(R.id.pay_succeed_id)
	TextView mIdTv;
	@InjectView(R.id.pay_succeed_total)
	TextView mTotalTv;
	@InjectView(R.id.pay_succeed_to_main)
	TextView mToMainTv;
	@InjectView(R.id.pay_succeed_to_detail)
	TextView mToDetailTv;

	/**
	 * Name of the screen that launched this one; initview and onClick both test it by substring
	 * against ActivityAddPrice.
	 */
	private String fActivity = "";

	private String orderid = "";
	private String payMoney = "0";

	private Order mOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_succeed);
		ButterKnife.inject(this);
		getIntent().getStringExtra(EXTRA_ORDER);
		initview();
	}

	private void initview() {
		// A missing FROM_ACTIVITY extra makes fActivity null, so contains throws. The catch lets
		// the order id and amount, which were read just before, still be shown.
		try {
			orderid = getIntent().getStringExtra(EXTRA_ORDER);
			payMoney = getIntent().getStringExtra(PAY_MONEY);
			fActivity = getIntent().getStringExtra(FROM_ACTIVITY);
			if(fActivity.contains("ActivityAddPrice")) {
				mToDetailTv.setText("我的订单");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 订单ID
		mIdTv.setText(getString(R.string.pay_succeed_id, orderid));

		// 订单金额
		final String priStr = getString(R.string.pay_succeed_total,
				Float.parseFloat(payMoney)/100);
		// The amount is payMoney parsed as a float and divided by 100 before formatting, so an
		// extra of "1250" shows as 12.5.
		mTotalTv.setText(priStr);
		mToDetailTv.setOnClickListener(this);
		mToMainTv.setOnClickListener(this);

	}

	private void requestOrder(String orderId) {
		showProgressDialog(R.string.loading, true);
		ServiceOrderImp.order(orderId, new Callback<ResponseT<Order>>() {
			@Override
			public void success(ResponseT<Order> orderResponseT,
					Response response) {
				dismissProgressDialog();
				// A null data payload is reported with the server's info message and leaves mOrder
				// unchanged.
				if (orderResponseT.getData() != null) {
					mOrder = orderResponseT.getData();
					initview();
				} else {
					shortToast(orderResponseT.getInfo());
				}
			}

			@Override
			public void failure(RetrofitError error) {
				dismissProgressDialog();
				shortToast(R.string.load_failed);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_succeed_to_main:
			// EventAddPage(0) is posted before finish, and no activity is started on this path.
			EventBusManager.post(new EventAddPage(0));
			finish();
			break;
		case R.id.pay_succeed_to_detail:
			// With no source name, neither route runs and the screen just finishes.
			if(fActivity!=null) {
				if(fActivity.contains("ActivityAddPrice")) {
					OrderDetails.launch(mActivity,orderid);
				}else {
					EventBusManager.post(new EventAddPage(2));
					startActivity(new Intent(this, MainActivityTab.class));
				}
			}
			finish();
			break;
		}
	}

}
