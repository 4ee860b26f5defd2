/*
 * Shows the shop's orders in one paged list, filtered by a status tab, with a count badge on each
 * tab. A tab change, a status-list pick, an order-cancel or page-add event, and each onResume all
 * call requestData for page zero plus getOrderTypeCount. onLoadMore then fetches the next page.
 * The current filter and last loaded page are kept in mStatus and mPage, and they change only when
 * the server reports success. Search start and end times come back through onActivityResult and
 * apply to every later request.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.common.api.GoogleApiClient;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.eventbus.OrderNumRefreshEvent;
import dev.sunshine.common.http.RestError;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OrderList;
import dev.sunshine.common.model.Status;
import dev.sunshine.common.ui.adapter.StatusAdapter;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.OrderTypeCountInfo;
import dev.sunshine.song.shop.eventbus.event.EventAddPage;
import dev.sunshine.song.shop.eventbus.event.EventOrderCancel;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.ui.adapter.OrderAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 已完成
 */
public class OrderIsFinished extends AActivityBase implements AdapterView.OnItemClickListener, LoadMoreListView
    .OnLoadMoreListener {
  @InjectView(R.id.title_bar)
  TitleBar titleBar;
  @InjectView(R.id.order_radio_group)
  RadioGroup orderRg;
  @InjectView(R.id.order_rb_all)
  RadioButton rbAll;
  @InjectView(R.id.order_rb_non_pay)
  RadioButton rbNonPay;
  @InjectView(R.id.order_rb_no_receive)
  RadioButton rbNoReceive;
  @InjectView(R.id.order_rb_no_take)
  RadioButton rbNoTake;
  @InjectView(R.id.order_rb_no_sure)
  RadioButton rbNoSure;
  @InjectView(R.id.order_list_order_list)
  LoadMoreListView mOrderLv;
  @InjectView(R.id.order_list_status_bg)
  View mStatusBgV;
  @InjectView(R.id.order_list_empty)
  TextView mEmptyV;
  @InjectView(R.id.order_list_status_list)
  ListView mStatusLv;
  @InjectView(R.id.order_ll_nodata)
  LinearLayout llNodata;

  @InjectView(R.id.order_type_tv_all)
  TextView allTypeTv;
  @InjectView(R.id.order_type_count_all)
  TextView allCountTv;
  @InjectView(R.id.order_type_tv_no_pay)
  TextView noPayTv;
  @InjectView(R.id.order_type_count_no_pay)
  TextView noPayCountTv;
  @InjectView(R.id.order_type_tv_receive)
  TextView receiveTv;
  @InjectView(R.id.order_type_count_receive)
  TextView receiveCountTv;
  @InjectView(R.id.order_type_tv_no_take)
  TextView noTakeTv;
  @InjectView(R.id.order_type_count_no_take)
  TextView noTakeCountTv;
  @InjectView(R.id.order_type_tv_no_sure)
  TextView noSureTv;
  @InjectView(R.id.order_type_count_no_sure)
  TextView noSureCountTv;


  /**
   * Request code that onActivityResult matches before it reads the search times.
   */
  private static final int REQUEST_SEARCHORDER = 1;

  private StatusAdapter mStatusAdapter;

  private OrderAdapter mOrderAdapter;

  /**
   * Current status filter, sent with every list request. requestData replaces it with the
   * requested status only after a successful reply.
   */
  private int mStatus = Status.ALL;

  /**
   * Zero-based index of the last page that loaded successfully. onLoadMore asks for this plus one,
   * so a failed load-more retries the same page.
   */
  private int mPage = 0;

  /**
   * Both times stay empty strings until a search result sets them, and they are sent unchanged
   * with every list request.
   */
  private String starttime = "";
  private String endtiime = "";
  public static final String EXTRA_STARTTIME = "start_time";
  public static final String EXTRA_ENDTIME = "end_time";

  private GoogleApiClient client;

  // Always use the default configuration (e.g. font scale) for resources
  @Override
  public Resources getResources() {
    // Every call resets the shared Resources to a default Configuration, including the color
    // lookups made on each tab change.
    final Resources res = super.getResources();
    final Configuration config = new Configuration();
    config.setToDefaults();
    res.updateConfiguration(config, res.getDisplayMetrics());
    return res;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initView must run after setContentView because injection searches the inflated layout.
    setContentView(R.layout.order_is_finished);
    initView();
    // Registered after initView so that event handlers can already use the injected views and
    // adapters.
    EventBusManager.register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering here stops the bus from delivering events to a destroyed activity.
    EventBusManager.unregister(this);
  }


  private void initView() {
    // Every later line uses injected fields, so injection has to come first.
    ButterKnife.inject(this);
    mStatusAdapter = StatusAdapter.getAdapterForShop(this);
    // The status picker starts with the same filter as mStatus, which is Status.ALL.
    mStatusAdapter.setSelectedStatus(mStatus);
    mStatusLv.setAdapter(mStatusAdapter);
    mOrderAdapter = new OrderAdapter(this);
    mOrderLv.setAdapter(mOrderAdapter);
    mOrderLv.setOnItemClickListener(this);
    mOrderLv.setOnLoadMoreListener(this);
    // Tapping the dimmed background closes the status picker without changing the filter.
    mStatusBgV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mStatusBgV.setVisibility(View.GONE);
        mStatusLv.setVisibility(View.GONE);
      }
    });
    orderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each label is first reset to the heavy text color so that only the checked tab ends up
        // red.
        int redColor = getResources().getColor(R.color.text_red);
        int blackColor = getResources().getColor(R.color.text_heavy);
        allTypeTv.setTextColor(blackColor);
        noPayTv.setTextColor(blackColor);
        receiveTv.setTextColor(blackColor);
        noTakeTv.setTextColor(blackColor);
        noSureTv.setTextColor(blackColor);
        // Tabs map to status codes: all to Status.ALL, non-pay to 0, no-receive to 1, no-take to
        // 2, no-sure to 5. An id that matches no tab leaves mStatus as it is, and the current
        // filter is still reloaded.
        if (checkedId == rbAll.getId()) {
          allTypeTv.setTextColor(redColor);
          mStatus = Status.ALL;
        } else if (checkedId == rbNonPay.getId()) {
          noPayTv.setTextColor(redColor);
          mStatus = 0;
        } else if (checkedId == rbNoReceive.getId()) {
          receiveTv.setTextColor(redColor);
          mStatus = 1;
        } else if (checkedId == rbNoTake.getId()) {
          noTakeTv.setTextColor(redColor);
          mStatus = 2;
        } else if (checkedId == rbNoSure.getId()) {
          noSureTv.setTextColor(redColor);
          mStatus = 5;
        }
        // Only the list is reloaded here; the badge counts are left as they were.
        requestData(mStatus, 0);
      }
    });

    titleBar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the order search screen with startActivity.
        Intent intent = new Intent(OrderIsFinished.this, SeachOrder.class);
        startActivity(intent);
      }
    });

  }

  public void onEventMainThread(Status s) {
    // Acts only when the picked status differs from the current one, so picking the active status
    // again does nothing.
    if (mStatus != s.getId()) {
      mStatusBgV.setVisibility(View.GONE);
      mStatusLv.setVisibility(View.GONE);
      requestData(s.getId(), 0);
      getOrderTypeCount();
    }
  }

  /**
   * Cancelling an order can move it between statuses, so the list and every count are refreshed.
   */
  public void onEventMainThread(EventOrderCancel e) {
    requestData(mStatus, 0);
    getOrderTypeCount();
  }

  public void onEventMainThread(EventAddPage e) {
    requestData(mStatus, 0);
    getOrderTypeCount();
  }

  private void requestData(final int status, final int page) {
    // A blocking progress dialog appears only for a first-page load; loading more relies on the
    // list's own load-more state.
    if (page == 0) {
      showProgressDialog(R.string.loading, true);
    }
    String keyword = "";
    ServiceOrderImp.orderList(status, page, starttime, endtiime, keyword, new Callback<ResponseT<OrderList>>() {
      @Override
      public void success(ResponseT<OrderList> orderRp, Response response) {
        dismissProgressDialog();
        if (orderRp.isSucceed()) {
          // The filter and page are committed only on success, so a rejected or failed request
          // leaves onLoadMore on the previous position.
          mStatus = status;
          mPage = page;
          OrderList orderList = orderRp.getData();
          int count = orderList.getCount();
          // Page zero replaces the adapter contents, and Status.isAll tells the adapter whether
          // the all-orders filter is active; later pages are appended.
          if (page == 0) {
            List<Order> orderLists = orderList.getList();
            mOrderAdapter.setData(orderLists, Status.isAll(mStatus));
          } else {
            List<Order> orderLists = orderList.getList();
            mOrderAdapter.addData(orderLists);
            mOrderLv.setLoadMoreComplete();
          }
          // Load-more stays enabled while fewer orders are shown than the server total. For
          // example, 40 shown of 45 keeps it on, and reaching 45 turns it off.
          mOrderLv.setLoadMoreEnable(mOrderAdapter.getCount() < count);
          mOrderAdapter.notifyDataSetChanged();
          // The no-data container follows the adapter's count after the update, so it also appears
          // when a filter returns nothing.
          if (mOrderAdapter.getCount() == 0) {
            llNodata.setVisibility(View.VISIBLE);
          } else {
            llNodata.setVisibility(View.GONE);
          }
        } else {
          shortToast(orderRp.getInfo());
          // A load-more that is not completed leaves the list waiting; completing it lets the user
          // trigger it again.
          if (page != 0) {
            mOrderLv.setLoadMoreComplete();
          }
        }
      }

      @Override
      public void failure(RetrofitError error) {
        RestError err = (RestError) error.getBodyAs(RestError.class);
        String errId = error.getKind().toString();
        // A failed first-page load keeps the previously shown orders and only dismisses the dialog
        // and shows a toast.
        dismissProgressDialog();
        if (page != 0) {
          mOrderLv.setLoadMoreComplete();
        }
        shortToast(R.string.load_failed);
      }
    });
  }


  private void getOrderTypeCount() {
    ServiceOrderImp.orderTypeCount(new Callback<ResponseT<OrderTypeCountInfo>>() {
      @Override
      public void success(ResponseT<OrderTypeCountInfo> orderCountRp, Response response) {
        if (orderCountRp.isSucceed()) {
          OrderTypeCountInfo orderCountInfo = orderCountRp.getData();
          // The all-orders badge is the sum of the four per-type counts returned by the server.
          int allCount = orderCountInfo.getNopaycount() + orderCountInfo.getPendingcount() + orderCountInfo
              .getPickcount() + orderCountInfo.getSurecount();

          if (allCount > 0) {
            // Badges are capped at 99, so a total of 120 shows "99"; a zero total hides the badge.
            allCountTv.setText(allCount > 99 ? "99" : String.valueOf(allCount));
            allCountTv.setVisibility(View.VISIBLE);
            EventBusManager.post(new OrderNumRefreshEvent(allCount > 99 ? 99 : allCount));
          } else {
            allCountTv.setVisibility(View.GONE);
            // The capped total is posted in both branches, so other subscribers also learn when it
            // drops to zero.
            EventBusManager.post(new OrderNumRefreshEvent(allCount > 99 ? 99 : allCount));
          }
          if (orderCountInfo.getNopaycount() > 0) {
            // Each per-type count drives its own badge: non-pay to noPayCountTv, pending to
            // receiveCountTv, pick to noTakeCountTv, sure to noSureCountTv.
            noPayCountTv.setText(orderCountInfo.getNopaycount() > 99 ? "99" : String.valueOf(orderCountInfo
                .getNopaycount()));
            noPayCountTv.setVisibility(View.VISIBLE);
          } else {
            noPayCountTv.setVisibility(View.GONE);
          }
          if (orderCountInfo.getPendingcount() > 0) {
            receiveCountTv.setText(orderCountInfo.getPendingcount() > 99 ? "99" : String.valueOf(orderCountInfo
                .getPendingcount()));
            receiveCountTv.setVisibility(View.VISIBLE);
          } else {
            receiveCountTv.setVisibility(View.GONE);
          }
          if (orderCountInfo.getPickcount() > 0) {
            noTakeCountTv.setText(orderCountInfo.getPickcount() > 99 ? "99" : String.valueOf(orderCountInfo.getPickcount()));
            noTakeCountTv.setVisibility(View.VISIBLE);
          } else {
            noTakeCountTv.setVisibility(View.GONE);
          }
          if (orderCountInfo.getSurecount() > 0) {
            noSureCountTv.setText(orderCountInfo.getSurecount() > 99 ? "99" : String.valueOf(orderCountInfo.getSurecount()));
            noSureCountTv.setVisibility(View.VISIBLE);
          } else {
            noSureCountTv.setVisibility(View.GONE);
          }
        } else {
          shortToast(orderCountRp.getInfo());
        }
      }

      @Override
      public void failure(RetrofitError error) {
        shortToast(error.getMessage());
      }
    });
  }


  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Only clicks from the order list open details; the status list uses its own handling.
    if (parent == mOrderLv) {
      Order order = (Order) mOrderAdapter.getItem(position);
      // The order at the clicked position supplies the id that OrderDetails is launched with.
      OrderDetails.launch(mActivity, order.getOrderid());
    }
  }

  @Override
  public void onLoadMore() {
    // Continues from the last page that loaded successfully, using the current filter.
    requestData(mStatus, mPage + 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results and other request codes are ignored, which keeps the previous search
    // times.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_SEARCHORDER:
          // If the result carries no Intent, the exception is caught and a toast asks for the
          // times again. The new times take effect when onResume reloads the list.
          try {
            starttime = data.getStringExtra(EXTRA_STARTTIME);
            endtiime = data.getStringExtra(EXTRA_ENDTIME);
          } catch (Exception e) {
            shortToast("\u8bf7\u91cd\u65b0\u586b\u5199\u65f6\u95f4");
          }
          break;
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This is the first list load after onCreate, and it also reloads on every return to the
    // foreground. It uses the current filter and starts again from the first page.
    requestData(mStatus, 0);
    // The tab badges are refreshed together with the list each time the activity comes to the
    // foreground.
    getOrderTypeCount();
  }
}
