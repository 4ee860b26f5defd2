/*
 * Shows a two-image swipeable splash, counts down a skip label, then opens the main tab screen or
 * the login screen. onCreate binds views, starts a one-second Timer and logs the user out if the
 * stored version code differs from the installed one. Timer ticks are posted through a Handler to
 * settimer on the UI thread, which updates the label and, once the count runs out, cancels the
 * timer, navigates and finishes. Tapping the skip or enter label takes the same route at once.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.util.Timer;
import java.util.TimerTask;

/**
 * 引导页
 *
 */
public class ActivityGuide extends AActivityBase implements View.OnClickListener {

	@InjectView(R.id.guideview)
	Gallery guideview;
	@InjectView(R.id.group_point)
	RadioGroup points;
	@InjectView(R.id.text_goin)
	TextView goin;

	@InjectView(R.id.text_jump)
	TextView text_jump;
	Context context;
	/**
	 * settimer shows this value and then decrements it, so 3 gives the labels 3, 2, 1, 0 and
	 * navigation on the fourth tick.
	 */
	private int count = 3;

	private int[] images = new int[] { R.drawable.abs1_shop, R.drawable.abs2_shop};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidelayout);
		initview();
		isNewVersionCode();
	}

	/**
	 * 是否进行了新的版本的安装
	 *
	 */
	private void isNewVersionCode() {
		String oldVersionCode = "";
		String newVersionCode = "";

		try {
			oldVersionCode = PreferenceUtil.getString("versionCode");
			newVersionCode = AppUtil.getVersonCode(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any difference between the stored and the installed version code logs the current user
		// out.
		if (!oldVersionCode.equals(newVersionCode)) {
			LoginManager.getInst().logout();
		}
	}

	public void initview() {
		ButterKnife.inject(this);
		context = this;
		goin.setVisibility(View.GONE);
		text_jump.setVisibility(View.GONE);
		goin.setOnClickListener(this);
		text_jump.setOnClickListener(this);
		guideview.setAdapter(new GallyAdapter());
		guideview
				.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						points.clearCheck();
						// Checks the radio button whose id is position + 1, so page 0 checks id 1;
						// clearCheck first removes the previous mark.
						points.check(position + 1);
						// Only the last page, index 1 with two images, shows the enter label.
						if (position != (images.length - 1)) {
							goin.setVisibility(View.GONE);
						} else {
							goin.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});
		// The first tick comes after one second and the rest every second; the timer thread only
		// posts a message, because views may be changed only on the UI thread.
		timer.schedule(task, 1000, 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();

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
			ImageView imageView = (ImageView) view
					.findViewById(R.id.img_guidepic1);
			imageView.setImageResource(images[position]);
			return view;
		}
	}

	private Timer timer = new Timer();

	private TimerTask task = new TimerTask() {
		@Override
		public void run() {
			handler.sendEmptyMessage(1);
		}
	};
	/**
	 * new Handler() binds to the Looper of the thread running this initializer, the UI thread for
	 * an activity, so handleMessage can update views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			settimer();
		}
	};

	private void settimer() {
		text_jump.setVisibility(View.VISIBLE);
		text_jump.setText("跳过(" + count + ")");
		count--;
		if (count < 0) {
			text_jump.setVisibility(View.GONE);
			timer.cancel();
			if (LoginManager.getInst().isLogin()) {
				startActivity(new Intent(this, MainActivityTab.class));
			} else {
				ActivityLogin.launch(this, 0);
			}
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Cancelling here matters: without it, later ticks would keep running settimer and
			// launch the next screen a second time.
			case R.id.text_jump:
				if (LoginManager.getInst().isLogin()) {
					startActivity(new Intent(this, MainActivityTab.class));
				} else {
					ActivityLogin.launch(this, 0);
				}
				if (timer != null)
					timer.cancel();
				finish();
				break;
			case R.id.text_goin:
				if (LoginManager.getInst().isLogin()) {
					startActivity(new Intent(this, MainActivityTab.class));
				} else {
					ActivityLogin.launch(this, 0);
				}
				if (timer != null)
					timer.cancel();
				finish();
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		points.clearCheck();
		points = null;
	}
}
