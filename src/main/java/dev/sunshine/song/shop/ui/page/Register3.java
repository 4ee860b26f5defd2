/*
 * Final registration page: it takes the PHONE and CODE extras from Register2, validates the typed
 * password and sends phone, password and code to ServiceUserImp.register. A successful response
 * logs the returned Merchant in through LoginManager. It then saves its mer_parent, its Gson JSON
 * and the app version code with PreferenceUtil, calls systemExit and opens MainActivityTab. Any
 * other outcome only shows a toast and leaves the page open.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import dev.sunshine.common.http.response.ResponseT;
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

public class Register3 extends AActivityBase implements View.OnClickListener {
	@InjectView(R.id.register_et_pwd) EditText etPwd;
	@InjectView(R.id.register_submit) Button registerSubmit;
    @InjectView(R.id.check_agree) CheckBox checkAgree;
    @InjectView(R.id.text_useragreement)  TextView textUseragreement;

    /**
     * Filled in onCreate from the intent extras and read later by register; null if an extra is
     * absent.
     */
    String phone;
    String code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register3);

        ButterKnife.inject(this);
        registerSubmit.setOnClickListener(this);
        textUseragreement.setOnClickListener(this);

        Intent intent = getIntent();
        phone       = intent.getStringExtra("PHONE");
    	code		= intent.getStringExtra("CODE");
    }

    @Override
    public void onClick(View view) {
        String pwd = etPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.text_useragreement:
                startActivity(new Intent(this, ActivityAgreement.class));
                break;
        	case R.id.register_submit:
                // Checks run in a fixed order: empty, then format via LoginUtil.checkPassword,
                // then agreement. Only the first failing rule is reported.
                if (TextUtils.isEmpty(pwd)) {
                    shortToast("请设置您的密码");
                } else if (!LoginUtil.checkPassword(pwd)){
                    shortToast("密码为6-20位的数字和字母组合");
                }
                else if (!checkAgree.isChecked()){
                    shortToast("您还未勾选用户协议");
                }
                else{
                    register(pwd);
                }
        		break;
    	}
    }

    private void register(String pwd) {
        // The dialog is dismissed in both callbacks, so either way out of the request closes it.
        showProgressDialog("正在注册...", true);

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The password goes out as trimmed, because onClick passed the trimmed text.
        params.put("password", pwd);
        params.put("code", code);

        ServiceUserImp.register(params, new Callback<ResponseT<Merchant>>() {
            @Override
            public void success(ResponseT<Merchant> merchantResponseT, Response response) {
                dismissProgressDialog();
                if (merchantResponseT.isSucceed()) {
                    // Login uses the same Merchant object that is then stored below, and runs
                    // before any preference is written.
                    LoginManager.getInst().login(merchantResponseT.getData());
                    Merchant mer=merchantResponseT.getData();
                    int mer_parent = mer.getMer_parent();
                    PreferenceUtil.saveInt("MER_PARENT", mer_parent);
                    PreferenceUtil.saveString("MERCHANT", new Gson().toJson(mer));
                    // A failure to read the version code is only printed, so it never stops the
                    // move to the main screen.
                    try {
                        String newVersionCode = AppUtil.getVersonCode(Register3.this);
                        PreferenceUtil.saveString("versionCode", newVersionCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called before MainActivityTab is started and before this page finishes
                    // itself.
                    MyApplication.gApp.systemExit();
                    startActivity(new Intent(Register3.this, MainActivityTab.class));
                    finish();
                } else {
                    shortToast(merchantResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                // Network or conversion errors from Retrofit land here with a fixed message;
                // refusals from the server are handled in success instead.
                shortToast("注册失败");
            }
        });
    }
}
