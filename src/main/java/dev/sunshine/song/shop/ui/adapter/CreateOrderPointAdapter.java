/*
 * Holds the stop addresses of an order while it is being created and shows each as a row with the
 * address, an optional parking remark and the customer's contact. Rows are inflated fresh on every
 * call, with no recycling. Tapping a row's delete view removes that Address from the list,
 * refreshes the view, and posts an EventDelPoint so listeners can react to the change.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Address;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.eventbus.event.EventDelPoint;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderPointAdapter extends BaseAdapter implements
		View.OnClickListener {

	private LayoutInflater mInflater;
	private List<Address> mPoints = new ArrayList<>();

	public CreateOrderPointAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the live list, so changes the caller makes to it show up in the adapter.
	 */
	public List<Address> getPoints() {
		return mPoints;
	}

	/**
	 * The caller's list is kept by reference; neither this nor addPoint refreshes the view, so
	 * callers call notifyDataSetChanged themselves.
	 */
	public void setPoints(List<Address> points) {
		mPoints = points;
	}

	public void addPoint(Address point) {
		mPoints.add(point);
	}

	@Override
	public int getCount() {
		return mPoints.size();
	}

	@Override
	public Object getItem(int position) {
		return mPoints.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Address address = mPoints.get(position);
		View view = mInflater.inflate(R.layout.item_create_order_point, parent, false);
		TextView addressTv = (TextView) view.findViewById(R.id.item_create_point_address);
		if(TextUtils.isEmpty(address.getParkremarks())) {
			addressTv.setText(address.getAddress());
		} else {
			addressTv.setText(address.getAddress() + "(" + address.getParkremarks() + ")");
		}
		
		TextView userTv = (TextView) view.findViewById(R.id.item_create_point_user);
		String custName = address.getCustName();
		if(TextUtils.isEmpty(custName)) {
			userTv.setText(address.getCustPhone());
		} else {
			userTv.setText(custName + "   " + address.getCustPhone());
		}

		View delV = view.findViewById(R.id.item_create_point_del);
		delV.setTag(address);
		delV.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The tag is the Address bound in getView; List.remove matches by equals and drops only
		// the first match.
		mPoints.remove(v.getTag());
		notifyDataSetChanged();
		EventBusManager.post(new EventDelPoint());
	}
}
