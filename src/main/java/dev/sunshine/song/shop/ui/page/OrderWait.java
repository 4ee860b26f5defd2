/*
 * Screen that shows the shop's orders filtered by a numeric status code, with paged loading.
 * onCreate binds the views, loads status 1 from page 0 and registers for Status events. The radio
 * buttons, Status events and the list's load-more callback all go through requestData, which calls
 * ServiceOrderImp.orderList. On success it either replaces the adapter's orders (page 0) or
 * appends them (later pages). mStatus and mPage change only after a successful response, so
 * load-more always asks for the page after the last one that loaded.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OrderList;
import dev.sunshine.common.model.Status;
import dev.sunshine.common.ui.adapter.StatusAdapter;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.ui.adapter.OrderAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderWait extends AActivityBase implements AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {

    @InjectView(R.id.order_rb_to_take)
    RadioButton rbToTake;
    @InjectView(R.id.order_rb_peek_goods)
    RadioButton rbPeekGoods;
    @InjectView(R.id.order_rb_comfirm)
    RadioButton rbComfirm;
    @InjectView(R.id.order_radio_group)
    RadioGroup orderRg;
    @InjectView(R.id.order_list_order_list)
    LoadMoreListView mOrderLv;
    @InjectView(R.id.order_list_status_bg)
    View mStatusBgV;
    @InjectView(R.id.order_list_empty)
    TextView mEmptyV;
    @InjectView(R.id.order_list_status_list)
    ListView mStatusLv;
    private StatusAdapter mStatusAdapter;
    private OrderAdapter mOrderAdapter;

    /**
     * Holds Status.ALL until the first successful load, even though onCreate requests status 1.
     */
    private int mStatus = Status.ALL;
    /**
     * Zero-based page index; page 0 replaces the list and higher pages append to it.
     */
    private int mPage = 0;

    /**
     * Passed unchanged to every orderList call; nothing shown here assigns them.
     */
    private String starttime = "";
    private String endtiime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_wait);
        initView();
        // Runs after initView because the response callback writes into mOrderAdapter, mOrderLv
        // and mEmptyV.
        requestData(1, mPage);
        EventBusManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity stops receiving Status
        // events.
        EventBusManager.unregister(this);
    }

    private void initView() {
        // Must run first, because every later line in this method uses the bound view fields.
        ButterKnife.inject(this);
        //  新建 订单 状态 adapter  ， 也就是 列表 item 项目 stutas ；
        mStatusAdapter = StatusAdapter.getAdapterForShop(this);
        mStatusAdapter.setSelectedStatus(mStatus);
        mStatusLv.setAdapter(mStatusAdapter);

        // 订单 view adapter 的 列表创建
        mOrderAdapter = new OrderAdapter(this);
        mOrderLv.setAdapter(mOrderAdapter);
        mOrderLv.setOnItemClickListener(this);
        mOrderLv.setOnLoadMoreListener(this);

        // Tapping the dimmed background hides both the background and the status list, which
        // closes the picker.
        mStatusBgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStatusBgV.setVisibility(View.GONE);
                mStatusLv.setVisibility(View.GONE);
            }
        });

        // 选择 radio 改变的 事件 ；
        orderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Resets all three buttons to black first, so only the checked button is left red.
                rbToTake.setTextColor(getResources().getColor(R.color.black));
                rbPeekGoods.setTextColor(getResources().getColor(R.color.black));
                rbComfirm.setTextColor(getResources().getColor(R.color.black));

                // Maps each button to a status code (to-take 1, peek-goods 2, confirm 5), and
                // always reloads from page 0.
                if (id == rbToTake.getId()) {
                    rbToTake.setTextColor(getResources().getColor(R.color.text_red));
                    requestData(1, 0);
                } else if (id == rbPeekGoods.getId()) {
                    rbPeekGoods.setTextColor(getResources().getColor(R.color.text_red));
                    requestData(2, 0);
                } else if (id == rbComfirm.getId()) {
                    rbComfirm.setTextColor(getResources().getColor(R.color.text_red));
                    requestData(5, 0);
                }

            }
        });
    }



    public void onEventMainThread(Status status) {
        // Skips the reload when the chosen status is already shown; otherwise it closes the picker
        // and loads page 0 of the new status.
        if (mStatus != status.getId()) {
            mStatusBgV.setVisibility(View.GONE);
            mStatusLv.setVisibility(View.GONE);
            requestData(status.getId(), 0);
        }
    }

    private void requestData(final int status, final int page) {
        // Shows the dialog only for first-page loads; appended pages end through
        // setLoadMoreComplete instead.
        if (page == 0) showProgressDialog(R.string.loading, true);
        String keyword = "";
        ServiceOrderImp.orderList(status, page,starttime,endtiime,keyword, new Callback<ResponseT<OrderList>>() {

            @Override
            public void success(ResponseT<OrderList> listResponseT, Response response) {
                dismissProgressDialog();
                if (listResponseT.isSucceed()) {
                    // Committed only on success, so after a failure onLoadMore asks for the same
                    // next page again.
                    mStatus = status;
                    mPage = page;
                    OrderList orderList = listResponseT.getData();
                    // count is the server's total for this status, not the size of this page.
                    int count = orderList.getCount();
                    if (page == 0) {
                        List<Order> orders = orderList.getList();
                        // The second argument tells the adapter whether the all-status filter is
                        // active.
                        mOrderAdapter.setData(orders, Status.isAll(mStatus));
                    } else {
                        List<Order> orders = orderList.getList();
                        mOrderAdapter.addData(orders);
                        mOrderLv.setLoadMoreComplete();
                    }
                    // Load-more stays on while fewer orders are shown than the total. With a total
                    // of 25 and pages of 10, it is on at 10 and 20 and off at 25.
                    mOrderLv.setLoadMoreEnable(mOrderAdapter.getCount() < count);
                    mOrderAdapter.notifyDataSetChanged();

                    // Uses the adapter's whole size, so an empty appended page leaves earlier
                    // orders visible.
                    if (mOrderAdapter.getCount() == 0) {
                        mEmptyV.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyV.setVisibility(View.GONE);
                    }
                } else {
                    // The server rejected the request, so its message is shown and the current
                    // status and page stay as they were.
                    shortToast(listResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                // Ends the load-more state so the list can request that page again.
                if (page != 0) mOrderLv.setLoadMoreComplete();
                shortToast(error.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the order list open details.
        if (parent == mOrderLv) {
            Order order = (Order) mOrderAdapter.getItem(position);
            OrderDetails.launch(mActivity, order.getOrderid());
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last successful one, using the last successfully loaded
        // status.
        requestData(mStatus, mPage + 1);
    }
}
