/*
 * Lists recharge options as fixed-width tiles, each showing the amount paid and the bonus amount,
 * and highlights at most one chosen tile. The owner supplies the list, the screen width and the
 * chosen position. getView applies all three each time a row is drawn, so a change to any of them
 * shows after the next redraw. ViewHolder caches the tile's views on the row through its tag so a
 * recycled row skips the lookups.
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

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.RechangeActiveInfo;

import java.util.ArrayList;
import java.util.List;

public class RechangeActiveAdapter extends BaseAdapter {

    private Context mContext = null;
    private List<RechangeActiveInfo> mList = new ArrayList<RechangeActiveInfo>();
    /**
     * Screen width in pixels, used for the tile width until setSceenWh replaces it.
     */
    private int sceenWd=720;

    /**
     * Row index drawn as chosen; -1 matches no row because positions start at 0. It is public, so
     * the owner sets it directly and then has to redraw the list.
     */
    public int choosePostion = -1;



    private LayoutInflater inflater;

    public RechangeActiveAdapter(Context context, List<RechangeActiveInfo> list) {
        super();
        this.mContext = context;
        this.mList = list;
        inflater = LayoutInflater.from(context);
    }

    public void setSceenWh(int wd)
    {
        this.sceenWd = wd;
    }

    /**
     * Swaps the backing list reference only; the list does not redraw until notifyDataSetChanged
     * is called.
     */
    public void setData(List<RechangeActiveInfo> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rechange_active, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams)holder.rechangeLl.getLayoutParams();

        // Three tiles share the screen width, less 50 px each for margins and padding: with the
        // default 720 the width is 720/3 - 50 = 190 px. The integer division drops any remainder.
        int showWidth = sceenWd/3 - 50;
        ll.width = showWidth;
        ll.setMargins(10,20,10,20);
        holder.rechangeLl.setLayoutParams(ll);


        // Both branches set every style, because a recycled row may still carry the other state's
        // colours and background.
        if (choosePostion == position) {
            holder.inmoneyTv.setTextColor( mContext.getResources().getColor(R.color.read_bg3));
            holder.sendMoneyTv.setTextColor( mContext.getResources().getColor(R.color.read_bg3));
            holder.rechangeLl.setBackgroundResource(R.drawable.rechange_active_choose);
        } else {
            holder.inmoneyTv.setTextColor( mContext.getResources().getColor(R.color.gray_bg3));
            holder.sendMoneyTv.setTextColor( mContext.getResources().getColor(R.color.gray_bg3));
            holder.rechangeLl.setBackgroundResource(R.drawable.rechange_active_unchoose);
        }

        RechangeActiveInfo info = mList.get(position);
        // The suffix is the yuan unit; the second line shows the bonus amount with a "give"
        // prefix.
        holder.inmoneyTv.setText(info.getInmoney()+"元");
        holder.sendMoneyTv.setText("送"+info.getGivemoney()+"元");

        return convertView;
    }

    public class ViewHolder {

        @InjectView(R.id.item_rechange_active_money) TextView inmoneyTv;
        @InjectView(R.id.item_rechange_send_money) TextView sendMoneyTv;
        @InjectView(R.id.item_rechange_active_ll) LinearLayout rechangeLl;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
