/*
 * Opens a screen that only inflates the time-picker layout, with no views bound and no handlers
 * set.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;

import dev.sunshine.song.shop.R;

public class ActivityGuide2 extends AActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_timepicker);
    }
}
