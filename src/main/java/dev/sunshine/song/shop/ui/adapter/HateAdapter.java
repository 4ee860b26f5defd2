/*
 * Rows change the data only through mCallback; the adapter removes nothing itself, so a driver
 * stays listed until the screen passes a new list to setMdata.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.BlackInfo;
import dev.sunshine.song.shop.ui.page.Shielding;

import java.util.List;

/**
 * Blocked drivers: phone and the time of the block, with a button that lifts the block through the
 * screen (hateDriver with 0).
 */
public class HateAdapter extends RowListAdapter<BlackInfo> {

    /**
     * Null until setCallback runs; while it is null, remove taps do nothing.
     */
    private Shielding mCallback;

    public HateAdapter(Context context) {
        super(context, R.layout.item_hate);
    }

    public void setCallback(Shielding callback) {
        mCallback = callback;
    }

    /**
     * Hands the list straight to setData.
     */
    public void setMdata(List<BlackInfo> list) {
        setData(list);
    }

    @Override
    protected void bind(View row, final BlackInfo item) {
        ((TextView) row.findViewById(R.id.item_hate_phone)).setText(item.getEmpphone());
        ((TextView) row.findViewById(R.id.item_hate_time)).setText(item.getCreatetime());
        // A new listener is set on each bind, so a reused row view acts for the item it now shows,
        // not for an earlier one.
        row.findViewById(R.id.item_hate_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so setCallback may run after the list is already shown.
                if (mCallback != null) {
                    mCallback.hateDriver(item.getEmpphone(), 0);
                }
            }
        });
    }
}
