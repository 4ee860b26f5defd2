/*
 * Changes the pay password in two steps on one screen. The old-password view takes input first;
 * when that input is finished it hides and the new-password view appears. When the new entry is
 * finished, it is compared with the old one, and if they differ both go to
 * ServiceUserImp.modifyPayPassword. Any server response shows a toast and closes the screen, while
 * a network failure only shows a toast and leaves the screen open.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.view.OnPasswordInputFinish;
import dev.sunshine.song.shop.ui.view.PasswordNewView;
import dev.sunshine.song.shop.ui.view.PasswordView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityModifyPw extends AActivityBase {

    @InjectView(R.id.modify_old_password)
    PasswordView modifyOldPassword;
    @InjectView(R.id.modify_new_password)
    PasswordNewView modifyNewPassword;
    /**
     * Both fields are filled from the views' finish callbacks; oldPw is set before the
     * new-password view is shown.
     */
    private String newPw;
    private String oldPw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Registers the activity with the application's activity list.
        MyApplication.gApp.addActivity(this);
        initview();
    }


    private void initview() {
        ButterKnife.inject(this);
        modifyOldPassword.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // The old password is captured before the views swap, because the old view is
                // hidden afterwards.
                oldPw = modifyOldPassword.getStrPassword();
                modifyOldPassword.setVisibility(View.GONE);
                modifyNewPassword.setVisibility(View.VISIBLE);
            }
        });
        modifyNewPassword.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                newPw = modifyNewPassword.getStrPassword();
                // oldPw is already set here, since this view only becomes visible after the first
                // callback has run.
                if (oldPw.equals(newPw)) {
                    shortToast("旧密码与不能与新密码一样");
                } else {
                    // The new password is passed first and the old one second, matching the order
                    // of modifyPayPassword's parameters.
                    modifyPassword(newPw, oldPw);
                }
            }
        });
    }


    /**
     *  请求修改密码
     *
     * @param newPw
     * @param oldPw
     */
    private void modifyPassword(String newPw, String oldPw) {
        ServiceUserImp.modifyPayPassword(newPw, oldPw, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                // Success is decided by comparing the response code with
                // ResponseBase.CODE_SUCCEED; for any other code the server's info text is shown.
                if (responseBase.getCode() == ResponseBase.CODE_SUCCEED) {
                    shortToast("修改成功");
                } else {
                    shortToast(responseBase.getInfo());
                }
                // The screen closes after any server response, whether the change succeeded or
                // not.
                finish();
            }
            @Override
            public void failure(RetrofitError error) {
                shortToast("修改失败");
            }
        });

    }



}
