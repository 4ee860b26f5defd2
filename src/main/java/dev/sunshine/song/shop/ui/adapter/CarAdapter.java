/*
 * Feeds a three-column grid of vehicle cells. Each cell is sized from the static width in
 * CarTypeGridView, shows the vehicle's name and starting price, and picks its ivCarM and ivCarPic
 * images by matching the name against a fixed list. setData appends cars to the list held here and
 * asks the grid to redraw. getView reuses cells through the ViewHolder stored as each view's tag,
 * so every per-cell setting is rewritten on each call.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.model.Car;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.page.CarTypeGridView;

import java.util.ArrayList;
import java.util.List;

public class CarAdapter extends BaseAdapter {

	/**
	 * Cars in display order; setData appends to this list and nothing here removes entries.
	 */
	private List<Car> mData = new ArrayList<>();
	private LayoutInflater inflater;
	private Context mContext;

	public CarAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Appends rather than replaces, so passing the same list twice shows each car twice; a null
	 * list is ignored and no redraw is requested.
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
		// The position doubles as the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new cell is inflated and bound once, and its holder then rides on the view's tag; a
		// reused cell takes that holder back and skips the view lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_car, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each cell is one third of the grid width, with integer division, and at least as tall as it
		// is wide; it grows to fit its texts. For example, a width of 1000 gives a cell 333 wide and
		// at least 333 tall.
		LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams) holder.ll.getLayoutParams();
		ll.width=(CarTypeGridView.width)/3;
		ll.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		holder.ll.setMinimumHeight(ll.width);
		holder.ll.setLayoutParams(ll);
		// The content and bottom areas are kept 2 pixels smaller than the cell: with a width of
		// 1000, the cell is 333 and both get 331.
		LinearLayout.LayoutParams ll2=(LinearLayout.LayoutParams) holder.llContent.getLayoutParams();
		ll2.width=(CarTypeGridView.width)/3-2;
		holder.llContent.setLayoutParams(ll2);
		LinearLayout.LayoutParams llButtom=(LinearLayout.LayoutParams)holder.llButtom.getLayoutParams();
		llButtom.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		holder.llButtom.setMinimumHeight(CarTypeGridView.width/3-2);
		holder.llButtom.setLayoutParams(llButtom);
		Car car = mData.get(position);
		// Hides the divider on the last cell of each row of three. Positions 2, 5 and 8 give
		// (position+1)%3 == 0 and lose it, while position 3 gives 1 and keeps it.
		if ((position+1)%3==0) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		try {
			// Restores ivCarM to shown and llCarCity to hidden before the name check, because a
			// reused cell may still carry the settings of the car it showed last.
			holder.ivCarM.setVisibility(View.VISIBLE);
			holder.llCarCity.setVisibility(View.GONE);
			// Names must match exactly; a null or unlisted name leaves both images as they were,
			// and the texts below are still set.
			if (car.getName()!=null) {
				if (car.getName().equals("三轮车")) {
					holder.ivCarM.setVisibility(View.GONE);
					holder.ivCarPic.setBackgroundResource(R.drawable.car_tricycle);
				}else if (car.getName().equals("面包车")) {
					holder.ivCarM.setBackgroundResource(R.drawable.one_point_seven);
					holder.ivCarPic.setBackgroundResource(R.drawable.car_bread);
				}else if (car.getName().equals("金杯车")) {
					holder.ivCarM.setBackgroundResource(R.drawable.two_point_seven);
					holder.ivCarPic.setBackgroundResource(R.drawable.car_goldencup);
				}else if (car.getName().equals("微型货车")) {
					holder.ivCarM.setBackgroundResource(R.drawable.two_point_eight);
					holder.ivCarPic.setBackgroundResource(R.drawable.car_mini_truck_notin);
				}else if (car.getName().equals("微型货车（进城）")) {
					holder.llCarCity.setVisibility(View.VISIBLE);
					holder.ivCarM.setBackgroundResource(R.drawable.two_point_eight);
					holder.ivCarPic.setBackgroundResource(R.drawable.car_mini_truck_in);
				}else if (car.getName().equals("微型厢货")) {
					holder.ivCarM.setBackgroundResource(R.drawable.two_point_eight);
					holder.ivCarPic.setBackgroundResource(R.drawable.car_mini_truck_notin);
				}else if (car.getName().equals("微型货车加长")) {
					holder.ivCarM.setBackgroundResource(R.drawable.three_point_six);
					holder.ivCarPic.setBackgroundResource(R.drawable.car_mini_truck_notin);
				}else if (car.getName().equals("轻型货车")) {
					holder.ivCarM.setBackgroundResource(R.drawable.four_point_two);
					holder.ivCarPic.setBackgroundResource(R.drawable.car_light_truck);
				}else if (car.getName().equals("中型货车")) {
					holder.ivCarM.setBackgroundResource(R.drawable.five_point_two);
					holder.ivCarPic.setBackgroundResource(R.drawable.car_medium_truck);
				}else if (car.getName().equals("中大型货车")) {
					holder.ivCarM.setBackgroundResource(R.drawable.six_point_eight);
					holder.ivCarPic.setBackgroundResource(R.drawable.car_mini_box_truck);
				}else if (car.getName().equals("测试货车")) {
					holder.ivCarM.setBackgroundResource(R.drawable.six_point_eight);
					holder.ivCarPic.setBackgroundResource(R.drawable.car_mini_box_truck);
				}else if (car.getName().equals("超级货车")) {
					holder.ivCarM.setBackgroundResource(R.drawable.six_point_eight);
					holder.ivCarPic.setBackgroundResource(R.drawable.car_mini_box_truck);
				}
			}
			holder.carLengTv.setText("起步价："+car.getStartprice()+"元");
			holder.tvCarName.setText(car.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Holds the cell's views, found once by ButterKnife, so getView can reach them without a
	 * lookup on every call.
	 */
	static class ViewHolder {
		@InjectView(R.id.item_car_ll)
		LinearLayout ll;
		@InjectView(R.id.item_car_ll_content)
		LinearLayout llContent;
		@InjectView(R.id.item_car_ll_buttom)
		LinearLayout llButtom;
		@InjectView(R.id.item_iv_car_m)
		ImageView ivCarM;
		@InjectView(R.id.item_ll_car_city)
		LinearLayout llCarCity;
		@InjectView(R.id.item_iv_car_pic)
		ImageView ivCarPic;
		@InjectView(R.id.item_tv_car_name)
		TextView   tvCarName;
		@InjectView(R.id.item_right_line)
		View       line;
		@InjectView(R.id.item_tv_car_long_height)
		TextView   carLengTv;
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
