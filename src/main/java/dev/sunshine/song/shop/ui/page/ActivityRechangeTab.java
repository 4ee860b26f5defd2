/*
 * Hosts two child activities in a TabHost and switches between them with a RadioGroup, recolouring
 * the labels to mark the chosen tab. onCreate removes the title bar, inflates the layout and calls
 * initview. initview binds the views, stores the launch amount in the static ownMoney, adds the
 * "rechange" tab (ActivityRechangeActive) and the "active" tab (ActivityRecharge), and hooks up
 * the radio listener. The listener picks a tab by tag, records 2 or 3 in CURRENTVIEW and passes
 * that number to setTabColor. ActivityRecharge reads ownMoney through the class.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;

public class ActivityRechangeTab extends TabActivity {

    private static final String EXTRA_OWN_MONEY = "own_money";

    /**
     * Puts ownMoney into the intent as a float extra. initview reads it back and falls back to 0
     * when the extra is missing.
     */
    public static void launch(Context context, float ownMoney) {
        Intent intent = new Intent(context, ActivityRechangeTab.class);
        intent.putExtra(EXTRA_OWN_MONEY, ownMoney);
        context.startActivity(intent);
    }

    /**
     * Code of the last chosen tab: 2 for bill_tab_rb2 and 3 for bill_tab_rb3. The starting value 1
     * matches no case in setTabColor.
     */
    private int CURRENTVIEW = 1;
    TabHost tabHost;
    private PopupWindow window = null;
    /**
     * RED and BLACK hold colour ints resolved from resources in initview, and are 0 until then.
     */
    private int RED;
    private int BLACK;
    @InjectView(R.id.bill_tab_rb2)
    RadioButton rbSpeeding;

    @InjectView(R.id.bill_tab_rb3)
    RadioButton rbIncome;

    @InjectView(R.id.changer_tab_tv_active_title)
    TextView activeTitleTv;

    @InjectView(R.id.changer_tab_tv_active_tag)
    TextView activeTagTv;

    @InjectView(R.id.changer_tab_tv_rechange_title)
    TextView rechangeTitleTv;

    @InjectView(R.id.changer_tab_tv_rechange_tag)
    TextView rechangeTagTv;

    @InjectView(R.id.bill_radio_group)
    RadioGroup billRg;

    /**
     * Static, so it keeps the last launched amount across instances and can be read by other
     * classes without a reference to this activity.
     */
    public static float ownMoney = 0;
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Checking bill_tab_rb2 shows the "rechange" tab and sets CURRENTVIEW to 2. Any other
            // id leaves both the tab and CURRENTVIEW as they were, but setTabColor still repaints
            // using the old value.
            if (checkedId == R.id.bill_tab_rb2) {
                tabHost.setCurrentTabByTag("rechange");
                CURRENTVIEW = 2;
            } else if (checkedId == R.id.bill_tab_rb3) {
                tabHost.setCurrentTabByTag("active");
                CURRENTVIEW = 3;
            }
            setTabColor(CURRENTVIEW);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_rechange_tab);
        MyApplication.gApp.addActivity(this);
        initview();
    }

    private void initview() {
        // Binding comes first because the lines below use billRg and the text views it assigns.
        ButterKnife.inject(this);
        MyApplication.gApp.addActivity(this);
        ownMoney = getIntent().getFloatExtra(EXTRA_OWN_MONEY, 0);
        tabHost = getTabHost();
        // The tag strings given here are the ones the checked-change listener uses to select tabs,
        // so the two places must match.
        tabHost.addTab(tabHost.newTabSpec("rechange").setIndicator("RECHANGE").setContent(new Intent(this, ActivityRechangeActive.class)));
        tabHost.addTab(tabHost.newTabSpec("active").setIndicator("ACTIVE").setContent(new Intent(this, ActivityRecharge.class)));
        billRg.setOnCheckedChangeListener(checkedChangeListener);
        RED = this.getResources().getColor(R.color.text_red);
        BLACK = this.getResources().getColor(R.color.black);
        // Before any radio change, only the active title and tag start out red. The first
        // setTabColor call resets all six views to black.
        activeTitleTv.setTextColor(RED);
        activeTagTv.setTextColor(RED);
    }

    // 改变按钮状态
    private void setTabColor(int tab) {
        // Paints every label black first, so only the views chosen by the switch end up red. Tab 2
        // turns rbSpeeding and the active title and tag red. Tab 3 turns rbIncome and the rechange
        // title and tag red. Any other value leaves everything black.
        rbSpeeding.setTextColor(BLACK);
        rbIncome.setTextColor(BLACK);
        rechangeTitleTv.setTextColor(BLACK);
        rechangeTagTv.setTextColor(BLACK);
        activeTitleTv.setTextColor(BLACK);
        activeTagTv.setTextColor(BLACK);

        switch (tab) {
            case 2:
                rbSpeeding.setTextColor(RED);
                activeTitleTv.setTextColor(RED);
                activeTagTv.setTextColor(RED);
                break;
            case 3:
                rbIncome.setTextColor(RED);
                rechangeTitleTv.setTextColor(RED);
                rechangeTagTv.setTextColor(RED);
                break;

            default:
                break;
        }
    }


}
