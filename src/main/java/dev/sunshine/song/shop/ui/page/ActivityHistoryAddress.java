/*
 * Shows the merchant's saved addresses in a paged list and returns the tapped one to the caller.
 * onCreate derives a type from the start flag and loads page 0. Reaching the end of the list asks
 * for the next page, and each successful response replaces or extends the adapter's data. Picking
 * a row copies the address into a new Address and finishes with RESULT_OK.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.ui.widget.LoadMoreListView;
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

public class ActivityHistoryAddress extends AActivityBase implements AdapterView.OnItemClickListener,LoadMoreListView.OnLoadMoreListener {
    public static final String EXTRA_IS_START = "extra_is_start";

    @InjectView(R.id.commonadress_list)
    LoadMoreListView mListV;
    private CommonAdressAdapter mAdapter;
    List<Address> addressList = new ArrayList<Address>();
    /**
     * Last page that loaded successfully; load-more asks for mpage + 1, so a failed request leaves
     * it unchanged and the same page is requested again.
     */
    private int mpage = 0;
    private int mtype = 0;


    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_address_history);
        initView();
        boolean isStart=getIntent().getBooleanExtra(EXTRA_IS_START, false);
        // Type 0 when EXTRA_IS_START is true, and 1 otherwise, which includes a missing extra.
        mtype = isStart?0:1;
        requestData(mtype, mpage);
    }

    private void initView() {
        ButterKnife.inject(this);
        mAdapter = new CommonAdressAdapter(this, addressList);
        mAdapter.setOnlyshow(true);
        mListV.setAdapter(mAdapter);
        mListV.setOnItemClickListener(this);
        mListV.setOnLoadMoreListener(this);
    }

    /**
     * 请求常用的地址列表数据
     *
     */
    private void requestData(final int type, final int page) {
        showProgressDialog(R.string.loading, true);
        // The page size of 20 here must match the size check in success, which decides whether
        // another page may exist.
        ServiceUserImp.commonaddresslist(20, page, type, PreferenceUtil.getInt("MER_PARENT"), new Callback<ResponseT<ListData<Address>>>() {
            @Override
            public void success(ResponseT<ListData<Address>> responseT, Response response) {
                dismissProgressDialog();
                mListV.setLoadMoreComplete();
                if (responseT.isSucceed()) {
                    mpage=page;
                    // addressList is replaced by this page alone; page 0 goes to setMdata and
                    // later pages go to addMdata.
                    addressList = responseT.getData().getList();
                    if (mpage == 0) {
                        mAdapter.setMdata(addressList);
                    } else {
                        mAdapter.addMdata(addressList);
                    }
                    // A short page ends paging: 20 rows keep load-more on, while 7 rows turn it
                    // off.
                    if (addressList.size()<20){
                        mListV.setLoadMoreEnable(false);
                    }else{
                        mListV.setLoadMoreEnable(true);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    shortToast(responseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                mListV.setLoadMoreComplete();
                shortToast(error.toString());
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Address addressHistory = (Address) mAdapter.getItem(position);
        // Only these six fields are copied, so any other field of the listed address is not
        // returned.
        Address address = new Address();
        address.setLongitude(addressHistory.getLongitude());
        address.setLatitude(addressHistory.getLatitude());
        address.setAddress(addressHistory.getAddress());
        address.setCustName(addressHistory.getCustName());
        address.setCustPhone(addressHistory.getCustPhone());
        address.setCaid(addressHistory.getCaid());

        Intent intent = new Intent();
        intent.putExtra("extra_result", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoadMore() {
        requestData(mtype, mpage+1);
    }
}
