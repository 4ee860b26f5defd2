/*
 * Lets the user either type a value or pick one of six types, then returns the choice to the
 * calling activity as the "extra_result" string with RESULT_OK. The int extra "EDIT" picks the
 * mode at start. A value of 0, or no extra, shows the text field and confirm button; any other
 * value hides them and shows the type rows. Leaving through the title back image finishes without
 * setting a result.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.shop.R;

public class EditInformation extends AActivityBase implements View.OnClickListener {
    @InjectView(R.id.edit_et_info)
    EditText etInfo;
    @InjectView(R.id.edit_ll_info)
    LinearLayout llInfo;
    @InjectView(R.id.edit_ll_enterprise)
    LinearLayout llEnterprise;
    @InjectView(R.id.edit_ll_store)
    LinearLayout llStore;
    @InjectView(R.id.edit_ll_supplier)
    LinearLayout llSupplier;
    @InjectView(R.id.edit_ll_electricity)
    LinearLayout llElectricity;
    @InjectView(R.id.edit_ll_applying)
    LinearLayout llApplying;
    @InjectView(R.id.edit_ll_other)
    LinearLayout llOther;
    @InjectView(R.id.edit_ll_comptype)
    LinearLayout llComptype;
    @InjectView(R.id.title_back)
    ImageView titleBack;
    @InjectView(R.id.title_right_tv)
    TextView titleRightTv;
    /**
     * Holds the value being returned; the confirm button and the type rows each write it just
     * before finishing.
     */
    private String result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_information);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        updateView();
        llEnterprise.setOnClickListener(this);
        llStore.setOnClickListener(this);
        llSupplier.setOnClickListener(this);
        llElectricity.setOnClickListener(this);
        llApplying.setOnClickListener(this);
        llOther.setOnClickListener(this);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result = etInfo.getText().toString().trim();
                // Blank or whitespace-only input is ignored: the activity stays open and nothing
                // is returned.
                if (!TextUtils.isEmpty(result)) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_result", result);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void updateView() {
        // A missing extra defaults to 0, so a caller that passes nothing gets the free-text mode.
        int status = getIntent().getIntExtra("EDIT", 0);
        if (status == 0) {
            llComptype.setVisibility(View.GONE);
        } else {
            llInfo.setVisibility(View.GONE);
            titleRightTv.setVisibility(View.GONE);
            llComptype.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each row maps to one code; for example, tapping llSupplier returns "2".
        switch (v.getId()) {
            case R.id.edit_ll_enterprise:
                result = "0";
                break;
            case R.id.edit_ll_store:
                result = "1";
                break;
            case R.id.edit_ll_supplier:
                result = "2";
                break;
            case R.id.edit_ll_electricity:
                result = "3";
                break;
            case R.id.edit_ll_applying:
                result = "4";
                break;
            case R.id.edit_ll_other:
                result = "5";
                break;
        }
        // Only the six rows register this listener, so result always holds one of the codes set
        // above when it is returned.
        Intent intent = new Intent();
        intent.putExtra("extra_result", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
