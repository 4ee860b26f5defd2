/*
 * Shows the signed-in merchant's account screen: balances, voucher and point counts, the
 * sub-account count, and rows for recharge, return, withdraw, card binding, trade password and
 * unlinking from a main account. Each onResume calls getAccountinfo, which saves the reply to
 * preferences, copies the pay-password flag, bank name and bank balance into fields, fills the
 * text views, and switches between main-account mode (MER_TYPE 0) and sub-account mode (MER_TYPE
 * 1). onClick handles the taps registered in initview. Some of its branches read those fields and
 * others read the saved preferences. Unlinking runs showTakeDialog, then delSub, then
 * getAccountinfo to redraw the screen.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.CommonDialog;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.AccountInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的账户
 */
public class ActivityMyBill extends AActivityBase implements View.OnClickListener
{

    /**
     * 总金额
     */
    @InjectView(R.id.my_bill_all_money)
    TextView   allMoneyTv;
    /**
     * Credit-card balance. It is filled as the raw float text, for example 12.5 shows as "12.5",
     * unlike the other amounts, which pass through DataUtil.changeTwoFormat.
     */
    @InjectView(R.id.my_bill_credit_card_money)
    TextView tvCreditCar;
    @InjectView(R.id.my_bill_other_money)
    TextView tvOtherMoney;
    @InjectView(R.id.my_bill_tv_return)
    TextView tvReturn;
    @InjectView(R.id.my_bill_tv_withdraw)
    TextView tvWithdraw;
    @InjectView(R.id.my_bill_ll_recharge)
    LinearLayout llRecharge;
    @InjectView(R.id.my_bill_ll_coupon)
    LinearLayout llCoupon;
    @InjectView(R.id.my_bill_tv_coupon_count)
    TextView tvCouponCount;
    @InjectView(R.id.my_bill_ll_integral)
    LinearLayout llIntegral;
    @InjectView(R.id.my_bill_tv_integral)
    TextView tvIntegral;
    @InjectView(R.id.my_bill_ll_manager)
    LinearLayout llBillManager;
    @InjectView(R.id.my_bill_tv_manager)
    TextView tvBillManager;
    @InjectView(R.id.my_bill_ll_bind_bank)
    LinearLayout   llBindBank;
    @InjectView(R.id.my_bill_password) LinearLayout llPassword;
    @InjectView(R.id.my_bill_line) TextView tvLine;
    @InjectView(R.id.my_bill_vline)
    TextView         tvVLine;
    @InjectView(R.id.title_bar)
    TitleBar         titleBar;
    @InjectView(R.id.my_bill_ll_message)
    LinearLayout myBillLlMessage;
    @InjectView(R.id.my_bill_acticity_balance)
    TextView tvActivityBalance;
    @InjectView(R.id.my_bill_ll_delsub)
    LinearLayout llBillDelsub;
    @InjectView(R.id.my_bill_ll_sub)
    LinearLayout   llBillSub;
    @InjectView(R.id.my_bill_tv_main)
    TextView tvMainName;
    @InjectView(R.id.my_bill_main)
    LinearLayout   llMain;

    /**
     * Holds -1 until initview reads the saved MER_TYPE. Only the value 1 changes anything in
     * initview.
     */
    private int MER_TYPE = -1;
    /**
     * Amount handed to the recharge screen when the recharge row is tapped.
     */
    private float allTotal = 0;
    /**
     * Bank balance from the latest reply seen by this activity. Until a reply arrives it is 0, so
     * tapping withdraw shows the no-balance toast.
     */
    private float bank_money=0;

    /**
     * Static entry point so callers need only a Context to open this screen.
     */
    public static void launch(Context context)
    {
        Intent intent = new Intent(context, ActivityMyBill.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because the injector looks every view
        // up in it.
        setContentView(R.layout.activity_my_bill);
        ButterKnife.inject(this);
        // Registers this activity with the application object, which keeps track of open
        // activities.
        MyApplication.gApp.addActivity(this);

        initview();
    }

    /**
     * Only wires listeners and applies the saved merchant type. The amounts stay empty until
     * onResume's request returns.
     */
    private void initview()
    {
        ButterKnife.inject(this);

        titleBar.setOnClickListener(this);
        llBillManager.setOnClickListener(this);
        llRecharge.setOnClickListener(this);
        llPassword.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llBindBank.setOnClickListener(this);
        llIntegral.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
        llBillDelsub.setOnClickListener(this);

        // Uses the type saved by an earlier getAccountinfo, so a returning sub-account user (1)
        // has return, withdraw, the divider lines and the main block hidden before the network
        // reply arrives. Other values leave the layout as inflated.
        MER_TYPE = PreferenceUtil.getInt("MER_TYPE");
        if (MER_TYPE == 1)
        {
            tvReturn.setVisibility(View.GONE);
            tvWithdraw.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
            tvVLine.setVisibility(View.GONE);
            llMain.setVisibility(View.GONE);
        }
    }

    private String isPaypw = "";//0代表没有设置密码，其它代表已设置
    private String bankName = "";//判断银行卡是否绑定
    /**
     * Passed as the last argument to ActivityWithdrawal.launch: "0" when the return button is used
     * and "1" for withdraw.
     */
    private String isRetrun="0";

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.title_bar:
                startActivity(new Intent(this, ActivityBillTab.class));
                break;
            case R.id.my_bill_tv_return:
                isRetrun="0";
                    // The return branch reads only preferences, so it works from the last saved
                    // reply even before this activity's own request finishes. The button is
                    // refused when the saved credit balance is exactly 0.
                    if(PreferenceUtil.getFloat("CREDIT_MONEY")!=0){
                        // A bank name counts as bound only when it is non-empty and is not the
                        // literal text "null".
                        if (!PreferenceUtil.getString("BANK_NAME").equals("null") && PreferenceUtil.getString("BANK_NAME").length() > 0)
                        {
                            ActivityWithdrawal.launch(mActivity, PreferenceUtil.getFloat("CREDIT_MONEY"), PreferenceUtil.getString("BANK_NAME"), PreferenceUtil.getString("BANK_NO"),isRetrun);
                        }
                        else
                        {
                            shortToast("您还未绑定信用卡");
                        }
                    }else{
                        shortToast("您没有可返还的余额");
                    }
                break;
            // The checks use the in-memory bank_money and bankName, but the amount passed comes from
            // the BANK_MONEY preference. The same reply writes both, so they agree.
            case R.id.my_bill_tv_withdraw:
                isRetrun="1";
                if(bank_money!=0){
                    if(bankName.equals("null") || bankName.length() <= 0){
                        shortToast("您还未绑定银行卡");
                    }else{
                        ActivityWithdrawal.launch(mActivity, PreferenceUtil.getFloat("BANK_MONEY"), PreferenceUtil.getString("BANK_NAME"), PreferenceUtil.getString("BANK_NO"),isRetrun);
                    }
                }else{
                    shortToast("您没有可提现的余额");
                }
                break;
            case R.id.my_bill_ll_recharge:
                // Carries allTotal as it stands when the row is tapped.
                ActivityRechangeTab.launch(mActivity, allTotal);
                break;
            case R.id.my_bill_ll_coupon:
                startActivity(new Intent(this, ActivityCoupons.class));
                break;
            case R.id.my_bill_ll_integral:
                Intent scoreintent = new Intent(this, ActivityAccountHistory.class);
                // The extra tells ActivityAccountHistory to list points rather than another
                // history type.
                scoreintent.putExtra("extra_type", ActivityAccountHistory.TYPE_Pointlist);
                startActivity(scoreintent);
                break;
            case R.id.my_bill_password:
                // An empty isPaypw means no reply has arrived yet. Like "0", it leads to the
                // screen that sets a password, and any other value leads to the screen that
                // changes it.
                if(isPaypw.equals("0") || isPaypw.equals("")){
                    startActivity(new Intent(this, ActivitySetTradePw.class));
                }else{
                    startActivity(new Intent(this, ActivityTradePassword.class));
                }
                break;
            case R.id.my_bill_ll_bind_bank:
                // Here only null or an empty saved name counts as unbound. With no card the user
                // goes to binding, otherwise to the list of bound cards.
                if (PreferenceUtil.getString("BANK_NAME") == null || PreferenceUtil.getString("BANK_NAME").equals(""))
                {
                    startActivity(new Intent(this, ActivityBindBankCard.class));
                }
                else
                {
                    startActivity(new Intent(this, BindBankList.class));
                }
                break;
            case R.id.my_bill_ll_manager:
                startActivity(new Intent(this, ActivityBillManager.class));
                break;
            case R.id.my_bill_ll_delsub:
                showTakeDialog();
                break;
        }
    }

    /**
     * The unlink runs only when the dialog's OK is pressed. Cancel does nothing here.
     */
    private void showTakeDialog()
    {
        final Dialog myDialog = new CommonDialog(this, R.style.MyDialog, "解绑提醒", "是否确定解绑？");
        // The dialog is shown before its listener is attached, so the buttons respond only once
        // setOnCommonDialog has run.
        myDialog.show();
        ((CommonDialog) myDialog).setOnCommonDialog(new CommonDialog.IOnCommonDialog()
        {
            @Override
            public void onOkListen()
            {
                // delSub starts its own progress dialog and returns at once, so this dialog is
                // dismissed without waiting for the request.
                delSub();
                myDialog.dismiss();
            }

            @Override
            public void onCancelListen()
            {

            }
        });
    }

    /**
     * Every path, whether success, failure or not logged in, dismisses the progress dialog it
     * opens first.
     */
    private void delSub()
    {
        showProgressDialog("正在解绑子账号关系", false);
        if (LoginManager.getInst().isLogin())
        {
            // The request sends the logged-in user's own phone number, so it is this account that
            // is detached from its main account.
            String subPhone = LoginManager.getInst().getUser().getPhone();
            ServiceUserImp.delSub(subPhone, new Callback<ResponseBase>()
            {
                @Override
                public void success(ResponseBase responseBase, Response response)
                {
                    dismissProgressDialog();
                    if (responseBase.isSucceed())
                    {
                        // Refreshing after a successful unlink reloads MER_TYPE and redraws the
                        // screen in its new mode.
                        getAccountinfo();
                    }
                    else
                    {
                        shortToast(responseBase.getInfo());
                    }
                }

                @Override
                public void failure(RetrofitError error)
                {
                    dismissProgressDialog();
                    shortToast("解绑失败");
                }
            });
        }
        else
        {
            dismissProgressDialog();
            shortToast("无法解绑");
        }
    }

    /**
     * Does nothing when logged out. On a failed request it only logs, and on a reply without data
     * it changes nothing, so the screen keeps its previous values.
     */
    private void getAccountinfo()
    {
        LoginManager.getInst().getUser().getMerchantId();
        if (LoginManager.getInst().isLogin())
        {
            ServiceUserImp.getaccountinfo(new Callback<ResponseT<AccountInfo>>()
            {
                @Override
                public void success(ResponseT<AccountInfo> responseT, Response response)
                {
                    //正确
                    AccountInfo info = responseT.getData();
                    if (info != null)
                    {//保存是否设置支付密码,获取余额信息。
                        // Preferences are written first so that the onClick branches, and this
                        // method's own MER_TYPE check below, read the new values.
                        PreferenceUtil.saveInt("MER_TYPE", info.getMer_type());
                        PreferenceUtil.saveFloat("ALL_MONEY", info.getTotal());
                        PreferenceUtil.saveString("IS_PAY_PW", info.getPaywd());
                        PreferenceUtil.saveInt("POINTS", info.getPoints());
                        PreferenceUtil.saveString("BANK_NAME", info.getBankname());
                        PreferenceUtil.saveString("BANK_NO", info.getBankno());
                        PreferenceUtil.saveFloat("BANK_MONEY", info.getMer_bank_money());
                        PreferenceUtil.saveFloat("CREDIT_MONEY", info.getMer_credit_money());

                        // These in-memory copies drive the password and withdraw branches of
                        // onClick.
                        isPaypw = info.getPaywd();
                        bankName = info.getBankname();
                        bank_money=info.getMer_bank_money();

                        tvCreditCar.setText(info.getMer_credit_money()+"");//信用卡余额
                        //活动余额
                        tvActivityBalance.setText(DataUtil.changeTwoFormat(String.valueOf(info.getMer_activity_money())));
                        //银行卡余额
                        tvOtherMoney.setText(DataUtil.changeTwoFormat(String.valueOf(info.getMer_bank_money())));

                        List<AccountInfo.VouchersBean> vochers = info.getVouchers();
                        // Sums unused vouchers over every entry as num minus used. For example,
                        // entries (num 3, used 1) and (num 2, used 2) give 2 + 0 = 2. A null list
                        // shows 0.
                        int unusedVoucherCount = 0;
                        if (vochers != null)
                        {
                            for (int i = 0; i < vochers.size(); i++)
                            {
                                AccountInfo.VouchersBean vb = vochers.get(i);
                                int isused = vb.getMer_v_isused();
                                int num = vb.getMer_v_num();
                                int unused = num - isused;
                                unusedVoucherCount = unusedVoucherCount + unused;
                            }
                        }

                        tvCouponCount.setText(unusedVoucherCount + "");//代金券数
                        tvBillManager.setText(info.getSubcount() + "");//子账户数
                        allMoneyTv.setText(DataUtil.changeTwoFormat(String.valueOf(info.getTotal())) + "");//可用余额
                        tvIntegral.setText(info.getPoints() + "");//积分数

                        // Reads back the type just saved. 0 is main-account mode and shows return,
                        // withdraw, the divider lines and the main block. 1 is sub-account mode
                        // and shows the unlink block with the main account's name. Any other value
                        // leaves visibility as it was.
                        if (PreferenceUtil.getInt("MER_TYPE") == 0)
                        {
                            llBillSub.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            tvReturn.setVisibility(View.VISIBLE);
                            tvWithdraw.setVisibility(View.VISIBLE);
                            tvLine.setVisibility(View.VISIBLE);
                            tvVLine.setVisibility(View.VISIBLE);
                        }
                        else if (PreferenceUtil.getInt("MER_TYPE") == 1)
                        {
                            llBillSub.setVisibility(View.VISIBLE);
                            // An empty name becomes a single space, so the label reads "主账号： ".
                            String name = TextUtils.isEmpty(info.getName())?" ":info.getName();
                            tvMainName.setText("主账号："+name);
                            llMain.setVisibility(View.GONE);
                            tvReturn.setVisibility(View.GONE);
                            tvWithdraw.setVisibility(View.GONE);
                            tvLine.setVisibility(View.GONE);
                            tvVLine.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error)
                {
                    // Logs only. Nothing is shown to the user, and the fields keep their earlier
                    // values.
                    Log.i("msg", error.toString());
                }
            });
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads on every return to this screen, so changes made in the bind-card, password or
        // withdrawal screens show up without a restart.
        getAccountinfo();
    }
}
