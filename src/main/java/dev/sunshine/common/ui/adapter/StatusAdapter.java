/*
 * Builds the merchant's status filter from the item_status layout. getAdapterForShop makes one
 * Status per id in SHOP_STATUSES. mSelected marks the chosen row. A tap updates that mark and
 * posts the row's Status through EventBusManager; setSelectedStatus changes the mark without
 * posting anything.
 */
package dev.sunshine.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Status;
import dev.sunshine.song.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The order-status filter. Choosing a row marks it and posts its Status on the EventBus, where the
 * order list screens hear it (onEventMainThread(Status)).
 */
public class StatusAdapter extends BaseAdapter {

    /** The statuses a merchant filters its orders by. */
    private static final int[] SHOP_STATUSES = {Status.ALL, 0, 1, 2, 3, 5, 6, 7};

    private LayoutInflater mInflater;
    private List<Status> mList = new ArrayList<>();
    /**
     * Starts at ALL, so the "全部" row is marked until something else is chosen.
     */
    private int mSelected = Status.ALL;

    /**
     * Private, so the only way to get an adapter is getAdapterForShop. The rows are copied into
     * mList.
     */
    private StatusAdapter(Context context, List<Status> list) {
        mInflater = LayoutInflater.from(context);
        mList.addAll(list);
    }

    public static StatusAdapter getAdapterForShop(Context context) {
        List<Status> list = new ArrayList<>();
        for (int id : SHOP_STATUSES) {
            list.add(new Status(id));
        }
        return new StatusAdapter(context, list);
    }

    /**
     * Lets a screen sync the mark with its current filter without sending an event. An id missing
     * from the list, such as 4 or 8, leaves no row marked.
     */
    public void setSelectedStatus(int id) {
        mSelected = id;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_status, parent, false);
        }
        final Status status = mList.get(position);
        // The root view of item_status is used as the TextView itself; any other root type would
        // throw ClassCastException here.
        TextView nameTv = (TextView) convertView;
        nameTv.setText(Status.getName(status.getId()));
        nameTv.setSelected(status.getId() == mSelected);
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mark is updated before posting. Tapping the row that is already marked posts
                // its Status again.
                setSelectedStatus(status.getId());
                EventBusManager.post(status);
            }
        });
        return convertView;
    }
}
