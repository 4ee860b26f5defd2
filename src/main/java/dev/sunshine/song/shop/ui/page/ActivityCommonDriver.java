/*
 * Lists a merchant's common drivers in pages of 20 and adds or removes drivers by phone number.
 * getcommondriverlist fetches a page, replaces the rows for page 0 or appends them for later
 * pages, and records the page so that onLoadMore can ask for the next one. Adding goes through a
 * phone input dialog and deleting through a confirmation dialog. Both send their request with the
 * shared callback, which reloads from page 0 when the server accepts it. Each request carries the
 * user's merchant id and the MER_PARENT value, which is read once when the activity is created.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.CommonDialog;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.common.util.LoginUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.DriverInfo;
import dev.sunshine.song.shop.data.model.ListData;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.CommonDriverAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityCommonDriver extends AActivityBase implements
		LoadMoreListView.OnLoadMoreListener {

	@InjectView(R.id.title_bar)
	TitleBar titleBar;
	@InjectView(R.id.commonadress_list)
	LoadMoreListView listView;
	@InjectView(R.id.common_ll_nodata)
	LinearLayout llNodata;
	private CommonDriverAdapter adapter;
	/**
	 * The last page loaded successfully. It is reset to 0 when a short page marks the end of the
	 * list.
	 */
	private int mpage = 0;
	private List<DriverInfo> mdata = new ArrayList<>();
	/**
	 * Read once when the activity object is built, so this screen does not see later changes to
	 * the preference.
	 */
	private int merParent = PreferenceUtil.getInt("MER_PARENT");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_history);
		initview();
	}

	private void initview() {
		ButterKnife.inject(this);
		titleBar.setTitle(R.string.common_driver);
		titleBar.setRightText(" 添加 ");
		titleBar.setOnRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showinptdialog();
			}
		});
		adapter = new CommonDriverAdapter(this);
		adapter.setCallback(this);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(this);
		getcommondriverlist(mpage);
	}

	/**
	 * Reuses the vw_fee_car_set layout and relabels its title and two buttons, so those ids must
	 * stay in that layout.
	 */
	private void showinptdialog() {
		final View dialogView = LayoutInflater.from(this).inflate(
				R.layout.vw_fee_car_set, null);
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setView(dialogView).create();

		final EditText editText = (EditText) dialogView
				.findViewById(R.id.fee_add_edt);
		TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
		// Caps input at 11 characters. The number must still pass LoginUtil.checkPhoneNumber
		// before it is sent.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		title.setText("请输入司机电话");

		Button confirm = (Button) dialogView.findViewById(R.id.fee_car_set);
		confirm.setText("确认");

		Button cancle = (Button) dialogView.findViewById(R.id.fee_car_distance);
		cancle.setText("取消");

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = editText.getText().toString().trim();
				// An invalid number keeps the dialog open so the user can correct it. A valid
				// number starts the request and closes the dialog.
				if(!LoginUtil.checkPhoneNumber(phone)){
					shortToast("请输入正确的电话号码！");
				}else {
					addcommondriver(phone);
					dialog.cancel();
				}
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	private void addcommondriver(final String phone) {
		showProgressDialog("数据加载中...",false);
		ServiceUserImp.addcommondriver(LoginManager.getInst().getUser()
				.getMerchantId(), phone,merParent, callback);
	}

	/**
	 * Public and keyed by phone number. The request is sent only after confirmation, and cancel
	 * does nothing.
	 */
	public void deletecommondriver(final String phone) {
		final Dialog myDialog = new CommonDialog(this, R.style.MyDialog,
				"删除记录", "您确定要删除该记录吗？");
		myDialog.show();
		((CommonDialog) myDialog)
				.setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
					@Override
					public void onOkListen() {
						myDialog.dismiss();
						showProgressDialog("数据加载中...",false);
						ServiceUserImp.deletecommondriver(LoginManager
								.getInst().getUser().getMerchantId(), phone,merParent,
								callback);
					}

					@Override
					public void onCancelListen() {
					}
				});

	}

	private void getcommondriverlist(final int page) {
		showProgressDialog("数据加载中...",false);
		ServiceUserImp.favoriteemployeelist(LoginManager.getInst().getUser()
				.getMerchantId(), 20, page,merParent,
				new Callback<ResponseT<ListData<DriverInfo>>>() {
					@Override
					public void success(
							ResponseT<ListData<DriverInfo>> objectResponseT,
							Response response) {
						dismissProgressDialog();
						listView.setLoadMoreComplete();
						if (objectResponseT.isSucceed()) {
							// mdata is replaced by each page's rows, so it holds only the latest
							// page.
							mdata = objectResponseT.getData().getList();
							// The page is recorded only on success, so a failed load-more leaves
							// mpage unchanged and the next scroll retries the same page.
							mpage = page;
							if (page == 0) {
								if (!mdata.isEmpty()) {
									llNodata.setVisibility(View.GONE);
									listView.setVisibility(View.VISIBLE);
									adapter.setMdata(mdata);
								} else {
									llNodata.setVisibility(View.VISIBLE);
									listView.setVisibility(View.GONE);
								}
								adapter.notifyDataSetChanged();
							} else {
								adapter.addMdata(mdata);
							}

							// Fewer than 20 rows ends paging: load-more is turned off and mpage
							// returns to 0. For example, 20 rows on page 0 leave load-more on, and
							// 5 rows on page 1 turn it off.
							if (mdata.size() < 20) {
								listView.setLoadMoreEnable(false);
								mpage = 0;
							} else {
								listView.setLoadMoreEnable(true);
							}
						} else {
							shortToast(objectResponseT.getInfo());
						}
					}

					@Override
					public void failure(RetrofitError error) {
						dismissProgressDialog();
						listView.setLoadMoreComplete();
						shortToast(error.toString());
					}
				});
	}

	Callback<ResponseBase> callback = new Callback<ResponseBase>() {
		@Override
		public void success(ResponseBase responseBase, Response response) {
			dismissProgressDialog();
			if (responseBase.isSucceed()) {
				// Reloads only on success, from page 0, so the whole list is refreshed.
				getcommondriverlist(0);
			}
			// The server's message is shown whether or not the change was accepted.
			shortToast(responseBase.getInfo());
		}

		@Override
		public void failure(RetrofitError error) {
			dismissProgressDialog();
			shortToast(error.toString());
		}
	};

	@Override
	public void onLoadMore() {
		// Asks for the page after the last one that loaded successfully. mpage itself changes only
		// when this load succeeds.
		getcommondriverlist(mpage + 1);
	}

}
