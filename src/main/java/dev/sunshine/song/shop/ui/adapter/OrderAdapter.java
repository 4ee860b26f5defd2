/*
 * Supplies order rows to an AdapterView and carries out the actions offered in each row. setData
 * and addData fill mData. getView inflates or reuses a row, fills its ViewHolder from one Order,
 * then calls setStatus, which picks the visible action buttons for the order's status and attaches
 * click listeners. OnViewClickListener disables the buttons, then opens the cancel dialog, starts
 * another screen or calls ServiceOrderImp. ActionCallback re-enables the buttons, updates or
 * removes the order in mData according to mStatusAll, and refreshes the list.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.OrderActionResult;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.Status;
import dev.sunshine.common.ui.widget.CommonEditDialog;
import dev.sunshine.common.util.DateUtil;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.eventbus.event.EventOrderCancel;
import dev.sunshine.song.shop.manager.RepushManager;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.ui.page.ActivityAddPrice;
import dev.sunshine.song.shop.ui.page.ActivityEvaluate;
import dev.sunshine.song.shop.ui.page.ActivityPay;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 订单列表数据适配器
 *
 */
public class OrderAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The adapter's own list of rows. setData and addData copy references into it, and
     * ActionCallback removes entries after a successful action.
     */
    private List<Order> mData = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param context Context
     */
    public OrderAdapter(Context context) {
        mContext = context;
    }

    /**
     * Set by setData and read by ActionCallback to choose between updating an order's status in
     * place or removing the order.
     */
    private boolean mStatusAll;

    /**
     * Replaces all rows with list; a null list leaves the adapter empty. statusAll is stored even
     * then. notifyDataSetChanged is not called, so the caller must refresh the view.
     */
    public void setData(List<Order> list, boolean statusAll) {
        mStatusAll = statusAll;
        mData.clear();
        if (null != list) {
            mData.removeAll(mData);
            mData.addAll(list);
        }
    }

    /**
     * 追加数据
     *
     */
    public void addData(List<Order> list) {

            // A null list is ignored. As with setData, the view is not refreshed here.
            if (null != list) {
				
                mData.addAll(list);
            }

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row is reused only when its tag is a ViewHolder. Otherwise a row is inflated
        // with attachToRoot false, because the AdapterView attaches it, and its holder is stored
        // as the tag.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Order order = mData.get(position);
       
        String formDateStr=order.getBespeaktime();
        holder.mIdTv.setText(mContext.getString(R.string.order_item_id, order.getOrderid()));

        // isbespeak 1 shows the converted booked time. Any other value shows the fixed
        // immediate-use text instead.
        if (order.getIsbespeak() == 1) {
            String date = "";
            // If conversion throws, the trace is printed and date stays empty, so the row shows
            // the label with a blank time instead of failing.
            try {
                date = DateUtil.utc2Local(formDateStr, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss");
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.mTimeTv.setText(mContext.getString(R.string.order_item_service_time, date));
        } else {
            holder.mTimeTv.setText(mContext.getString(R.string.order_item_service_time, "马上用车"));
        }
        String createDate = "";
        try {
            // Same fallback: a failed conversion leaves the creation time blank.
            createDate = DateUtil.utc2Local(order.getCreatetime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.mCreateTimeTv.setText(mContext.getString(R.string.order_item_time, createDate));
        holder.mEndTv.setText(mContext.getString(R.string.order_item_end, order.getDesaddress()));
        holder.mFeeTv.setText(mContext.getString(R.string.fee_num_unit, order.getDiscountMoney()));

        int type = order.getOrdertype();
        // Order type 1 hides the start address and uses the end-only icon. Every other type shows
        // the start address with the start-and-end icon.
        if (type == 1) {
            holder.mStartTv.setVisibility(View.GONE);
            holder.mAddressIconV.setImageResource(R.drawable.end);
        } else {
            holder.mStartTv.setVisibility(View.VISIBLE);
            holder.mStartTv.setText(mContext.getString(R.string.order_item_start, order.getOriaddress()));
            holder.mAddressIconV.setImageResource(R.drawable.start_end);
        }
        //货物信息
        String proInfomStr = "";
        String proInfoShow = "";
       
        
        int blockCount = 0;
        int softCount = 0;
        if (order.getPoints() != null && !order.getPoints().isEmpty()) {
            for (Address address : order.getPoints()) {
                blockCount += address.getBlock_num();
                softCount += address.getSoft_num();
            }
        }
               // For type 0, with block 2, soft 1 and other 0, proInfoShow becomes 板式(2件)  软体(1套)
               // 其它货物(0件).
               if(order.getOrdertype()==0){
                   
            			proInfoShow += "板式" + "(" + order.getOrder_blocknum() + "件) " + " 软体" + "(" + order.getOrder_softnum() + "套)" + " 其它货物" + "(" + order.getOrder_othernum() + "件)";
            			// A spetype other than 0 or 1 leaves proInfomStr empty, so the summary
            			// then starts with the slash.
            			if(order.getOrder_spetype() == 0){
            			    proInfomStr = "发货";
            			}else if(order.getOrder_spetype() == 1){
            			    proInfomStr = "取货";
            			}

                    // Combined orders add 及时拼 when order_rightnow is 1, else 拼车, and tag the car
                    // name as the minimum type. Other orders add 整车 and the plain car name.
                    if (order.getOrder_combine() == 1) {//1:拼车
                        if(order.getOrder_rightnow()==1){
                               proInfomStr+="/及时拼";
                        }else{
                              proInfomStr+="/拼车";
                        }
                        proInfomStr+= " "+order.getCarname()+"(最少车型)";
                    }else{
                        proInfomStr += "/整车";
                        proInfomStr+= " "+order.getCarname();

                    }
                    if(order.getOrder_spetype()==0){
                        // Only spetype 0 shows an unload-point count, one more than
                        // order_points_count; a count of 2 shows 卸货点3.
                        proInfomStr += "  卸货点"+(order.getOrder_points_count()+1);

                    }
                    proInfomStr += "  距离:" + order.getDistance() + "km";

                }else if(order.getOrdertype()==1||order.getOrdertype()==2){

                // Names and counts pair by position, so productnums needs at least as many
                // comma-separated entries as productnames. For example, A,B with 1,2 gives " A(1)
                // B(2)".
                String [] productNames=order.getProductnames().split(",");
                String [] productNums=order.getProductnums().split(",");
                for (int index = 0; index < productNames.length; index++) {
                    proInfoShow += " "+productNames[index]+"("+productNums[index]+")";
                }
                // Type 1 shows only the install label. Type 2 also adds the car name and distance.
                if(order.getOrdertype()==1){
                    proInfomStr="安装";
                }else if(order.getOrdertype()==2){
                    proInfomStr="运输安装";
                    proInfomStr += "  " + order.getCarname();
                    proInfomStr += "  距离:" + order.getDistance() + "km";
                }
                // Floor level 1 shows a lift. Any other level shows no lift plus the level, so 5
                // gives 无电梯5层.
                if (order.getOrder_floor_level() == 1) {
                    proInfomStr += "  有电梯";
                } else {
                    proInfomStr += "  无电梯" + order.getOrder_floor_level()+"层";
                }

            }
        
        // Order types other than 0, 1 and 2 leave both strings empty, which also clears text left
        // from a recycled row.
        holder.mOrderInfom.setText(proInfomStr);
        holder.morderShow.setText(proInfoShow);

        setStatus(holder, order);

        return convertView;
    }


    /**
     * Rows are recycled, so each branch sets the visibility of the views it governs. Each attached
     * listener is bound to this holder and order, replacing any left by the row's previous order.
     */
    private void setStatus(final ViewHolder holder, final Order order) {
        final int status = order.getStatus();
        holder.mStatusTv.setText(Status.getName(status));

        //重新发布设置
        if (1 == status) {
            // Status 1 offers republish and add-price. Every other status hides both.
            holder.mRepublishTv.setVisibility(View.VISIBLE);
            holder.mRepublishTv.setOnClickListener(new OnViewClickListener(holder, order));
            //添加加价按钮
            holder.mAddPriceTv.setVisibility(View.VISIBLE);
            holder.mAddPriceTv.setOnClickListener(new OnViewClickListener(holder, order));
        } else {
            holder.mRepublishTv.setVisibility(View.GONE);
            //隐藏加价按钮
            holder.mAddPriceTv.setVisibility(View.GONE);
        }
        //看货按钮显示
        if(2==status){
            // Only status 2 shows the view-goods button.
            holder.mPeekGoods.setVisibility(View.VISIBLE);
            holder.mPeekGoods.setOnClickListener(new OnViewClickListener(holder, order));
        }else{
            holder.mPeekGoods.setVisibility(View.GONE);
        }
        // Cancelable orders show the action bar with cancel and hide confirm. A paid order gets
        // the cancel label and no pay button. An unpaid order gets the delete label and a pay
        // button that opens the pay screen for its id.
        if (Status.cancelable(order.getOrdertype(), status)) {
            holder.mLineV.setVisibility(View.VISIBLE);
            holder.mActionLayout.setVisibility(View.VISIBLE);
            holder.mCancelTv.setVisibility(View.VISIBLE);
            holder.mConfirmTv.setVisibility(View.GONE);
            holder.mCancelTv.setOnClickListener(new OnViewClickListener(holder, order));

            if (Status.payed(status)) {
                holder.mPayTv.setVisibility(View.GONE);
                holder.mCancelTv.setText(R.string.cancel);
            } else {
                holder.mCancelTv.setText(R.string.delete);
                holder.mPayTv.setVisibility(View.VISIBLE);
                holder.mPayTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityPay.launch(mContext, order.getOrderid());
                    }
                });
            }
        } else if (Status.toConfirm(status)) {
            // Orders awaiting confirmation show only confirm in the action bar.
            holder.mLineV.setVisibility(View.VISIBLE);
            holder.mActionLayout.setVisibility(View.VISIBLE);
            holder.mConfirmTv.setVisibility(View.VISIBLE);
            holder.mCancelTv.setVisibility(View.GONE);
            holder.mPayTv.setVisibility(View.GONE);
            holder.mConfirmTv.setOnClickListener(new OnViewClickListener(holder, order));
        } else {
            // Hiding the whole action bar also hides whichever buttons were last shown inside it.
            holder.mLineV.setVisibility(View.GONE);
            holder.mActionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 取消订单理由弹框
     *
     */
    private void cancelOrderDialog(final Order order, final ViewHolder holder) {
        Dialog myDialog = null;
        // The listener keeps the dialog so it can dismiss it. The cancel request is sent only when
        // the user confirms with a reason.
        myDialog = new CommonEditDialog(mContext, R.style.MyDialog, "取消理由");
        ((CommonEditDialog) myDialog)
                .setEditLIsten(new MyEditDialogLinsten(order,
                        holder, myDialog));
        myDialog.show();
    }

    private class MyEditDialogLinsten implements
            CommonEditDialog.ICommonEditDialogListen {

        Dialog myDialog = null;
        private Order order = null;
        private ViewHolder holder = null;


        public MyEditDialogLinsten(Order order, OrderAdapter.ViewHolder holder,
                                   Dialog myDialog) {
            this.order = order;
            this.holder = holder;
            this.myDialog = myDialog;
        }

        @Override
        public void onOkListen(String editConent) {

            // The dialog closes right after the request is sent, without waiting. ActionCallback
            // handles the reply.
            ServiceOrderImp.cancel(order.getOrderid(), editConent, new ActionCallback(holder, order));
            myDialog.dismiss();
        }

        @Override
        public void onCancelListen() {
            // Closing sends nothing. The row's buttons were already re-enabled when the dialog
            // opened.
            myDialog.dismiss();
        }
    }

    /**
     * Holds one row's views. The constructor fills every annotated field from the inflated view.
     */
    class ViewHolder {
        @InjectView(R.id.order_item_id)
        TextView mIdTv;
        @InjectView(R.id.order_item_time)
        TextView mTimeTv;
        @InjectView(R.id.order_item_create_time)
        TextView mCreateTimeTv;
        @InjectView(R.id.order_item_address_icon)
        ImageView mAddressIconV;
        @InjectView(R.id.order_item_start)
        TextView mStartTv;
        @InjectView(R.id.order_item_end)
        TextView mEndTv;
        @InjectView(R.id.order_item_type)
        TextView mTypeTv;
        @InjectView(R.id.order_item_fee)
        TextView mFeeTv;//运费
        @InjectView(R.id.order_item_status)
        TextView mStatusTv;//状态
        @InjectView(R.id.order_item_line)
        View mLineV;
        @InjectView(R.id.order_action_layout)
        View mActionLayout;
        @InjectView(R.id.order_cancel)
        TextView mCancelTv;
        @InjectView(R.id.order_pay)
        TextView mPayTv;
        @InjectView(R.id.order_republish)
        TextView mRepublishTv;    //重新发布
        @InjectView(R.id.order_confirm)
        TextView mConfirmTv;//确认
        @InjectView(R.id.order_add_price)
        TextView mAddPriceTv; //添加加价
        @InjectView(R.id.order_peek_peeks_goods)
        TextView mPeekGoods; //看货
        @InjectView(R.id.order_item_tv_pro_inform)
        TextView mOrderInfom;
        @InjectView(R.id.order_item_tv_pro_inform_show)
        TextView morderShow;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * onClick tells buttons apart by comparing v with the views of the holder it was created with.
     */
    public class OnViewClickListener implements View.OnClickListener {
        private ViewHolder holder;
        private Order order;

        public OnViewClickListener(final ViewHolder holder, final Order order) {
            this.holder = holder;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            // Cancel, pay, confirm and republish are disabled first to block repeat taps. Branches
            // that send no request re-enable them at once. Confirm and view-goods leave them
            // disabled until ActionCallback answers.
            holder.mCancelTv.setEnabled(false);
            holder.mPayTv.setEnabled(false);
            holder.mConfirmTv.setEnabled(false);
            holder.mRepublishTv.setEnabled(false);
            if (v == holder.mCancelTv) {
                // The dialog only collects a reason, so the buttons are restored as soon as it is
                // shown.
                cancelOrderDialog(order, holder);

                holder.mCancelTv.setEnabled(true);
                holder.mPayTv.setEnabled(true);
                holder.mConfirmTv.setEnabled(true);
                holder.mRepublishTv.setEnabled(true);
                holder.mPeekGoods.setEnabled(true);
            } else if (v == holder.mConfirmTv) {
                ServiceOrderImp.confirm(order.getOrderid(), new ActionCallback(holder, order));
            } else if (v == holder.mRepublishTv) {
                // RepushManager decides by the order id as text whether republishing is allowed.
                // If it is not, the buttons are restored and a toast is shown without a request.
                Boolean canPush=RepushManager.isCanRepushOrder(order.getOrderid()+"");
                   if(!canPush){
                       holder.mCancelTv.setEnabled(true);
                       holder.mPayTv.setEnabled(true);
                       holder.mConfirmTv.setEnabled(true);
                       holder.mRepublishTv.setEnabled(true);
                       UIHelper.shortToast(mContext,R.string.repush);
                       return;
                   }
                ServiceOrderImp.republish(order.getOrderid(),order.getOrdertype(),order.getCartype(), new Callback<ResponseBase>() {
                    @Override
                    public void success(ResponseBase responseBase, Response response) {
                        holder.mCancelTv.setEnabled(true);
                        holder.mPayTv.setEnabled(true);
                        holder.mConfirmTv.setEnabled(true);
                        holder.mRepublishTv.setEnabled(true);
                        // The id is recorded only after a successful republish, so later
                        // RepushManager checks for this order see it.
                        RepushManager.saveRepushOrderId(order.getOrderid()+"");
                        UIHelper.shortToast(mContext,responseBase.getInfo());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        holder.mCancelTv.setEnabled(true);
                        holder.mPayTv.setEnabled(true);
                        holder.mConfirmTv.setEnabled(true);
                        holder.mRepublishTv.setEnabled(true);
                        UIHelper.shortToast(mContext,"发送失败");
                    }
                });
            } else if (v == holder.mAddPriceTv) {
                // Opening the add-price screen sends no request, so the buttons are restored at
                // once.
                holder.mCancelTv.setEnabled(true);
                holder.mPayTv.setEnabled(true);
                holder.mConfirmTv.setEnabled(true);
                holder.mRepublishTv.setEnabled(true);
                ActivityAddPrice.launch(mContext, order.getOrderid());//开启添加加价界面
            }else if(v == holder.mPeekGoods){//看货
                // View-goods also disables its own button, which ActionCallback re-enables.
                holder.mPeekGoods.setEnabled(false);
                ServiceOrderImp.peekGoods(order.getOrderid(),new ActionCallback(holder, order));
            }
        }
    }

    /**
     * Handles replies to cancel, confirm and view-goods, each carrying the order's new status.
     */
    public class ActionCallback implements Callback<ResponseT<OrderActionResult>> {
        private ViewHolder holder;
        private Order order;

        public ActionCallback(final ViewHolder holder, final Order order) {
            this.holder = holder;
            this.order = order;
        }

        @Override
        public void success(ResponseT<OrderActionResult> responseBase, Response response) {
            // All five action buttons are re-enabled whether or not the server reports success.
            holder.mCancelTv.setEnabled(true);
            holder.mPayTv.setEnabled(true);
            holder.mConfirmTv.setEnabled(true);
            holder.mRepublishTv.setEnabled(true);
            holder.mPeekGoods.setEnabled(true);

            if (responseBase.isSucceed()) {
                // With mStatusAll set, an order whose new status passes Status.show keeps that
                // status; otherwise it is removed. Without mStatusAll the order is always removed
                // and EventOrderCancel is posted.
                if (mStatusAll) {
                    int status = responseBase.getData().getStatus();
                    if (Status.show(status)) {
                        order.setStatus(status);
                    } else {
                        mData.remove(order);
                    }
                } else {
                    mData.remove(order);
                    EventBusManager.post(new EventOrderCancel());
                }
                notifyDataSetChanged();

                // New status 6 refreshes the user's score and opens the evaluate screen with the
                // order id, its money as text and the employee phone.
                if (responseBase.getData().getStatus() == 6) {
                    LoginManager.getInst().refreshScore();//刷新积分
                    ActivityEvaluate.launch(mContext, order.getOrderid(), order.getMoney() + "", order.getEmpphone());//评价
                }
            }
            // The server's message is shown for both success and refusal.
            UIHelper.shortToast(mContext, responseBase.getInfo());
        }

        @Override
        public void failure(RetrofitError error) {
            // A failed call only shows a toast and restores the buttons. mData and the row stay
            // unchanged.
            UIHelper.shortToast(mContext, R.string.order_action_failed);
            holder.mCancelTv.setEnabled(true);
            holder.mPayTv.setEnabled(true);
            holder.mConfirmTv.setEnabled(true);
            holder.mRepublishTv.setEnabled(true);
            holder.mPeekGoods.setEnabled(true);
        }
    }
}
