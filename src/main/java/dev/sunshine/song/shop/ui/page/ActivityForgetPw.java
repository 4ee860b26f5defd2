/*
 * Lets the user reset the pay password with a captcha tied to a phone number. Tapping the captcha
 * view validates the phone, remembers it in mPhone, asks the server for a code and starts a
 * 60-second countdown that blocks repeat requests until it ends. Submit checks that the phone
 * field was not changed, that the captcha is well formed and that the password has six characters,
 * then calls resetPwd, which closes the screen on success. onDestroy cancels any running
 * countdown.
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
import dev.sunshine.common.util.LoginUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityForgetPw extends AActivityBase implements View.OnClickListener{

    @InjectView(R.id.forget_phone_edt)
    EditText etPhone;
    @InjectView(R.id.forget_captcha_edt)
    EditText etCaptcha;
    @InjectView(R.id.forget_pay_password)
    EditText etPayPassword;
    @InjectView(R.id.forget_captcha_get)
    TextView tvGetCaptcha;
    @InjectView(R.id.forget_submit)
    Button btnSubmit;

    /**
     * Holds the number the last captcha was requested for; submit compares the current field
     * against it.
     */
    private String mPhone;
    private String captcha;
    private String payPwd;

    /**
     * Non-null exactly while a countdown runs, which dealCaptchaClickAction uses as its guard
     * against repeat requests.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        MyApplication.gApp.addActivity(this);
        initview();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void initview() {
        ButterKnife.inject(this);
        tvGetCaptcha.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_captcha_get:
                dealCaptchaClickAction();
                break;
            case R.id.forget_submit:
                String captcha = etCaptcha.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                // If no captcha was ever requested, mPhone is null and any non-empty number fails
                // here. An empty field passes this check, so submit goes on with the code sent to
                // mPhone.
                if (!phone.equals(mPhone) && !TextUtils.isEmpty(phone)) {
                    shortToast(R.string.phone_changed);
                    etPhone.setText("");
                } else if (!LoginUtil.checkCaptcha(captcha)) {
                    shortToast(R.string.captcha_err);
                } else {
                    String payPwd = etPayPassword.getText().toString();
                    // Only the length is checked, so any six characters are accepted at this
                    // point.
                    if (payPwd.length() != 6) {
                        shortToast("请输入6位数字的密码");
                    } else {
                        resetPwd(captcha, payPwd);
                    }
                }
                break;
            default:
        }
    }

    private void dealCaptchaClickAction() {

        // A tap during the countdown does nothing, which limits requests to one per 60 seconds.
        if (mTimer == null) {
            String phone = etPhone.getText().toString().trim();
            if (!LoginUtil.checkPhoneNumber(phone)) {
                shortToast(R.string.phone_err);
            } else {
                // The number is stored before the request so that a later edit of the field can be
                // caught at submit.
                mPhone = phone;
                requestCaptcha(phone);
                // The timer runs 60000 ms with a 1000 ms tick. A tick at 59850 ms remaining shows
                // 59850 / 1000 = "59s".
                mTimer = new CountDownTimer(60000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        tvGetCaptcha.setText(String.valueOf(millisUntilFinished / 1000) + "s");
                        tvGetCaptcha.setTextColor(getResources().getColor(R.color
                                .grey_60));
                    }

                    public void onFinish() {
                        tvGetCaptcha.setText(getString(R.string
                                .get_captcha));
                        tvGetCaptcha.setTextColor(Color.RED);
                        // Clearing the field lets the next tap request a new captcha.
                        mTimer = null;
                    }
                };

                mTimer.start();
            }
        }
    }

    private void requestCaptcha(String phone) {
        ServiceUserImp.modifyPayPasswordCode(phone, new Callback<ResponseBase>() {

            @Override
            public void success(ResponseBase myResponse, Response response) {
                // Only a failing code produces a toast; on success the running countdown is the
                // only feedback.
                if (myResponse.getCode() != ResponseBase.CODE_SUCCEED) {
                    shortToast(myResponse.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(R.string.get_captcha_failed);
            }
        });
    }

    private void resetPwd(String captcha, String payPwd) {
        // Only the captcha and the new password are passed; the phone number is not part of this
        // call.
        ServiceUserImp.resetPayPwd(captcha, payPwd, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                // On success it toasts and closes. Any other code shows the server's info and
                // leaves the form open for another attempt.
                if (responseBase.getCode() == ResponseBase.CODE_SUCCEED) {
                    shortToast("重置支付密码成功");
                    finish();
                } else {
                    shortToast(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast("重置支付密码失败");
            }
        });
    }
}
