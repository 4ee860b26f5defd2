/*
 * Runs the first-launch guide: a Gallery of six images, a radio-button row marking the current
 * page, and an enter button shown only on the last image. Opening it stores "0" under "IS_FRIST".
 * It also logs the user out when the stored version code differs from the installed one. The enter
 * button opens the main tab screen if a login is active, else the login screen, and then closes
 * the guide.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.util.AppUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.ui.page.create.MainActivityTab;

/**
 * Suppresses the deprecation warnings raised by using the Gallery widget.
 */
@SuppressWarnings("deprecation")
public class FirstGuide extends AActivityBase implements View.OnClickListener {

	@InjectView(R.id.guideview)
	Gallery guideview;
	@InjectView(R.id.group_point)
	RadioGroup points;
	@InjectView(R.id.text_goin)
	TextView goin;
	Context context;
	/**
	 * Page count and order come from this array: the adapter, the indicator and the last-page
	 * check all use its length, 6.
	 */
	private int[] images={R.drawable.abs1,R.drawable.abs2,R.drawable.abs3,R.drawable.abs4,R.drawable.abs5,R.drawable.abs6_driver};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_guide);
		PreferenceUtil.saveString("IS_FRIST", "0");
		initview();
		isNewVersionCode();

	}

	private void isNewVersionCode() {
		String oldVersionCode = "";
		String newVersionCode = "";
		// If either read throws, that value stays an empty string and the comparison below still
		// runs.
		try {
			oldVersionCode = PreferenceUtil.getString("versionCode");
			newVersionCode = AppUtil.getVersonCode(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!oldVersionCode.equals(newVersionCode)){
			LoginManager.getInst().logout();

		}
	}

	public void initview() {
		// Binding happens here rather than in onCreate, so initview must run before any injected
		// field is touched.
		ButterKnife.inject(this);
		context = this;
		goin.setVisibility(View.GONE);
		goin.setOnClickListener(this);
		guideview.setAdapter(new GallyAdapter());
		guideview
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {
						points.clearCheck();
						// Checks the radio button whose view id is position + 1; for example, page
						// 0 checks id 1.
						points.check(position + 1);
						// With 6 images, only position 5 shows the enter button.
						if (position != images.length - 1) {
							goin.setVisibility(View.GONE);
						} else {
							goin.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_goin:
					if (LoginManager.getInst().isLogin()) {
						startActivity(new Intent(FirstGuide.this, MainActivityTab.class));
					}else{
						startActivity(new Intent(FirstGuide.this, ActivityLogin.class));
					}
					finish();
				break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		points.clearCheck();
		points = null;
	}

	class GallyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object getItem(int position) {
			return images[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_forguide, parent, false);
			ImageView image = (ImageView) view.findViewById(R.id.img_guidepic1);
			image.setImageResource(images[position]);
			return view;
		}
	}
}
