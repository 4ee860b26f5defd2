/*
 * Shows the earnings-record and invitation-record lists as two tabs, each its own activity,
 * switched from a radio group. initview binds the views, registers the activity with the
 * application, sets the title and button labels, adds both tab specs under the tags the listener
 * uses, and hooks the listener. On each check the listener selects the tab by tag and calls
 * setTabColor. setTabColor turns the checked button red and sets the title bar to that tab's name.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;

public class RecordTab extends TabActivity {
    TabHost tabHost;
    @InjectView(R.id.bill_radio_group)
    RadioGroup billRg;
    @InjectView(R.id.bill_tab_rb2)
    RadioButton rbSpeeding;
    @InjectView(R.id.bill_tab_rb3)
    RadioButton rbIncome;
    @InjectView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * 2 marks the earnings tab and 3 the invitations tab. The starting 1 matches no case in
     * setTabColor.
     */
    private int CURRENTVIEW = 1;

    private int RED;
    private int BLACK;
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.bill_tab_rb2) {
                tabHost.setCurrentTabByTag("speeding");
                CURRENTVIEW =2;
            } else if (checkedId == R.id.bill_tab_rb3) {
                tabHost.setCurrentTabByTag("income");
                CURRENTVIEW =3;
            }
            setTabColor(CURRENTVIEW);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bill_tab);
        initview();
    }

    private void initview() {
        ButterKnife.inject(this);
        MyApplication.gApp.addActivity(this);
        // The title starts as the earnings-records label, which matches the first tab added;
        // TabHost shows that tab first.
        titleBar.setTitle("收益记录");
        rbSpeeding.setText("收益记录");
        rbIncome.setText("邀请记录");
        tabHost = getTabHost();
        tabHost.addTab(tabHost
                .newTabSpec("speeding")
                .setIndicator("SPEEDING")
                .setContent(new Intent(this,EarningsDetails.class)));
        tabHost.addTab(tabHost
                .newTabSpec("income")
                .setIndicator("INCOME")
                .setContent(new Intent(this,BeInvited.class)));

        billRg.setOnCheckedChangeListener(checkedChangeListener);
        RED = getResources().getColor(R.color.text_red);
        BLACK = getResources().getColor(R.color.black);
    }
    /**
     * Both buttons are reset to black before one is colored, so after a check of either button
     * only that one is red. An unknown code leaves both black and the title unchanged.
     */
    private void setTabColor(int tab){
        rbSpeeding.setTextColor(BLACK);
        rbIncome.setTextColor(BLACK);

        switch (tab){
            case 2:
                titleBar.setTitle("收益记录");
                rbSpeeding.setTextColor(RED);
                break;
            case 3:
                titleBar.setTitle("邀请记录");
                rbIncome.setTextColor(RED);
                break;
        }
    }
}
