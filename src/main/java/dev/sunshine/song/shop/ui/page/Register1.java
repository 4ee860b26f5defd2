/*
 * Collects the phone number on the first registration page. Submit checks the number with
 * LoginUtil.checkPhoneNumber and requires the agreement box to be ticked before opening Register2
 * with the trimmed number under the "PHONE" extra. Tapping the agreement text opens
 * ActivityAgreement.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.util.LoginUtil;
import dev.sunshine.song.shop.R;

/**
 * 注册<BR/>
 */
public class Register1 extends AActivityBase implements View.OnClickListener {
	@InjectView(R.id.register_et_phone) EditText registerEtPhone;
	@InjectView(R.id.register_submit) Button registerSubmit;
    @InjectView(R.id.check_agree) CheckBox checkAgree;
    @InjectView(R.id.text_useragreement)  TextView textUseragreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register1);

        ButterKnife.inject(this);
        textUseragreement.setOnClickListener(this);
        registerSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read and trimmed on every click, even for the agreement link, so the number sent on
        // carries no surrounding spaces.
        String phone = registerEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.text_useragreement:
                startActivity(new Intent(this, ActivityAgreement.class));
                break;
            case R.id.register_submit:
                // The phone check runs before the agreement check, so an invalid number reports
                // phone_err even when the box is also unticked.
                if (!LoginUtil.checkPhoneNumber(phone)) {
                    shortToast(R.string.phone_err);
                } else if (!checkAgree.isChecked()){
                    shortToast("您还未勾选选用户协议");
                } else {
                    Intent intent = new Intent(Register1.this,
                                               Register2.class);
                    intent.putExtra("PHONE", phone);
                    intent.putExtras(intent);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
