/*
 * Shows the goods of an order as rows of name and quantity, each with a link that opens that
 * item's pictures, and can collapse the list to its first part. PART_NUM is the collapsed row
 * count; hasMore, getCount and showAll read it together with mShowAll. setData replaces the
 * contents and, when more than one item arrives, sets PART_NUM to the new size. Rows are inflated
 * fresh on every getView.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import dev.sunshine.common.model.Goods;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.page.ActivityGoodspic;

import java.util.ArrayList;
import java.util.List;

public class GoodsDisplayAdapter extends BaseAdapter {

    /**
     * Starts at 2 and is changed only by setData.
     */
    private int PART_NUM = 2;

    private final Context mContext;

    private ArrayList<Goods> mData = new ArrayList<>();

    private boolean mShowAll = false;

    public GoodsDisplayAdapter(Context context) {
        mContext = context;
    }

    public ArrayList<Goods> getData() {
        return mData;
    }

    public void setData(List<Goods> data) {
        if(data != null) {
            // Calling removeAll with the list itself empties it before the new items are added.
            mData.removeAll(mData);
            mData.addAll(data);
            // With 5 items, PART_NUM becomes 5, so hasMore is false and all 5 rows show; a single
            // item leaves PART_NUM at its earlier value.
            if (mData != null && mData.size() > 1) {
                PART_NUM = mData.size();
            }
            notifyDataSetChanged();
        }
    }

    public boolean isShowAll() {
        return mShowAll;
    }

    public void showAll(boolean showAll) {
        mShowAll = showAll;
        // A refresh only matters when there are rows beyond PART_NUM to hide or show.
        if(mData.size() > PART_NUM) {
            notifyDataSetChanged();
        }
    }

    public boolean hasMore() {
        return !mShowAll && mData.size() > PART_NUM;
    }

    @Override
    public int getCount() {
        return hasMore() ? PART_NUM : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_display, parent, false);
        ViewHolder holder = new ViewHolder(view);
        Goods goods = mData.get(position);
        holder.mNameV.setText(goods.getName());
        holder.mNumV.setText(goods.getNumber() + goods.getUnit());
        holder.mCheckpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the picture screen only when the item has at least one picture; otherwise
                // a toast tells the user none was provided.
                if(mData.get(position).getPic() != null && mData.get(position).getPic().size() != 0){

                    Log.i("msg","goodspic======================>>>>>" + mData.get(position).getPic().get(0));

                    ActivityGoodspic.launch(mContext,mData.get(position).getPic());
                }else{
                    Toast.makeText(mContext,"当前货物未提供图片！",Toast.LENGTH_SHORT).show();
                }

            }
        });

        return view;
    }

    class ViewHolder {

        TextView mNameV;

        TextView mNumV;

        TextView mCheckpic;

        public ViewHolder(View view) {

            mNameV = (TextView) view.findViewById(R.id.goods_display_name);
            mNumV = (TextView) view.findViewById(R.id.goods_display_num);
            mCheckpic = (TextView) view.findViewById(R.id.checkgoodspic);
        }
    }
}
