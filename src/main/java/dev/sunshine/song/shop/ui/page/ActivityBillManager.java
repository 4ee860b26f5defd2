/*
 * Lists the merchant's child accounts. On create it binds views, attaches an AccountAdapter and
 * fetches the list for the logged-in merchant id, showing an empty-state text when nothing comes
 * back. The add button opens ActivityAddAccount with request code 1, and a returned extra
 * result=ok triggers a fresh fetch. mList and the adapter's data are replaced together on each
 * successful response.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.ChildAccountInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.AccountAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityBillManager extends AActivityBase implements
        View.OnClickListener, LoadMoreListView.OnLoadMoreListener {

    @InjectView(R.id.add_account_bt_add)
    Button btnAdd;
    @InjectView(R.id.bill_manager_listview)
    LoadMoreListView lvBill;
    @InjectView(R.id.bill_manager_tv_no_data)
    TextView noDataTv;

    /**
     * Starts empty so the adapter has a list before the first response, and is replaced as a whole
     * by each successful fetch.
     */
    private List<ChildAccountInfo> mList = new ArrayList<>();
    private AccountAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_manager);
        initView();
        requestData();

    }

    private void initView() {
        ButterKnife.inject(this);

        btnAdd.setOnClickListener(this);

        mAdapter = new AccountAdapter(this, mList);
        lvBill.setAdapter(mAdapter);
        lvBill.setOnLoadMoreListener(this);
    }

    /**
     * Also called after an account is added. Each call replaces the whole list rather than
     * appending to it.
     */
    protected void requestData() {
        int merid = LoginManager.getInst().getUser().getMerchantId();
        showProgressDialog("正在获取子帐号...", true);
        ServiceUserImp.INST.getCurrent(merid, new Callback<ResponseT<List<ChildAccountInfo>>>() {

            @Override
            public void success(ResponseT<List<ChildAccountInfo>> listResponseT,
                                Response response) {
                dismissProgressDialog();
                if(listResponseT.isSucceed()){
                    // The new list is handed to the adapter as well, since reassigning mList alone
                    // would leave the adapter showing the old list.
                    mList = listResponseT.getData();
                    mAdapter.setData(mList);
                    mAdapter.notifyDataSetChanged();
                    // An empty list shows noDataTv and any other result hides it. So a reload
                    // after adding the first account removes the empty-state text.
                    if(mList.isEmpty())
                        noDataTv.setVisibility(View.VISIBLE);
                    else
                        noDataTv.setVisibility(View.GONE);
                }else
                    shortToast(listResponseT.getInfo());
            }
            @Override
            public void failure(RetrofitError error) {
                shortToast(R.string.get_child_account);
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_account_bt_add:
                Intent intent = new Intent(this, ActivityAddAccount.class);
                // Request code 1 is the value matched in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case 1:
                // Reloads only when the add screen returned result=ok. Backing out without a
                // result leaves data null and skips the fetch.
                if (null != data && data.getExtras().getString("result").equals("ok")) {
                    requestData();
                }
                break;
        }
    }
}
