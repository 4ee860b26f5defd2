/*
 * Lists an order's stops from the item_point layout. getView shows each stop's address and contact
 * text and wires two buttons. The call button hands the stop's phone to IOnCallClickListener and
 * the locate button hands the whole Address to IOnLocateClickListener. The listeners are read when
 * a button is tapped, so setting one later also applies to rows already drawn.
 */
package dev.sunshine.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dev.sunshine.common.model.Address;
import dev.sunshine.song.shop.R;

import java.util.List;

/**
 * Stops of an order, read only: address, contact and phone, with a button to call the contact and
 * one to show the stop on the map. The buttons report to the listeners.
 */
public class PointAdapter extends BaseAdapter {

    public interface IOnCallClickListener {
        void onCallClick(String phone);
    }

    public interface IOnLocateClickListener {
        void onLocateClick(Address address);
    }

    private LayoutInflater mInflater;
    /**
     * The list passed to the constructor is kept as is, not copied, so the caller's later changes
     * show after notifyDataSetChanged.
     */
    private List<Address> mList;
    private IOnCallClickListener mCallListener;
    private IOnLocateClickListener mLocateListener;

    public PointAdapter(Context context, List<Address> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    public void setOnCallClickListener(IOnCallClickListener listener) {
        mCallListener = listener;
    }

    public void setOnLocateClickListener(IOnLocateClickListener listener) {
        mLocateListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never called for it.
        return mList == null ? 0 : mList.size();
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
            convertView = mInflater.inflate(R.layout.item_point, parent, false);
        }
        // Final so the click handlers capture this row's stop.
        final Address address = mList.get(position);
        ((TextView) convertView.findViewById(R.id.item_point_address)).setText(address.getAddress());
        ((TextView) convertView.findViewById(R.id.item_point_contact)).setText(address.getCustName() + "  " + address.getCustPhone());
        // Handlers are replaced on every bind; otherwise a recycled row would keep reporting the
        // stop it showed before.
        convertView.findViewById(R.id.item_point_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (mCallListener != null) {
                    mCallListener.onCallClick(address.getCustPhone());
                }
            }
        });
        convertView.findViewById(R.id.item_point_locate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocateListener != null) {
                    mLocateListener.onLocateClick(address);
                }
            }
        });
        return convertView;
    }
}
