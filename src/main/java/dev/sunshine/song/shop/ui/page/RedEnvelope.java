/*
 * Runs a red-envelope screen. The server is polled for the envelope state, and a press on the
 * animated view asks the server to open an envelope, then shows the win in a full-screen popup.
 * getRed sends both kinds of request. Its callback redraws the digit row through remaining and
 * addViewChild, and starts the Handler loop once on the first response. isRequest, isPlayFinish
 * and isDismiss together decide whether a press fires a request, and onDestroy stops the loop so
 * the callback ignores late responses.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.RedInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.view.XiuView;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RedEnvelope extends AActivityBase {
    @InjectView(R.id.red_total)
    LinearLayout llTotalNumber;
    @InjectView(R.id.red_tv_istoday)
    TextView tvIsToday;
    @InjectView(R.id.red_ll_date)
    LinearLayout llDate;
    @InjectView(R.id.red_tv_gameover)
    TextView tvGameOver;
    @InjectView(R.id.xiu_view)
    XiuView xiuView;
    /**
     * Gates presses. Cleared while a press is in flight and while a won result is shown. Set again
     * by a 2000 response, a failed press, the popup buttons, or through isDismiss.
     */
    private boolean isRequest =true;
    /**
     * Set until the first response of any kind arrives. That response starts the polling loop
     * once, so later responses do not add more loops.
     */
    private boolean isFirst = true;
    /**
     * Set in onDestroy. Both callbacks return at once when it is set, so late responses never
     * touch the views or restart the loop.
     */
    private boolean destroyed = false;
    private SoundPool sp;// 声明一个SoundPool
    private int music;// 定义一个整型用load（）；来设置suondID

    /**
     * Cleared when a press plays the sound and set again by beginXiu 2 s later, so presses closer
     * than 2 s apart send nothing.
     */
    private boolean isPlayFinish = true;
    private static final  int POLL = 1;
    /**
     * Each POLL message posts the next one 10 s later before polling. So every
     * sendEmptyMessage(POLL) starts a loop that runs until onDestroy removes pending messages.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == POLL){
                handler.sendEmptyMessageDelayed(POLL,10*1000);
                getRed(1);
            }
        }
    };
    private  PopupWindow reusultWindow =  null;
    /**
     * Server total as a decimal string. Its length sets how many digit cells remaining draws.
     */
    private String totalNum = "";
    String[] redNumber = null;
    /**
     * Set to 1 when a result popup is shown. The next press then sets isRequest again, so presses
     * work again however the popup was closed.
     */
    private int isDismiss = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_envelope);
        ButterKnife.inject(this);
        initView();
        // The polling loop starts from this request's first response. If it fails, polling begins
        // after 10 s.
        getRed(1);
    }

    private void initView(){
        // Allows up to 10 simultaneous streams on the system audio stream. music holds the sound
        // id returned by load and is passed to play on each accepted press.
        sp=new SoundPool(10, AudioManager.STREAM_SYSTEM,5);
        music=sp.load(this, R.raw.whew, 1); //把你的声音素材放到res/raw里，第2个参数即为资源文件，第3个为音乐的优先级
        xiuView.setOnBtnPressListener(new XiuView.OnBtnPressListener() {
            @Override
            public void btnClick() {
                // A result popup was shown since the last press, so presses are re-enabled before
                // the gate is checked.
                if (isDismiss != 0){
                    isRequest = true;
                    isDismiss = 0;
                }
                // A press needs both gates open: no request in flight or result pending, and 2 s
                // since the last sound. Otherwise it is ignored without feedback.
                if (isRequest) {
                    if (isPlayFinish) {
                        sp.play(music, 1, 1, 0, 0, 1);//第2个参数为左声道音量；第3个参数为右声道音量；第四个参数为优先级；第5个参数为是否循环播放，0为不循环，-1为循环；最后一个参数为播放比率，从0.5到2，通常为1
                        isPlayFinish = false;
                        beginXiu();
                        getRed(2);
                        isRequest = false;
                    }
                }
            }
        });
    }

    /**
     * @param type 1 轮询 2 主动查询
     */
    private void getRed(final int type){
        // The request carries the call type (1 poll, 2 press) and the logged-in user's merchant
        // id, both as strings.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type",""+type);
        params.put("merid",""+LoginManager.getInst().getUser().getMerchantId());
        ServiceUserImp.redEnvelope(params, new Callback<ResponseT<RedInfo>>() {
            @Override
            public void success(ResponseT<RedInfo> redInfoResponseT, Response response) {
                if (destroyed){
                    return;
                }
                // The first success starts the loop at once, while the first failure delays it by
                // 10 s.
                if (isFirst){
                    isFirst = false;
                    handler.sendEmptyMessage(POLL);
                }
                // Any succeeded response reopens presses first. Only a won envelope on a press
                // closes them again below.
                if (redInfoResponseT.getCode() == ResponseBase.CODE_SUCCEED){
                    isRequest = true;
                    RedInfo info = redInfoResponseT.getData();
                    llDate.setVisibility(View.VISIBLE);
                    tvGameOver.setVisibility(View.GONE);
                    if (info.getType() == 2000){   //有红包
                        // A press that wins shows the note, the remaining count and the popup. It
                        // keeps presses closed until the popup, or the next press through
                        // isDismiss, reopens them.
                        if (type ==2) {
                            isRequest = false;
                            tvIsToday.setText(info.getNoteinfo());
                            remaining("" + info.getCurrentnum());
                            showResult(info.getRedtype(), info.getMoney());
                        }else {
                            // A poll that finds an envelope polls again at once and restarts
                            // the 10 s loop.
                            handler.removeMessages(POLL);
                            handler.sendEmptyMessage(POLL);
                        }
                    }else if (info.getType() == 2011){    //没有红包
                        // A poll with no envelope rebuilds the digit row from totalnum and then
                        // pads currentnum into it. A press with no envelope only updates the note
                        // and count and toasts the server's info text.
                        if (type == 1) {
                            totalNum = "" + info.getTotalnum();
                            if (llTotalNumber != null) {
                                llTotalNumber.removeAllViews();
                            }
                            redNumber = new String[totalNum.length()];
                            for (int i = 0; i < totalNum.length(); i++) {
                                redNumber[i] = totalNum.substring(i,i+1);
                                View view = addViewChild(i, redNumber[i]);
                                llTotalNumber.addView(view);
                            }
                            tvIsToday.setText(info.getNoteinfo());
                            remaining("" +info.getCurrentnum());
                        }else {
                            tvIsToday.setText(info.getNoteinfo());
                            remaining("" +info.getCurrentnum());
                            shortToast(info.getInfo());
                        }
                    }else if (info.getType() == 2013){    //游戏已结束
                        // The game is over, so the date block is hidden and the note appears in
                        // the game-over text instead. The polling loop keeps running.
                        llDate.setVisibility(View.GONE);
                        tvGameOver.setText(info.getNoteinfo());
                        tvGameOver.setVisibility(View.VISIBLE);
                    }else {
                        // Any other type code redraws the note and the digit row the same way a
                        // poll with no envelope does, whatever the request type.
                        tvIsToday.setText(info.getNoteinfo());
                        totalNum = ""+info.getTotalnum();
                        llTotalNumber.removeAllViews();
                        redNumber = new String[totalNum.length()];
                        remaining(""+info.getCurrentnum());
                        for (int i = 0; i < totalNum.length(); i++) {
                            redNumber[i] = totalNum.substring(i,i+1);
                            View view = addViewChild(i,redNumber[i]);
                            llTotalNumber.addView(view);
                        }
                        remaining(""+info.getCurrentnum());
                    }
                }else {
                    // A failed code shows the server's message. A press that ends here stays
                    // closed until a later succeeded response sets isRequest.
                    shortToast(redInfoResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (destroyed){
                    return;
                }
                if (isFirst){
                    isFirst = false;
                    handler.sendEmptyMessageDelayed(POLL,10*1000);
                }
                // Only a failed press reopens presses and reports a network error. Failed polls
                // are silent, and the loop continues.
                if (type == 2){
                    isRequest = true;
                    shortToast("网络异常，请稍后重试");
                }
            }
        });
    }
    //字符补位
    private void remaining(String currentnum){
        // Left-pads currentnum with zeros to the width of totalNum and redraws one cell per digit.
        // For example, totalNum "1000" and currentnum "35" give len 2 and cells 0, 0, 3, 5. It
        // must run after totalNum is set, since an empty totalNum draws nothing.
        int len = totalNum.length() - currentnum.length();
        int j = 0;
        llTotalNumber.removeAllViews();
        redNumber = new String[totalNum.length()];
        for (int i = 0; i < totalNum.length(); i++) {
            if (i < len){
                redNumber[i] = "0";
            }else {
                redNumber[i] = currentnum.substring(j,j+1);
                j++;
            }
            View view = addViewChild(i, redNumber[i]);
            llTotalNumber.addView(view);
        }
    }
    /**
     * 动态生成View
     */
    private View addViewChild(final int position, String value) {
        // Each call inflates a fresh cell with no parent, so the caller adds it to the row itself.
        View view = LayoutInflater.from(this).inflate(
                R.layout.item_number_length, null);

        TextView tvNumber = (TextView) view.findViewById(R.id.item_tv_number);
        tvNumber.setText(value);
        return view;
    }
    /**
     * 展示结果详情
     * @param type  1 代金券 2 现金
     */
    private void showResult(final String type, String moeny){
        isDismiss = 1;
        // Any earlier popup is closed first so that only one result popup exists.
        if (reusultWindow != null){
            reusultWindow.dismiss();
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = getLayoutInflater().inflate(R.layout.red_dialog, null);
        LinearLayout llContent =  (LinearLayout) view.findViewById(R.id.red_ll_content);
        TextView tvMoney = (TextView) view.findViewById(R.id.red_tv_money);
        TextView tvSend = (TextView) view.findViewById(R.id.red_tv_send);
        TextView tvRMB = (TextView) view.findViewById(R.id.red_tv_rmb);
        TextView tvUnit = (TextView) view.findViewById(R.id.red_tv_unit);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.red_iv_cancel);
        ImageView ivCheck = (ImageView) view.findViewById(R.id.red_iv_check);
        int yellow = getResources().getColor(R.color.yellow);
        int red = getResources().getColor(R.color.red);

        // type "1" is a voucher and "2" is cash, each with its own background and message. Any
        // other value keeps the dialog layout's defaults.
        if (type.equals("1")){
            llContent.setBackgroundResource(R.drawable.red_dialog_voucher);
            tvMoney.setText("" + moeny);
            tvMoney.setTextColor(red);
            tvRMB.setTextColor(red);
            tvUnit.setTextColor(red);
            tvSend.setText("代金券已发到您的账户");
        }else if (type.equals("2")){
            llContent.setBackgroundResource(R.drawable.red_dialog_money);
            tvMoney.setText(""+moeny);
            tvMoney.setTextColor(red);
            tvRMB.setTextColor(red);
            tvUnit.setTextColor(red);
            tvSend.setText("现金已发到您的账户");
        }
        // Confirming reopens presses, then opens the coupon list for a voucher or the records tabs
        // for cash, and closes the popup.
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRequest = true;
                if (type.equals("1")){
                    startActivity(new Intent(RedEnvelope.this,ActivityCoupons.class));
                }else if (type.equals("2")){
                    startActivity(new Intent(RedEnvelope.this, RecordTab.class));
                }
                reusultWindow.dismiss();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRequest = true;
                reusultWindow.dismiss();
            }
        });
        // The popup covers the whole screen, takes focus, and is anchored at the page's root view
        // by id.
        reusultWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        reusultWindow.setBackgroundDrawable(new BitmapDrawable());
        reusultWindow.showAtLocation((View) findViewById(R.id.red_page), Gravity.CENTER, 0,0);
    }

    private void beginXiu(){
        // Sleeps 2 s on a background thread and then reopens the sound gate. An interrupt only
        // ends the wait early.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                }catch (Exception e){

                }
                isPlayFinish = true;
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the sounds and stops the polling loop. Responses already in flight are ignored
        // afterwards.
        destroyed = true;
        sp.release();
        handler.removeMessages(POLL);
    }
}
