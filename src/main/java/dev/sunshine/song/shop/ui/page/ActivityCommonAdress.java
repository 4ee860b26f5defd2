/*
 * Shows a merchant's common addresses in two tabs, start (mtype 0) and end (mtype 1), fetched from
 * the server in pages of 20. A tab switch, a scroll to the end and the finish of an add, edit or
 * delete all lead to getdata. It fetches the page stored for the current tab and either replaces
 * or appends the adapter's rows. Adding and editing take place in PublishAddress, which is started
 * for a result. The returned address is then sent to the server, and the shared callback reloads
 * the list. Each tab has its own page counter, read by getpage and written by setpage.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.ui.widget.CommonDialog;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.ListData;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.CommonAdressAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityCommonAdress extends AActivityBase implements
		LoadMoreListView.OnLoadMoreListener {

	@InjectView(R.id.title_bar)
	TitleBar titleBar;
	@InjectView(R.id.commonadress_list)
	LoadMoreListView addresslist;
	@InjectView(R.id.common_ll_nodata)
	LinearLayout llNodata;
	@InjectView(R.id.radio_typeselector)
	RadioGroup typeselector;
	@InjectView(R.id.radio_1)
	RadioButton rbStartAddress;
	@InjectView(R.id.radio_2)
	RadioButton rbEndAddress;
	private CommonAdressAdapter adapter;
	private List<Address> data_receiveaddress;
	private List<Address> data_sendaddress;
	/**
	 * Zero-based page counters, one per tab. getdata requests whatever page is stored, so a
	 * counter must be moved before the fetch.
	 */
	private int mSendpage = 0;
	private int mReceivepage = 0;
	/**
	 * The selected tab: 0 for start addresses, 1 for end addresses. It picks the page counter and
	 * the type sent to the server, and sets the extra_address_is_start flag passed to
	 * PublishAddress.
	 */
	private int mtype = 0;
	private int addressType = 0;
	private final static int REQUEST_ADD = 1;
	private final static int REQUEST_EDIT = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commonadress);
		initview();
	}

	private void initview() {
		// Must run first, because every view field below stays null until injection.
		ButterKnife.inject(this);

		adapter = new CommonAdressAdapter(this, this);
		addresslist.setAdapter(adapter);
		addresslist.setOnLoadMoreListener(this);

		titleBar.setOnRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ActivityCommonAdress.this,
						PublishAddress.class);
				// TYPE_ADD is sent with REQUEST_ADD and TYPE_EDIT with REQUEST_EDIT.
				// extra_address_is_start passes the selected tab.
				intent.putExtra("edit_type", PublishAddress.TYPE_ADD);
				intent.putExtra("extra_address_is_start", mtype == 0);
				startActivityForResult(intent, REQUEST_ADD);
			}
		});

		typeselector
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Each tab change greys both labels and then colours the checked one red,
						// so only the selected tab is highlighted. An id outside the two cases
						// leaves both labels grey and mtype unchanged.
						int red = getResources().getColor(R.color.text_red);
						int grey = getResources()
								.getColor(R.color.text_heavy);
						rbStartAddress.setTextColor(grey);
						rbEndAddress.setTextColor(grey);
						switch (checkedId) {
						case R.id.radio_1:
							mtype = 0;
							rbStartAddress.setTextColor(red);
							break;
						case R.id.radio_2:
							mtype = 1;
							rbEndAddress.setTextColor(red);
							break;
						}
						// Resets the newly selected tab to page 0 and reloads it from the start.
						// Its rows replace those of the other tab in the single adapter.
						setpage(0);
						getdata(mtype);

					}
				});
		// First load: the start tab, page 0.
		getdata(mtype);
	}

	/**
	 * Opens PublishAddress on the chosen address. The result returns to onActivityResult under
	 * REQUEST_EDIT.
	 */
	public void jumptoedit(Address address) {
		Intent intent = new Intent(this, PublishAddress.class);
		intent.putExtra("edit_type", PublishAddress.TYPE_EDIT);
		intent.putExtra("extra_address", address);
		intent.putExtra("extra_address_is_start", mtype == 0);
		startActivityForResult(intent, REQUEST_EDIT);
	}

	/**
	 * Requests 20 rows of the page stored for the given tab. mpage is final, so both callbacks use
	 * the page that was asked for even if the counter changes while the request is pending.
	 */
	private void getdata(final int mtype) {
		final int mpage = getpage(mtype);
		showProgressDialog(R.string.loading, false);
		ServiceUserImp.INST.commonaddresslist(20, mpage, mtype,
				PreferenceUtil.getInt("MER_PARENT"),
				new Callback<ResponseT<ListData<Address>>>() {
					@Override
					public void success(
							ResponseT<ListData<Address>> responseBase,
							Response response) {
						addresslist.setLoadMoreComplete();
						dismissProgressDialog();

						if (responseBase.isSucceed()) {
							// 设置页数
							setpage(mpage);
							List<Address> data = responseBase.getData().getList();
							// A page-0 response replaces the rows, or shows the empty view when
							// nothing came back. Any later page is appended.
							if (mpage == 0) {
								if (!data.isEmpty()) {
									// 有数据
									llNodata.setVisibility(View.GONE);
									addresslist.setVisibility(View.VISIBLE);
									adapter.setMdata(data);
								} else {
									// 无数据
									llNodata.setVisibility(View.VISIBLE);
									addresslist.setVisibility(View.GONE);
								}
								adapter.notifyDataSetChanged();
							} else {
								adapter.addMdata(data);
							}
							// A short page marks the end of the list, so load-more is turned off
							// and the counter returns to 0. For example, 20 rows on page 0 keep
							// load-more on, and 7 rows on page 1 turn it off.
							if (data.size() < 20) {
								addresslist.setLoadMoreEnable(false);
								setpage(0);
							} else {
								addresslist.setLoadMoreEnable(true);
							}
						} else {
							// A server-side refusal leaves the rows as they were and only shows
							// the message.
							shortToast(responseBase.getInfo());
						}
					}

					@Override
					public void failure(RetrofitError error) {
						addresslist.setLoadMoreComplete();
						// Undoes the increment made by onLoadMore, so the next scroll asks for the
						// same page again; page 0 is left alone. For example, a failed request for
						// page 2 sets the counter back to 1.
						if (mpage > 0) {
							setpage(mpage - 1);
						}
						dismissProgressDialog();
						shortToast(error.toString());
					}
				});
	}

	private void savedata(List<Address> data) {
		switch (mtype) {
		case 0:
			if (getpage(mtype) > 0) {
				data_sendaddress.addAll(data);
			} else {
				data_sendaddress = data;
			}
			break;
		case 1:
			if (getpage(mtype) > 0) {
				data_receiveaddress.addAll(data);
			} else {
				data_receiveaddress = data;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取本地数据
	 */
	private List<Address> getsaveddata(int mtype) {
		List<Address> data = new ArrayList<>();
		switch (mtype) {
		case 0:
			data = data_sendaddress;
			break;
		case 1:
			data = data_receiveaddress;
			break;
		}
		return data;
	}

	private void setpage(int page) {
		switch (mtype) {
		case 0:
			mSendpage = page;
			break;
		case 1:
			mReceivepage = page;
			break;
		}
	}

	private int getpage(int mtype) {
		int page = 0;
		switch (mtype) {
		case 0:
			page = mSendpage;
			break;
		case 1:
			page = mReceivepage;
			break;
		}
		return page;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// data is null when PublishAddress closes without a result, so the lookup is wrapped and
		// address stays null. With a null address, nothing is sent.
		Address address = null;
		try {
			address = data.getParcelableExtra("extra_result");
		} catch (Exception e) {
		}
		// A request reaches the server only on RESULT_OK with a returned address.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_ADD:
				if (address != null) {
					addAdress(address);
				}
				break;
			case REQUEST_EDIT:
				if (address != null) {
					editAdress(address);
				}
				break;
			}
		}
	}

	@Override
	public void onLoadMore() {
		// The counter is advanced before the fetch, because getdata reads the stored page rather
		// than taking one as an argument.
		setpage(getpage(mtype) + 1);
		getdata(mtype);
	}

	/**
	 * Sends the new address with the current tab as its type. The shared callback then reloads the
	 * list from page 0.
	 */
	private void addAdress(Address address) {
		showProgressDialog(R.string.loading, false);
		ServiceUserImp.INST.addcommonaddress(address, mtype,
				callback);
	}

	private void editAdress(Address address) {
		showProgressDialog(R.string.loading, false);
		ServiceUserImp.INST.updatecommonaddress(address,
				mtype, callback);
	}

	/**
	 * The delete request goes out only after the user confirms, and cancel does nothing. The
	 * request passes MER_PARENT from preferences instead of the tab type.
	 */
	public void deleteAdress(final Address address) {
		final Dialog myDialog = new CommonDialog(this, R.style.MyDialog,
				"删除记录", "您确定要删除该记录吗？");
		myDialog.show();
		((CommonDialog) myDialog)
				.setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
					@Override
					public void onOkListen() {
						myDialog.dismiss();
						showProgressDialog(R.string.loading, false);
						ServiceUserImp.INST.deletecommonaddress(address,
								PreferenceUtil.getInt("MER_PARENT"), callback);
					}

					@Override
					public void onCancelListen() {

					}
				});
	}


	/**
	 * Add, edit and delete all use this. The server message shows either way, then the tab reloads
	 * from page 0.
	 */
	Callback<ResponseBase> callback = new Callback<ResponseBase>() {
		@Override
		public void success(ResponseBase responseBase, Response response) {
			dismissProgressDialog();
			shortToast(responseBase.getInfo());
			setpage(0);
			getdata(mtype);
		}

		@Override
		public void failure(RetrofitError error) {
			dismissProgressDialog();
			shortToast(error.toString());
		}
	};
}
