package dev.sunshine.song.shop.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import dev.sunshine.song.shop.ui.view.RoundImageView;

/**
 * Circular avatar; the same picture as RoundImageView, under the name the account rows use.
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
