/*
 * Drives Baidu's LocationClient for LocationService, and is also the Binder that service returns
 * from onBind, so bound clients can call getLocation directly. The constructor registers the
 * internal listener and configures the client, while start and stop, called by the service, begin
 * and end requests. Each fix is cached in mLocation and rebroadcast through the service as a
 * BROADCAST_GET_LOCATION intent, with the BDLocation stored under KEY_LOCATION.
 */
package dev.sunshine.song.shop.location;

import android.content.Intent;
import android.os.Binder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import dev.sunshine.common.util.LogUtil;

import java.util.ArrayList;

/**
 * 定位查询和回调
 */
public class MyLocationManager extends Binder {


    public static final String KEY_LOCATION = "key_location";
    public static final String BROADCAST_GET_LOCATION = "broadcast_get_location";
    private LocationClient mLocClient;
    private LocationService mContext;
    private ArrayList<BDLocationListener> mListeners = new ArrayList<>();
    /**
     * Most recent fix, null until the first callback arrives, so getLocation callers must handle
     * null.
     */
    private BDLocation mLocation;

    public MyLocationManager(LocationService locateService) {
        mContext = locateService;
        mLocClient = new LocationClient(locateService);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setLocationNotify(true);
        // A scan span of 0 asks the client for one fix per start instead of periodic updates.
        option.setScanSpan(0);
        mLocClient.setLocOption(option);


    }

    void start() {
        mLocClient.start();
    }

    void stop(){
        mLocClient.stop();
        mListeners.clear();
    }

    public BDLocation getLocation(){
        return mLocation;
    }

    private BDLocationListener myListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Cached before broadcasting, so a receiver that then calls getLocation sees this same
            // fix.
            mLocation = location;
            LogUtil.e("onReceiveLocation:" + location.getLatitude() + "," + location.getLongitude());
            Intent intent = new Intent(BROADCAST_GET_LOCATION);
            intent.putExtra(KEY_LOCATION, location);
            mContext.sendBroadcast(intent);
        }

    };

    private void reportLocation() {

    }
}
