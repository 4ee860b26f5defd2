/*
 * Hosts two tabs, each backed by its own activity, and switches them from a radio group instead of
 * the TabHost indicators. onCreate inflates the layout and runs initview, which binds the views,
 * registers the activity with the application, adds the two tab specs and hooks the listener. The
 * listener selects a tab by tag and passes a code to setTabColor, which highlights the checked
 * button in red.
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

import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;

public class RecommendedTab extends TabActivity{
    TabHost tabHost;
    @InjectView(R.id.recommend_radio_group)
    RadioGroup billRg;
    @InjectView(R.id.recommend_tab_rb2)
    RadioButton rbSpeeding;
    @InjectView(R.id.recommend_tab_rb3)
    RadioButton rbIncome;
    /**
     * Code for the shown tab: 2 is the first tab and 3 the second. The starting 1 matches neither
     * case in setTabColor, so no button is recolored before the first check.
     */
    private int CURRENTVIEW = 1;

    private int RED;
    private int BLACK;
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.recommend_tab_rb2) {
                // The tag has to match one given to newTabSpec in initview.
                tabHost.setCurrentTabByTag("speeding");
                CURRENTVIEW =2;
            } else if (checkedId == R.id.recommend_tab_rb3) {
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
        setContentView(R.layout.recommend_tab);
        initview();
    }

    private void initview() {
        ButterKnife.inject(this);
        MyApplication.gApp.addActivity(this);
        tabHost = getTabHost();
        tabHost.addTab(tabHost
                .newTabSpec("speeding")
                .setIndicator("SPEEDING")
                .setContent(new Intent(this,ApplyingRecommend.class)));
        tabHost.addTab(tabHost
                .newTabSpec("income")
                .setIndicator("INCOME")
                .setContent(new Intent(this,GoodsRecommend.class)));

        billRg.setOnCheckedChangeListener(checkedChangeListener);
        // The colors are read after the listener is attached. They are only used from the
        // listener, which runs on later checks.
        RED = getResources().getColor(R.color.text_red);
        BLACK = getResources().getColor(R.color.black);
    }
    private void setTabColor(int tab){
        rbSpeeding.setTextColor(BLACK);
        rbIncome.setTextColor(BLACK);

        switch (tab){
            case 2:
                rbSpeeding.setTextColor(RED);
                break;
            case 3:
                rbIncome.setTextColor(RED);
                break;
        }
    }
}
