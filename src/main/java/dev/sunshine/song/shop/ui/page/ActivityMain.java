/*
 * Runs the main screen: a Baidu map whose center is reverse-geocoded into a pickup address, plus a
 * navigation drawer that shows the logged-in merchant's name, company, points, vouchers and
 * rating. On create it binds views and attaches listeners. It then centers the map on the current
 * location, taken from the cached fix in MyLocationManager or from a one-shot broadcast. Each
 * finished map move sends the center to GeoUtil, and the EventPoi that arrives on the event bus
 * updates the address label and mAddress. The address row hands mAddress on to order creation.
 * Several drawer and button actions open the login screen instead when no user is logged in.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.badoo.mobile.util.WeakHandler;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.util.AppUtil;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.AccountInfo;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.eventbus.event.EventPoi;
import dev.sunshine.song.shop.location.GeoUtil;
import dev.sunshine.song.shop.location.MyLocationManager;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registered with EventBusManager from onCreate to onDestroy; while registered, the two
 * onEventMainThread methods receive Merchant and EventPoi events.
 */
public class ActivityMain extends AppCompatActivity implements View.OnClickListener {

    /**
     * Fields bound by ButterKnife.inject in onCreate. They must stay non-private so the injector
     * can assign them, and they are null until inject runs.
     */
    @InjectView(R.id.main_map)
    MapView                         mMapView;
    @InjectView(R.id.main_address_layout)
    View                            mAddressLayout;
    @InjectView(R.id.main_address)
    TextView                        mAddressTv;
    @InjectView(R.id.main_create_order)
    View                            mCreateOrderV;

    @InjectView(R.id.nav_headerimg)
    ImageView                       mUserHeader;
    @InjectView(R.id.nav_user_name)
    TextView                        mUserNameV;
    @InjectView(R.id.user_compname)
    TextView                        tv_compname;
    @InjectView(R.id.user_score)
    TextView                        tv_userscore;
    @InjectView(R.id.nav_user_score)
    TextView                        mUserScoreV;
    @InjectView(R.id.nav_user_voucher)
    TextView                        mUservoucher;
    @InjectView(R.id.nav_header)
    View                            headerview;
    @InjectView(R.id.btn_mylocation)
    ImageView                       mylocation;

    private Toolbar                 mToolbar;
    private DrawerLayout            mDrawerLayout;

    private BaiduMap                mBaiduMap;

    private BitmapDescriptor        mPin = BitmapDescriptorFactory.fromResource(R.drawable.map_pin);

    private BroadcastReceiver       mReceiver = null;

    private WeakHandler             mHandle = new WeakHandler();

    /**
     * Set on the first back press and cleared 2000 ms later; a second press while it is set exits
     * the app.
     */
    private boolean                 mBackClick;
    /**
     * Kept in step with the drawer by MyActionBarDrawerToggle so the back key can close an open
     * drawer first.
     */
    private boolean                 mDrawOpen;

    /**
     * Start address for a new order. Successful reverse-geocode results overwrite it and it is
     * reused across map moves, so a failed lookup leaves the previous address in place.
     */
    private Address                 mAddress = new Address();

    /**
     * Total from the last account-info response, passed to ActivityProfile; it stays 0 until that
     * request succeeds.
     */
    private float mtotal=0.0f;

    /**
     * Each call resets the shared Resources configuration to Configuration defaults before
     * returning it, so lookups ignore user settings such as font scale (setToDefaults sets
     * fontScale to 1).
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Order matters: inject must run before any bound field is used. initMap must set mBaiduMap
     * before getLocationOrRegisterReceiver can hand a cached fix to onReceiveLocation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        EventBusManager.register(this);
        headerview.setFocusable(false);
        mAddressLayout.setOnClickListener(this);
        mCreateOrderV.setOnClickListener(this);
        mUserScoreV.setOnClickListener(this);
        mUservoucher.setOnClickListener(this);
        mylocation.setOnClickListener(this);

        initToolbar();
        initDrawerLayout();
        initNavigationView();
        updateUserInfo();
        initMap();
        getLocationOrRegisterReceiver();
    }

    @Override
    public void onPause() {
        // MapView needs the activity's pause and resume forwarded to it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        // Refreshing here makes profile or login changes made in other screens show when the user
        // returns.
        updateUserInfo();
    }

    @Override
    public void onDestroy() {
        // The receiver and the event-bus registration are dropped first so no callback reaches the
        // map after it is destroyed. Nulling mMapView makes onReceiveLocation skip any late fix.
        unregisterReceiver();
        EventBusManager.unregister(this);
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;

        GeoUtil.getInst().destroy();
        super.onDestroy();
    }

    /**
     * Any Merchant event refreshes the drawer. The event's value is not used, because
     * updateUserInfo reads the user from LoginManager.
     */
    public void onEventMainThread(Merchant user) {
        updateUserInfo();
    }

    /**
     * A successful result overwrites the label and mAddress's text and coordinates. A null or
     * failed result changes only the label, so mAddress keeps its last good value.
     */
    public void onEventMainThread(EventPoi eventPoi) {
        ReverseGeoCodeResult result = eventPoi.getResult();
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            mAddressTv.setText(result.getAddress());
            mAddress.setAddress(result.getAddress());
            mAddress.setLatitude(result.getLocation().latitude);
            mAddress.setLongitude(result.getLocation().longitude);
        } else {
            mAddressTv.setText(R.string.get_address_fail);
        }
    }

    /**
     * The custom toolbar view is inflated with no parent, so no layout params from its root are
     * applied. Home-as-up provides the slot for the drawer indicator.
     */
    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        View view = LayoutInflater.from(this).inflate(R.layout.vw_main_toolbar, null);
        mToolbar.addView(view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * syncState sets the indicator to match the drawer's current state. Registering the toggle as
     * the drawer listener is what keeps mDrawOpen updated.
     */
    private void initDrawerLayout() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        ActionBarDrawerToggle drawerToggle = new MyActionBarDrawerToggle(this,
                mDrawerLayout, mToolbar, R.string.app_name, R.string.app_name);
        drawerToggle.syncState();
        mDrawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * The setting, orders, share, bind-inviter and exchange-code items each require login and open
     * ActivityLogin otherwise; contact always opens help. Bind-inviter and exchange-code both open
     * ActivityBindInviter and differ only in the "type" extra.
     */
    private void initNavigationView() {
        mUserHeader.setOnClickListener(this);
        NavigationView navigation = (NavigationView) findViewById(R.id.navigation);
        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                int id = menuItem.getItemId();
                switch (id) {
                    case R.id.nav_setting:
                        if (LoginManager.getInst().isLogin()) {
                            ActivityProfile.launch(ActivityMain.this,mtotal);
                        }
                        else {
                            startActivity(new Intent(ActivityMain.this, ActivityLogin.class));
                        }
                        break;

                    case R.id.nav_orders:
                        if (LoginManager.getInst().isLogin()) {
                            startActivity(new Intent(ActivityMain.this, ActivityMyOrders.class));
                        } else {
                            startActivity(new Intent(ActivityMain.this, ActivityLogin.class));
                        }
                        break;

                    case R.id.nav_share:
                        if(LoginManager.getInst().isLogin())
                        {
                            startActivity(new Intent(ActivityMain.this,ActivityShares.class));
                        }
                        else {
                            startActivity(new Intent(ActivityMain.this, ActivityLogin.class));
                        }
                        break;
                    case R.id.nav_bindinviter:
                        if(LoginManager.getInst().isLogin())
                        {
                            Intent intent1=new Intent(ActivityMain.this,ActivityBindInviter.class);
                            intent1.putExtra("type","invite");
                            startActivity(intent1);
                        }
                        else {
                            startActivity(new Intent(ActivityMain.this, ActivityLogin.class));
                        }
                        break;
                    case R.id.nav_exchangecode:
                        if(LoginManager.getInst().isLogin())
                        {
                            Intent intent2=new Intent(ActivityMain.this,ActivityBindInviter.class);
                            intent2.putExtra("type","exchange");
                            startActivity(intent2);
                        }
                        else {
                            startActivity(new Intent(ActivityMain.this, ActivityLogin.class));
                        }

                        break;
                    case R.id.nav_contact:
                        startActivity(new Intent(ActivityMain.this, ActivityHelp.class));
                        break;
                }
                // Returning false means the tapped item is not shown as selected in the navigation
                // menu.
                return false;
            }
        });
    }

    /**
     * Sends the user's phone and device UUID to the unbind service. Only a success response logs
     * the user out; a failure shows a toast and keeps the session.
     */
    private void unbindPhone() {
        ServiceUserImp.unbind(LoginManager.getInst().getUser().getPhone(), AppUtil.getUUID(this),
                new Callback<ResponseBase>() {
                    @Override
                    public void success(ResponseBase responseBase, Response response) {
                        LoginManager.getInst().logout();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        UIHelper.shortToast(ActivityMain.this, R.string.unbind_failed);
                    }
                });
    }

    /**
     * Tapping the my-location marker re-runs the locate step, so a tap with no cached fix
     * registers a receiver and waits for the next broadcast. The status listener set at the end
     * drives the address lookup.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClick() {
                getLocationOrRegisterReceiver();
                return true;
            }
        });
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(14);

        mBaiduMap.animateMapStatus(u);
        mBaiduMap.setOnMapStatusChangeListener(mMapStatusChangeListener);
    }

    /**
     * Start shows a loading text in the address label. Only a finished move requests a lookup, so
     * one gesture produces one request rather than one per intermediate frame.
     */
    private BaiduMap.OnMapStatusChangeListener mMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus status) {
            mAddressTv.setText(R.string.getting_address);
        }

        @Override
        public void onMapStatusChange(MapStatus status) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // The center of the visible bounds is the point that is geocoded as the start address.
            LatLng center = status.bound.getCenter();
            GeoUtil.getInst().requestPoi(center);
        }
    };

    /**
     * A user that reports isNull gets the login prompt, and the points, voucher and rating views
     * are hidden. Otherwise the name and company are shown with placeholders, and the account
     * figures are then fetched asynchronously.
     */
    private void updateUserInfo() {
        Merchant user = LoginManager.getInst().getUser();
        if (user.isNull()) {
            mUserNameV.setText(R.string.please_login);

            mUservoucher.setVisibility(View.GONE);
            mUserScoreV.setVisibility(View.GONE);
            tv_userscore.setVisibility(View.GONE);
        } else {
            tv_userscore.setVisibility(View.VISIBLE);
            mUservoucher.setVisibility(View.VISIBLE);
            mUserScoreV.setVisibility(View.VISIBLE);

            String name=user.getName();
            if (!TextUtils.isEmpty(name))
            {
                mUserNameV.setText(user.getName());
            }
            else
            {
                mUserNameV.setText("称呼：未填写");
            }


            // Only null gets the placeholder; an empty company string is shown blank.
            if(user.getCompname()!=null)
            {
                tv_compname.setText(""+user.getCompname());
            }
            else {
                tv_compname.setText("公司：未填写");
            }

            // Runs on every onCreate, onResume and Merchant event, so each of these issues a
            // network request while a user is logged in.
            getAccountinfo();
        }
    }

    /**
     * The success callback updates the drawer texts and mtotal. Null data or a network failure
     * leaves the previous values on screen, and a failure is only logged.
     */
    private void getAccountinfo()
    {
        if(LoginManager.getInst().isLogin())
        {
            ServiceUserImp.getaccountinfo(new Callback<ResponseT<AccountInfo>>() {
                @Override
                public void success(ResponseT<AccountInfo> result, Response response) {
                    AccountInfo info=result.getData();
                    if(info!=null)
                    {
                        Log.i("msg","accountinfo=====================>>>>>>>>>>>>>"+new Gson().toJson(info));
                        mUserScoreV.setText("积分："+info.getPoints());
                        mUservoucher.setText("代金券："+info.getVoucher());

                        tv_userscore.setText("评分："+info.getRate());
                        mtotal=info.getTotal();
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    Log.i("msg",error.toString());

                }
            });
        }

    }

    /**
     * Listens for the "broadcast_get_location" action carrying a BDLocation under "key_location".
     * A broadcast without a location is logged and ignored, so the receiver keeps waiting. The
     * first real fix unregisters the receiver before centering the map, which makes it one-shot.
     */
    private void registerReceiver() {
        LogUtil.e("registerReceiver");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.e("onReceive");
                BDLocation location = intent.getParcelableExtra("key_location");
                if (location == null) {
                    LogUtil.e("onLocate: location == null");
                }
                else {
                    LogUtil.e("onLocate:" + location.getLongitude() + "," + location.getLatitude());
                    unregisterReceiver();
                    onReceiveLocation(location);
                }
            }
        };
        IntentFilter filter = new IntentFilter("broadcast_get_location");
        registerReceiver(mReceiver, filter);
    }

    /**
     * The null check lets this be called from both onReceive and onDestroy without unregistering
     * twice.
     */
    private void unregisterReceiver() {
        if(mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Uses the application's cached fix when there is one and returns. It falls back to the
     * broadcast receiver only when the manager or its fix is missing.
     */
    private void getLocationOrRegisterReceiver() {
        MyLocationManager mLocateManager = MyApplication.getLocateManager();
        if(mLocateManager != null) {
            BDLocation location = mLocateManager.getLocation();
            if(location != null) {
                onReceiveLocation(location);
                return;
            }
        }
        registerReceiver();
    }

    /**
     * Shows the location dot with the fix's accuracy radius and heading, pans the map to the fix,
     * and asks GeoUtil for the address at that point; the result comes back as an EventPoi.
     */
    private void onReceiveLocation(BDLocation location) {
        LogUtil.e("onLocate:" + location.getLongitude() + "," + location.getLatitude());
        if (location != null && mMapView != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // 设置定位数据

            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);
            GeoUtil.getInst().requestPoi(ll);
        }
    }

    /**
     * Does the same marker update and pan as onReceiveLocation but requests no address itself. It
     * is reached only from the my-location button, and only when a fix exists.
     */
    private void centerOnLocation(BDLocation location)
    {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // 设置定位数据

        LatLng ll = new LatLng(location.getLatitude(),
                location.getLongitude());
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_address_layout:

                // The address row passes mAddress, stamped with the logged-in user's name and
                // phone, as the order's start address. The create-order button below opens the
                // same screen with no address extra.
                if (LoginManager.getInst().isLogin()) {
                    Intent intent = new Intent(this, ActivityOrderCreater.class);
                    mAddress.setCustName(LoginManager.getInst().getUser().getName());
                    mAddress.setCustPhone(LoginManager.getInst().getUser().getPhone());
                    intent.putExtra("extra_start_address", mAddress);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, ActivityLogin.class));
                }
                break;

            case R.id.btn_mylocation:
                // no fix yet: nothing to center on
                MyLocationManager locateManager = MyApplication.getLocateManager();
                if (locateManager != null && locateManager.getLocation() != null) {
                    centerOnLocation(locateManager.getLocation());
                }
                break;

            case R.id.main_create_order:
                if(LoginManager.getInst().isLogin()) {
                    startActivity(new Intent(this, ActivityOrderCreater.class));
                } else {
                    startActivity(new Intent(this, ActivityLogin.class));
                }
                break;

            case R.id.nav_headerimg:
                if (LoginManager.getInst().isLogin()) {
                    ActivityProfile.launch(this,mtotal);
                } else {
                    startActivity(new Intent(this, ActivityLogin.class));
                }
                break;

            // The points and voucher rows open the history screen without a login check. Both
            // select the list through "extra_type", and updateUserInfo hides them while logged
            // out.
            case R.id.nav_user_score:
                Intent scoreintent=new Intent(this,ActivityAccountHistory.class);
                scoreintent.putExtra("extra_type",ActivityAccountHistory.TYPE_Pointlist);
                startActivity(scoreintent);
                break;
            case R.id.nav_user_voucher:
                Intent voucherintent=new Intent(this,ActivityAccountHistory.class);
                voucherintent.putExtra("extra_type",ActivityAccountHistory.TYPE_Voucherlist);
                startActivity(voucherintent);
                break;
        }
    }

    /**
     * The back key is always consumed. If the drawer is open, a press only closes it. Otherwise a
     * press at t=0 sets mBackClick and shows a toast, and a second press before t=2000 ms exits
     * the app and finishes. After 2000 ms the posted runnable clears the flag, so the next press
     * starts over.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDrawOpen)
            {
                mDrawerLayout.closeDrawers();
            }
            else if (mBackClick)
            {
                MyApplication.gApp.exit();
                finish();
            }
            else
            {
                mBackClick = true;
                UIHelper.shortToast(this, R.string.click_again_exit);
                mHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBackClick = false;
                    }
                }, 2000);
            }
        }
        else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Passes drawer open and close callbacks on to the toggle's own handling and records the state
     * in mDrawOpen for the back key.
     */
    public class MyActionBarDrawerToggle extends ActionBarDrawerToggle {

        public MyActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                       int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            mDrawOpen = false;
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            mDrawOpen = true;
        }
    }
}
