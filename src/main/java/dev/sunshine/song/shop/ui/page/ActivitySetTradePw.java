/*
 * Shows one six-digit entry, then swaps it for a second entry once the first is full. When the
 * second is full the two are compared. A match is sent as the new pay password; a mismatch clears
 * both entries and starts over. Success closes the screen and returns to the one that opened it.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.view.View;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.view.OnPasswordInputFinish;
import dev.sunshine.song.shop.ui.view.PasswordNewView;
import dev.sunshine.song.shop.ui.view.PasswordView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * First pay password, opened from ActivityMyBill while none is set. As in ActivityModifyPw the
 * six digits are typed twice; the second entry sends the request when both agree.
 */
public class ActivitySetTradePw extends AActivityBase {

    /**
     * Holds the first entry until the comparison; both views keep their text between the two
     * steps.
     */
    private PasswordView firstPassword;
    private PasswordNewView secondPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_trade_pw);
        initview();
    }

    private void initview() {
        firstPassword = (PasswordView) findViewById(R.id.set_trade_pw_first);
        secondPassword = (PasswordNewView) findViewById(R.id.set_trade_pw_second);
        firstPassword.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Only one entry is visible at a time, and focus moves so typing continues in the
                // second.
                firstPassword.setVisibility(View.GONE);
                secondPassword.setVisibility(View.VISIBLE);
                secondPassword.requestFocus();
            }
        });
        secondPassword.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                String pw = firstPassword.getStrPassword();
                // The two strings are compared by value: "123456" against "123465" fails and
                // resets the entries.
                if (pw.equals(secondPassword.getStrPassword())) {
                    setPassword(pw);
                } else {
                    // Back to the first entry.
                    shortToast("两次输入的密码不一致");
                    // Both entries are cleared before the first is shown again, so the next
                    // attempt starts empty.
                    firstPassword.setText("");
                    secondPassword.setText("");
                    secondPassword.setVisibility(View.GONE);
                    firstPassword.setVisibility(View.VISIBLE);
                    firstPassword.requestFocus();
                }
            }
        });
    }

    private void setPassword(String paypwd) {
        // Not cancelable: the screen stays blocked until the server answers.
        showProgressDialog(R.string.loading, false);
        ServiceUserImp.setPayPassword(paypwd, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();
                // Only the success code closes the screen; otherwise the server's message is shown
                // and the entries stay as typed.
                if (responseBase.getCode() == ResponseBase.CODE_SUCCEED) {
                    shortToast("设置成功");
                    finish();
                } else {
                    shortToast(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast("设置失败");
            }
        });
    }
}
