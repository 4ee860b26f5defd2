/*
 * Lets the user edit a remark and hands it back to the caller as the activity result. Any
 * EXTRA_REMARKS text in the intent pre-fills the field. On submit, the trimmed text is returned
 * under extra_result with RESULT_OK.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.shop.R;

public class ActivityRemarks extends AActivityBase implements View.OnClickListener {

    public static final String EXTRA_REMARKS = "extra_remarks";

    @InjectView(R.id.remarks_content) EditText mContentEdt;
    @InjectView(R.id.remarks_submit)  View mSubmitV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        initView();
    }

    private void initView() {
        // Binding has to come after setContentView, because the fields are looked up in the
        // inflated layout.
        ButterKnife.inject(this);
        String content =  getIntent().getStringExtra(EXTRA_REMARKS);
        if (!TextUtils.isEmpty(content)) {
            mContentEdt.setText(content);
        }
        mSubmitV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = mContentEdt.getText().toString().trim();
        // If the trimmed text is over 100 characters, the click does nothing: no result is set and
        // the screen stays open.
        if (content.length() <= 100) {
            Intent intent = new Intent();
            intent.putExtra("extra_result", content);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
