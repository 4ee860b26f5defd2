/*
 * Sets up app-wide services when the process starts: a SoundPool with three preloaded prompt
 * sounds, the Baidu map SDK, preferences, JPush, the image loader and a location service. The
 * location service is started first and bound only after it broadcasts that it has started. The
 * binder it returns is kept in a static field that getLocateManager hands out. If a merchant is
 * already logged in, the push alias is restored at startup, and exit unbinds and stops the
 * location service.
 */
package dev.sunshine.song.shop;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;

import dev.sunshine.common.ApplicationBase;
import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.data.manager.JPushManager;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.location.LocationService;
import dev.sunshine.song.shop.location.MyLocationManager;

public class MyApplication extends ApplicationBase {

    /**
     * Receiver waiting for the service-started broadcast; it is null when no wait is pending,
     * which lets a later bind request register again.
     */
    private BroadcastReceiver mReceiver;
    private static MyLocationManager sLocateManager;

    /**
     * Binding is asynchronous, so when no manager is held yet this call starts the bind and may
     * still return null; callers must handle null until onServiceConnected has run.
     */
    public static MyLocationManager getLocateManager() {
        if (sLocateManager == null) {
            ((MyApplication) gApp).bindLocationService();
        }
        return sLocateManager;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder returned by LocationService is itself the location manager.
            sLocateManager = (MyLocationManager) service;
            LogUtil.e("onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.e("onServiceDisconnected");
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        gApp = this;

        /**
         * 播放提示音
         */
        sound = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        // Up to three sounds can play at once; the load ids kept in the static fields are what
        // later playback needs.
        loginSoundId = sound.load(getApplicationContext(), R.raw.loginsound, 1);
        orderReceivedSoundId = sound.load(getApplicationContext(), R.raw.orderreceived, 1);
        orderCompleteSoundId = sound.load(getApplicationContext(), R.raw.ordercomplete, 1);

        SDKInitializer.initialize(this);
        PreferenceUtil.init(this);
        bindLocationService();
        /** 初始化极光推送*/
        JPushInterface.init(this);
        if (isTestDebug) {
            JPushInterface.setDebugMode(true);
        }

        // Uses the same "mer" plus phone alias as LoginManager.login, so a restored session keeps
        // receiving its pushes.
        if (LoginManager.getInst().isLogin()) {
            //设置极光推送的别名
            String alias = "mer" + LoginManager.getInst().getUser().getPhone();
            JPushManager.setAlias(alias);
        }

        //初始化图片加载框架
        MyImageLoader.init(this);
    }

    /**
     * Binding waits for the "action_service_started" broadcast. A new receiver is registered only
     * when none is still waiting.
     */
    private void bindLocationService() {
        //先开启服务，收到服务开启的广播后再绑定服务
        startService(new Intent(this,LocationService.class));
        registerLocationServiceStartedReceiver();
    }

    //注册监听服务开启的广播
    private void registerLocationServiceStartedReceiver() {
        if (mReceiver != null) {
            return;
        }
        // After binding, the receiver removes itself; an unregister failure is ignored and the
        // field is cleared so another bind can register anew.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //服务启动后才能连接
                bindService(new Intent(gApp, LocationService.class), mConnection, Context.BIND_AUTO_CREATE);
                //启动成功就解注册
                try{
                    unregisterReceiver(this);
                }catch(Exception e){
                }
                mReceiver = null;
            }
        };
        IntentFilter filter = new IntentFilter(LocationService.ACTION_SERVICE_STARTED);
        registerReceiver(mReceiver, filter);
    }

    @Override
    public void exit() {
        super.exit();
        // The static reference is cleared before unbinding so getLocateManager stops handing out
        // the old manager; errors from unbind or stop are swallowed.
        try {
            if (sLocateManager != null) {
                sLocateManager = null;
                unbindService(mConnection);
            }
            stopService(new Intent(this, LocationService.class));
        } catch (Exception e) {
        }
    }

    public static SoundPool sound;
    public static int loginSoundId;//登录提示音
    public static int orderReceivedSoundId;//订单到达提示
    public static int orderCompleteSoundId;//完成订单提示

}
