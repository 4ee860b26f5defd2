/*
 * Second registration page: it takes the phone number from Register1, requests an SMS captcha for
 * it as soon as it opens, and forwards the entered code to Register3 as PHONE and CODE extras. The
 * shared mTimer field throttles the captcha button. While a 60-second countdown runs, further taps
 * do nothing, and onFinish clears the field so the next tap can request again. onDestroy cancels a
 * running timer.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.util.LoginUtil;
import dev.sunshine.song.shop.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 注册<BR/>
 */
public class Register2 extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.register_back) ImageView back;
    @InjectView(R.id.register_tv_code) TextView tvCode;
    @InjectView(R.id.register_tv_phone) TextView tvPhone;
    @InjectView(R.id.register_et_code) EditText etCode;
    @InjectView(R.id.register_submit) Button btnSubmit;
    @InjectView(R.id.check_agree) CheckBox checkAgree;
    @InjectView(R.id.text_useragreement)  TextView textUseragreement;
    /**
     * Non-null exactly while a countdown is running; dealCaptchaClickAction checks it before
     * sending another request.
     */
    private CountDownTimer mTimer;
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register2);

        ButterKnife.inject(this);
        back.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        textUseragreement.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        phone = getIntent().getStringExtra("PHONE");
        // Masks the middle digits, e.g. 12345678901 becomes 123****8901; this needs at least 11
        // characters, otherwise substring throws.
        String phoneStr = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        tvPhone.setText("验证码短信已发送到" + phoneStr);
        // Called here so a code is requested on entry without any tap.
        dealCaptchaClickAction();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick/onFinish calls that would otherwise update views of a
        // destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        String codeStr = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.text_useragreement:
                startActivity(new Intent(this, ActivityAgreement.class));
                break;
            case R.id.register_submit:
                // Only emptiness is checked here; no format check is made on the code before it
                // goes to Register3.
                if (TextUtils.isEmpty(codeStr)) {
                    shortToast("请输入验证码");
                } else if (!checkAgree.isChecked()){
                    shortToast("您还未勾选选用户协议");
                } else {
                    Intent intent = new Intent(Register2.this,
                                               Register3.class);
                    intent.putExtra("PHONE", phone);
                    intent.putExtra("CODE", codeStr);
                    intent.putExtras(intent);
                    startActivity(intent);
                }
                break;
            case R.id.register_tv_code:
                dealCaptchaClickAction();
                break;
            case R.id.register_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void dealCaptchaClickAction() {
        if (mTimer == null) {
            // An invalid number shows phone_err and starts no timer, so the button stays tappable.
            if (!LoginUtil.checkPhoneNumber(phone)) {
                shortToast(R.string.phone_err);
                return;
            } else {
                requestCaptcha(phone);
                // Counts down 60 seconds in 1-second steps; onTick gets the milliseconds left and
                // integer division truncates them, so 59500 shows as "59s再获取".
                mTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        tvCode.setText(l / 1000 + "s再获取");
                    }

                    @Override
                    public void onFinish() {
                        tvCode.setText("重新获取");
                        tvCode.setTextColor(Color.WHITE);
                        // Clearing the field lets the next tap pass the null guard and request a
                        // new code.
                        mTimer = null;
                    }
                };
                mTimer.start();
            }
        }
    }

    private void requestCaptcha(String phone) {
        ServiceCommonImp.getCaptcha(phone, new Callback<ResponseBase>() {

            @Override
            public void success(ResponseBase myResponse, Response response) {
                // A successful HTTP call can still carry a refusal from the server; only then is
                // its info text shown, and a successful send shows nothing.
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
}
