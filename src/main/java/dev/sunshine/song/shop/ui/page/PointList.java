/*
 * Shows the merchant's points records as a paged list that grows when the user reaches its end.
 * onCreate binds the adapter and requests page 0; onLoadMore asks for the page after the last one
 * loaded. requestlist's callback either replaces the first page or appends, and keeps load-more
 * enabled only while the adapter holds fewer items than the server's total.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.ListData;
import dev.sunshine.song.shop.data.model.Pointlistitem;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.AccountRecordAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PointList extends AActivityBase implements LoadMoreListView.OnLoadMoreListener {

    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;
    @InjectView(R.id.loadmorelist)
    LoadMoreListView mListV;
    /**
     * Index of the last page loaded successfully; it changes only in a success callback, so after
     * a failed request the next load-more asks for the same page again.
     */
    private int mPage = 0;
    private int mType = ActivityAccountHistory.TYPE_Pointlist;
    private AccountRecordAdapter mAdapter;
    @InjectView(R.id.accounthistory_ll_nodata)
    LinearLayout llNodata;
    @InjectView(R.id.accounthistory_tv_nodata)
    TextView tvNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounthistory);
        initView();
        requestlist(mType, mPage);
        showProgressDialog(R.string.loading, true);

    }

    /**
     * Runs after setContentView in onCreate so the views exist; the title bar from the shared
     * layout is hidden on this screen.
     */
    private void initView() {
        ButterKnife.inject(this);
        mTitleBar.setVisibility(View.GONE);
        mAdapter = new AccountRecordAdapter(PointList.this, mType);
        mListV.setAdapter(mAdapter);
        mListV.setOnLoadMoreListener(this);



    }

    /**
     * 请求积分列表
     *
     * @param type 类型（此处未使用）
     * @param page 页码
     */
    private void requestlist(final int type, final int page) {
        ServiceUserImp.getpointslist(page, new Callback<ResponseT<ListData<Pointlistitem>>>() {
            @Override
            public void success(ResponseT<ListData<Pointlistitem>> listResponseT, Response response) {
                dismissProgressDialog();
                mListV.setLoadMoreComplete();
                if (listResponseT.isSucceed()) {

                    mPage = page;
                    ListData<Pointlistitem> data = listResponseT.getData();
                    // Page 0 replaces the data and switches between the list and the no-data view;
                    // later pages only append, so an empty later page leaves the list visible.
                    if (page == 0) {
                        if (!data.getList().isEmpty()) {
                            llNodata.setVisibility(View.GONE);
                            mListV.setVisibility(View.VISIBLE);
                            mAdapter.setData(data.getList());
                        } else {
                            llNodata.setVisibility(View.VISIBLE);
                            mListV.setVisibility(View.GONE);
                        }

                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.addData(data.getList());
                    }
                    // Example with 10 items per page and a total of 25: after page 0 the adapter
                    // holds 10 and load-more stays on; after page 2 it holds 25 and load-more is
                    // switched off.
                    if (mAdapter.getCount() < data.getTotal()) {
                        mListV.setLoadMoreEnable(true);
                    } else {
                        mListV.setLoadMoreEnable(false);
                    }
                    mAdapter.notifyDataSetChanged();


                } else {
                    shortToast(listResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                mListV.setLoadMoreComplete();
                if (error.getMessage() != null) {
                    shortToast(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        requestlist(mType, mPage + 1);
    }
}
