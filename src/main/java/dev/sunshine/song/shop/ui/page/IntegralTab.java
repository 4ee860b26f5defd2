/*
 * Shows two tabs inside a TabHost, PointList and IntegralShop, switched from a radio group rather
 * than the host's own indicators. onCreate drops the window title before setting the layout, then
 * initview injects the views, registers the activity with MyApplication, adds both tabs and sets
 * labels and colours. The checked-change listener picks a tab by its tag, stores the choice in
 * CURRENTVIEW and recolours the buttons through setTabColor.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;

/**
 *  积分TAB
 *
 */
public class IntegralTab extends TabActivity {
    TabHost tabHost;
    @InjectView(R.id.bill_tab_rb2)
    RadioButton rbSpeeding;
    @InjectView(R.id.bill_tab_rb3)
    RadioButton rbIncome;
    @InjectView(R.id.bill_radio_group)
    RadioGroup billRg;
    @InjectView(R.id.title_bar)
    TitleBar title;

    private int RED;
    private int BLACK;
    //当前页面ID
    private int CURRENTVIEW = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to run before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bill_tab);
        initview();
    }

    private void initview() {
        ButterKnife.inject(this);
        MyApplication.gApp.addActivity(this);
        tabHost = getTabHost();
        // The tags "speeding" and "income" must match the strings the listener passes to
        // setCurrentTabByTag.
        tabHost.addTab(tabHost
                .newTabSpec("speeding")
                .setIndicator("SPEEDING")
                .setContent(
                        new Intent(this, PointList.class)
                )
        );
        tabHost.addTab(tabHost
                .newTabSpec("income")
                .setIndicator("INCOME")
                .setContent(
                        new Intent(this, IntegralShop.class)
                )
        );

        // The listener field is set when the object is built, so it is not null by the time this
        // runs.
        billRg.setOnCheckedChangeListener(checkedChangeListener);
        RED = getResources().getColor(R.color.text_red);
        BLACK = getResources().getColor(R.color.black);
        rbSpeeding.setText("积分明细");
        rbIncome.setText("积分商城");
        title.setTitle("积分");
    }

    //切换TAB时更新当前页面并设置颜色
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.bill_tab_rb2) {
                tabHost.setCurrentTabByTag("speeding");
                CURRENTVIEW = 2;
            } else if (checkedId == R.id.bill_tab_rb3) {
                tabHost.setCurrentTabByTag("income");
                CURRENTVIEW = 3;
                Toast.makeText(IntegralTab.this, "开发中...", Toast.LENGTH_SHORT).show();
            }
            // If checkedId matches neither button, CURRENTVIEW keeps its previous value and the
            // same colours are applied again.
            setTabColor(CURRENTVIEW);
        }
    };

    //根据不用的tab值来设置提醒的颜色
    private void setTabColor(int tab) {
        // Both buttons are reset to black first, so only the chosen tab ends up red. Any other
        // value, such as the start value 1, leaves both black.
        rbSpeeding.setTextColor(BLACK);
        rbIncome.setTextColor(BLACK);
        switch (tab) {
            case 2:
                rbSpeeding.setTextColor(RED);
                break;
            case 3:
                rbIncome.setTextColor(RED);
                break;
        }
    }
}
