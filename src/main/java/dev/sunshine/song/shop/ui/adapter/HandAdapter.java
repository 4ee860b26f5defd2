package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dev.sunshine.common.model.Goods;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.song.shop.R;

/**
 * Rows of the carry-fee popup: each goods with its number and its carry fee, number × per-floor
 * price × floor (the floor given by setFlNum).
 */
public class HandAdapter extends RowListAdapter<Goods> {

    private int mFloor = 1;

    public HandAdapter(Context context) {
        super(context, R.layout.item_hand);
    }

    public void setFlNum(int floor) {
        mFloor = floor;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View row, Goods item) {
        double fee = 0;
        try {
            fee = item.getNumber() * Double.parseDouble(item.getUpfloor_money()) * mFloor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) row.findViewById(R.id.item_hand_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.item_hand_number)).setText("x" + item.getNumber());
        ((TextView) row.findViewById(R.id.item_hand_fee)).setText(DataUtil.changeTwoFormat(String.valueOf(fee)) + "元");
    }
}
