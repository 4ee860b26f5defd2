/*
 * Lists earnings entries, one row each with a shortened time, the entry type and the amount in
 * yuan. setData replaces the list reference and refreshes, while addData appends into that same
 * list. getCount reports zero until a list has been set.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.Earnings;

import java.util.List;

public class DeatilsAdapter extends BaseAdapter {

	public List<Earnings.ListBean> mList;

	private Context mContext;
	private LayoutInflater inflater;

	public DeatilsAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	public void setData(List<Earnings.ListBean> list) {
		mList = list;
		notifyDataSetChanged();
	}
	/**
	 * Appends without calling notifyDataSetChanged, and needs setData to have supplied a non-null,
	 * mutable list first.
	 */
	public void addData(List<Earnings.ListBean> list) {
	    if (list != null) {
	      mList.addAll(list);
	    }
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
			convertView = inflater.inflate(R.layout.item_details, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Earnings.ListBean info = mList.get(position);
		// Takes characters 2-3 and 4-5, then from 6 up to three before the end, joined with
		// dashes; a 14-character value yields 2 + 2 + 5 characters. happentime must be non-null
		// and at least 9 characters long, or substring throws.
		String time = info.getHappentime().substring(2,4) + "-"+info.getHappentime().substring(4,6)+"-"+info.getHappentime().substring(6,info.getHappentime().length()-3);
		holder.detailsTime.setText(time);
		holder.detailsType.setText(info.getType());
		holder.detailsMoney.setText(info.getInvitemoney()+"元");
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.details_time)
		TextView detailsTime;
		@InjectView(R.id.details_type)
		TextView detailsType;
		@InjectView(R.id.details_money)
		TextView detailsMoney;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
