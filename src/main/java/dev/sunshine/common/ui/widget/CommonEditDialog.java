/*
 * A dialog with a title and a single text field, built on common_edit_dialog. OK and cancel share
 * onClick, which dismisses the dialog when no listener is set and otherwise reports to
 * ICommonEditDialogListen without closing.
 */
package dev.sunshine.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dev.sunshine.song.shop.R;

/**
 * Dialog with a title and a text field (e.g. the reason of a cancel). OK hands the trimmed text
 * to the listener; the caller dismisses the dialog.
 */
public class CommonEditDialog extends Dialog implements View.OnClickListener {

    public interface ICommonEditDialogListen {
        void onCancelListen();

        void onOkListen(String text);
    }

    private ICommonEditDialogListen mListener;
    private EditText mEditV;

    public CommonEditDialog(Context context, int theme, String title) {
        super(context, theme);
        setContentView(R.layout.common_edit_dialog);
        ((TextView) findViewById(R.id.common_edit_dialog_title)).setText(title);
        mEditV = (EditText) findViewById(R.id.common_edit_dialog_edit);
        // Both buttons are routed to this class's onClick, which tells them apart by id.
        findViewById(R.id.common_edit_dialog_ok).setOnClickListener(this);
        findViewById(R.id.common_edit_dialog_cancel).setOnClickListener(this);
    }

    /**
     * The listener is read on each tap, so it only has to be set before the user presses a button.
     */
    public void setEditLIsten(ICommonEditDialogListen listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            dismiss();
        } else if (v.getId() == R.id.common_edit_dialog_ok) {
            // Spaces at the ends are trimmed: "  late " gives "late", and a field of only spaces
            // gives "", which the listener receives as is.
            mListener.onOkListen(mEditV.getText().toString().trim());
        } else {
            mListener.onCancelListen();
        }
    }
}
