/*
 * Lets the user pick a car type from a grid and returns the chosen Car to the calling activity. On
 * creation it records the screen size and binds the adapter and listeners. It then asks
 * ServiceCommonImp for the merchant's car types and fills the grid with them. Tapping an item sets
 * RESULT_OK with the Car under extra_result and closes the screen. The back image closes without a
 * result, and the info text opens ActivityCarType.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.model.Car;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.ui.adapter.CarAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CarTypeGridView extends AActivityBase implements AdapterView.OnItemClickListener {
    @InjectView(R.id.car_type_gridview)
    GridView	gv;
    @InjectView(R.id.title_back)
    ImageView	ivBack;
    @InjectView(R.id.car_iv_info)
    TextView	ivInfo;
    /**
     * Screen width and height in pixels, kept in static fields and overwritten each time this
     * screen is created.
     */
    public static int	width;
    public static int	height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_type_gridview);
        ButterKnife.inject(this);
        initView();
        // The request starts only after initView has created the adapter, because the success
        // callback writes into it.
        requestData();

    }

    private CarAdapter	adapter;

    private void initView() {
        // Repeats the injection already done in onCreate, binding the same views again.
        ButterKnife.inject(this);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        adapter = new CarAdapter(this);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        ivInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarTypeGridView.this, ActivityCarType.class);
                startActivity(intent);

            }
        });
    }

    private void requestData() {
        // The progress dialog is dismissed in both callbacks, so it closes whatever the outcome.
        showProgressDialog(R.string.loading, true);

        Map<String, String> params = new HashMap<String, String>();

        params.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        ServiceCommonImp.getCarTypes(params, new Callback<ResponseT<List<Car>>>() {

            @Override
            public void success(ResponseT<List<Car>> resT, Response response) {
                dismissProgressDialog();
                // isSucceed decides between filling the grid and showing the server's info text;
                // in the second case the grid stays empty.
                if (resT.isSucceed()) {
                    List<Car> types = resT.getData();
                    adapter.setData(types);

                } else {
                    shortToast(resT.getInfo());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                // A transport failure shows the generic load_failed string instead of a server
                // message.
                shortToast(R.string.load_failed);

            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item at the tapped position is cast to Car, so the adapter must hold Car objects in
        // the order they are shown.
        Car car = (Car) adapter.getItem(position);
        Intent intent = new Intent();
    	// The caller reads the chosen Car from the result intent under extra_result, the same key
    	// text that ApplyingRecommend.EXTRA_RESULT holds.
    	intent.putExtra("extra_result", car);
        setResult(RESULT_OK, intent);
        finish();

    }
}
