/*
 * Resets a forgotten password in two steps. First, tapping the captcha text sends a code to the
 * typed phone and starts a 60-second countdown. Then submit validates the inputs and posts phone,
 * code and new password to the server. The timer doubles as a lock: while mTimer is non-null,
 * further captcha taps are ignored, and onFinish clears it to allow another request. A successful
 * reset closes the screen; a server error shows the server's info text as a toast.
 */
package dev.sunshine.song.shop.ui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.util.LoginUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgetPassWord extends AActivityBase implements View.OnClickListener {
    @InjectView(R.id.forget_phone_edt)
    EditText etPhone;
    @InjectView(R.id.forget_captcha_edt)
    EditText etCode;
    @InjectView(R.id.forget_captcha_get)
    TextView tvCode;
    @InjectView(R.id.forget_password_edt)
    EditText etPassword;
    @InjectView(R.id.forget_confirm_password_edt)
    EditText etConfirmPassword;
    @InjectView(R.id.forget_submit)
    Button btSubmit;
    /**
     * Non-null only while a countdown runs; onFinish and onDestroy set it back to null.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);
        ButterKnife.inject(this);
        tvCode.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching tvCode after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Reused across submits; each submit overwrites the same three keys before sending.
     */
    private HashMap<String, String> params = new HashMap<>();

    @Override
    public void onClick(View v) {
        // All four inputs are read and trimmed on every click, even for the captcha tap, which
        // uses only the phone.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();
        switch (v.getId()) {
            case R.id.forget_captcha_get:
                if (mTimer == null) {
                    if (!LoginUtil.checkPhoneNumber(phone)) {
                        shortToast(R.string.phone_err);
                    } else {
                        dealCaptchaClickAction(phone);
                    }
                }
                break;
            case R.id.forget_submit:
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: phone format, empty code, empty password, empty confirmation, then a
                // mismatch.
                if (!LoginUtil.checkPhoneNumber(phone)) {
                    shortToast(R.string.phone_err);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    shortToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    shortToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    shortToast("请再次输入密码");
                    return;
                }
                if (!password.equals(confirmPassword)) {
                    shortToast("两次密码不一致");
                    return;
                }
                params.put("phone", phone);
                params.put("code", code);
                // The confirmation is sent as the password; the equality check above makes it the
                // same as the first entry.
                params.put("password", confirmPassword);
                submit(params);
                break;
        }
    }

    private void dealCaptchaClickAction(String phone) {
        // The request is sent before the timer starts, and the countdown runs whether or not the
        // request succeeds.
        requestCaptcha(phone);
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left by integer division; for example, 45300 ms left
                // displays 45s.
                tvCode.setText((millisUntilFinished / 1000) + "s");
                tvCode.setTextColor(getResources().getColor(R.color.grey_60));
            }

            @Override
            public void onFinish() {
                tvCode.setText(getString(R.string.get_captcha));
                tvCode.setTextColor(Color.RED);
                mTimer = null;
            }
        };
        mTimer.start();
    }

    private void requestCaptcha(final String phone) {
        ServiceCommonImp.getCaptcha(phone, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase myResponse, Response response) {
                // A reply that arrives but is not marked succeeded toasts the server's info text;
                // a success shows nothing.
                if (!myResponse.isSucceed()) {
                    shortToast(myResponse.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(R.string.get_captcha_failed);
            }
        });
    }

    private void submit(HashMap<String, String> param) {
        showProgressDialog("正在找回...", true);
        ServiceUserImp.forgetPw(param, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();
                if (responseBase.isSucceed()) {
                    shortToast("找回成功，请登录");
                    ForgetPassWord.this.finish();
                } else {
                    shortToast(responseBase.getInfo());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                shortToast("找回失败");
                dismissProgressDialog();
            }
        });
    }
}
