/*
 * Lets a logged-in merchant add a child account from a phone number, an SMS captcha and an
 * optional name. A captcha click validates the phone, remembers it in mPhone, calls the captcha
 * service and starts a 60-second countdown that disables the get-code label. Submit refuses a
 * phone that differs from mPhone, checks the captcha format and calls the add-account service. On
 * success the activity returns result code 1 with the extra result=ok and finishes. A non-null
 * mTimer also serves as the guard against a second captcha request while a countdown runs.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityAddAccount extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.add_account_et_phone)
    EditText phoneEt;
    @InjectView(R.id.add_account_et_code)
    EditText codeEt;
    @InjectView(R.id.add_account_et_name)
    EditText nameEt;
    @InjectView(R.id.add_account_get_code)
    TextView codeTv;
    @InjectView(R.id.add_account_bt_add)
    Button addAccountBtn;

    /**
     * Phone number the last captcha was requested for. It stays null until a valid captcha click,
     * so submitting before that always fails the equality check.
     */
    private String mPhone;
    private CountDownTimer mTimer;
    /**
     * Merchant id of the logged-in user, sent with the captcha request and re-read on each captcha
     * click.
     */
    private int merid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        merid = LoginManager.getInst().getUser().getMerchantId();

        initView();
        getData();
    }

    private void initView() {
        // Must run before the listeners are set, because inject fills the view fields they use.
        ButterKnife.inject(this);

        codeTv.setOnClickListener(this);
        addAccountBtn.setOnClickListener(this);
    }

    private void getData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_account_get_code:
                dealCaptchaClickAction();
                break;
            case R.id.add_account_bt_add:
                dealSubmitClickAction();
                break;
        }
    }

    private void dealSubmitClickAction() {
        String phone = phoneEt.getText().toString().trim();
        // Rejects a number edited after the captcha was sent. For example, if a code is requested
        // for one number and the field is then changed, submit clears the field instead of sending
        // a code that belongs to the other number.
        if (!phone.equals(mPhone)) {
            shortToast(R.string.phone_changed);
            phoneEt.setText("");
            return;
        }

        String nameStr = nameEt.getText().toString().trim();
        if (null != nameStr && nameStr.length() < 1) {
            nameStr = "";
        }

        String codeStr = codeEt.getText().toString().trim();
        if (!LoginUtil.checkCaptcha(codeStr)) {
            shortToast(R.string.captcha_err);
        } else {
            request(phone, nameStr, codeStr);
        }

    }

    private void dealCaptchaClickAction() {
        // A running countdown leaves mTimer non-null, so repeat clicks do nothing until onFinish
        // clears it.
        if (null == mTimer) {
            merid = LoginManager.getInst().getUser().getMerchantId();
            String phone = phoneEt.getText().toString().trim();
            if (!LoginUtil.checkPhoneNumber(phone)) {
                shortToast(R.string.phone_err);
            } else {
                shortToast(R.string.phone_code_msg);
                mPhone = phone;
                requestCaptcha(phone);

                // Runs 60000 ms in total with 1000 ms ticks, and the label shows whole seconds
                // left. For example, 59999 ms remaining gives 59999/1000 = 59, so the label reads
                // 59s.
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        codeTv.setText((millisUntilFinished / 1000) + "s");
                        codeTv.setTextColor(ActivityAddAccount.this.getResources().getColor(R.color.grey_60));
                        codeTv.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        codeTv.setText(getString(R.string.get_captcha));
                        codeTv.setTextColor(Color.RED);
                        // Clearing mTimer re-arms the guard at the top of dealCaptchaClickAction.
                        mTimer = null;
                        codeTv.setClickable(true);
                    }
                };
                mTimer.start();
            }
        }
    }

    private void requestCaptcha(String phone) {
        ServiceCommonImp.getChildCaptcha(merid, phone, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase stringResponse, Response response) {
                // Only failures are reported here, because the phone_code_msg toast was already
                // shown before the request.
                if (!stringResponse.isSucceed()) {
                    shortToast(R.string.get_captcha_failed);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(R.string.get_captcha_failed);
            }
        });
    }

    protected void request(String phone, String name, String code) {
        showProgressDialog("正在添加子帐号...", true);
        ServiceUserImp.addChildAccount(phone, name, code, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase myResponse, Response response) {
                dismissProgressDialog();
                if (myResponse.isSucceed()) {
                    shortToast("子帐号添加成功");

                    Intent intent = new Intent();
                    intent.putExtra("result", "ok");
                    // ActivityBillManager reloads its list only when it sees the extra result=ok.
                    setResult(1, intent);
                    finish();
                } else {
                    shortToast(myResponse.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(R.string.bind_child_account);
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating codeTv once the activity is being
        // destroyed.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

}
