/*
 * Shows the car types available to the logged-in merchant in a list. onCreate injects the list
 * view, attaches a CarTypeAdapter and registers the activity as item click listener, then sends
 * one request with the merchant id. A progress dialog covers the request and is dismissed on every
 * outcome. A succeeded response replaces the adapter data, a failed one toasts the server's info,
 * and a network failure toasts the load_failed string.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.model.Car;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.ui.adapter.CarTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityCarType extends AActivityBase implements AdapterView.OnItemClickListener {

    @InjectView(R.id.list)
    ListView mListV;

    private CarTypeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        initView();
        // Runs after initView because the callback writes into mAdapter.
        requestData();
    }

    private void initView() {
        ButterKnife.inject(this);

        mAdapter = new CarTypeAdapter(this);
        mListV.setAdapter(mAdapter);
        mListV.setOnItemClickListener(this);
    }

    private void requestData() {
        showProgressDialog(R.string.loading, true);
        Map<String, String> body = new HashMap<>();
        // The merchant id is sent as its decimal string under the key merid.
        body.put("merid",""+ LoginManager.getInst().getUser().getMerchantId());
        ServiceCommonImp.getCarTypes(body, new Callback<ResponseT<List<Car>>>() {
            @Override
            public void success(ResponseT<List<Car>> listResponseT, Response response) {
                // Dismissed before the result is checked, so it closes whether or not the response
                // succeeded.
                dismissProgressDialog();
                if (listResponseT.isSucceed()) {
                    List<Car> types = listResponseT.getData();
                    mAdapter.setData(types);
                } else {
                    shortToast(listResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast(R.string.load_failed);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
