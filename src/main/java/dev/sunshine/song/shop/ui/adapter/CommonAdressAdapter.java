/*
 * Lists addresses, each row with the address line, the contact name and phone, and edit and delete
 * buttons that call back into ActivityCommonAdress. The rows come either from the list given to
 * the first constructor or from setMdata and addMdata, which fill the adapter's list and trigger a
 * redraw. setOnlyshow hides the buttons, and the change shows on the next getView calls.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.model.Address;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.page.ActivityCommonAdress;

import java.util.ArrayList;
import java.util.List;

public class CommonAdressAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Address> mdata=new ArrayList<Address>();
	private boolean onlyshow=false;
	private ActivityCommonAdress activityCommonAdress;
	/**
	 * Keeps the caller's list without copying it, so setMdata and addMdata change that same list;
	 * the activity field stays null.
	 */
	public CommonAdressAdapter(Context context, List<Address> list) {
		this.context = context;
		this.mdata = list;
		inflater = LayoutInflater.from(context);
	}
	/**
	 * Starts from an empty list of its own and keeps the activity that the edit and delete clicks
	 * call.
	 */
	public CommonAdressAdapter(Context context, ActivityCommonAdress activityCommonAdress) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.activityCommonAdress=activityCommonAdress;
	}
	/**
	 * Replaces the contents in place rather than swapping the list object; list must not be null,
	 * since addAll rejects null.
	 */
	public void setMdata(List<Address> list){
		if (mdata!=null) {
			mdata.clear();
			mdata.addAll(list);
		}
		notifyDataSetChanged();
	}
	public void addMdata(List<Address> list){
		if (mdata!=null) {
			mdata.addAll(list);
		}
		notifyDataSetChanged();
	}
	public void setOnlyshow(boolean isonlyshow){
		this.onlyshow=isonlyshow;
	}
	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public Object getItem(int position) {
		return mdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.item_commonaddress, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}
		final Address address=mdata.get(position);
		if (!TextUtils.isEmpty(address.getAddress())) {
			if (!TextUtils.isEmpty(address.getParkremarks())) {
				// isdefault "1" adds the bracketed prefix, and non-empty park remarks follow in
				// full-width parentheses, as A（R） for address A and remarks R.
				holder.madresstv.setText((address.getIsdefault().equals("1")?
						"【默认】":"")+address.getAddress()+"（"+address.getParkremarks()+"）");
			}else {
				holder.madresstv.setText((address.getIsdefault().equals("1")?
						"【默认】":"")+address.getAddress());
			}
		}else {
			holder.madresstv.setText("");
		}
		// Name and phone are joined by three spaces when both are present; otherwise whichever is
		// non-empty is shown alone, or the text is cleared.
		if (!TextUtils.isEmpty(address.getCustPhone())&&!TextUtils.isEmpty(address.getCustName())) {
			holder.musertv.setText(address.getCustName()+"   "+address.getCustPhone());
		}else if(!TextUtils.isEmpty(address.getCustPhone())) {
			holder.musertv.setText(address.getCustPhone());
		}else if(!TextUtils.isEmpty(address.getCustName())) {
			holder.musertv.setText(address.getCustName());
		}else {
			holder.musertv.setText("");
		}
		if (onlyshow==true) {
			holder.madressdelete.setVisibility(View.GONE);
			holder.madressedit.setVisibility(View.GONE);
		}else {
			// Listeners are set again on each call so the buttons act on this row's address, not
			// on the one the reused row showed before.
			holder.madressdelete.setFocusable(true);
			holder.madressedit.setFocusable(true);
			holder.madressedit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activityCommonAdress.jumptoedit(address);
				}
			});
			holder.madressdelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activityCommonAdress.deleteAdress(address);
				}
			});
		}
		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.item_commonaddress_address)
		TextView         madresstv;
		@InjectView(R.id.item_commonaddress_user)
		TextView         musertv;
		@InjectView(R.id.comaddress_edit)
		TextView         madressedit;
		@InjectView(R.id.comaddress_delete)
		TextView         madressdelete;
		
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
