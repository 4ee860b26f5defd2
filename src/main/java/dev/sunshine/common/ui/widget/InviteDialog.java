package dev.sunshine.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import dev.sunshine.song.shop.R;

/**
 * Dialog asking for the phone number of the person to invite. The invite button hands the number
 * to the listener, which checks it and dismisses; the close button dismisses.
 */
public class InviteDialog extends Dialog {

    public interface IListenInvite {
        void onclickInvite(String phone);
    }

    private IListenInvite mListener;

    public InviteDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.invite_dialog);
        final EditText phoneV = (EditText) findViewById(R.id.invite_dialog_phone);
        findViewById(R.id.invite_dialog_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onclickInvite(phoneV.getText().toString().trim());
                }
            }
        });
        findViewById(R.id.invite_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setInviteListen(IListenInvite listener) {
        mListener = listener;
    }
}
