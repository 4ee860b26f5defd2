/*
 * An activity whose only code forwards onCreate to AActivityBase, setting no content view.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;

/**
 * 积分商城
 *
 */
public class IntegralShop extends AActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
