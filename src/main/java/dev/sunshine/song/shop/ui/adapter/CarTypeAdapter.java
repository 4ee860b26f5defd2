/*
 * Feeds a list of vehicle types, one row each with the name, the capacity, two formatted price
 * texts and a picture chosen by name. setData appends cars and asks for a redraw. getView reuses
 * rows through a ViewHolder kept as the view's tag and rewrites every text and the picture each
 * time, because rows are recycled.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.model.Car;
import dev.sunshine.song.shop.R;

import java.util.ArrayList;
import java.util.List;

public class CarTypeAdapter extends BaseAdapter {

	/**
	 * Cars in display order; the list only grows, through setData.
	 */
	private List<Car> mData = new ArrayList<Car>();
	private LayoutInflater inflater;
	private Context mContext;

	public CarTypeAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * A null list is ignored; a non-null one is added after the existing cars, not in their place.
	 */
	public void setData(List<Car> types) {
		if (types != null) {
			mData.addAll(types);
			notifyDataSetChanged();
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
		// Callers get 0 whatever the position, so the item id carries no row identity.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_car_type, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Car car = mData.get(position);
		holder.mNameV.setText(car.getName());
		holder.mCapacityV.setText("最大货物体积："+car.getCapacityStr());
		// Fills the car_flag_fall string resource with the start price and then the start
		// kilometre figure, so the resource's placeholders must take them in that order.
		holder.mFlagFallV.setText(mContext.getString(R.string.car_flag_fall,
				car.getStartprice(),
				car.getStartkm()));
		// The car_price resource takes a single argument, the over price.
		holder.mPriceV.setText(mContext.getString(R.string.car_price,
				car.getOverprice()));
		// Each name maps to the same picture as in CarAdapter, so keep the two lists in step.
		// Names must match exactly. An unlisted name shows no picture, and any
		// exception is only printed.
		try {
			// Clearing the background first means a reused row never keeps the previous car's
			// picture when this name matches nothing.
			holder.mCarPic.setBackgroundResource(0);
			if (car.getName()!=null) {
				if (car.getName().equals("三轮车")) {
					holder.mCarPic.setBackgroundResource(R.drawable.car_tricycle);
				}else if (car.getName().equals("面包车")) {
					holder.mCarPic.setBackgroundResource(R.drawable.car_bread);
				}else if (car.getName().equals("金杯车")) {
					holder.mCarPic.setBackgroundResource(R.drawable.car_goldencup);
				}else if (car.getName().equals("微型货车")) {
					holder.mCarPic.setBackgroundResource(R.drawable.car_mini_truck_notin);
				}else if (car.getName().equals("微型货车（进城）")) {
					holder.mCarPic.setBackgroundResource(R.drawable.car_mini_truck_in);
				}else if (car.getName().equals("微型厢货")) {
					holder.mCarPic.setBackgroundResource(R.drawable.car_mini_truck_notin);
				}else if (car.getName().equals("轻型货车")) {
					holder.mCarPic.setBackgroundResource(R.drawable.car_light_truck);
				}else if (car.getName().equals("微型货车加长")) {
					holder.mCarPic.setBackgroundResource(R.drawable.car_mini_truck_notin);
				}else if (car.getName().equals("中型货车")) {
					holder.mCarPic.setBackgroundResource(R.drawable.car_medium_truck);
				}else if (car.getName().equals("中大型货车")) {
					holder.mCarPic.setBackgroundResource(R.drawable.car_mini_box_truck);
				}else if (car.getName().equals("测试货车")) {
					holder.mCarPic.setBackgroundResource(R.drawable.car_mini_box_truck);
				}else if (car.getName().equals("超级货车")) {
					holder.mCarPic.setBackgroundResource(R.drawable.car_mini_box_truck);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * As a non-static inner class, each holder keeps a reference to its adapter; it carries only
	 * the five views that ButterKnife finds in the row.
	 */
	class ViewHolder {
		@InjectView(R.id.car_name)
		TextView  mNameV;
		@InjectView(R.id.car_capacity)
		TextView  mCapacityV;
		@InjectView(R.id.car_flag_fall)
		TextView  mFlagFallV;
		@InjectView(R.id.car_price)
		TextView  mPriceV;
		@InjectView(R.id.car_pic)
		ImageView mCarPic;
		
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
