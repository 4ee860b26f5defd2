/*
 * Fills address-suggestion rows from Baidu map search results, with the place name above its
 * address; the list, row inflation and recycling come from RowListAdapter, so bind only sets the
 * two texts.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import dev.sunshine.song.shop.R;

/**
 * Address suggestions: the place's name over its address.
 */
public class POIAdapter extends RowListAdapter<PoiInfo> {

    public POIAdapter(Context context) {
        super(context, R.layout.item_poi);
    }

    @Override
    protected void bind(View row, PoiInfo item) {
        ((TextView) row.findViewById(R.id.item_poi_name)).setText(item.name);
        ((TextView) row.findViewById(R.id.item_poi_address)).setText(item.address);
    }
}
