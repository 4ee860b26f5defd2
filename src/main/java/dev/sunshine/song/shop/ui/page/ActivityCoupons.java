/*
 * Shows the merchant's coupons in a list and, when it is opened with the CAN_CLICK extra set,
 * returns the picked coupon to the caller. onCreate sets the layout, reads the extra and calls
 * initview, which binds the views, attaches the adapter and the click handler, then starts a
 * single request. That request's callback either fills the list or shows the no-data panel. The
 * item click handler and the callback share mList, which the callback replaces with the fetched
 * list and also hands to the adapter.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.CouponsInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.CouponsAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 优惠卷
 */
public class ActivityCoupons extends AActivityBase implements LoadMoreListView.OnLoadMoreListener {
    @InjectView(R.id.couponsr_listview)
    LoadMoreListView lv;
    private List<CouponsInfo> mList = new ArrayList<>();
    private CouponsAdapter adapter;
    @InjectView(R.id.coupons_ll_nodata)
    LinearLayout llNodata;
    /**
     * Gates the item click: while this is false, tapping a coupon does nothing, and it stays false
     * when the extra is absent.
     */
    private Boolean CAN_CLICK = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        MyApplication.gApp.addActivity(this);
        try {
            CAN_CLICK = getIntent().getBooleanExtra("CAN_CLICK", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initview();
    }

    private void initview() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE); // 获得屏幕宽高
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Binding must follow setContentView and come before lv is used just below, or the
        // injected fields would still be null.
        ButterKnife.inject(this);

        adapter = new CouponsAdapter(this, mList);
        adapter.setSceenWh(width);
        lv.setAdapter(adapter);
        lv.setOnLoadMoreListener(this);//加载更多的监听器
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CAN_CLICK) {
                    // position indexes mList, which matches the rows shown because the success
                    // callback gives the adapter that same list.
                    CouponsInfo info = mList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("coupon_money", info.getMer_v_money());
                    intent.putExtra("coupon_id", info.getMer_vouchersid());
                    intent.putExtra("Mer_v_limit", info.getMer_v_limit());
                    // The caller reads coupon_money, coupon_id and Mer_v_limit from this result
                    // intent.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        requestData();
    }

    private void requestData() {
        int merid = LoginManager.getInst().getUser().getMerchantId();
        showProgressDialog(R.string.loading, true);
        ServiceUserImp.getVouchers(merid, new Callback<ResponseT<List<CouponsInfo>>>() {

            @Override
            public void success(ResponseT<List<CouponsInfo>> listResponseT, Response response) {
                dismissProgressDialog();
                if (listResponseT.isSucceed()) {
                    mList = listResponseT.getData();
                    // An empty result hides the list and shows the no-data panel in its place, so
                    // the user sees a message rather than a blank list.
                    if (!mList.isEmpty()) {
                        adapter.setData(mList);
                        adapter.notifyDataSetChanged();
                    } else {
                        llNodata.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                } else {
                    shortToast(listResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only the dialog is dismissed, so the list stays as it was and no
                // message is shown.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onLoadMore() {
        //暂无分页
    }



}
