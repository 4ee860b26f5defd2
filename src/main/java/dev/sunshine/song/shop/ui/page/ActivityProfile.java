/*
 * Shows and edits the logged-in merchant's profile. onCreate binds the views, wires the row
 * clicks, shows the phone from the cached user and then fetches account info to fill name,
 * balance, company name and type, and city. Name, company name and company type edits go to
 * EditInformation for a result. A result, or a city picked in DialogArea, triggers
 * requestUpdateName, which resends every field from the text views, mCompTypeNum and the city
 * values. City id and name pass through the CITY_ID and CITY_NAME preferences, so they must be
 * saved before the update request reads them back. Unbinding logs out and returns to the login
 * screen.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.util.AppUtil;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.AccountInfo;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.retrofit.EasyToolForMap;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.view.city.DialogArea;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 个人中心
 *
 */
public class ActivityProfile extends AActivityBase implements View.OnClickListener {
    /**
     * BALANCE has the same text as the extra key that launch writes. NAME, COMPNAME and COMPTYPE
     * below are request codes that onActivityResult uses to tell the three edits apart.
     */
    public static final String BALANCE = "balance";
    /**
     * 昵称
     */
    public static final int NAME = 2;
    /**
     * 公司名称
     */
    public static final int COMPNAME = 3;
    /**
     * 公司类型
     */
    public static final int COMPTYPE = 4;
    /**
     * Read once, when the activity object is built, and replaced with the manager's copy after a
     * successful update.
     */
    Merchant user = LoginManager.getInst().getUser();
    /**
     * 绑定手机号
     */
    @InjectView(R.id.profile_phone)
    TextView tvPhone;
    @InjectView(R.id.profile_ll_phone)
    LinearLayout llPhone;
    /**
     * 昵称
     */
    @InjectView(R.id.profile_name_tv)
    TextView tvName;
    /**
     * 昵称布局
     */
    @InjectView(R.id.profile_ll_name)
    LinearLayout llName;
    /**
     * 公司名称
     */
    @InjectView(R.id.profile_compname_tv)
    TextView tvCompname;
    /**
     * 公司名称布局
     */
    @InjectView(R.id.profile_ll_compname)
    LinearLayout llCompname;
    /**
     * 公司类型
     */
    @InjectView(R.id.profile_comptype_tv)
    TextView tvComptype;
    /**
     * 公司类型布局
     */
    @InjectView(R.id.profile_ll_comptype)
    LinearLayout llComptype;
    /**
     * 余额/元
     */
    @InjectView(R.id.profile_balance_tv)
    TextView tvBalance;
    /**
     * 地址
     */
    @InjectView(R.id.profile_city_tv)
    TextView tvCity;
    /**
     * 地址布局
     */
    @InjectView(R.id.profile_ll_city)
    LinearLayout llCity;
    /**
     * 修改密码布局
     */
    @InjectView(R.id.profile_ll_password)
    LinearLayout llPw;
    /**
     * 解绑
     */
    @InjectView(R.id.profile_switch_account)
    Button switchAccount;
    /**
     * Index into COMP_TYPES and the value sent as companytype. It stays 0 until account info or an
     * edit result sets it.
     */
    private int mCompTypeNum = 0;

    /**
     * Position is the company type number, e.g. 2 shows "供应商", so valid numbers are 0 to 5.
     */
    private static final String[] COMP_TYPES = {"企业", "专卖店", "供应商", "电商", "货运部", "其他"};
    /**
     * Filled from account info or the city dialog, and reloaded from preferences before each
     * update request.
     */
    private String cityId = "";
    private String cityName = "";

    public static void launch(Context context, Float balance) {
        Intent it = new Intent(context, ActivityProfile.class);
        it.putExtra("balance", balance);
        context.startActivity(it);
    }

    //---------------------life cycle------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Must follow setContentView and come before initView, because initView and the network
        // callbacks use the bound fields.
        ButterKnife.inject(this);
        initView();
        getAccountinfo();
    }

    private void initView() {
        llName.setOnClickListener(this);
        llCompname.setOnClickListener(this);
        llComptype.setOnClickListener(this);
        llCity.setOnClickListener(this);
        switchAccount.setOnClickListener(this);
        llPw.setOnClickListener(this);

        // The phone comes from the cached user, not from the account info response.
        tvPhone.setText(LoginManager.getInst().getUser().getPhone());
    }

    @Override
    public void onClick(View v) {
        // Built for every click, but only the three edit rows use it.
        Intent intent = new Intent(this, EditInformation.class);
        switch (v.getId()) {
            case R.id.profile_ll_name:
                // Name and company name both send EDIT 0, so the request code, not the extra,
                // tells their results apart.
                intent.putExtra("EDIT", 0);
                startActivityForResult(intent, NAME);
                break;
            case R.id.profile_ll_compname:
                intent.putExtra("EDIT", 0);
                startActivityForResult(intent, COMPNAME);
                break;
            case R.id.profile_ll_comptype:
                // The company type edit sends EDIT -1, which differs from the two text edits.
                intent.putExtra("EDIT", -1);
                startActivityForResult(intent, COMPTYPE);
                break;
            case R.id.profile_ll_city:
                dailogAlea();
                break;

            case R.id.profile_ll_password:
                startActivity(new Intent(this, ModifyPassWord.class));
                break;
            case R.id.profile_switch_account:
                unbindPhone();
                break;
            default:
                break;
        }
    }

    /**
     * 选择地址
     */
    private void dailogAlea() {
        // The listener is attached after show, and it only runs once the user picks a city.
        final Dialog dialog = new DialogArea(this, R.style.MyDialog, "选择地址");
        dialog.show();
        DialogArea.ListenerAreaDialog listenArea = new DialogArea.ListenerAreaDialog() {

            @Override
            public void showArea(String name, String id) {

                tvCity.setText(name);
                cityId = id;
                // The city is saved to preferences before requestUpdateName runs, because that
                // method reloads the city id and name from there. The cityName field itself is set
                // only by that reload.
                PreferenceUtil.saveString("CITY_NAME", name);
                PreferenceUtil.saveString("CITY_ID", cityId);
                dialog.dismiss();
                // The current name and company text are resent with the new city, because the
                // update request carries every field.
                String nameStr = tvName.getText().toString().trim();
                String compname = tvCompname.getText().toString().trim();
                requestUpdateName(nameStr, compname);

            }
        };

        ((DialogArea) dialog).SetListener(listenArea);

    }

    /**
     * 获取商户信息
     */
    private void getAccountinfo() {

        LoginManager.getInst().getUser().getMerchantId();
        ServiceUserImp.getaccountinfo(new Callback<ResponseT<AccountInfo>>() {
            @Override
            public void success(ResponseT<AccountInfo> response, Response response2) {
                AccountInfo accointinfo = response.getData();
                if (accointinfo != null) {
                    try {
                        // An empty name or company name leaves the existing text in place.
                        if (!TextUtils.isEmpty(accointinfo.getName())) {
                            tvName.setText(accointinfo.getName());
                        }
                        tvBalance.setText(DataUtil.changeTwoFormat(String.valueOf(accointinfo.getTotal())) + "元");
                        if (!TextUtils.isEmpty(accointinfo.getCompanyname())) {
                            tvCompname.setText(accointinfo.getCompanyname());
                        }
                        // A negative type leaves mCompTypeNum and the shown type unchanged.
                        if (accointinfo.getCompanytype() >= 0) {
                            mCompTypeNum = accointinfo.getCompanytype();
                            tvComptype.setText(COMP_TYPES[mCompTypeNum]);
                        }

                        // The city values are kept in the fields and in preferences, so later
                        // update requests send them back.
                        cityName = accointinfo.getCityname();
                        cityId = accointinfo.getCityid();
                        PreferenceUtil.saveString("CITY_NAME", cityName);
                        PreferenceUtil.saveString("CITY_ID", cityId);
                        tvCity.setText(cityName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A fetch failure is only logged; the screen keeps its initial values.
                Log.i("msg", retrofitError.toString());
            }
        });
    }

    /**
     * 修改名称，地址
     *
     * @param name     名称
     * @param compname 公司
     */
    private void requestUpdateName(final String name, final String compname) {
        final int id = LoginManager.getInst().getUser().getMerchantId();

        // Reading the preferences overrides the fields, so the request carries the latest saved
        // city.
        cityId = PreferenceUtil.getString("CITY_ID");
        cityName = PreferenceUtil.getString("CITY_NAME");
        // Every value is sent as a string, e.g. mCompTypeNum 3 becomes "3", and the timestamp is
        // the current time in milliseconds.
        final HashMap<String, String> pamas = new HashMap<String, String>();
        pamas.put("merid", "" + id);
        pamas.put("name", name);
        pamas.put("companyname", compname);
        pamas.put("companytype", "" + mCompTypeNum);
        pamas.put("cityid", "" + cityId);
        pamas.put("cityname", cityName);
        pamas.put("timestamp", "" + System.currentTimeMillis());

        // Starts as the plain map, so if ConfigMap throws, the unprocessed parameters are sent.
        HashMap<String, String> newMap = pamas;
        try {
            newMap = EasyToolForMap.ConfigMap(pamas, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ServiceUserImp.modifyChinfo(newMap, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase data, Response response) {
                // On success only the name is copied into the cached user. The user is stored
                // back, re-read from the manager and saved as JSON under "MERCHANT".
                if (data.isSucceed()) {
                    user.setName(tvName.getText().toString().trim());
                    LoginManager.getInst().setUser(user);
                    user = LoginManager.getInst().getUser();
                    PreferenceUtil.saveString("MERCHANT", new Gson().toJson(user));
                } else {
                    // A refusal shows the server's info text; the screen keeps the edited values.
                    shortToast(data.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(error.getMessage());
            }
        });
    }

    /**
     * 解绑
     */
    private void unbindPhone() {
        // The unbind request sends the user's phone and this device's UUID.
        ServiceUserImp.unbind(LoginManager.getInst().getUser().getPhone(), AppUtil.getUUID(this), new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase object, Response response) {
                // The response body is not checked; reaching success logs out, clears the saved
                // avatar, opens login with 1 and finishes this screen.
                LoginManager.getInst().logout();
                PreferenceUtil.saveString("avatar", "");
                ActivityLogin.launch(ActivityProfile.this, 1);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                UIHelper.shortToast(ActivityProfile.this, R.string.unbind_failed);
            }
        });
    }

    /**
     * Key under which EditInformation's result string is read in onActivityResult.
     */
    public static final String EXTRA_RESULT = "extra_result";
    public static final String TYPE_INVITE = "invite";
    public static final String TYPE_EXCHANGE = "exchange";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits change nothing and send no request.
        if (resultCode == RESULT_OK) {
            String result = data.getExtras().getString(EXTRA_RESULT);
            switch (requestCode) {
                case NAME:
                    if (!TextUtils.isEmpty(result))
                        tvName.setText(result);
                    break;
                case COMPNAME:
                    if (!TextUtils.isEmpty(result))
                        tvCompname.setText(result);
                    break;
                case COMPTYPE:
                    if (!TextUtils.isEmpty(result)) {
                        // The type result is a number string, e.g. "3" becomes index 3 and shows
                        // "电商".
                        mCompTypeNum = Integer.parseInt(result);
                        tvComptype.setText(COMP_TYPES[mCompTypeNum]);
                    }
                    break;
            }
            // Any non-empty result, whatever the request code, resends the whole profile built
            // from the current view text.
            if (!TextUtils.isEmpty(result)) {
                String nameStr = tvName.getText().toString().trim();
                String compname = tvCompname.getText().toString().trim();
                requestUpdateName(nameStr, compname);
            }

        }

    }
}
