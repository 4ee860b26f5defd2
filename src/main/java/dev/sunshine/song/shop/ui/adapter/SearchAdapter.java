/*
 * Shows search results as a grid of name labels backed by a list the owner sets through setData.
 * getView reuses a tagged ViewHolder for recycled rows, then sets the name and whether the divider
 * view shows. getCount returns 0 while the list is null, so the grid stays empty rather than
 * failing.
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
import dev.sunshine.song.shop.data.model.SearchData;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<SearchData> mList = new ArrayList<>();

    public SearchAdapter(Context ctx){
        mContext=ctx;
        inflater=LayoutInflater.from(ctx);
    }

    /**
     * Replaces the list reference only; notifyDataSetChanged must follow for the grid to redraw.
     */
    public void setData(List<SearchData> list){
        mList=list;
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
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
        ViewHolder holder=null;
        if(null==convertView){
            convertView=inflater.inflate(R.layout.item_gird_search,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        SearchData data=mList.get(position);
        // The test uses the total list size, not the row position, so every row gets the same
        // result. With 8 items every divider is hidden; with 6 every divider shows.
        if (mList.size()%4==0){
            holder.itemSearchLine.setVisibility(View.GONE);
        }else{
            holder.itemSearchLine.setVisibility(View.VISIBLE);
        }
        holder.itemSearchName.setText(data.getName());
        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.item_search_name)
        TextView itemSearchName;
        @InjectView(R.id.item_search_line)
        View itemSearchLine;

        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
}
