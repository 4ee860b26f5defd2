package dev.sunshine.song.shop.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The field for the new payment password; it works as PasswordView.
 */
public class PasswordNewView extends PasswordView {

    public PasswordNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
