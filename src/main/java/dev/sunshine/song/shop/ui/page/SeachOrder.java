/*
 * Order search form: the user types a keyword and picks start and end dates in a dialog of three
 * number pickers. The search button then opens SeachResult with those values and closes this page.
 * pictag is set by whichever date field was tapped. It tells the shared picker dialog whether
 * pressing done fills mstarttime/calendarstart or mendtime/calendarend. Unpicked dates stay as
 * empty strings.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.ui.widget.QNumberPicker;
import dev.sunshine.song.shop.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SeachOrder extends AActivityBase implements View.OnClickListener {
	@InjectView(R.id.seach_btn)
	Button seachBtn;
	@InjectView(R.id.tv_starttime)
	TextView tv_starttime;
	@InjectView(R.id.tv_endtime)
	TextView tv_endtime;
	@InjectView(R.id.seach_et)
	EditText seachEt;

	/**
	 * Hold the chosen date as yyyy-MM-dd text once the picker's done button is pressed.
	 */
	private String mstarttime = "";
	private String mendtime = "";
	private static final int TAG_START = 100;
	private static final int TAG_END = 101;
	/**
	 * Either TAG_START or TAG_END; set in onClick right before showtimePicker and read when done
	 * is pressed.
	 */
	private int pictag;
	private Calendar calendarstart = Calendar.getInstance();
	private Calendar calendarend = Calendar.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seach_order);
		ButterKnife.inject(this);
		initview();
	}

	private void initview() {
		ButterKnife.inject(this);
		tv_starttime.setOnClickListener(this);
		tv_endtime.setOnClickListener(this);
		seachBtn.setOnClickListener(this);
	}

	private void showtimePicker() {
		// Formatting with this pattern and then splitting at the space leaves the yyyy-MM-dd part.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		View view = LayoutInflater.from(this).inflate(R.layout.timepick_layout,
				null);

		AlertDialog dialog = new AlertDialog.Builder(this).setView(view)
				.create();
		// The pickers found under tp_day, tp_hour and tp_min serve as year, month and day
		// respectively.
		QNumberPicker year = (QNumberPicker) view.findViewById(R.id.tp_day);
		year.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		QNumberPicker month = (QNumberPicker) view.findViewById(R.id.tp_hour);
		month.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		final QNumberPicker day = (QNumberPicker) view.findViewById(R.id.tp_min);
		day.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		Button pickdone = (Button) view.findViewById(R.id.btn_pickdone);
		Button pickcancle = (Button) view.findViewById(R.id.btn_pickcancle);
		TextView year_tv = (TextView) view.findViewById(R.id.tv_day);
		TextView month_tv = (TextView) view.findViewById(R.id.tv_showhour);
		TextView day_tv = (TextView) view.findViewById(R.id.tv_shomin);
		year_tv.setText("年");
		month_tv.setText("月");
		day_tv.setText("日");
		// The year range covers only last year and the current one.
		year.setMinValue(calendar.get(Calendar.YEAR) - 1);
		year.setMaxValue(calendar.get(Calendar.YEAR));
		month.setMinValue(1);
		month.setMaxValue(12);
		day.setMinValue(1);
		day.setMaxValue(31);
		// The calendar starts at the pickers' minimums, the first day of the first month of last
		// year, matching the values the pickers first show.
		calendar.set(Calendar.YEAR, year.getMinValue());
		calendar.set(Calendar.MONTH, month.getMinValue() - 1);
		calendar.set(Calendar.DAY_OF_MONTH, day.getMinValue());
		// Each change is applied as a delta with calendar.add rather than set, e.g. moving the
		// month picker from 3 to 5 adds 2 months. After a year or month change, the day picker's
		// maximum follows MaxDayofMonth, so month 2 caps days at 28 or 29.
		NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				switch (picker.getId()) {
				case R.id.tp_day:
					calendar.add(Calendar.YEAR, newVal - oldVal);
					day.setMaxValue(MaxDayofMonth(calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH) + 1));
					break;
				case R.id.tp_hour:
					calendar.add(Calendar.MONTH, newVal - oldVal);
					day.setMaxValue(MaxDayofMonth(calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH) + 1));
					break;
				case R.id.tp_min:
					// Day changes leave the maximum alone, since year and month are unchanged.
					calendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
					break;
				default:
					break;
				}
			}
		};
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_pickdone:
					switch (pictag) {
					case TAG_START:
						mstarttime = sf.format(calendar.getTime());
						// show only the date part
						if (!TextUtils.isEmpty(mstarttime)) {
							mstarttime = mstarttime.split(" ")[0];
						}
						tv_starttime.setText(mstarttime);
						// Keeps the picked calendar alongside its text.
						calendarstart = calendar;
						break;
					case TAG_END:
						mendtime = sf.format(calendar.getTime());
						if (!TextUtils.isEmpty(mendtime)) {
							mendtime = mendtime.split(" ")[0];
						}
						tv_endtime.setText(mendtime);
						calendarend = calendar;
						break;
					default:
						break;
					}
					// Both done and cancel close the dialog; cancel leaves the stored values as
					// they were.
					dialog.cancel();
					break;
				case R.id.btn_pickcancle:
					dialog.cancel();
					break;
				}
			}
		};
		pickdone.setOnClickListener(clickListener);
		pickcancle.setOnClickListener(clickListener);
		year.setOnValueChangedListener(listener);
		month.setOnValueChangedListener(listener);
		day.setOnValueChangedListener(listener);
		dialog.show();
	}

	/**
	 * Gives the days in a month by parity. Odd months up to 7 and even months from 8 have 31, so 9
	 * gives 30 and 8 gives 31. February has 29 in years divisible by 4, unless divisible by 100
	 * and not by 400, otherwise 28.
	 */
	private int MaxDayofMonth(int year, int month) {
		int maxday = 31;
		if (month > 7) {
			if (month % 2 == 1) {
				maxday = 30;
			} else {
				maxday = 31;
			}
		} else {
			if (month % 2 == 1) {
				maxday = 31;
			} else {
				if (month == 2) {
					if (year % 4 == 0) {
						if (year % 100 == 0 && year % 400 != 0) {
							maxday = 28;
						} else {
							maxday = 29;
						}
					} else {
						maxday = 28;
					}
				} else {
					maxday = 30;
				}
			}
		}
		return maxday;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_starttime:
			pictag = TAG_START;
			showtimePicker();
			break;
		case R.id.tv_endtime:
			pictag = TAG_END;
			showtimePicker();
			break;
		case R.id.seach_btn:
			String keyWord = seachEt.getText().toString().trim();
			Intent intent = new Intent(this, SeachResult.class);
			// The picked dates travel as the texts SeachResult reads; an end not picked goes empty.
			intent.putExtra("start_time",mstarttime);
			intent.putExtra("end_time",mendtime);
			intent.putExtra("key_word",keyWord);
			startActivity(intent);
			// Finishing here means going back from SeachResult does not return to this form.
			finish();
			break;
		default:
			break;
		}
	}

}
