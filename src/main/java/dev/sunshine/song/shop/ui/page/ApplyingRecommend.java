/*
 * Collects a freight stop's address, coordinates, contacts and route ends from a form and posts
 * them for the logged-in merchant. The map icon opens a location chooser, and its result fills the
 * address, latitude and longitude fields. The submit button checks the required fields in turn and
 * builds a flat string map for ServiceUserImp.storeAddress. A blank park field first raises a
 * confirmation dialog, and the request is sent only if the user confirms. A successful reply
 * closes the screen; a refused one shows the server's message.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.ui.widget.CommonDialog;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApplyingRecommend extends AActivityBase implements View.OnClickListener {

	@InjectView(R.id.map_address) EditText mapAddress; // 物流地址
	@InjectView(R.id.map_icon) ImageView mapIcon; // 物流图标
	@InjectView(R.id.map_park) EditText mapPark; // 所属园区
	@InjectView(R.id.map_direction) EditText mapDirection; // 方位
	@InjectView(R.id.map_applying_name) EditText mapApplyingName; // 货运部名称
	@InjectView(R.id.map_applying_phone) EditText mapApplyingPhone; // 货运部电话
	@InjectView(R.id.map_contact_name) EditText mapContactName; // 园区联系人
	@InjectView(R.id.map_contact_phone) EditText mapContactPhone; // 园区联系人电话
	@InjectView(R.id.map_lng) EditText mapLng; // 经度
	@InjectView(R.id.map_lat) EditText mapLat; // 纬度
	@InjectView(R.id.map_advantage_start) EditText mapAdvantageStart; // 物流优势：起始
	@InjectView(R.id.map_advantage_end) EditText mapAdvantageEnd; // 物流优势：终点
	@InjectView(R.id.map_submit) Button mapSubmit; // 立即提交
	/**
	 * onActivityResult does not compare this code, because the location chooser is the only
	 * activity this screen starts for a result.
	 */
	private static final int REQUEST_CODE_CHOOSE_LOCATION = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_edit);
		// Injection runs after setContentView so the views exist, and before initView, which
		// attaches listeners to the injected fields.
		ButterKnife.inject(this);

		initView();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		mapIcon.setOnClickListener(this);
		mapSubmit.setOnClickListener(this);

		// 设置小数位数
		DataUtil.setEditText(mapLat, 6);
		DataUtil.setEditText(mapLng, 6);

	}

	@Override
	public void onClick(View v) {
		// The map icon and the submit button both come here; any other view id passes through with
		// no action.
		switch (v.getId()) {
		case R.id.map_icon: // 选择地址
			Intent intent = new Intent(this, ActivityChooseLocation.class);
			startActivityForResult(intent, REQUEST_CODE_CHOOSE_LOCATION);
			break;
		case R.id.map_submit: // 提交
			String addresss = mapAddress.getText().toString().trim();
			String partName = mapPark.getText().toString().trim();
			String direction = mapDirection.getText().toString().trim();
			String stopName = mapApplyingName.getText().toString().trim();
			String stopPhone = mapApplyingPhone.getText().toString().trim();
			String parkContectName = mapContactName.getText().toString().trim();
			String parkContectPhone = mapContactPhone.getText().toString().trim();
			String lng = mapLng.getText().toString().trim();
			String lat = mapLat.getText().toString().trim();
			String advantageStart = mapAdvantageStart.getText().toString().trim();
			String advantageEnd = mapAdvantageEnd.getText().toString().trim();

			// Checking stops at the first blank required field, in the order address, stop name,
			// phone, longitude, latitude. For example, a form with only the name empty shows the
			// name prompt and sends nothing. Park, direction, contacts and route ends may stay
			// blank.
			if (addresss.equals("")) {
				shortToast("请输入货运部地址");
			} else if (stopName.equals("")) {
				shortToast("请输入货运部名称");
			} else if (stopPhone.equals("")) {
				shortToast("请输入货运部电话");
			} else if (lng.equals("")) {
				shortToast("请输入货运部经度");
			} else if (lat.equals("")) {
				shortToast("请输入货运部纬度");
			} else {
				Map<String, String> body = new HashMap<>();
				// Every value in the body is a String, so the merchant id is turned into text by
				// concatenation.
				body.put("merid", "" + LoginManager.getInst().getUser().getMerchantId()); // 商家id
				body.put("stoptype", "0");
				body.put("logisticspark", partName);// 所属物流园
				body.put("direction", direction); // 方位
				body.put("stopname", stopName); // 货运部名称
				body.put("phone", stopPhone); // 联系电话
				body.put("stopaddress", addresss); // 货运部地址
				body.put("latitude", lat); // 纬度
				body.put("longitude", lng); // 经度
				body.put("logisticsstart", advantageStart); // 物流优势：起始
				body.put("logisticsend", advantageEnd); // 物流优势：终点
				// The contact goes out as a one-element JSON array built by concatenation. A name
				// A and a phone 123 give the text [{"connname":"A","tel":"123"}], and blank fields
				// give empty strings inside it.
				body.put("conns", "[{\"connname\":\"" + parkContectName + "\",\"tel\":\"" + parkContectPhone + "\"}]"); // 联系人

				// The body is built before this check, so the dialog's submit choice sends exactly
				// the same map without reading the form again.
				if (TextUtils.isEmpty(partName)) {
					showNoParkDialog(body);
					return;
				}

				updataAddress(body);
			}
			break;
		}
	}

	private void showNoParkDialog(final Map<String, String> body) {
		// The dialog is held as a Dialog but created as a CommonDialog, so the cast below is
		// needed to reach setOnCommonDialog.
		final Dialog myDialogTip = new CommonDialog(ApplyingRecommend.this, R.style.MyDialog, "提示信息", "您还没有输入物流园信息", "提交", "取消");
		myDialogTip.show();
		((CommonDialog) myDialogTip).setOnCommonDialog(new CommonDialog.IOnCommonDialog() {

			@Override
			public void onOkListen() {
				// The network call is asynchronous, so the dialog closes straight away whatever
				// the server later answers.
				updataAddress(body);
				myDialogTip.dismiss();

			}

			@Override
			public void onCancelListen() {
				myDialogTip.dismiss();
			}
		});
	}

	private void updataAddress(Map<String, String> params) {
		ServiceUserImp.storeAddress(params, new Callback<ResponseBase>() {
			@Override
			public void success(ResponseBase respBase, Response response) {
				// Only CODE_SUCCEED counts as success. Any other code keeps the form open and
				// shows the server's info text.
				if (respBase.getCode() == ResponseBase.CODE_SUCCEED) {
					shortToast("提交成功");
					finish();
				} else {
					shortToast(respBase.getInfo());
				}
			}

			@Override
			public void failure(RetrofitError error) {
				// Transport failures are only logged; the form stays open with its values.
				Log.i("=====>>>", error.toString());
			}
		});
	}

	public static final String EXTRA_ADDRESS = "extra_address";
	/**
	 * onActivityResult reads the chosen Address parcelable under this key.
	 */
	public static final String EXTRA_RESULT = "extra_result";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled chooser leaves the form untouched. A result without the extra also changes
		// nothing, because of the null check.
		if (resultCode == RESULT_OK) {
			Address result = (Address) data.getParcelableExtra(EXTRA_RESULT);
			if (result != null) {
				mapAddress.setText(result.getAddress());
				// Coordinates are written as their decimal text through concatenation with an
				// empty string.
				mapLat.setText(result.getLatitude() + "");
				mapLng.setText(result.getLongitude() + "");
			}
		}
	}
}
