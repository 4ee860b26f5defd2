/*
 * Shows a paged list of charges for the logged-in merchant, one page of limit items per request.
 * initview binds the views, attaches the adapter and load-more listener, and requests the first
 * page at offset 0. onLoadMore moves skip to the number of rows already shown and requests again.
 * The shared callback either fills the first page or shows the empty state, or it appends a later
 * page. After either it turns load-more on while fewer rows are shown than the server's total.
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
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.BillInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.BillAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivitySpeeding extends AActivityBase implements LoadMoreListView.OnLoadMoreListener {

    @InjectView(R.id.public_listview)
    LoadMoreListView lv;
    @InjectView(R.id.bill_ll_nodata)
    LinearLayout llNodata;
    @InjectView(R.id.bill_tv_data)
    TextView tvNodata;

    /**
     * The adapter starts on this list, but each reply reassigns the field to the page just
     * received, so it holds only the latest page rather than every row shown.
     */
    private List<BillInfo.ChargesBean> mList = new ArrayList<>();
    private BillAdapter adapter;
    /**
     * Offset of the next page, 0 for the first request; the callback reads it to tell a first load
     * from a paging load.
     */
    private int skip = 0;
    private int limit = 20;
    /**
     * Becomes 1 at the first onLoadMore and is never set back, so after that no request shows the
     * progress dialog.
     */
    private int isMoreData = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_listview);
        MyApplication.gApp.addActivity(this);
        initview();
    }

    private void initview() {
        ButterKnife.inject(this);
        adapter = new BillAdapter(this, mList);
        lv.setAdapter(adapter);
        lv.setOnLoadMoreListener(this);
        int merid = LoginManager.getInst().getUser().getMerchantId();
        requestData(merid, skip, limit);
    }

    private void requestData(int merid, int skips, int limit) {
        if (isMoreData != 1) {
            showProgressDialog(R.string.loading, true);
        }
        // The offset sent is the field skip, which onLoadMore updates just before calling; the
        // skips argument is not read.
        ServiceUserImp.getSpeeding(merid, skip, limit, new Callback<ResponseT<BillInfo>>() {
            @Override
            public void success(ResponseT<BillInfo> billResponse, Response response) {
                dismissProgressDialog();
                if (billResponse.getCode() == ResponseBase.CODE_SUCCEED) {
                    BillInfo info = billResponse.getData();
                    // getCharges is called without a null check, so the reply must carry a charges
                    // list, even an empty one, for the size check below to run.
                    mList = info.getCharges();
                    if (skip == 0) {
                        if (mList.size() <= 0) {
                            llNodata.setVisibility(View.VISIBLE);
                            tvNodata.setText("您还未消费过");
                            lv.setVisibility(View.GONE);
                            // Returning here hides the list and leaves load-more unchanged, so an
                            // empty first page ends the screen in the no-data state.
                            return;
                        }
                        adapter.setData(mList);
                    } else {
                        adapter.addData(mList);
                        lv.setLoadMoreComplete();
                    }
                    // Example: with a total of 45, pages of 20, 20 and 5 give counts of 20, 40 and
                    // 45; load-more stays on until the count reaches 45, then turns off.
                    lv.setLoadMoreEnable(adapter.getCount() < info.getTotal() ? true : false);
                    adapter.notifyDataSetChanged();
                } else {
                    // Only a paging request, with skip above 0, has a load-more in progress that
                    // must be marked complete before the error is shown.
                    if (skip != 0) {
                        lv.setLoadMoreComplete();
                    }
                    shortToast(billResponse.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                if (skip != 0) {
                    lv.setLoadMoreComplete();
                }
                shortToast("获取数据失败");
            }
        });
    }

    @Override
    public void onLoadMore() {
        isMoreData = 1;
        int merid = LoginManager.getInst().getUser().getMerchantId();
        // Using the shown row count as the offset makes the next page start after the last row;
        // after the first page of 20 the next request asks from 20.
        skip = adapter.getCount();
        requestData(merid, skip, limit);
    }
}
