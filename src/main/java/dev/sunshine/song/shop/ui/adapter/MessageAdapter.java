/*
 * Feeds a list of messages to a list view. setData replaces the rows and addData appends a page,
 * and neither one refreshes the view, so callers must call notifyDataSetChanged. getView fills a
 * reused row with the title, the content, an unread marker and a month/day label. It also sets two
 * click handlers on the row: tapping the row hides the marker and posts an EventMsg for the
 * message, while tapping delete asks the server to remove it. A successful delete drops the item
 * by id, signals an emptied list over the event bus and redraws.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.Message;
import dev.sunshine.song.shop.eventbus.event.EventMsg;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 消息适配器
 */
public class MessageAdapter extends BaseAdapter{

    /**
     * Created once and only cleared or filled, so the caller's lists are copied into it rather
     * than kept.
     */
    private List<Message.ListBean> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public MessageAdapter(Context context){
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Clearing first means a null argument leaves the adapter empty instead of keeping the old
     * rows.
     */
    public void setData(List<Message.ListBean> list){
        mList.clear();
        if(list != null){
            mList.removeAll(mList);
            mList.addAll(list);
        }
    }

    public void addData(List<Message.ListBean> list){
        if(list != null){
            mList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mList == null? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids move whenever rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder finalHolder;
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflation and view lookup
        // happen only for new rows.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_message,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // The click listeners can capture only final locals, and holder is assigned in two
        // branches.
        finalHolder = holder;

        final Message.ListBean info = mList.get(position);
        holder.itemMsgTitle.setText(info.getMsg_title());
        holder.itemMsgContent.setText(info.getContent());
        if(info.getStatus() == 0){  //0 未读  1 已读
            holder.itemMsgIsRead.setVisibility(View.VISIBLE);
        }else {
            holder.itemMsgIsRead.setVisibility(View.GONE);
        }
        String time = info.getCreatetime();
        // Expects createtime to have at least 10 characters in the form yyyy-MM-dd. Characters 5
        // to 9, "MM-dd", become "MM月dd日".
        holder.itemMsgTime.setText(time.substring(5,10).replace("-","月")+"日");

        // These values are copied into finals so each listener keeps the message bound at this
        // call. Listeners are replaced each time a recycled row is rebound.
        final int id = info.getId();
        final int msgType = info.getMsg_type();
        final String url = info.getUrl();

        //点击条目查看消息
        holder.itemRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更改当前条目状态为已读
                finalHolder.itemMsgIsRead.setVisibility(View.GONE);
                // The unread marker is hidden only in the view. No status change is sent from
                // here, and the listener receives the id, type and url.
                EventBusManager.post(new EventMsg(id,0,msgType, url));
            }
        });

        //点击删除文本
        holder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更改当前条目状态为已读
                finalHolder.itemMsgIsRead.setVisibility(View.GONE);
                //执行删除
                deleteMsg(id, position);
            }
        });
        return convertView;
    }

    /**
     * 删除单条消息
     */
    private void deleteMsg(final int id, final int position) {
        // Each value is sent as a string, and ids carries a single id.
        HashMap<String ,String> params = new HashMap<>();
        params.put("ids",""+id);
        params.put("empid",""+ LoginManager.getInst().getUser().getMerchantId());
        ServiceUserImp.deleteMsg(params, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                // The item is found by id, not by the captured position, because the list may have
                // changed since the row was bound.
                if (responseBase.getCode() == ResponseBase.CODE_SUCCEED) {
                    //删除成功
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getId() == id) {
                            mList.remove(i);
                            break;
                        }
                    }
                    //检测消息是否全部删除
                    if(mList.isEmpty() || mList.size() < 0){
                        // Fires once the last message is gone, with fixed values in place of a
                        // real message.
                        EventBusManager.post(new EventMsg(-100, 100,1, ""));
                    }
                    notifyDataSetChanged();
                }else{
                    UIHelper.shortToast(mContext, responseBase.getInfo());
                }
            }
            // A network failure leaves the list unchanged and shows nothing.
            @Override
            public void failure(RetrofitError error) {

            }
        });
    }


    /**
     * The fields are package-private so the injector can assign and clear them directly.
     */
    static class ViewHolder {
        @InjectView(R.id.item_msg_read)
        RelativeLayout itemRead;
        @InjectView(R.id.item_msg_delete)
        TextView itemDelete;
        @InjectView(R.id.item_msg_title)
        TextView itemMsgTitle;
        @InjectView(R.id.item_msg_is_read)
        ImageView itemMsgIsRead;
        @InjectView(R.id.item_msg_time)
        TextView itemMsgTime;
        @InjectView(R.id.item_msg_content)
        TextView itemMsgContent;

        ViewHolder(View view) {
            // Fills every annotated field from the row view given here.
            ButterKnife.inject(this, view);
        }
    }
}
