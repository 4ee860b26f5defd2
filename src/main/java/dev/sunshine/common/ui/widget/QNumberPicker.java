/*
 * Restyles the text field that a NumberPicker adds to itself: each child that comes through
 * addView and is an EditText gets the app's picker colour and a size of 16 scaled pixels.
 */
package dev.sunshine.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import dev.sunshine.song.shop.R;

/**
 * NumberPicker of the date and time pickers, with the app's text colour and size.
 */
public class QNumberPicker extends NumberPicker {

    public QNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Styling runs after super.addView; children that are not an EditText are added unchanged.
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(getResources().getColor(R.color.q_number_picker_text));
            ((EditText) child).setTextSize(16);
        }
    }
}
