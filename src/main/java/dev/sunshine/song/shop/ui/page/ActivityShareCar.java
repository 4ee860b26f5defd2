/*
 * Shows the activity_share_car layout and nothing more: it binds no views and sets no listeners.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;

import dev.sunshine.song.shop.R;

public class ActivityShareCar extends AActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_car);
    }

}
