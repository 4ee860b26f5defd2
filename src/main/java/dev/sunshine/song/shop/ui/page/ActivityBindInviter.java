/*
 * Serves two flows from one screen, picked by the "type" intent extra: "invite" binds an inviter
 * code to the user's phone, and "exchange" redeems a coupon code for the merchant. initview sets
 * the title, button text and hint for the chosen flow and records it in bindtype, which onClick
 * switches on. onClick reads the trimmed code, checks the inputs, then calls the matching
 * ServiceUserImp method. Both callbacks only toast the server's info or the error text, and the
 * screen stays open either way.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityBindInviter extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.title_bar)
    TitleBar titleBar;

    @InjectView(R.id.bind_inviter)
    Button bind;

    @InjectView(R.id.edit_inviter)
    EditText entercode;

    private String type = "";
    /**
     * 0 redeems a coupon and 1 binds an inviter; a type matching neither leaves it at 0.
     */
    private int bindtype = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindinviter);
        initview();
    }

    public void initview() {
        ButterKnife.inject(this);
        type = getIntent().getStringExtra("type");
        if (type.equals("invite")) {
            titleBar.setTitle(getString(R.string.bindinviter));
            bind.setText(getString(R.string.bindinviter));
            entercode.setHint("请输入邀请码");
            bindtype = 1;
        } else if (type.equals("exchange")) {
            titleBar.setTitle(getString(R.string.useexchange));
            bind.setText(getString(R.string.useexchange));
            bindtype = 0;
        }

        bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so a code of only spaces counts as empty.
        String invitercode = entercode.getText().toString().trim();
        switch (bindtype) {
            case 0:
                if (!TextUtils.isEmpty(invitercode)) {
                    // The coupon is redeemed for the logged-in user's merchant id.
                    ServiceUserImp.usecoupon(LoginManager.getInst().getUser().getMerchantId(), invitercode, new Callback<ResponseBase>() {

                        @Override
                        public void success(ResponseBase responseBase, Response response) {
                            // The info text is shown whatever the response code is.
                            shortToast(responseBase.getInfo());

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            shortToast(error.toString());
                        }
                    });
                } else {
                    shortToast("请输入正确的优惠码");
                }
                break;
            case 1:
                String userphone = LoginManager.getInst().getUser().getPhone();
                // Both the phone and the code are required; when both are empty, the phone message
                // wins because it is checked first.
                if (!TextUtils.isEmpty(userphone) && !TextUtils.isEmpty(invitercode)) {
                    ServiceUserImp.bindinviter(userphone, invitercode, new Callback<ResponseBase>() {
                        @Override
                        public void success(ResponseBase responseBase, Response response) {
                            shortToast(responseBase.getInfo());
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            shortToast(error.toString());
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(userphone)) {
                        shortToast("请先绑定手机号");
                    } else if (TextUtils.isEmpty(invitercode)) {
                        shortToast("请输入正确的邀请码");
                    }
                }
                break;
        }
    }
}
