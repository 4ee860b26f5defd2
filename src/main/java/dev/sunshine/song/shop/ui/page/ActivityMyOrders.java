/*
 * Shows the shop's orders in a paged list that can be filtered by status. onCreate binds the
 * views, requests page 0 of the current filter and registers for bus events. A Status event from
 * the dropdown or an EventOrderCancel reloads from page 0, and reaching the end of the list asks
 * for the next page. requestData changes mStatus and mPage only when a response succeeds, so both
 * fields track the last page actually loaded rather than the request in flight.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OrderList;
import dev.sunshine.common.model.Status;
import dev.sunshine.common.ui.adapter.StatusAdapter;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.eventbus.event.EventOrderCancel;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.ui.adapter.OrderAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的订单
 * @1: 初始化
 * @2: 下拉筛选列表
 * @3: 传递服务器获得数据
 */
public class ActivityMyOrders
        extends AActivityBase
        implements AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener
{

    @InjectView(R.id.title_bar) TitleBar mTitleBar;
    @InjectView(R.id.order_list_order_list) LoadMoreListView mOrderLv;
    @InjectView(R.id.order_list_status_list) ListView mStatusLv;
    @InjectView(R.id.order_list_status_bg) View mStatusBgV;
    @InjectView(R.id.order_list_empty) View mEmptyV;

    private StatusAdapter mStatusAdapter;
    private OrderAdapter mOrderAdapter;

    /**
     * Both values are the last successfully loaded filter and page, and onLoadMore builds the next
     * request from them.
     */
    private int mStatus = Status.ALL;
    private int mPage = 0;  // 默认显示第一页

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initView();
        requestData(mStatus, mPage);
        EventBusManager.register(this);
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    private void initView()
    {
        ButterKnife.inject(this);

        mStatusAdapter = StatusAdapter.getAdapterForShop(this);
        // Highlights the active filter before the dropdown is first shown.
        mStatusAdapter.setSelectedStatus(mStatus);

        mStatusLv.setAdapter(mStatusAdapter);
        mOrderAdapter = new OrderAdapter(this);
        mOrderLv.setAdapter(mOrderAdapter);
        mOrderLv.setOnItemClickListener(this);
        mOrderLv.setOnLoadMoreListener(this);

        // Tapping the dimmed backdrop closes the dropdown without changing the filter.
        mStatusBgV.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                mStatusBgV.setVisibility(View.GONE);
                mStatusLv.setVisibility(View.GONE);
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // Resyncs the highlight to the committed filter each time the dropdown opens.
                mStatusAdapter.setSelectedStatus(mStatus);
                mStatusBgV.setVisibility(View.VISIBLE);
                mStatusLv.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onEventMainThread(Status status)
    {
        // Picking the filter already in effect does nothing. Otherwise the dropdown closes and
        // page 0 is requested, but mStatus changes only once that request succeeds.
        if(mStatus != status.getId())
        {
            mStatusBgV.setVisibility(View.GONE);
            mStatusLv.setVisibility(View.GONE);
            requestData(status.getId(), 0);
        }
    }

    public void onEventMainThread(EventOrderCancel event)
    {
        // Reloads from the first page under the current filter so the cancelled order's new state
        // is shown.
        requestData(mStatus, 0);
    }

    private void requestData(final int status, final int page)
    {
        // Only first-page loads block with a dialog, while later pages rely on the list's
        // load-more state.
        if(page == 0)
        {
            showProgressDialog(R.string.loading, true);
        }
        ServiceOrderImp.orderList(status, page, "", "", "", new Callback<ResponseT<OrderList>>()
        {
            @Override public void success(ResponseT<OrderList> result, Response response)
            {
                dismissProgressDialog();
                // For example, page 1 of filter A may still be in flight when filter B's page 0
                // succeeds and sets mStatus to B. A's late reply is then dropped, but the list's
                // loading state is still ended.
                if (page != 0 && status != mStatus)
                {
                    // A later page of a filter that has since been replaced.
                    mOrderLv.setLoadMoreComplete();
                    return;
                }
                if (result.isSucceed())
                {
                    // The filter and page are committed only here, after a successful reply.
                    mStatus = status;
                    mPage = page;

                    OrderList orderList = result.getData();
                    int count = orderList.getCount();
                    List<Order> orders = orderList.getList();
                    if (page == 0)
                    {
                        // Page 0 replaces the contents, and the flag tells the adapter whether the
                        // "all" filter is active.
                        mOrderAdapter.setData(orders, Status.isAll(mStatus));
                    } else
                    {
                        mOrderAdapter.addData(orders);
                        mOrderLv.setLoadMoreComplete();
                    }
                    // count is the server's total for this filter. For example, a count of 25 with
                    // 20 rows loaded keeps load-more on, and 25 rows loaded turns it off.
                    mOrderLv.setLoadMoreEnable(mOrderAdapter.getCount() < count);
                    mOrderAdapter.notifyDataSetChanged();
                    if (mOrderAdapter.getCount() == 0)
                    {
                        mEmptyV.setVisibility(View.VISIBLE);
                    } else
                    {
                        mEmptyV.setVisibility(View.GONE);
                    }
                } else
                {
                    shortToast(result.getInfo());
                    // A failed first page leaves the previous list on screen, and only a paging
                    // request needs its loading state ended.
                    if (page != 0)
                    {
                        mOrderLv.setLoadMoreComplete();
                    }
                }
            }

            @Override public void failure(RetrofitError error)
            {
                dismissProgressDialog();
                if (page != 0)
                {
                    mOrderLv.setLoadMoreComplete();
                }
            }
        });
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Clicks are handled only for the order list, not for the status dropdown.
        if(parent == mOrderLv)
        {
            Order order = (Order) mOrderAdapter.getItem(position);
            ActivityOrderDetail.launch(mActivity, order.getOrderid());
        }
    }

    @Override public void onLoadMore()
    {
        // For example, with mPage 0 this requests page 1, and mPage becomes 1 only if that reply
        // succeeds.
        requestData(mStatus, mPage + 1);
    }
}
