/*
 * Lets the user pick a point on a Baidu map and returns it to the calling activity as an Address.
 * The map starts on an address passed in the intent, or else on the device location, taken from
 * the application's location manager or from a later broadcast. Each time the map stops moving,
 * its center is sent for reverse geocoding, and the EventPoi answer delivered on the main thread
 * fills mLocation and the address label. Tapping the info panel sets the result when mLocation
 * exists and closes the screen. The map view's lifecycle calls are forwarded from onPause,
 * onResume and onDestroy.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.eventbus.event.EventPoi;
import dev.sunshine.song.shop.location.GeoUtil;
import dev.sunshine.song.shop.location.MyLocationManager;

/**
 * 选择位置的Activity
 */
public class ActivityChooseLocation extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.map_map)
    MapView mMapView;
    @InjectView(R.id.map_info)
    LinearLayout mInfoLayout;
    @InjectView(R.id.map_address)
    TextView mAddressTv;

    /**
     * Starts as the intent's address, which may be null; it is created by the first successful
     * geocode answer and overwritten by each later one.
     */
    private Address mLocation;//返回给调用者的选择地址结果

    private BaiduMap mBaiduMap;
    /**
     * Non-null only while waiting for the location broadcast; unregisterReceiver treats null as
     * nothing registered, so calling it twice is harmless.
     */
    private BroadcastReceiver mReceiver = null;

    public static final String EXTRA_ADDRESS = "extra_address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location);
        ButterKnife.inject(this);
        // Registered before initMap and the location lookup, since either can move the map and
        // start a geocode request whose answer arrives as an EventPoi.
        EventBusManager.register(this);

        mInfoLayout.setOnClickListener(this);

        // Read before initMap, which shows this address and centers the map on it at zoom 16 when
        // it is present.
        mLocation = getIntent().getParcelableExtra(EXTRA_ADDRESS);

        initMap();

        getLocationOrRegisterReceiver();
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
        // The receiver and event subscription are released before the map view is destroyed and
        // set to null; onReceiveLocation checks for that null.
        unregisterReceiver();
        EventBusManager.unregister(this);
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * On a successful answer the result's coordinates and text replace those in mLocation; on a
     * null result or any error code the label shows a failure text and mLocation keeps its
     * previous value, so tapping the panel still returns the last good address.
     */
    public void onEventMainThread(EventPoi eventPoi) {
        ReverseGeoCodeResult result = eventPoi.getResult();
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (mLocation == null) {
                mLocation = new Address();
            }
            mLocation.setLongitude(result.getLocation().longitude);
            mLocation.setLatitude(result.getLocation().latitude);
            mLocation.setAddress(result.getAddress());
            mAddressTv.setText(result.getAddress());
        } else {
            mAddressTv.setText(R.string.get_address_fail);
        }
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);//打开我的位置
        mBaiduMap.setOnMapStatusChangeListener(mMapStatusChangeListener);//设置监听
        if (mLocation != null) {
            mAddressTv.setText(mLocation.getAddress());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(mLocation.getLatitude(),
                    mLocation.getLongitude()), 16.0F);
            mBaiduMap.animateMapStatus(u);
        }
    }

    private BaiduMap.OnMapStatusChangeListener mMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            // Stays on screen until the geocode answer for the new center arrives.
            mAddressTv.setText(R.string.getting_address);
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // The center of the visible bounds is the chosen point; its address comes back through
            // onEventMainThread.
            LatLng latLng = mapStatus.bound.getCenter();
            GeoUtil.getInst().requestPoi(latLng);
        }
    };

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without this extra is only logged, and the receiver stays registered
                // to wait for the next one.
                BDLocation location = intent.getParcelableExtra("key_location");
                if (location == null) {
                    LogUtil.e("onLocate: location == null");
                } else {
                    LogUtil.e("onLocate:" + location.getLongitude() + "," + location.getLatitude());
                    // Unregistering before handling means only the first usable location is
                    // applied.
                    unregisterReceiver();
                    onReceiveLocation(location);
                }
            }
        };
        IntentFilter filter = new IntentFilter("broadcast_get_location");
        registerReceiver(mReceiver, filter);
    }

    private void unregisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Uses the location the application already holds when there is one; otherwise waits for the
     * broadcast.
     */
    private void getLocationOrRegisterReceiver() {
        MyLocationManager mLocateManager = MyApplication.getLocateManager();
        if (mLocateManager != null) {
            BDLocation location = mLocateManager.getLocation();
            if (location != null) {
                onReceiveLocation(location);
                return;
            }
        }
        registerReceiver();
    }

    private void onReceiveLocation(BDLocation location) {
        if (location != null) {
            LogUtil.e("onLocate:" + location.getLongitude() + "," + location.getLatitude());
            if (mMapView != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);// 设置定位数据

                // When the screen was opened with an address, the map stays on it and the device
                // location only sets the my-location marker. Otherwise the map is centered on the
                // device and its address requested at once; the camera move then ends in
                // onMapStatusChangeFinish, which requests again.
                if (mLocation == null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    GeoUtil.getInst().requestPoi(latLng);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
                    mBaiduMap.animateMapStatus(u);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.map_info:
                // Without a resolved address the screen closes with no result set, so the caller
                // gets the default canceled result.
                if (mLocation != null) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_result", mLocation);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
        }
    }
}
