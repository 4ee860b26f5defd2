/*
 * Shows FurnStyle items through RowListAdapter, which is given the row layout; bind fills one row
 * with the style's description.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.FurnStyle;

/**
 * Furniture styles to choose from, one description a row.
 */
public class FurnitureStyleAdapter extends RowListAdapter<FurnStyle> {

    public FurnitureStyleAdapter(Context context) {
        super(context, R.layout.item_furniture_style);
    }

    /**
     * The text view is looked up on each bind, so the row layout must contain
     * item_furniture_style_desc.
     */
    @Override
    protected void bind(View row, FurnStyle item) {
        ((TextView) row.findViewById(R.id.item_furniture_style_desc)).setText(item.getOrderDesc());
    }
}
