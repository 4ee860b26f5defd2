/*
 * Reads a parcelled address from the intent and writes its text. When the address has coordinates,
 * it drops a pin there and zooms the map to it. The activity forwards its own pause, resume and
 * destroy calls to the Baidu map view, which needs them.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import dev.sunshine.common.model.Address;
import dev.sunshine.song.shop.R;

/**
 * Shows one address of an order (start, end or a waypoint) on the map with a pin, and its text.
 */
public class ActivityShowLocation extends AActivityBase {

    private static final String EXTRA_ADDRESS = "extra_address";

    private MapView mMapView;

    public static void launch(Context context, Address address) {
        Intent intent = new Intent(context, ActivityShowLocation.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_location);
        // Assigned before the null check below, so the lifecycle forwards still have a view when
        // no address came.
        mMapView = (MapView) findViewById(R.id.show_location_map);
        TextView addressTv = (TextView) findViewById(R.id.show_location_address);

        Address address = getIntent().getParcelableExtra(EXTRA_ADDRESS);
        if (address == null) {
            // No address: the map stays at its default view with no pin, and the address text is
            // left empty.
            return;
        }
        addressTv.setText(address.getAddress());
        // As elsewhere in the app, a coordinate of exactly 0 counts as unset: no pin then.
        if (address.getLatitude() != 0 && address.getLongitude() != 0) {
            LatLng ll = new LatLng(address.getLatitude(), address.getLongitude());
            BaiduMap baiduMap = mMapView.getMap();
            baiduMap.addOverlay(new MarkerOptions().position(ll)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)).zIndex(9));
            // Animates the camera to the pin at zoom level 16 instead of jumping there.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 16.0F));
        }
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the map view before the activity itself is torn down.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
