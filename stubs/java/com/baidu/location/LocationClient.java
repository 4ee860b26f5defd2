// Stand-in for the Baidu Location SDK: there is no positioning device here, so start() reports one
// fixed position (bd09ll, with address and city) to the registered listeners on the main thread,
// shortly after the call.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final double LATITUDE = 39.915119;
    private static final double LONGITUDE = 116.403963;
    private static final float RADIUS = 30f;
    private static final String ADDRESS = "北京市东城区东长安街";
    private static final String CITY = "北京市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(LATITUDE, LONGITUDE, RADIUS, 0f,
                    option.needAddress ? ADDRESS : null, option.needAddress ? CITY : null);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(deliver);
        handler.postDelayed(deliver, 100);
    }

    public void stop() {
        handler.removeCallbacks(deliver);
    }
}
