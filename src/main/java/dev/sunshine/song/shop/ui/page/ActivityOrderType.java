/*
 * Lets the user pick an order type from a list and returns the choice to the calling activity.
 * initView pairs two resource arrays index by index into Type objects, hands them to an
 * OrderTypeAdapter and registers for clicks. onItemClick puts the chosen Type into the result
 * Intent under extra_result and finishes.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.model.Type;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.adapter.OrderTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityOrderType extends AActivityBase implements AdapterView.OnItemClickListener {
    private OrderTypeAdapter mAdapter;
    @InjectView(R.id.list)
    ListView mListV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_type);
        initView();
    }

    private void initView() {
        ButterKnife.inject(this);

        int[] ids = getResources().getIntArray(R.array.type_id);
        String[] desc = getResources().getStringArray(R.array.type_order_desc);

        // The loop runs over the length of the id array, so the description array needs at least
        // as many entries or desc[i] throws. For example, ids {1,2} with descriptions {a,b} yield
        // Type(1,a) and Type(2,b).
        int size = ids.length;
        Type type;
        List<Type> types = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            type = new Type(ids[i], desc[i], null);
            types.add(type);
        }
        mAdapter = new OrderTypeAdapter(this);
        mAdapter.setData(types);
        mListV.setAdapter(mAdapter);
        mListV.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Type type = (Type) mAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("extra_result", type);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
