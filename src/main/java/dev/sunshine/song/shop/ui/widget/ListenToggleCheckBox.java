/*
 * A CheckBox whose toggle() call, which CompoundButton's click handling uses, flips the checked
 * state itself only while no listener is set; otherwise it hands this box to the listener.
 */
package dev.sunshine.song.shop.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class ListenToggleCheckBox extends CheckBox {

    /**
     * Null until setToggleListener is called; setting null restores the default toggle.
     */
    private IToggleListener mListener;

    public ListenToggleCheckBox(Context context) {
        super(context);
    }

    public ListenToggleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenToggleCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument CheckBox constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListenToggleCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setToggleListener(IToggleListener listener) {
        mListener = listener;
    }

    // With a listener set, the listener decides about the state instead of the default toggle.
    @Override
    public void toggle() {
        if (mListener == null) {
            super.toggle();
        } else {
            // The checked state stays unchanged unless the listener sets it, for example through
            // setChecked.
            mListener.onToggle(this);
        }
    }

    public interface IToggleListener {
        void onToggle(CheckBox cb);
    }
}
