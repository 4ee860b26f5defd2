/*
 * A confirm dialog built on the common_dialog layout. The constructors fill in the title, the
 * message and optionally the button texts, and send both buttons to one onClick. That method
 * either just dismisses (no listener) or reports OK or cancel to IOnCommonDialog and leaves the
 * dialog open.
 */
package dev.sunshine.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dev.sunshine.song.shop.R;

/**
 * Confirm dialog with a title, a message and OK / cancel buttons. The buttons only report to the
 * listener; the caller dismisses the dialog.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    public interface IOnCommonDialog {
        void onCancelListen();

        void onOkListen();
    }

    private IOnCommonDialog mListener;

    /**
     * Passes null button texts, so both buttons keep the words from the layout.
     */
    public CommonDialog(Context context, int theme, String title, String message) {
        this(context, theme, title, message, null, null);
    }

    /**
     * A null button text keeps the default word of the layout.
     */
    public CommonDialog(Context context, int theme, String title, String message, String okText, String cancelText) {
        super(context, theme);
        setContentView(R.layout.common_dialog);
        ((TextView) findViewById(R.id.common_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.common_dialog_message)).setText(message);
        Button okBtn = (Button) findViewById(R.id.common_dialog_ok);
        Button cancelBtn = (Button) findViewById(R.id.common_dialog_cancel);
        if (okText != null) {
            okBtn.setText(okText);
        }
        if (cancelText != null) {
            cancelBtn.setText(cancelText);
        }
        // Both buttons share one handler, and onClick tells them apart by view id.
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    public void setOnCommonDialog(IOnCommonDialog listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, either button simply closes the dialog. Once a listener is set,
        // closing the dialog is up to its callbacks.
        if (mListener == null) {
            dismiss();
        } else if (v.getId() == R.id.common_dialog_ok) {
            mListener.onOkListen();
        } else {
            mListener.onCancelListen();
        }
    }
}
