/*
 * Android service that owns a MyLocationManager for its whole lifetime. The manager is created in
 * onCreate, started on every start command, handed out as the binder to bound clients, and stopped
 * and dropped in onDestroy. Each start also broadcasts ACTION_SERVICE_STARTED.
 */
package dev.sunshine.song.shop.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import dev.sunshine.common.util.LogUtil;

public class LocationService extends Service {


    public static final String ACTION_SERVICE_STARTED = "action_service_started";
    private MyLocationManager mLocateManager;


    @Override
    public void onCreate() {
        super.onCreate();
        mLocateManager = new MyLocationManager(this);
        LogUtil.e("onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLocateManager.start();
        LogUtil.e("onStartCommand");
        // Sent after start(), so a receiver can rely on the location client already running.
        sendBroadcast(new Intent(ACTION_SERVICE_STARTED));
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.e("onBind");
        return mLocateManager;
    }

    @Override
    public void onDestroy() {
        LogUtil.e("onDestroy");
        mLocateManager.stop();
        mLocateManager = null;
        super.onDestroy();
    }
}
