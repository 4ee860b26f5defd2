/*
 * Shows two rows on a trade-password screen and opens one of two password screens depending on
 * which row was tapped. Binding runs in onCreate before the click listeners are set, and one
 * onClick sorts taps by view id.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;

public class ActivityTradePassword extends AActivityBase implements View.OnClickListener{
    @InjectView(R.id.trade_rl_modify_pw)
    RelativeLayout rlModifyPw;
    @InjectView(R.id.trade_rl_forget_pw)
    RelativeLayout rlForgetPw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_password);
        MyApplication.gApp.addActivity(this);
        initview();
    }

    private void initview() {
        // The two row fields stay null until this call, so it must come before the
        // setOnClickListener calls below.
        ButterKnife.inject(this);
        rlModifyPw.setOnClickListener(this);
        rlForgetPw.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both rows share this listener, so the view id decides the target; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.trade_rl_modify_pw:
                startActivity(new Intent(this,ActivityModifyPw.class));
                break;
            case R.id.trade_rl_forget_pw:
                startActivity(new Intent(this,ActivityForgetPw.class));
                break;
            default:
                break;
        }
    }
}
