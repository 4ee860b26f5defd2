/*
 * Lists order types for picking, one row each, showing the type's order description in the
 * item_order_type layout; RowListAdapter supplies the list and the row reuse.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dev.sunshine.common.model.Type;
import dev.sunshine.song.shop.R;

/**
 * Order types to choose from, one description a row.
 */
public class OrderTypeAdapter extends RowListAdapter<Type> {

    public OrderTypeAdapter(Context context) {
        super(context, R.layout.item_order_type);
    }

    @Override
    protected void bind(View row, Type item) {
        ((TextView) row.findViewById(R.id.item_order_type_desc)).setText(item.getOrderDesc());
    }
}
