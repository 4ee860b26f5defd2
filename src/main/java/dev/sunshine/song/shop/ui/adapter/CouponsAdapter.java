/*
 * Shows a list of CouponsInfo as card rows sized from a screen width passed in through setSceenWh.
 * For each row, getView resizes the card, picks its background by coupon type, and fills in value,
 * name, expiry, usage condition and remaining count. setData swaps in the caller's list by
 * reference without refreshing, so callers must notify the adapter afterwards. A null list yields
 * zero rows.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.util.DateUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.CouponsInfo;

import java.util.ArrayList;
import java.util.List;

public class CouponsAdapter extends BaseAdapter {
	private Context mContext = null;

	private List<CouponsInfo> mList = new ArrayList<CouponsInfo>();

	/**
	 * Width in pixels used to size the rows; it is 720 until setSceenWh is called.
	 */
	private int sceenWd = 720;

	private LayoutInflater inflater;

	public CouponsAdapter(Context context, List<CouponsInfo> list) {
		this.mContext = context;
		mList = list;
		inflater = LayoutInflater.from(context);
	}

	public void setSceenWh(int wd) {
		sceenWd = wd;
	}

	public void setData(List<CouponsInfo> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		return (mList == null ? 0 : mList.size());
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_coupons, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 根据屏幕宽度 设置item的宽高
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.parLL.getLayoutParams();
		// The width leaves room for the 20 px left and right margins set below; with the default
		// 720 the card is 680 wide and 72000 / 270 = 266 high after integer division.
		ll.width = sceenWd - 40;
		// 宽高比为 270 : 100
		ll.height = sceenWd * 100 / 270;
		ll.setMargins(20, 20, 20, 20);
		holder.parLL.setLayoutParams(ll);

		CouponsInfo info = mList.get(position);
		double discount = info.getMer_v_money();
		String time = DateUtil.longToYmdhms(info.getMer_expiretime());
		holder.timeTv.setText("有效期:" + time);
		holder.valueTv.setText("￥" + discount);
		holder.nameTv.setText(info.getMer_v_name());
		// Type 1 gets the distance background; every other type uses the money background.
		if (info.getMer_v_type() == 1) {
			holder.parLL.setBackgroundResource(R.drawable.coupon_bg_distance);
		} else {
			holder.parLL.setBackgroundResource(R.drawable.coupon_bg_money);
		}
		String contentStr = "满" + info.getMer_v_limit() + "可用";
		if (info!=null){
			try {
				// Fee type 1 marks the coupon as usable against transport fees and 2 against
				// installation fees; other values add nothing.
				if(info.getMer_fee_type()==1){
					contentStr +="（可抵扣运输费）";
				}else if(info.getMer_fee_type()==2){
					contentStr +="（可抵扣安装费）";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		holder.contentTv.setText(contentStr);
		// The remaining count is the number issued minus the number used, so 5 and 2 show X 3.
		holder.countTv.setText("X "
				+ (info.getMer_v_num() - info.getMer_v_isused()));
		return convertView;
	}

	public class ViewHolder {
		@InjectView(R.id.item_coupon_tv_name)
		TextView nameTv;
		@InjectView(R.id.item_coupon_tv_value)
		TextView valueTv;
		@InjectView(R.id.item_coupon_tv_content)
		TextView contentTv;
		@InjectView(R.id.item_coupon_tv_time)
		TextView timeTv;
		@InjectView(R.id.item_coupon_tv_count)
		TextView countTv;
		@InjectView(R.id.item_coupon_ll)
		LinearLayout parLL;
		
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
