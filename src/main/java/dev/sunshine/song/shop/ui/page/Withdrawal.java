/*
 * Lets a merchant withdraw money to the in-app balance or to a bound bank card. onResume loads the
 * withdrawable limit from preferences, shows it and starts an asynchronous fetch of account info;
 * onClick checks the typed amount against that limit and either submits it or, for the bank route,
 * first needs a loaded bank number, else opens card binding. The amount reaches cashMarketMoney
 * through the money field, so onClick must set it first.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.AccountInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 提现页面
 */
public class Withdrawal extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.withdral_tv_total)
    TextView tvTotal;

    @InjectView(R.id.withdrawal_et_money)
    EditText etMoney;

    @InjectView(R.id.withdrawal_btn_balance)
    Button btnBalance;

    @InjectView(R.id.withdrawal_btn_bank)
    Button btnBank;

    /**
     * Withdrawable limit, reloaded from preferences on each onResume; while it is zero, onClick
     * rejects every submission.
     */
    private double withdrawalMoney = 0;
    private String money = "0";
    
    /**
     * Set only by the success callback of getAccountinfo, so it stays null until that request
     * returns.
     */
    AccountInfo info = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * 获取商户信息
     */
    private void getAccountinfo() {
        LoginManager.getInst().getUser().getMerchantId();
        if (LoginManager.getInst().isLogin()) {
            // Runs only for a logged-in user; the result arrives later on the callback, and a
            // failure only logs, leaving info unchanged.
            ServiceUserImp.getaccountinfo(new Callback<ResponseT<AccountInfo>>() {

                @Override
                public void success(ResponseT<AccountInfo> result, Response response) {
                    info = result.getData();
                }

                @Override
                public void failure(RetrofitError err) {
                    Log.i("msg",err.toString());
                }

            });
        }
    }

    private void initView() {
        // 提现钱到余额
        // 去绑定银行卡
        btnBalance.setOnClickListener(this);
        btnBank.setOnClickListener(this);
        DataUtil.setEditText(etMoney, 2);
    }

    @Override
    public void onClick(View v) {
        money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            shortToast("请输入提现金额");
            return;
        }
        // Rejects amounts above the limit, any amount while the limit is zero, and non-positive
        // amounts; with a limit of 100, inputs 150 and 0 are rejected while 50 passes.
        if (Double.parseDouble(money) > withdrawalMoney || withdrawalMoney == 0 || Double.parseDouble(money) <= 0) {
            shortToast("请输入正确的金额");
            return;
        }
        switch (v.getId()) {
            case R.id.withdrawal_btn_balance:
                cashMarketMoney(1);
                break;
            case R.id.withdrawal_btn_bank:
            	// Account info may still be loading; the tap starts another fetch and asks the
            	// user to retry instead of submitting.
            	if (info == null) {
            		getAccountinfo();
            		shortToast("正在获取账户信息，请稍后再试");
            		break;
            	}
            	// A bank number longer than five characters counts as bound and goes out as type
            	// 0; otherwise the bind-card screen opens, and coming back from it runs onResume,
            	// which fetches account info again.
            	if( info.getBankno() != null && info.getBankno().length() > 5){
            		cashMarketMoney(0);
            	}else{
            		startActivity(new Intent(this, ActivityBindBankCard.class));
            	}
                break;
        }
    }

    /**
     * 提现商家余额
     *
     * @param type 0银行卡，1钱包
     */
    private void cashMarketMoney(int type) {
        showProgressDialog("正在提交数据...", true);
        HashMap<String, String> params = new HashMap<>();
        params.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        params.put("money", "" + money);
        params.put("type", "" + type);
        ServiceUserImp.cashMarketMoney(params, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();
                // Only the success code closes the screen; any other code shows the server's
                // message and keeps the page open for another try.
                if (responseBase.getCode() == ResponseBase.CODE_SUCCEED) {// 提现成功
                    shortToast("提现成功");
                    finish();
                    return;
                } else {
                    shortToast(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure closes the dialog and tells the user the withdrawal failed.
                dismissProgressDialog();
                shortToast("提现失败，请检查网络后重试");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so the limit and account info are reloaded after any
        // other screen closes.
        getAccountinfo();
        withdrawalMoney = Double.parseDouble(PreferenceUtil.getString("withdrawalMoney"));
        tvTotal.setText("本次可提现金额：" + withdrawalMoney + "元");

    }
}
