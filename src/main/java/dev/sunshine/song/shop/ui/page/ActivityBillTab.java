/*
 * Hosts two tab contents, ActivitySpeeding and ActivityIncome, in a TabHost driven by a radio
 * group rather than by the tab indicators. Checking a radio button switches the tab by tag,
 * records 2 or 3 in CURRENTVIEW, and recolors both buttons so that only the checked one is red.
 * The activity registers itself with MyApplication when its views are set up.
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

public class ActivityBillTab extends TabActivity {

	/**
	 * A value of 2 means speeding and 3 means income. It starts at 1, which leaves both labels
	 * black in setTabColor.
	 */
	private int CURRENTVIEW = 1;

	@InjectView(R.id.bill_tab_rb2)
	RadioButton rbSpeeding;
	@InjectView(R.id.bill_tab_rb3)
	RadioButton rbIncome;
	@InjectView(R.id.bill_radio_group)
	RadioGroup billRg;
	TabHost tabHost;
	/**
	 * Resolved color ints, read in initview during onCreate before any tab switch colors the
	 * buttons.
	 */
	private int RED;
	private int BLACK;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bill_tab);
		initview();
	}

	private void initview() {
		ButterKnife.inject(this);
		MyApplication.gApp.addActivity(this);
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("speeding")
				.setIndicator("SPEEDING")
				.setContent(new Intent(this, ActivitySpeeding.class)));
		tabHost.addTab(tabHost.newTabSpec("income")
				.setIndicator("INCOME")
				.setContent(new Intent(this, ActivityIncome.class)));

		billRg.setOnCheckedChangeListener(checkedChangeListener);
		RED = getResources().getColor(R.color.text_red);
		BLACK = getResources().getColor(R.color.black);
	}

	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			// These tags must match the ones given to newTabSpec in initview, or the tab will not
			// switch.
			if (checkedId == R.id.bill_tab_rb2) {
				tabHost.setCurrentTabByTag("speeding");
				CURRENTVIEW = 2;
			} else if (checkedId == R.id.bill_tab_rb3) {
				tabHost.setCurrentTabByTag("income");
				CURRENTVIEW = 3;
			}
			setTabColor(CURRENTVIEW);
		}
	};

	private void setTabColor(int tab) {
		// Both labels are reset to black first, so after any switch only the selected label is
		// red.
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
