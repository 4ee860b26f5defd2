/*
 * Shows a feedback form next to a contact number. onCreate inflates the layout, binds the views
 * through ButterKnife, routes both clickable views to onClick and hides lv_under. Tapping the
 * number starts a call intent, and tapping submit passes non-empty text to requestFeedback, which
 * posts it together with the logged-in user's phone when there is one. The progress dialog shown
 * before the request is dismissed in both callbacks, and the screen closes only when the server
 * reports success.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityFeedback extends AActivityBase implements View.OnClickListener {

    /**
     * The same constant is both displayed in mPhoneTv and dialled on tap, so the shown and called
     * numbers cannot differ.
     */
    private static final String PHONE = "000-00000000";
    @InjectView(R.id.feedback_content)
    EditText  mContentV;
    @InjectView(R.id.feedback_submit)
    View      mSubmitV;
    @InjectView(R.id.lv_under)
    View lv_under;
    @InjectView(R.id.contact_phone)
    TextView mPhoneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        // Injection has to follow setContentView because the views are looked up in the inflated
        // layout. It also has to precede the listener calls below, which would otherwise hit null
        // fields.
        ButterKnife.inject(this);
        mSubmitV.setOnClickListener(this);

        mPhoneTv.setText(PHONE);
        mPhoneTv.setOnClickListener(this);
        lv_under.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_phone:
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // Android allows only with the call-phone permission.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PHONE)));
                break;
            case R.id.feedback_submit:
                String content = mContentV.getText().toString();
                // isEmpty rejects only a zero-length string, so content made of spaces is still
                // sent.
                if (TextUtils.isEmpty(content)) {
                    shortToast("请输入内容");
                } else {
                    requestFeedback(content);
                }
                break;
        }
    }

    private void requestFeedback(String content) {
        showProgressDialog(R.string.loading, true);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        params.put("content", content);
        // The phone entry is added only for a logged-in user, so anonymous feedback carries just
        // type and content.
        if (LoginManager.getInst().isLogin()) {
            params.put("phone", LoginManager.getInst().getUser().getPhone());
        }

        ServiceCommonImp.feedback(params, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();

                // The server's info text is toasted whether or not the request succeeded, and only
                // success closes the screen.
                shortToast(responseBase.getInfo());
                if (responseBase.isSucceed()) {
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast(R.string.feedback_failed);
            }
        });
    }
}
