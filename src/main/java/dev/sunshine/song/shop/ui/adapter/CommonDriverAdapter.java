/*
 * Lists saved drivers, one ListView row per DriverInfo, showing name, phone and a role label with
 * a delete button. The adapter keeps its own list: setMdata replaces the contents, addMdata
 * appends, and each then calls notifyDataSetChanged. getView recycles rows through ViewHolder and
 * sends a delete tap, with the driver's phone, to the ActivityCommonDriver passed to setCallback.
 * setCallback must therefore run before any row can be tapped.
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

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.DriverInfo;
import dev.sunshine.song.shop.ui.page.ActivityCommonDriver;

import java.util.ArrayList;
import java.util.List;

public class CommonDriverAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;
    private ActivityCommonDriver callback;
    /**
     * Kept as the adapter's own list, so callers' lists are added into it rather than held by
     * reference.
     */
    private List<DriverInfo> mdata = new ArrayList<>();

    public CommonDriverAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setCallback(ActivityCommonDriver callback) {
        this.callback = callback;
    }

    /**
     * A null argument leaves the current rows in place but still triggers a refresh.
     */
    public void setMdata(List<DriverInfo> drivers) {
        if (drivers!=null){
            mdata.clear();
            mdata.addAll(drivers);
        }
        notifyDataSetChanged();
    }

    public void addMdata(List<DriverInfo> drivers) {
        if (drivers!=null){
            mdata.addAll(drivers);
        }
        notifyDataSetChanged();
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
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder stored as the tag; otherwise the holder stored on the earlier inflation is
        // reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_commondriver, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DriverInfo info = mdata.get(position);
        String name = TextUtils.isEmpty(info.getName()) ? "匿名" : info.getName();
        holder.dname.setText("姓名：" + name);
        holder.dphone.setText("电话：" + info.getEmpphone());
        String type = "";
        // Role codes 0, 1 and 2 map to driver, installer and both; any other code leaves the label
        // empty after the prefix.
        switch (info.getEmptype()) {
            case 0:
                type = "司机";
                break;
            case 1:
                type = "安装工";
                break;
            case 2:
                type = "司机、安装工";
                break;
        }
        holder.dtype.setText("类型：" + type);
        holder.tvdelete.setFocusable(true);
        // The listener is replaced on every bind, so a recycled row deletes the driver it now
        // shows, captured through the final info.
        holder.tvdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.deletecommondriver(info.getEmpphone());
            }
        });
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tv_dname)
        TextView dname;
        @InjectView(R.id.tv_dphone)
        TextView dphone;
        @InjectView(R.id.tv_dtype)
        TextView dtype;
        @InjectView(R.id.tv_itemdelete)
        TextView tvdelete;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
