/*
 * Shows the logged-in merchant's messages as an offset-paged list. onCreate asks for the first 20,
 * and onLoadMore asks again from the number of rows already shown. The callback replaces the rows
 * at offset 0, appends them otherwise, and enables load-more while fewer rows are shown than the
 * server's total. EventMsg events request that a message be marked read, switch to the no-data
 * layout, or open the message's link.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.Message;
import dev.sunshine.song.shop.eventbus.event.EventMsg;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.MessageAdapter;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SystemMessage extends AActivityBase implements LoadMoreListView.OnLoadMoreListener {


    @InjectView(R.id.msg_ll_nodata)
    LinearLayout msgLlNodata;

    @InjectView(R.id.mesg_list)
    LoadMoreListView mesgList;

    private MessageAdapter adapter;
    private List<Message.ListBean> data;

    /**
     * skip is the row offset of the next request and limit is the page size. isMoreData becomes 1
     * on the first load-more and stays 1, so after that no request shows the progress dialog.
     */
    private int skip = 0;
    private int limit = 20;
    private int isMoreData = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_message);
        ButterKnife.inject(this);
        EventBusManager.register(this);
        getMsgList(skip,limit);
        adapter = new MessageAdapter(this);
        mesgList.setOnLoadMoreListener(this);
        mesgList.setAdapter(adapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    public void onEvent(EventMsg event) {

        // A value of 0 requests the read mark, 1 takes no action here, and any other value swaps
        // the list for the no-data layout.
        if(event.getReadOrDelete() == 0){
            setMsgRead(event.getMsgId());

        }else if(event.getReadOrDelete() == 1){

        }else {
            msgLlNodata.setVisibility(View.VISIBLE);
            mesgList.setVisibility(View.GONE);
        }

        if(event.getMsgType() == 1){
            // Only type-1 messages open a link, and only when the link is longer than five
            // characters.
            if(event.getUrl().length() > 5) {
                Uri uri = Uri.parse(event.getUrl());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        }
    }

    private void getMsgList(final int skip, int limit) {
        if(isMoreData != 1){
            showProgressDialog(R.string.loading, true);
        }
        HashMap<String,String> params = new HashMap<>();
        // Every value goes to the server as a string: the merchant id of the logged-in user, a
        // fixed type of 2, and the offset and page size.
        params.put("merid",""+ LoginManager.getInst().getUser().getMerchantId());
        params.put("type","2");
        params.put("skip",""+skip);
        params.put("limit",""+limit);

        ServiceUserImp.getMsgList(params, new Callback<ResponseT<Message>>() {
            @Override
            public void success(ResponseT<Message> listResponseT, Response response) {
                dismissProgressDialog();
                try {
                    Message msg;
                    if (listResponseT.getCode() == ResponseBase.CODE_SUCCEED) {

                        msg = listResponseT.getData();
                        data = msg.getList();

                        if (skip == 0) {
                            // An empty first page shows the no-data layout and returns before
                            // load-more or the adapter is touched.
                            if (data.size() <= 0) {
                                msgLlNodata.setVisibility(View.VISIBLE);
                                mesgList.setVisibility(View.GONE);
                                return;
                            }
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                            mesgList.setLoadMoreComplete();
                        }
                        // With a server count of 45, load-more stays on after 20 and 40 rows and
                        // turns off once the third request adds the last 5.
                        mesgList.setLoadMoreEnable(adapter.getCount() < msg.getCount());
                        adapter.notifyDataSetChanged();
                    } else {
                        shortToast(listResponseT.getInfo());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }



            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                if (skip != 0) {
                    mesgList.setLoadMoreComplete();
                }
                shortToast(error.getMessage());
            }
        });

    }

    /**
     * Sends one id as ids, along with the merchant id. The outcome is only printed to standard
     * output, and a failure is ignored.
     */
    private void setMsgRead(int id) {

        HashMap<String ,String > params = new HashMap<>();
        params.put("ids","" + id);
        params.put("merid","" + LoginManager.getInst().getUser().getMerchantId());
        ServiceUserImp.setMsgRead(params, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                if(responseBase.getCode() == ResponseBase.CODE_SUCCEED){
                    System.out.println("已阅读");
                }else {
                    System.out.println(responseBase.getInfo());
                }
            }
            @Override
            public void failure(RetrofitError error) {
            }
        });

    }

    @Override
    public void onLoadMore() {
        isMoreData = 1;
        // The offset follows the rows actually shown, so after 20 rows the next request starts at
        // 20.
        skip = adapter.getCount();
        getMsgList(skip,limit);
    }
}
