/*
 * Shows a paged list of the people the logged-in merchant has invited, fetched in pages of twenty.
 * The first page decides between showing the list and an empty-state message. Later pages are
 * requested when the list reaches its end and are appended. After each page, the total count from
 * the server decides whether further loading stays enabled.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.InvitedInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.InvitedAdapter;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BeInvited extends AActivityBase implements LoadMoreListView.OnLoadMoreListener{
	@InjectView(R.id.record_ll_nodata) LinearLayout llNodata;
	@InjectView(R.id.record_tv_data) TextView tvData;
	@InjectView(R.id.public_listview) LoadMoreListView lv;
	
	/**
	 * Stays 0 until the first load-more request, then is set to 1 and never reset, so only the
	 * initial load shows a progress dialog.
	 */
	private  int isMoreData = 0;
	private int skip=0;
	private int limit=20;
	private InvitedAdapter adapter;
	List<InvitedInfo.ListBean> data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.earnings_details);
		ButterKnife.inject(this);
		adapter = new InvitedAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnLoadMoreListener(this);
		
		getData(skip,limit);
	}

	private void getData(final int skip, int limit) {
		if(isMoreData != 1){
			showProgressDialog(R.string.loading, true);
		}
		
		HashMap<String, String> params =new HashMap<>();
		params.put("merid",""+LoginManager.getInst().getUser().getMerchantId());// 物流商id
		params.put("skip",""+skip);
		params.put("limit",""+limit);
		ServiceUserImp.getInvitePeople(params, new Callback<ResponseT<InvitedInfo>>() {
			@Override
			public void success(ResponseT<InvitedInfo> respT, Response response) {
				dismissProgressDialog();
				try {
					if (respT.getCode() == ResponseBase.CODE_SUCCEED) {
						InvitedInfo invitedInfo = respT.getData();
						 data = invitedInfo.getList();

						// The callback captures skip, the offset this request was made with. That
						// offset is what tells a first-page reply apart from a page to append.
						if (skip == 0) {
							if (data.size() > 0) {
								llNodata.setVisibility(View.GONE);
								lv.setVisibility(View.VISIBLE);
								adapter.setData(data);
							} else {
								llNodata.setVisibility(View.VISIBLE);
								tvData.setText("您还未邀请朋友哦");
								lv.setVisibility(View.GONE);
							}
						} else {
							adapter.addData(data);
							lv.setLoadMoreComplete();
						}

						// 判断是否还有更多的数据，
						lv.setLoadMoreEnable(adapter.getCount() >= invitedInfo.getCount() ? false : true);
					}
				} catch (Exception e) {
					// An exception while applying the reply, such as a missing list, is printed,
					// and the screen keeps its previous state.
					e.printStackTrace();
				}
			}
			
			@Override
			public void failure(RetrofitError error) {
				dismissProgressDialog();
				// A failed first page leaves the views as they were. A failed later page still
				// calls setLoadMoreComplete, as the success path does for later pages.
				if (skip != 0) {
					lv.setLoadMoreComplete();
				}
			}
		});
	}
	
	@Override
	public void onLoadMore() {
		isMoreData =1;
		// The next offset is the number of rows already held. For example, 20 rows make the next
		// request start at 20.
		skip = adapter.mList.size();
		getData(skip,limit);
	}
}
