package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.InvitedInfo;

import java.util.List;

/**
 * People the merchant invited: name (or phone), the invitation time and whether they registered.
 * addData appends a page; mList holds every row loaded, so its size is the next offset.
 */
public class InvitedAdapter extends RowListAdapter<InvitedInfo.ListBean> {

    public InvitedAdapter(Context context) {
        super(context, R.layout.item_invited);
    }

    public void addData(List<InvitedInfo.ListBean> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View row, InvitedInfo.ListBean item) {
        ((TextView) row.findViewById(R.id.item_invited_name)).setText(TextUtils.isEmpty(item.getName()) ? item.getPhone() : item.getName());
        ((TextView) row.findViewById(R.id.item_invited_time)).setText(item.getCreatetime());
        ((TextView) row.findViewById(R.id.item_invited_status)).setText(item.getStatus() == 1 ? R.string.invited_registered : R.string.invited_invited);
    }
}
