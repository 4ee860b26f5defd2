/*
 * Runs the settings screen. After the layout is bound, initView routes clicks on the three rows to
 * onClick and writes the installed version name into the version label. onClick picks the action
 * by the clicked view's id: the about screen, the help screen, or a direct call to the fixed PHONE
 * number.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.shop.R;

public class Set extends AActivityBase implements View.OnClickListener{

    @InjectView(R.id.set_ll_about)
    LinearLayout llAbout;

    @InjectView(R.id.set_ll_help)
    LinearLayout llHelp;

    @InjectView(R.id.set_ll_complaints_phone)
    LinearLayout llComplaintsPhone;

    @InjectView(R.id.set_tv_version)
    TextView tvVersion;



    private static final String PHONE = "000-55501234";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        llAbout.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        llComplaintsPhone.setOnClickListener(this);
        tvVersion.setText(getVersion());
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids other than the three rows fall through with no action.
        switch (v.getId()){
            case R.id.set_ll_about:
                ActivityAbout.launch(this, 1);
                break;
            case R.id.set_ll_help:
                intent = new Intent(this,ActivityHelp.class);
                startActivity(intent);
                break;
            case R.id.set_ll_complaints_phone:
                // ACTION_CALL places the call straight away instead of opening the dialer with the
                // number filled in.
                intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + PHONE));
                startActivity(intent);
                break;
        }
    }

    /**
     * Reads the versionName of this app's own package from the package manager. On any exception
     * it prints the trace and returns a fixed fallback text instead.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "获取失败";
        }
    }
}
