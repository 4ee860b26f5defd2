/*
 * Shows the merchant's income records in a list that fetches 20 rows at a time by offset. initview
 * binds the views and requests from offset 0. onLoadMore sets the offset to the number of rows the
 * adapter already holds and requests again. The callback shows an empty message if the first
 * request returns nothing; otherwise it sets or appends the rows and keeps loading enabled while
 * fewer rows are shown than the server's total.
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
import dev.sunshine.song.shop.data.model.IncomeInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.IncomeAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的收入明细
 *
 */
public class ActivityIncome extends AActivityBase implements LoadMoreListView.OnLoadMoreListener{

    /** 收入明细列表*/
    @InjectView(R.id.public_listview)
    LoadMoreListView lv;

    /** 空布局*/
    @InjectView(R.id.bill_ll_nodata)
    LinearLayout llNodata;
    /** 空文字提示*/
    @InjectView(R.id.bill_tv_data)
    TextView tvNodata;

    /** 适配器*/
    private IncomeAdapter adapter;
    /** 最近一次获取的数据*/
    private List<IncomeInfo.ChargesBean> mList = new ArrayList<>();
    /** 从第几条开始获取*/
    private int skip = 0;
    /** 每次获取的条数*/
    private int limit = 20;

    /** 是否是加载更多*/
    private int isMoreData = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_listview);
        MyApplication.gApp.addActivity(this);
        initview();
    }

    /** 加载控件*/
    private void initview(){
        ButterKnife.inject(this);
        adapter = new IncomeAdapter(this,mList);
        lv.setAdapter(adapter);
        lv.setOnLoadMoreListener(this);
        int merid = LoginManager.getInst().getUser().getMerchantId();
        requestData(merid,skip,limit);
    }
    /** 请求数据*/
    private void requestData(int merid, int skips,int limit){
        // isMoreData is set to 1 by the first load-more and never cleared, so only requests before
        // that show the progress dialog.
        if (isMoreData != 1) {
            showProgressDialog(R.string.loading, true);
        }
        //  请求数据
        ServiceUserImp.getIncome(merid, skip, limit, new Callback<ResponseT<IncomeInfo>>() {
            @Override
            public void success(ResponseT<IncomeInfo> responseT, Response response) {
                dismissProgressDialog();
                if (responseT.getCode() == ResponseBase.CODE_SUCCEED) {
                    IncomeInfo info = responseT.getData();
                    mList = info.getCharges();
                    // The callback reads the skip field when the response arrives, so offset 0
                    // means this response answers the initial request.
                    if (skip == 0){
                        if (mList.size() <= 0) {
                            llNodata.setVisibility(View.VISIBLE);
                            tvNodata.setText("您还未充值过");
                            lv.setVisibility(View.GONE);
                            // Returning here skips setLoadMoreEnable and notifyDataSetChanged and
                            // leaves the list hidden behind the empty layout.
                            return;
                        }else{
                            adapter.setData(mList);
                        }
                    }else{
                        adapter.addData(mList);
                        // setLoadMoreComplete is called only for offsets above 0, here and in both
                        // failure paths.
                        lv.setLoadMoreComplete();
                    }
                    // With a total of 45: after the first page 20 < 45 keeps loading on, after
                    // offset 20 the count is 40, and after offset 40 it is 45, which turns loading
                    // off.
                    lv.setLoadMoreEnable(adapter.getCount() < info.getTotal() ? true : false);
                    adapter.notifyDataSetChanged();
                } else {
                    if (skip != 0) {
                        lv.setLoadMoreComplete();
                    }
                    shortToast(responseT.getInfo());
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
        // 已加载的总条数作为下次起点
        skip = adapter.getCount();
        // The request and its callback both read the skip field, so it must be assigned before
        // this call.
        requestData(merid,skip,limit);
    }
}
