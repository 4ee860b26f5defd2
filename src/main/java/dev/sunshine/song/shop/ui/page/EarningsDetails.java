/*
 * Shows the logged-in merchant's earnings records as a paged list, 20 rows per request. onCreate
 * binds the views, attaches the adapter and asks for the first page with skip 0. Each onLoadMore
 * callback from the list asks for the next page, starting at the adapter's current row count. The
 * shared callback replaces the list on the first page and appends on later ones. It turns
 * load-more off once the adapter holds as many rows as the server's total count.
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
import dev.sunshine.song.shop.data.model.Earnings;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.DeatilsAdapter;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EarningsDetails extends AActivityBase implements LoadMoreListView.OnLoadMoreListener {
    @InjectView(R.id.record_ll_nodata)
    LinearLayout llNodata;
    @InjectView(R.id.record_tv_data)
    TextView tvData;
    @InjectView(R.id.public_listview)
    LoadMoreListView lv;
    private DeatilsAdapter adapter;
    /**
     * Set to 1 by onLoadMore and never reset here, so no request after the first load-more shows
     * the progress dialog.
     */
    private int isMoreData = 0;
    private int skip = 0;
    private int limit = 20;
    List<Earnings.ListBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earnings_details);
        ButterKnife.inject(this);
        adapter = new DeatilsAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnLoadMoreListener(this);
        getMarketMoneys(skip, limit);
    }

    /**
     * The skip parameter shadows the field. The callback reads this final copy, so it knows which
     * page the reply belongs to.
     */
    private void getMarketMoneys(final int skip, int limit) {
        if (isMoreData != 1)
            showProgressDialog(R.string.loading, true);
        HashMap<String, String> params = new HashMap<>();
        // Sends the merchant id of the user held by LoginManager, plus the offset and page size,
        // all as strings.
        params.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        params.put("skip", "" + skip);
        params.put("limit", "" + limit);
        ServiceUserImp.getMarketMoneys(params, new Callback<ResponseT<Earnings>>() {
            @Override
            public void success(ResponseT<Earnings> listResponseT, Response response) {
                dismissProgressDialog();
                // Only code 2000 changes the list. Other codes, like a failed request, just close
                // the dialog and end any pending load-more.
                if (listResponseT.getCode() == ResponseBase.CODE_SUCCEED) {
                    Earnings info=listResponseT.getData();
                     // Overwrites the data field with only this page's rows; the adapter keeps the
                     // accumulated list.
                     data = info.getList();
                    if (skip == 0) {
                        if (EarningsDetails.this.data.size() > 0) {
                            llNodata.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                            adapter.setData(EarningsDetails.this.data);
                        } else {
                            llNodata.setVisibility(View.VISIBLE);
                            tvData.setText("您还没有收益记录");
                            lv.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.addData(EarningsDetails.this.data);
                        lv.setLoadMoreComplete();
                    }
                    // Example: with a total count of 45, the first page gives 20 < 45 and keeps
                    // load-more on. After the third page, 45 < 45 is false and it turns off.
                    lv.setLoadMoreEnable(adapter.getCount() < info.getCount());
                } else if (skip != 0) {
                    lv.setLoadMoreComplete();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                dismissProgressDialog();
                // Only a load-more request has a pending footer to close; the first page has
                // nothing to complete.
                if (skip != 0) {
                    lv.setLoadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        isMoreData = 1;
        // The next offset is the number of rows already shown. For example, it is 20 after the
        // first page, so the request asks for rows 20 to 39.
        skip = adapter.mList.size();
        getMarketMoneys(skip, limit);
    }
}
