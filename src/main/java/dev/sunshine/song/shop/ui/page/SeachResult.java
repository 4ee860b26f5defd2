/*
 * Shows the orders that match the start time, end time and keyword from the launching intent, as a
 * paged list that grows through load-more requests. initView reads the filters and asks for page
 * 0, and onLoadMore asks for the page after the last one loaded. The event-bus handlers reload
 * from page 0 when a different Status is posted or an EventOrderCancel arrives. Every request goes
 * through requestData, whose callback commits the status and page only on success. It then
 * replaces or appends the adapter's rows and toggles load-more and the empty views.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OrderList;
import dev.sunshine.common.model.Status;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.eventbus.event.EventOrderCancel;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.ui.adapter.OrderAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SeachResult extends AActivityBase implements AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {

    @InjectView(R.id.order_list_empty)
    TextView mEmptyV;

    @InjectView(R.id.order_list_order_list)
    LoadMoreListView mOrderLv;

    @InjectView(R.id.order_ll_nodata)
    LinearLayout llNodata;


    private OrderAdapter mOrderAdapter;
    /**
     * Status and page of the last successful response. requestData writes them only on success, so
     * a page that failed is asked for again by the next onLoadMore.
     */
    private int mStatus = Status.ALL;//订单状态
    private int mPage = 0;//当前页
    private String starttime = "";
    private String endtiime = "";
    private String keyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seach_result);
        ButterKnife.inject(this);
        EventBusManager.register(this);
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    private void initView() {
        // These overwrite the empty-string defaults and are null when the intent lacks the extra.
        starttime = getIntent().getStringExtra("start_time");
        endtiime = getIntent().getStringExtra("end_time");
        keyWord = getIntent().getStringExtra("key_word");

        mOrderAdapter = new OrderAdapter(this);
        mOrderLv.setAdapter(mOrderAdapter);
        mOrderLv.setOnItemClickListener(this);
        mOrderLv.setOnLoadMoreListener(this);
        requestData(Status.ALL, mPage);
    }

    /**
     * Reloads from page 0 only when the posted status differs from the one loaded, so reposting
     * the current status does not refetch.
     */
    public void onEventMainThread(Status status) {
        if (mStatus != status.getId()) {
            //不一样才刷新
            requestData(status.getId(), 0);
        }
    }

    public void onEventMainThread(EventOrderCancel event) {
        requestData(mStatus, 0);
    }

    private void requestData(int status, final int page) {
        // Only a fresh load shows the blocking dialog; later pages rely on the list's own
        // load-more state.
        if (page == 0) {
            showProgressDialog(R.string.loading, true);
        }
        ServiceOrderImp.orderList(status, page, starttime, endtiime, keyWord, new Callback<ResponseT<OrderList>>() {
            @Override
            public void success(ResponseT<OrderList> orderListResponseT, Response response) {
                dismissProgressDialog();
                if (orderListResponseT.isSucceed()) {
                    mStatus = status;
                    mPage = page;
                    OrderList list = orderListResponseT.getData();
                    int count = list.getCount();

                    if (page == 0) {
                        List<Order> data = list.getList();
                        mOrderAdapter.setData(data, Status.isAll(mStatus));
                    } else {
                        List<Order> data = list.getList();
                        mOrderAdapter.addData(data);
                        mOrderLv.setLoadMoreComplete();
                    }
                    // Load-more stays on while fewer rows are shown than the server's total. With
                    // a count of 25 and pages of 10, it is on after 10 and 20 rows and turns off
                    // at 25.
                    mOrderLv.setLoadMoreEnable(mOrderAdapter.getCount() < count);
                    mOrderAdapter.notifyDataSetChanged();

                    if (mOrderAdapter.getCount() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                        mEmptyV.setVisibility(View.VISIBLE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                        mEmptyV.setVisibility(View.GONE);
                    }
                } else {
                    // A later page that the server refused ends the load-more state that
                    // onLoadMore began, and the page counter stays unchanged.
                    if (page != 0) {
                        mOrderLv.setLoadMoreComplete();
                    }
                    shortToast(orderListResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                // Same cleanup as the refused-response branch, for a transport failure.
                if (page != 0) {
                    mOrderLv.setLoadMoreComplete();
                }
                shortToast(R.string.load_failed);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == mOrderLv) {
            //跳转订单详情页
            Order order = (Order) mOrderAdapter.getItem(position);
            OrderDetails.launch(mActivity, order.getOrderid());
        }
    }

    @Override
    public void onLoadMore() {
        // Keeps the current status and asks for the page after the last committed one.
        requestData(mStatus, mPage + 1);
    }
}
