/*
 * A form screen that collects a stop's address, company, contact and coordinates and posts them to
 * the server. onCreate sets the layout, injects the views and then wires the icon and submit
 * clicks. Tapping the icon opens ActivityChooseLocation for a result, and onActivityResult copies
 * the returned address, latitude and longitude into the form. Submit checks the required fields,
 * builds a parameter map and sends it through ServiceUserImp.storeAddress. Only a success code
 * from the server closes the page.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.model.Address;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GoodsRecommend extends AActivityBase implements View.OnClickListener {
    public static final String EXTRA_ADDRESS = "extra_address";
    /**
     * Key under which onActivityResult reads the chosen Address from the returned intent.
     */
    public static final String EXTRA_RESULT = "extra_result";
    private static final int REQUEST_CODE_CHOOSE_LOCATION = 101;
    @InjectView(R.id.goods_address)
    EditText etAddress;
    @InjectView(R.id.goods_icon)
    ImageView ivIcon;
    @InjectView(R.id.goods_remark_address)
    EditText etRemarkAddress;
    @InjectView(R.id.goods_company_name)
    EditText etCompanyName;
    @InjectView(R.id.goods_contact_name)
    EditText etContactName;
    @InjectView(R.id.goods_contact_phone)
    EditText etContactPhone;
    @InjectView(R.id.goods_lng)
    EditText etLng;
    @InjectView(R.id.goods_lat)
    EditText etLat;
    @InjectView(R.id.goods_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_recommend);
        // Injection must follow setContentView so the ids resolve, and initView must follow
        // injection because it uses ivIcon and btnSubmit.
        ButterKnife.inject(this);

        initView();
    }

    // 初始化View控件
    private void initView() {
        ivIcon.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_icon: {
                Intent intent = new Intent(this, ActivityChooseLocation.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_LOCATION);
            }
            break;
            case R.id.goods_submit: {
                // Every field is trimmed, so input made only of spaces counts as empty in the
                // checks below.
                String address = etAddress.getText().toString().trim();
                String remarkAddress = etRemarkAddress.getText().toString().trim();
                String company = etCompanyName.getText().toString().trim();
                String contactName = etContactName.getText().toString().trim();
                String contactPhone = etContactPhone.getText().toString().trim();
                String lat = etLat.getText().toString().trim(); // 纬度
                String lng = etLng.getText().toString().trim(); // 经度

                // The checks run in the order address, company, longitude, latitude, and the first
                // empty one shows its toast and stops. Remark, contact name and phone may be empty
                // strings.
                if (address.equals("")) {
                    shortToast("请输入地址");
                    return;
                }
                if (company.equals("")) {
                    shortToast("请输入公司名称");
                    return;
                }

                if (lng.equals("")) {
                    shortToast("请输入经度");
                    return;
                }
                if (lat.equals("")) {
                    shortToast("请输入纬度");
                    return;
                }

                HashMap<String, String> params = new HashMap<String, String>();
                // The merchant id comes from the logged-in user in LoginManager and is turned into
                // a string by concatenation with "".
                params.put("merid",
                        "" + LoginManager.getInst().getUser().getMerchantId());
                params.put("stoptype", "1");
                params.put("stopname", company); // 停靠点名称
                params.put("stopaddress", address); // 详细地址
                params.put("stopremarks", remarkAddress); // 备注地址
                params.put("latitude", lat); // 纬度
                params.put("longitude", lng); // 经度
                // conns is a one-element JSON array built by hand. JSONObject.quote adds the
                // surrounding quotes and escapes special characters, so name Li and phone 123 give
                // [{"connname":"Li","tel":"123"}], and an empty name gives "".
                params.put("conns", "[{\"connname\":" + JSONObject.quote(contactName)
                        + ",\"tel\":" + JSONObject.quote(contactPhone) + "}]");
                ServiceUserImp.storeAddress(params, new  Callback<ResponseBase>(){

                    @Override
                    public void success(ResponseBase responseBase, Response response) {
                        // A delivered response can still carry a failure code. Only CODE_SUCCEED
                        // finishes the page; any other code shows the server's info text and keeps
                        // the form.
                        if (responseBase.getCode() == ResponseBase.CODE_SUCCEED) {
                            shortToast("提交成功");
                            GoodsRecommend.this.finish();
                        } else {
                            shortToast(responseBase.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network or conversion failure is logged and shown as a toast. The page
                        // stays open.
                        Log.i("=====>>>", error.toString());
                        shortToast("提交失败");
                    }

                });
          }
            break;
        }
    }

    // 这里选择地址后，得到结果，并获取相应的经纬度信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fields change only when the chooser returns RESULT_OK with a non-null Address. The
        // coordinates are turned into text by concatenation, so submit reads them back as plain
        // strings.
        if (resultCode == RESULT_OK) {
            Address location = data.getParcelableExtra(EXTRA_RESULT);
            if (location != null) {
                etAddress.setText(location.getAddress());
                etLat.setText("" + location.getLatitude());
                etLng.setText("" + location.getLongitude());
            }
        }
    }
}
