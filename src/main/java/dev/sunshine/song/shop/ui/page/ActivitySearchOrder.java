/*
 * Lets the user pick a start date and an end date for an order search through a dialog with three
 * number pickers for year, month and day. Tapping a date label records in pictag which label was
 * tapped and opens the dialog. Each dialog keeps its own Calendar in step with the pickers. On
 * confirm it writes the yyyy-MM-dd part to the matching label and keeps that Calendar as
 * calendarstart or calendarend.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.ui.widget.QNumberPicker;
import dev.sunshine.song.shop.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ActivitySearchOrder extends AActivityBase implements View.OnClickListener {

    /**
     * These values are stored in pictag so the dialog's confirm button knows which label and
     * Calendar to update.
     */
    private static final int TAG_START = 100;
    private static final int TAG_END = 101;
    @InjectView(R.id.tv_starttime) TextView tv_starttime;
    @InjectView(R.id.tv_endtime)   TextView tv_endtime;
    @InjectView(R.id.search_submit)Button btn_submit;

    private int pictag;

    private String mstarttime = "";
    private String mendtime   = "";

    /**
     * Replaced by the dialog's own Calendar object when a date is confirmed.
     */
    private Calendar calendarstart = Calendar.getInstance();
    private Calendar calendarend   = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchorder);
        initview();
    }

    private void initview() {
        ButterKnife.inject(this);
        tv_starttime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }


    /**
     * Builds a new dialog and a new Calendar on every call, so confirming one dialog never changes
     * a Calendar saved from an earlier one.
     */
    private void showtimePicker() {
        final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Calendar calendar = Calendar.getInstance();
        /**
         * 填充数据
         */
        View view = LayoutInflater.from(this).inflate(R.layout.timepick_layout, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();

        // The pickers are looked up under the ids tp_day, tp_hour and tp_min but serve as year,
        // month and day, in that order.
        QNumberPicker year = (QNumberPicker) view.findViewById(R.id.tp_day);
        // Blocking descendant focus stops the picker's inner text field from taking focus, so
        // values are changed only by scrolling.
        year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        QNumberPicker month = (QNumberPicker) view.findViewById(R.id.tp_hour);
        month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final QNumberPicker day = (QNumberPicker) view.findViewById(R.id.tp_min);
        day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        Button pickdone = (Button) view.findViewById(R.id.btn_pickdone);
        Button pickcancle = (Button) view.findViewById(R.id.btn_pickcancle);
        TextView year_tv = (TextView) view.findViewById(R.id.tv_day);
        TextView month_tv = (TextView) view.findViewById(R.id.tv_showhour);
        TextView day_tv = (TextView) view.findViewById(R.id.tv_shomin);

        year_tv.setText("年");
        month_tv.setText("月");
        day_tv.setText("日");

        // Only the previous and current year can be chosen.
        year.setMinValue(calendar.get(Calendar.YEAR) - 1);
        year.setMaxValue(calendar.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);

        day.setMinValue(1);
        day.setMaxValue(31);
        // NumberPicker raises its value to the new minimum, so the pickers start on January 1 of
        // last year. These three sets give the Calendar the same date, and the time of day stays
        // as it was when the dialog opened.
        calendar.set(Calendar.YEAR, year.getMinValue());
        calendar.set(Calendar.MONTH, month.getMinValue() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day.getMinValue());
        // Each change is applied as the difference newVal minus oldVal, keeping the Calendar in
        // step. A wrap from month 12 to 1 gives -11, which moves December back to January of the
        // same year.
        NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                switch (picker.getId()) {
                    case R.id.tp_day:
                        // 处理年份
                        calendar.add(Calendar.YEAR, newVal - oldVal);
                        // 处理月份最大天数
                        day.setMaxValue(MaxDayofMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
                        break;
                    case R.id.tp_hour:
                        // Calendar.add pins the day to the new month's length, so day 31 plus one
                        // month becomes the last day of the next month. The day picker's maximum
                        // is then lowered to match.
                        calendar.add(Calendar.MONTH, newVal - oldVal);
                        day.setMaxValue(MaxDayofMonth(calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH) + 1));
                        break;
                    case R.id.tp_min:
                        calendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
                        break;

                }
            }
        };

        View.OnClickListener pickClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_pickdone:
                        switch (pictag) {
                            case TAG_START:
                                // The pattern includes the time, so splitting at the space keeps
                                // only the yyyy-MM-dd part for the label.
                                mstarttime = sf.format(calendar.getTime());
                                if (!TextUtils.isEmpty(mstarttime)) {
                                    mstarttime = mstarttime.split(" ")[0];
                                }
                                tv_starttime.setText(mstarttime);
                                // Stores this dialog's Calendar object itself; no copy is made.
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
                        }
                        dialog.cancel();
                        break;
                    case R.id.btn_pickcancle:
                        dialog.cancel();
                        break;
                    default:
                        break;
                }
            }
        };
        pickdone.setOnClickListener(pickClickListener);
        pickcancle.setOnClickListener(pickClickListener);
        year.setOnValueChangedListener(valueChangeListener);
        month.setOnValueChangedListener(valueChangeListener);
        day.setOnValueChangedListener(valueChangeListener);
        dialog.show();
    }

    /**
     * Returns the day count for a 1-based month. Odd months up to 7 and even months from 8 on have
     * 31 days, and the other months have 30, except February. For example, month 7 gives 31, month
     * 8 gives 31 and month 9 gives 30.
     */
    private int MaxDayofMonth(int year, int moth) {
        int maxDay;
        if (moth <= 7) {
            if (moth % 2 == 1) {
                maxDay = 31;
            } else {
                // 月份为2的。
                if (moth == 2) {
                    // February has 29 days in years divisible by 4, except in years divisible by
                    // 100 but not by 400.
                    if (year % 4 == 0) {
                        if (year % 100 == 0 && year % 400 != 0) {
                            maxDay = 28;
                        } else {
                            maxDay = 29;
                        }
                    } else {
                        maxDay = 28;
                    }
                } else {
                    maxDay = 30;
                }
            }
        } else {
            if (moth % 2 == 1) {
                maxDay = 30;
            } else {
                maxDay = 31;
            }
        }
        return maxDay;
    }

    @Override
    public void onClick(View v) {
        // pictag is set before the dialog opens, because the confirm handler reads it to choose
        // which label to fill.
        switch (v.getId()) {
            case R.id.tv_starttime:
                pictag = TAG_START;
                showtimePicker();
                break;
            case R.id.tv_endtime:
                pictag = TAG_END;
                showtimePicker();
                break;
        }
    }

}
