/*
 * Shows four child activities in a TabHost and keeps a bottom RadioGroup, the current tab and the
 * button text colors in step. After onCreate injects the views and registers for events, initView
 * builds the tabs in a fixed order with string tags. A radio tap goes through
 * checkedChangeListener, and a bus EventAddPage goes through tabWhichPage; both end in setColor. A
 * badge of open orders is filled by a network request in onResume and by OrderNumRefreshEvent.
 * Pressing back twice within two seconds ends the process.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.ApplicationBase;
import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.eventbus.OrderNumRefreshEvent;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.OrderTypeCountInfo;
import dev.sunshine.song.shop.eventbus.event.EventAddPage;
import dev.sunshine.song.shop.retrofit.ServiceOrderImp;
import dev.sunshine.song.shop.ui.page.ActivityMyBill;
import dev.sunshine.song.shop.ui.page.MainPage;
import dev.sunshine.song.shop.ui.page.OrderIsFinished;
import dev.sunshine.song.shop.ui.page.PersonalCenter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivityTab extends TabActivity {


    @InjectView(R.id.main_tab_rb1)
    RadioButton rb1;
    @InjectView(R.id.main_tab_rb2)
    RadioButton rb2;
    @InjectView(R.id.main_tab_rb3)
    RadioButton rb3;
    @InjectView(R.id.main_tab_rb4)
    RadioButton rb4;

    @InjectView(R.id.radio_group)
    RadioGroup RG;
    @InjectView(android.R.id.tabhost)
    TabHost tabHost;
    @InjectView(R.id.order_type_count_no_pay)
    TextView orderCountTv;


    /**
     * Text colors for the selected and unselected buttons. They are read in initView, so setColor
     * needs initView to have run first.
     */
    private int RED;
    private int BLACK;
    /**
     * Index of the tab last chosen by a radio tap. An unknown checkedId leaves it unchanged, so
     * setColor repaints the same button.
     */
    private int CURRENTVIEW = 0;//默认页面为主页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setContentView(R.layout.main_activity_tab);
        ApplicationBase.gApp.addActivity(this);
        // Must follow setContentView, because the views are looked up in the content just set.
        // Must precede initView, which uses RG.
        ButterKnife.inject(this);
        // Lets the onEvent methods receive bus events. Registration is undone in onDestroy so a
        // destroyed activity gets no more events.
        EventBusManager.register(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    private void initView(){
        RED = getResources().getColor(R.color.text_red);
        BLACK = getResources().getColor(R.color.grey_60);

        // Takes the host from TabActivity, which looks it up under the same android.R.id.tabhost
        // as the injected field.
        tabHost = getTabHost();
        // The order of addTab fixes indices 0 to 3 for setCurrentTab. The tags are the keys that
        // setCurrentTabByTag uses later.
        tabHost.addTab(tabHost.newTabSpec("delivery").setIndicator("DELIVERY").setContent(new Intent(this,MainPage.class)));
        tabHost.addTab(tabHost.newTabSpec("order").setIndicator("ORDER").setContent(new Intent(this,OrderIsFinished.class)));
        tabHost.addTab(tabHost.newTabSpec("wait").setIndicator("WAIT").setContent(new Intent(this,ActivityMyBill.class)));
        tabHost.addTab(tabHost.newTabSpec("personal").setIndicator("personal").setContent(new Intent(this,PersonalCenter.class)));
        // Starts on the delivery tab, which matches CURRENTVIEW's default of 0.
        tabHost.setCurrentTab(0);

        RG.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * The event's index first selects the tab, then tabWhichPage checks and colors the matching
     * button.
     */
    public void onEvent(EventAddPage event){
        tabHost.setCurrentTab(event.getmResult());
        tabWhichPage(event.getmResult());
    }

    /**
     * A positive count is shown as is, with no cap at 99, so 150 shows "150". Zero or a negative
     * count hides the badge.
     */
    public void onEvent(OrderNumRefreshEvent event){
        if (event.getOrdercount() > 0){
            orderCountTv.setText(event.getOrdercount() + "");
            orderCountTv.setVisibility(View.VISIBLE);
        }else {
            orderCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * All four buttons are unchecked first, so at most one ends up checked. An index outside 0 to
     * 3, such as 5, leaves none checked and all four black.
     */
    private void tabWhichPage(int index){
        rb1.setChecked(false);
        rb2.setChecked(false);
        rb3.setChecked(false);
        rb4.setChecked(false);
        switch (index){
            case 0:
                rb1.setChecked(true);
                tabHost.setCurrentTabByTag("delivery");
                break;
            case 1:
                rb2.setChecked(true);
                tabHost.setCurrentTabByTag("order");
                break;
            case 2:
                rb3.setChecked(true);
                tabHost.setCurrentTabByTag("wait");
                break;
            case 3:
                rb4.setChecked(true);
                tabHost.setCurrentTabByTag("personal");
                break;
        }
        setColor(index);
    }


    /**
     * Maps the checked button's id to a tab tag and to its index in CURRENTVIEW, then recolors the
     * buttons.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.main_tab_rb1){
                tabHost.setCurrentTabByTag("delivery");
                CURRENTVIEW = 0;
            }else if(checkedId == R.id.main_tab_rb2){
                tabHost.setCurrentTabByTag("order");
                CURRENTVIEW = 1;
            }else if(checkedId == R.id.main_tab_rb3){
                tabHost.setCurrentTabByTag("wait");
                CURRENTVIEW = 2;
            }else if(checkedId == R.id.main_tab_rb4){
                tabHost.setCurrentTabByTag("personal");
                CURRENTVIEW = 3;
            }
            setColor(CURRENTVIEW);
        }

    };


    /**
     * 根据当前状态值设置字体的颜色
     *
     * @param index 当前选中的页面序号
     */
    private void setColor(int index) {
        // Every button is painted black first, so only the selected one turns red.
        rb1.setTextColor(BLACK);
        rb2.setTextColor(BLACK);
        rb3.setTextColor(BLACK);
        rb4.setTextColor(BLACK);
        switch (index) {
            case 0:
                rb1.setTextColor(RED);
                break;

            case 1:
                rb2.setTextColor(RED);
                break;
            case 2:
                rb3.setTextColor(RED);
                break;

            case 3:
                rb4.setTextColor(RED);
                break;
        }
    }

    //连续按下2次返回键退出应用程序
    private static long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a back key down counts. If more than 2000 ms have passed since exitTime, a toast is
        // shown and the time is stored. Otherwise the app exits; for example, presses at 10000 ms
        // and 11500 ms are 1500 ms apart, so the second press exits. Every back key down is
        // consumed by returning true, and all other keys go to super. Because exitTime is static,
        // it carries over between instances in the same process.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                this.finish();
                // Ends the whole process, not just this activity.
                System.exit(0);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }

        return true;
    }



    /**
     * Adds the four order counts and shows the sum capped at 99. For example, 40+30+20+15=105
     * shows "99". A reply that is not a success, or a failure, leaves the badge unchanged.
     */
    private void getOrderTypeCount(){
        ServiceOrderImp.orderTypeCount(new Callback<ResponseT<OrderTypeCountInfo>>() {
            @Override
            public void success(ResponseT<OrderTypeCountInfo> orderTypeCountInfoResponseT, Response response) {
                if (orderTypeCountInfoResponseT.isSucceed()){
                    OrderTypeCountInfo countInfo = orderTypeCountInfoResponseT.getData();
                    int allCount = countInfo.getNopaycount() + countInfo.getPendingcount() + countInfo.getPickcount() + countInfo.getSurecount();
                    if (allCount > 0) {
                        orderCountTv.setText(allCount > 99 ? "99" : String.valueOf(allCount));
                        orderCountTv.setVisibility(View.VISIBLE);
                    }else {
                        orderCountTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the badge each time the activity comes back to the front.
        getOrderTypeCount();
    }
}
