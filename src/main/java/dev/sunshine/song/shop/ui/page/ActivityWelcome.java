/*
 * Runs the startup screen. onStart checks a trial period; if it has not run out, onStart sends the
 * installed versionName to the version service. A successful reply sets the minimum and newest
 * versions, the download address, the guide image list and the shared REST host. The versions then
 * choose a forced-update, error or update-tip dialog, or goon goes on directly. goon plays the
 * login sound and opens either the main tab, with order details when the launch intent carries an
 * order id, or one of two guide screens after a delay. The order of steps matters because every
 * REST call made afterwards uses the host set from this reply.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import dev.sunshine.common.http.MyRestAdapter;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.service.ServiceVersionImp;
import dev.sunshine.song.shop.data.model.Minversion;
import dev.sunshine.common.ui.widget.CommonDialog;
import dev.sunshine.common.util.DateUtil;
import dev.sunshine.common.util.NetworkUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.BuildConfig;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.page.create.MainActivityTab;

import java.util.ArrayList;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityWelcome extends AActivityBase
{
    /**
     * Lowest allowed version from the server; an installed version below it leads to the update
     * dialog whose buttons both close the app.
     */
    private float minversion;
    private float newVersion;
    /**
     * Public and static, so the reply replaces this default for the whole process before any
     * update dialog can open it.
     */
    public static String UPDATE_URL="http://openbox.mobilem.360.cn/index/d/sid/3129596";
    private String errorcode;
    /**
     * Dialog kinds passed to showUpdataDialog; a code with no matching case there shows nothing,
     * because the switch has no default.
     */
    private final int UPDATA_NONEED = 0;
    private final int UPDATA_CLIENT = 1;// 更新
    private final int GET_UNDATAINFO_ERROR = 2;//失败
    private final int SDCARD_NOMOUNTED = 3;
    private final int DOWN_ERROR = 4;
    private final int UPDATA_TIP =5;
    private boolean isupdate=false;
    @Override
    public Resources getResources() {//limit the system to stop changing the text size
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    private ArrayList<String> guideList = new ArrayList<>();



    @Override
    protected void onStart() {
        super.onStart();
        Date date=DateUtil.parse("2016-08-26 18:24:47","yyyy-MM-dd HH:mm:ss");
        Integer diff= DateUtil.diffDays(DateUtil.getNow(),date);
        // When the days since the fixed build date exceed BuildConfig.PROBATION, a dialog that
        // cannot be cancelled is shown and its only button closes the screen, so no version check
        // runs.
        if(diff>BuildConfig.PROBATION) {
            new AlertDialog.Builder(this)
                    .setTitle("出错了！")
                    .setMessage("测试包试用到期，\n请联系开发人员提供新的测试包！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ActivityWelcome.this.finish();
                        }
                    })
                    .setCancelable(false).show();
        }else {
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.setCatchUncaughtExceptions(true);
            checkupdate();
        }
    }

    protected void checkupdate()
    {
        // The toast is only a warning: the version request below is still sent, and with no
        // network it usually ends in failure and the error dialog.
        if(!NetworkUtil.isNetworkAvailable(mActivity)){
            longToast("网络异常！");
        }

        ServiceVersionImp.checkupdateshop(getVersion()+"",new Callback<ResponseT<Minversion>>() {
            @Override
            public void success(ResponseT<Minversion> versionResponse, Response response) {
                Log.i("msg","floatResponseT=================>>>>>>>"+versionResponse.getCode());
                Log.i("msg","floatResponseT=================>>>>>>>"+new Gson().toJson(versionResponse));
                // Only a successful reply reads the data; otherwise the server's message is shown
                // and the screen closes.
                if(versionResponse.isSucceed()) {
                    if (versionResponse != null) {
                        minversion = versionResponse.getData().getMinversion();
                        newVersion = versionResponse.getData().getNewVersion();
                        UPDATE_URL = versionResponse.getData().getAppADownLoadUrl();
                        // The raw cast keeps the server's image list as an ArrayList; this only
                        // works if getImgs really returns an ArrayList, or the cast throws.
                        guideList = (ArrayList)versionResponse.getData().getImgs();
                        // Sets the global base address, so later REST calls go to the host from
                        // this reply; a host that ends with a slash gives an address ending in
                        // api/.
                        MyRestAdapter.HOST = versionResponse.getData().getHost() + "api/";
                    }
                    Log.i("msg","minversion=================>>>>>>>"+minversion);
                    Log.i("msg","getversion=================>>>>>>>"+getVersion());
                    // Example: installed 1.2 with minimum 1.3 gives the forced update; 1.3 with
                    // minimum 1.2 and newest 1.4 gives the tip; 1.4 with newest 1.4 goes straight
                    // to goon. A 0 means getVersion could not read a versionName.
                    if(getVersion()!=0&&getVersion()<minversion){
                        showUpdataDialog(UPDATA_CLIENT);
                    } else if (getVersion()==0){
                        showUpdataDialog(DOWN_ERROR);
                    } else if (getVersion()<newVersion){
                        // The tip's own buttons go on: update opens the download, cancel goes on as goon().
                        showUpdataDialog(UPDATA_TIP);
                    }else {
                        goon();
                    }
                }else {
                    shortToast(versionResponse.getInfo());
                    ActivityWelcome.this.finish();
                }
            }
            @Override
            public void failure(RetrofitError error) {
                // The error text is kept in a field, but the failure dialog below shows only a
                // fixed message.
                errorcode=error.toString();
                showUpdataDialog(GET_UNDATAINFO_ERROR);
            }
        });
    }


    protected void showUpdataDialog(int UPDATA_TYPE) {
        switch (UPDATA_TYPE) {
            case UPDATA_CLIENT: {
                // A forced update: OK opens the download address in a browser intent and closes
                // the screen, and cancel also closes it, so the app cannot be used below the
                // minimum version.
                final Dialog dialog= new CommonDialog(this, R.style.MyDialog,
                        "重要版本升级","有新版本需要更新，不更新无法正常使用！");
                dialog.show();
                ((CommonDialog) dialog).setOnCommonDialog(new CommonDialog.IOnCommonDialog(){
                    @Override
                    public void onOkListen() {
                        dialog.dismiss();
                        Uri uri = Uri.parse(UPDATE_URL);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                        ActivityWelcome.this.finish();
                    }

                    @Override
                    public void onCancelListen() {
                        ActivityWelcome.this.finish();
                    }
                });
                break;
            }

            case GET_UNDATAINFO_ERROR: {
                final Dialog errordialog= new CommonDialog(this, R.style.MyDialog,
                        "错误提示","获取版本信息失败");
                errordialog.show();
                ((CommonDialog) errordialog).setOnCommonDialog(new CommonDialog.IOnCommonDialog(){
                    @Override
                    public void onOkListen() {
                        errordialog.dismiss();
                        ActivityWelcome.this.finish();
                    }

                    @Override
                    public void onCancelListen() {
                        ActivityWelcome.this.finish();
                    }
                });
                break;
            }

            case DOWN_ERROR: {
                final Dialog clienterrordialog= new CommonDialog(this, R.style.MyDialog,
                        "错误提示","获取客户端版本信息失败");
                clienterrordialog.show();
                ((CommonDialog) clienterrordialog).setOnCommonDialog(new CommonDialog.IOnCommonDialog(){
                    @Override
                    public void onOkListen() {
                        clienterrordialog.dismiss();
                        ActivityWelcome.this.finish();
                    }

                    @Override
                    public void onCancelListen() {
                        ActivityWelcome.this.finish();
                    }
                });
                break;
            }

            case UPDATA_TIP: {
                final Dialog dialogTip= new CommonDialog(this, R.style.MyDialog,
                        "版本更新提示","有新版本了，赶快去更新吧");
                dialogTip.show();
                // Keeps the back key from closing the tip, so only its two buttons decide whether
                // the user updates or goes on.
                dialogTip.setCancelable(false);
                ((CommonDialog) dialogTip).setOnCommonDialog(new CommonDialog.IOnCommonDialog(){
                    @Override
                    public void onOkListen() {
                        dialogTip.dismiss();
                        Uri uri = Uri.parse(UPDATE_URL);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                        ActivityWelcome.this.finish();
                    }

                    @Override
                    public void onCancelListen() {
                        dialogTip.dismiss();
                        goon();
                    }
                });
                break;
            }
        }
    }

    /**
     * 获取当前客户端版本信息
     */
    private float getVersion() {
        // Stays empty if the package lookup throws, which makes the method return 0, the value
        // checkupdate treats as a client version error.
        String version="";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;

        } catch (Exception e) {
            e.printStackTrace();

        }
        float versioncode ;
        if(version!=""){
            // The versionName must read as one decimal number, such as 1.5, for the float
            // comparisons in checkupdate to work.
            versioncode =Float.parseFloat(version);
        }else{
            versioncode = 0;
        }
        return versioncode;
    }

    private void goon() {
        MyApplication.sound.play(MyApplication.loginSoundId, 1.0f /*leftVolume*/, 1.0f /*rightVolume*/, 1 /*priority*/, 0 /*loop*/, 1.0f /*rate*/);
        // The order id comes from the launch intent's string extra "a"; its presence decides
        // between the order path and the guide path.
        final String orderId = getIntent().getStringExtra("a");
        if (orderId != null) {
            startActivity(new Intent(ActivityWelcome.this, MainActivityTab.class));
            if (!"".equals(orderId)) {
                // The 100 ms delay starts the main tab first and launches order details after it,
                // then closes this screen. An empty id starts only the main tab.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OrderDetails.launch(ActivityWelcome.this, orderId);
                        ActivityWelcome.this.finish();
                    }
                }, 100);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Chooses the guide screen from the saved IS_FRIST value: "0" opens
                    // ActivityGuide and any other value opens FirstGuide. Either way this screen
                    // closes after the 2000 ms delay.
                    if (PreferenceUtil.getString("IS_FRIST").equals("0")) {
                        Intent intent = new Intent(ActivityWelcome.this, ActivityGuide.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityWelcome.this, FirstGuide.class);
                        startActivity(intent);
                    }
                    ActivityWelcome.this.finish();
                }
            }, 2000);
        }
    }
}
