/*
 * Shows a paged account record list of one type, chosen by an intent extra that defaults to
 * points. onCreate injects views, builds the adapter for that type, requests page 0 and shows a
 * progress dialog. Each response dismisses the dialog and ends the list's loading state. Page 0
 * replaces the adapter data and later pages append to it. The list keeps load-more on while fewer
 * rows are held than the server's total, and onLoadMore asks for the page after mPage.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.ListData;
import dev.sunshine.song.shop.data.model.Pointlistitem;
import dev.sunshine.song.shop.data.model.Voucherlistitem;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.AccountRecordAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 账户记录
 */
public class ActivityAccountHistory extends AActivityBase implements LoadMoreListView.OnLoadMoreListener {

    /**
     * Intent key for the record type; the four constants below are its values, though requestlist
     * sends a request only for the voucher and points types.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final int TYPE_INCOME = 0;
    public static final int TYPE_OUTGOING = 1;
    public static final int TYPE_Voucherlist = 2;
    public static final int TYPE_Pointlist = 3;

    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;
    @InjectView(R.id.loadmorelist)
    LoadMoreListView mListV;
    @InjectView(R.id.accounthistory_ll_nodata)
    LinearLayout llNodata;

    private AccountRecordAdapter mAdapter;

    /**
     * Index of the last page that loaded successfully; onLoadMore requests mPage + 1.
     */
    private int mPage = 0;
    private int mType = TYPE_Pointlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounthistory);
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_Pointlist);
        initView();
        requestlist(mType, 0);
        showProgressDialog(R.string.loading, true);
    }


    private void initView() {
        ButterKnife.inject(this);
        // Only the voucher and points types set a title; others keep the layout's title.
        switch (mType){
            case TYPE_Voucherlist:
                mTitleBar.setTitle("代金卷记录");
                break;
            case TYPE_Pointlist:
                mTitleBar.setVisibility(View.VISIBLE);
                mTitleBar.setTitle("积分记录");
                break;
        }
        // The adapter is given the type so its rows match the records that will be loaded.
        mAdapter = new AccountRecordAdapter(this,mType);
        mListV.setAdapter(mAdapter);
        mListV.setOnLoadMoreListener(this);
    }

    /**
     * Both branches follow the same steps; the points branch also switches to the empty-state
     * layout when page 0 is empty.
     */
    private void requestlist(final int type,final int page){
        switch(type){
            case TYPE_Voucherlist:
                ServiceUserImp.getvoucherlist(page, new Callback<ResponseT<ListData<Voucherlistitem>>>() {
                    @Override
                    public void success(ResponseT<ListData<Voucherlistitem>> listResponseT, Response response) {
                        dismissProgressDialog();
                        // Called on every outcome so the list leaves its loading state and can
                        // trigger again.
                        mListV.setLoadMoreComplete();
                        if (listResponseT.isSucceed()) {
                            // mPage moves only on success, so after a failed or refused load-more
                            // the next attempt asks for the same page again.
                            mPage = page;
                            ListData<Voucherlistitem> data = listResponseT.getData();
                            if(0 == page){
                                mAdapter.setData(data.getList());
                            } else{
                                mAdapter.addData(data.getList());
                            }
                            // Example: with a total of 25 and 20 rows held, load-more stays on;
                            // once 25 are held it turns off.
                            if (mAdapter.getCount() < data.getTotal()) {
                                mListV.setLoadMoreEnable(true);
                            } else {
                                mListV.setLoadMoreEnable(false);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A refused request shows the server's message and leaves the list
                            // data and mPage as they were.
                            shortToast(listResponseT.getInfo());
                        }
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        dismissProgressDialog();
                        mListV.setLoadMoreComplete();
                        shortToast("网络错误");
                    }
                });
                break;
            case TYPE_Pointlist:
                ServiceUserImp.getpointslist(page, new Callback<ResponseT<ListData<Pointlistitem>>>() {
                    @Override
                    public void success(ResponseT<ListData<Pointlistitem>> listResponseT, Response response) {
                        dismissProgressDialog();
                        mListV.setLoadMoreComplete();
                        if (listResponseT.isSucceed()) {
                            mPage = page;
                            ListData<Pointlistitem> data = listResponseT.getData();
                            if(0== page){
                                // On an empty first page the adapter is not given the new list, so
                                // it keeps whatever rows it held before while the list is hidden.
                                if (!data.getList().isEmpty()) {
                                    llNodata.setVisibility(View.GONE);
                                    mListV.setVisibility(View.VISIBLE);
                                    mAdapter.setData(data.getList());
                                } else {
                                    llNodata.setVisibility(View.VISIBLE);
                                    mListV.setVisibility(View.GONE);
                                }
                                mAdapter.notifyDataSetChanged();
                            }else{
                                mAdapter.addData(data.getList());
                            }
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
                        shortToast("网络错误");
                    }
                });
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the next page for the current type; the callback appends it and updates mPage.
        requestlist(mType, mPage + 1);
    }
}
