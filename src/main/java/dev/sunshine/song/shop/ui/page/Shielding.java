/*
 * Manages a list of blocked drivers. onCreate binds the views, sets up the adapter and fetches the
 * list. The title bar's right button opens a dialog that takes a driver's phone number and calls
 * hateDriver with 1 to block that driver. Each successful block or cancel is followed by
 * getHateList, which hands the server's list to the adapter and shows the no-data layout when that
 * list is empty.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.common.util.LoginUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.BlackInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.HateAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Shielding extends AActivityBase {

    @InjectView(R.id.title_bar)
    TitleBar titleBar;

    @InjectView(R.id.hate_list)
    ListView lv;

    @InjectView(R.id.shielding_ll_nodata)
    LinearLayout llNodata;

    private HateAdapter adapter;
    private List<BlackInfo> mData = new ArrayList<>();

    /**
     * This screen only ever sets it to 1, just before a block request. hateDriver takes its own
     * flag argument and does not read this field.
     */
    private int isHate = 0;//0-取消拉黑  1-进行拉黑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shielding);
        ButterKnife.inject(this);
        initView();
        getHateList();
    }

    private void initView() {
        adapter = new HateAdapter(this);
        adapter.setCallback(this);
        lv.setAdapter(adapter);
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showinptdialog();
            }
        });
    }

    private void showinptdialog() {
        // Reuses the fee dialog layout and relabels its title and both buttons for phone entry.
        View view = LayoutInflater.from(Shielding.this).inflate(R.layout.vw_fee_car_set, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        final EditText editText = (EditText) view.findViewById(R.id.fee_add_edt);
        // Caps the entry at 11 characters; checkPhoneNumber still decides whether the number is
        // valid.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("请输入司机电话");
        Button btnSet = (Button) view.findViewById(R.id.fee_car_set);
        btnSet.setText("确认");
        Button btnDis = (Button) view.findViewById(R.id.fee_car_distance);
        btnDis.setText("取消");
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = editText.getText().toString().trim();
                // An invalid number returns before cancel, so the dialog stays open for
                // correction.
                if (!LoginUtil.checkPhoneNumber(phone)) {
                    shortToast("请输入正确的电话号码！");
                    return;
                }
                isHate = 1;
                hateDriver(phone, isHate);
                dialog.cancel();
            }
        });
        btnDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Handles both directions: hate 1 shows a block message and any other value shows a cancel
     * message. Either way a succeeded code triggers getHateList, so the list reflects the change.
     * Other codes show the server's info text.
     */
    public void hateDriver(String phone, final int hate) {
        showProgressDialog("数据加载中...", false);
        ServiceUserImp.hateDriver(phone, hate, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();
                if (responseBase.getCode() == ResponseBase.CODE_SUCCEED) {
                    if (hate == 1) {
                        shortToast("拉黑成功");
                    } else {
                        shortToast("取消成功");
                    }
                    getHateList();
                } else {
                    shortToast(responseBase.getInfo());
                }
            }

            // A transport failure only closes the progress dialog; the list is left as it was.
            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
            }
        });
    }

    private void getHateList() {
        showProgressDialog("数据加载中...", false);
        ServiceUserImp.shieldingDrive(new Callback<ResponseT<List<BlackInfo>>>() {
            @Override
            public void success(ResponseT<List<BlackInfo>> blackInfoResponseT, Response response) {
                dismissProgressDialog();
                if (blackInfoResponseT.getCode() == ResponseBase.CODE_SUCCEED) {
                    // Hidden first, then shown again below only when the new list is empty.
                    llNodata.setVisibility(View.GONE);
                    mData = blackInfoResponseT.getData();
                    if (!mData.isEmpty() && mData.size() > 0) {
                        // Both branches hand the list to the adapter, so removing the last driver
                        // also clears the rows.
                        adapter.setMdata(mData);
                    } else {
                        adapter.setMdata(mData);
                        llNodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a non-success code the previous rows and no-data state stay as they were.
                    shortToast(blackInfoResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure leaves the list and the no-data state untouched.
                dismissProgressDialog();
            }
        });
    }

}
