/*
 * Lets the logged-in merchant change the account password. A tap on submit runs
 * dealSubmitClickAction, which trims the inputs, checks the old and new passwords with
 * LoginUtil.checkPassword and requires the confirmation to match. Each failed check stops with a
 * toast. When every check passes, requestModifyPassword shows a progress dialog and posts the
 * merchant id, phone, old and new password. A successful reply closes the screen, and any other
 * outcome leaves it open with a message.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.util.LoginUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ModifyPassWord extends AActivityBase implements View.OnClickListener {
    @InjectView(R.id.change_password_old_edt)
    EditText oldPw;
    @InjectView(R.id.change_password_new_edt)
    EditText newPw;
    @InjectView(R.id.change_password_confirm_edt)
    EditText newConfirmPw;
    @InjectView(R.id.change_password_submit)
    Button btSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_pw);
        ButterKnife.inject(this);

        // Submit is the only view given this listener, so onClick sees only its id.
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_password_submit:
                dealSubmitClickAction();
                break;
            default:
                break;
        }
    }

    /**
     * 提交时的事件处理
     */
    private void dealSubmitClickAction() {
        // 原始密码
        String oldPassword = oldPw.getText().toString().trim();
        if (!LoginUtil.checkPassword(oldPassword)) {
            shortToast("密码为6-20位的数字和字母组合");
            return;
        }

        // 新密码
        String password = newPw.getText().toString().trim();
        if (!LoginUtil.checkPassword(password)) {
            shortToast("密码为6-20位的数字和字母组合");
            return;
        }

        // 确认新密码
        String password2 = newConfirmPw.getText().toString().trim();
        // The confirmation is not checked against the password rule on its own; matching the
        // already-checked new password is enough. Both values are trimmed, so surrounding spaces
        // in either field do not cause a mismatch.
        if (!password.equals(password2)) {
            shortToast("两次密码不一致");
            return;
        }

        requestModifyPassword(oldPassword, password);
    }

    private void requestModifyPassword(String oldPassword, String password) {
        // Both callbacks below dismiss this dialog before anything else, so it closes however the
        // request ends.
        showProgressDialog("修改中…", true);

        HashMap<String, String> params = new HashMap<>();
        // The user's merchant id and phone come from LoginManager, and the passwords are sent as
        // trimmed in dealSubmitClickAction.
        params.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
        params.put("phone", LoginManager.getInst().getUser().getPhone());
        params.put("oldpassword", oldPassword);
        params.put("newpassword", password);

        ServiceUserImp.modifyPw(params, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();
                if (responseBase.isSucceed()) {
                    finish();
                } else {
                    shortToast(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast("修改密码失败");
            }
        });
    }
}
