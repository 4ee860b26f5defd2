/*
 * A login screen that offers two modes, chosen with a radio group: phone number plus password, or
 * phone number plus an SMS captcha. The captcha button starts a request and a 60-second countdown
 * that blocks repeat requests, and it records the phone number the code was sent to. Submitting
 * validates the input for the current mode and then calls either the password login service or the
 * captcha bind service. On a successful response both paths store the returned Merchant in
 * LoginManager and in preferences, open MainActivityTab and finish this screen. Pressing back
 * twice within two seconds exits the app.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.util.AppUtil;
import dev.sunshine.common.util.LoginUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.page.create.MainActivityTab;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityLogin extends AActivityBase implements View.OnClickListener{

    /**
     * Intent extra key under which launch stores the page number.
     */
    public static final String PAGE="page";

    @InjectView(R.id.login_phone_edt)
    EditText mPhoneEdt;
    @InjectView(R.id.login_captcha_edt)
    EditText mCaptchaEdt;
    @InjectView(R.id.login_captcha_get)
    TextView mGetCaptTv;
    @InjectView(R.id.login_submit)
    Button mSubmitBtn;
    @InjectView(R.id.text_useragreement)
    TextView useragreement;
    @InjectView(R.id.login_tv_register)
    TextView tvRegister;
    @InjectView(R.id.login_rb1)
    RadioButton rb1;
    @InjectView(R.id.login_rb2)
    RadioButton rb2;
    @InjectView(R.id.login_radio_group)
    RadioGroup RG;
    @InjectView(R.id.login_password_edt)
    EditText etPassWord;
    @InjectView(R.id.login_ll_code)
    LinearLayout llCode;
    @InjectView(R.id.login_forget)
    TextView forget;
    @InjectView(R.id.login_ll_pwd)
    LinearLayout llPwd;

    /**
     * Non-null only while the captcha countdown is running; dealCaptchaClickAction ignores clicks
     * while it is set, and onFinish and onDestroy clear it.
     */
    private CountDownTimer mTimer;
    /**
     * Phone number the last captcha was requested for; captcha login is refused if the phone field
     * no longer matches it.
     */
    private String mPhone;
    /**
     * Resolved once in initView; the checked radio button is drawn in RED and the other in BLACK.
     */
    int RED,BLACK;
    private int type=0;
    /**
     * Written by the radio group listener and read on submit; it starts at 0, so the password path
     * runs until the captcha button is checked.
     */
    private int LoginType=0;//0,手机密码登录,1验证码登录

    /**
     * The page number goes into the PAGE extra of the launching intent.
     */
    public static void launch(Context context,int pageNo){
        Intent intent=new Intent(context,ActivityLogin.class);
        intent.putExtra(PAGE,pageNo);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound before initView attaches listeners to them.
        ButterKnife.inject(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views of a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void initView() {
        ButterKnife.inject(this);
        mGetCaptTv.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        useragreement.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        forget.setOnClickListener(this);
        RED=getResources().getColor(R.color.text_red);
        BLACK=getResources().getColor(R.color.black);
        RG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both buttons are reset to black first, so only the newly checked one ends up
                // red.
                rb1.setTextColor(BLACK);
                rb2.setTextColor(BLACK);
                // Each mode shows its own input row and hides the other, so only the password row
                // or the captcha row is visible at a time.
                if (checkedId == R.id.login_rb1) {
                    LoginType = 0;
                    rb1.setTextColor(RED);
                    llPwd.setVisibility(View.VISIBLE);
                    llCode.setVisibility(View.GONE);
                } else if (checkedId == R.id.login_rb2) {
                    LoginType = 1;
                    rb2.setTextColor(RED);
                    llCode.setVisibility(View.VISIBLE);
                    llPwd.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The same listener serves all five clickable views, so it branches on the view id; ids of
        // other views fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.login_tv_register:
                startActivity(new Intent(this,Register1.class));
                break;
            case R.id.login_captcha_get:
                dealCaptchaClickAction();
                break;
            case R.id.login_forget:
                startActivity(new Intent(this,ForgetPassWord.class));
                break;
            case R.id.login_submit:
                dealSubmitClickAction();
                break;
            case R.id.text_useragreement:
                startActivity(new Intent(this,ActivityAgreement.class));
                break;
            default:
                break;
        }
    }

    private void dealSubmitClickAction() {
        String phone = mPhoneEdt.getText().toString().trim();
        String captcha = mCaptchaEdt.getText().toString().trim();
        String pwd = etPassWord.getText().toString().trim();
        // Captcha mode needs the phone to equal mPhone. Until a code has been requested mPhone is
        // null, so any non-empty phone goes to the phone-changed branch and the captcha field is
        // cleared.
        if (LoginType == 1) {//验证码登录
            if (!phone.equals(mPhone) && !TextUtils.isEmpty(phone)) {
                shortToast(R.string.phone_changed);
                mCaptchaEdt.setText("");
            } else if (!LoginUtil.checkCaptcha(captcha)) {
                shortToast(R.string.captcha_err);
            } else {
                // The progress dialog is dismissed in both callbacks of requestLogin.
                showProgressDialog(R.string.doing_login, true);
                requestLogin(phone, captcha);
            }
        } else {
            // Password mode checks the phone format and a non-empty password before sending; the
            // password itself is not otherwise validated here.
            if (!LoginUtil.checkPhoneNumber(phone) || TextUtils.isEmpty(phone)) {
                shortToast(R.string.phone_err);
            } else if (TextUtils.isEmpty(pwd)) {
                shortToast("请输入密码");
            } else {
                login(phone, pwd);
            }
        }
    }

    private void dealCaptchaClickAction() {
        // While a countdown runs, mTimer is non-null and the click is ignored, so at most one
        // captcha request goes out per 60 seconds.
        if (mTimer == null) {
            String phone = mPhoneEdt.getText().toString().trim();
            if (!LoginUtil.checkPhoneNumber(phone)) {
                shortToast(R.string.phone_err);
            } else {
                // The number is recorded before the request so that dealSubmitClickAction can
                // later compare against it.
                mPhone = phone;
                requestCaptcha(phone);

                // 60000 ms total with a tick every 1000 ms. The label shows whole seconds by
                // integer division, e.g. 59870 ms left gives "59s".
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mGetCaptTv.setText((millisUntilFinished / 1000) + "s");
                        mGetCaptTv.setTextColor(getResources().getColor(R.color.grey_60));
                    }

                    @Override
                    public void onFinish() {
                        mGetCaptTv.setText(getString(R.string.get_captcha));
                        mGetCaptTv.setTextColor(Color.RED);
                        // Clearing mTimer re-enables the button for the next request.
                        mTimer = null;
                    }
                };
                mTimer.start();
            }
        }
    }



    /**
     * 请求验证码
     * @param phone
     */
    private void requestCaptcha(String phone) {
        // A successful captcha send is silent; only a rejected response or a network failure shows
        // a toast.
        ServiceCommonImp.getCaptcha(phone, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase myResponse, Response response) {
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

    /**
     * 请求登录
     * @param phone
     * @param captcha
     */
    private void requestLogin(String phone, String captcha) {
        // The captcha login sends the phone, the device id from AppUtil.getUUID and the entered
        // captcha.
        ServiceUserImp.bind(phone, AppUtil.getUUID(mActivity), captcha, new Callback<ResponseT<Merchant>>() {
            @Override
            public void success(ResponseT<Merchant> myResponse, Response response) {
                dismissProgressDialog();
                if (myResponse.isSucceed()) {
                    // The merchant is kept in LoginManager and also saved to preferences, as its
                    // MER_PARENT value and as a Gson JSON string under MERCHANT.
                    LoginManager.getInst().login(myResponse.getData());
                    Merchant mer = myResponse.getData();
                    int mer_parent=mer.getMer_parent();
                    PreferenceUtil.saveInt("MER_PARENT",mer_parent);
                    PreferenceUtil.saveString("MERCHANT", new Gson().toJson(mer));
                    // If reading the version code throws, the error is only printed and the login
                    // still proceeds to the main screen.
                    try {
                        String newVersionCode =  AppUtil.getVersonCode(ActivityLogin.this);
                        PreferenceUtil.saveString("versionCode", newVersionCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MyApplication.gApp.systemExit();
                    startActivity(new Intent(ActivityLogin.this, MainActivityTab.class));
                    // Finishing keeps the login screen out of the back stack behind
                    // MainActivityTab.
                    finish();
                } else {
                    shortToast(myResponse.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast(R.string.login_failed);
            }
        });
    }


    /**
     * 账号密码登录
     *
     * @param phone
     * @param pwd
     */
    private void login(String phone, String pwd) {
        // The password login posts a map with exactly two keys, phone and password.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);

        ServiceUserImp.login(params, new Callback<ResponseT<Merchant>>() {
            @Override
            public void success(ResponseT<Merchant> merchantResponseT, Response response) {
              dismissProgressDialog();
                if (merchantResponseT.isSucceed()) {

                    // This success path stores the merchant in the same way as requestLogin.
                    LoginManager.getInst().login(merchantResponseT.getData());
                    Merchant mer = merchantResponseT.getData();
                    int mer_parent=mer.getMer_parent();
                    PreferenceUtil.saveInt("MER_PARENT",mer_parent);
                    PreferenceUtil.saveString("MERCHANT", new Gson().toJson(mer));
                    try {
                        String newVersionCode =  AppUtil.getVersonCode(ActivityLogin.this);
                        PreferenceUtil.saveString("versionCode", newVersionCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MyApplication.gApp.systemExit();
                    startActivity(new Intent(ActivityLogin.this, MainActivityTab.class));
                    finish();

                } else {
                    shortToast(merchantResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(R.string.login_failed);
            }
        });
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a first press at time t shows the hint and stores t; a second press at t+1500
        // exits; a press at t+2500 instead shows the hint again and stores the new time.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                MyApplication.gApp.systemExit();
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
