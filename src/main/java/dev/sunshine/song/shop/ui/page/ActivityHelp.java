/*
 * Lists help and contact rows and routes each tap to its own screen or to a phone call. onCreate
 * binds the views before initview registers this activity as their click listener, and onClick
 * dispatches on the clicked view's id.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.shop.R;

/**
 * 设置
 *
 */
public class ActivityHelp extends AActivityBase implements View.OnClickListener {

	@InjectView(R.id.user_carhelp)
	View lv_carhelp;
	@InjectView(R.id.user_regulations)
	View lv_regulations;
	/** 保险相关 */
	@InjectView(R.id.user_insurance)
	View lv_insurance;

	/** 在线反馈 */
	@InjectView(R.id.user_feedback)
	View lv_feedback;

	/** 关于我们 */
	@InjectView(R.id.user_aboutus)
	View lv_aboutus;

	/** 布局 投诉线上*/
	@InjectView(R.id.user_ll_complaints_phone)
	LinearLayout llComplaints;
	/** 电话*/
	@InjectView(R.id.contact_phone)
	TextView tv_contact_phone;
	/** 电话*/
	private static final String PHONE ="000-00000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		ButterKnife.inject(this);

		// 加载控件
		initview();

	}

	private void initview() {
        lv_aboutus.setOnClickListener(this);
        lv_carhelp.setOnClickListener(this);
        lv_feedback.setOnClickListener(this);
        lv_insurance.setOnClickListener(this);
        lv_regulations.setOnClickListener(this);
		// Hidden right after getting its listener; onClick has no case for this id, nor for the
		// phone text, so taps on the phone text end in default.
		lv_regulations.setVisibility(View.GONE);
		tv_contact_phone.setOnClickListener(this);
		llComplaints.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_carhelp:
				startActivity(new Intent(this, ActivityInstrucktions.class));
				break;
			case R.id.user_insurance:
				// The second argument is what differs between rows: 3 here and 4 for the about
				// row.
				ActivityAbout.launch(this, 3);
				break;
			case R.id.user_feedback:
				// 在线反馈
				startActivity(new Intent(this, ActivityFeedback.class));
				break;
			case R.id.user_ll_complaints_phone:
				// ACTION_CALL dials PHONE at once instead of opening the dialer, which Android
				// allows only when the app holds the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+PHONE ));
				startActivity(intent);
				break;
			case R.id.user_aboutus:
				ActivityAbout.launch(this, 4);
				break;
			default:
				break;
		}
	}
}
