package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.ProductType;

/**
 * Furniture categories: each row shows the entry's pro_style (the screens put the text to show
 * there).
 */
public class ProductTypeAdapter extends RowListAdapter<ProductType> {

    public ProductTypeAdapter(Context context) {
        super(context, R.layout.item_product_type);
    }

    @Override
    protected void bind(View row, ProductType item) {
        ((TextView) row.findViewById(R.id.item_product_type_name)).setText(item.getPro_style());
    }
}
