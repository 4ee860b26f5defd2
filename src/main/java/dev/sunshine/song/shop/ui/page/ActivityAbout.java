/*
 * Shows a text page chosen by an integer intent extra, with the app's version name beneath it.
 * launch puts the type in the intent. onCreate reads it, injects the views and fills title and
 * body for the type, then writes the version label. A missing type ends the activity.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

public class ActivityAbout extends AActivityBase {

    private static final String TYPE = "type";

    @InjectView(R.id.about_tv_version)
    TextView tvVersion;
    @InjectView(R.id.text_content)
    TextView contents;
    @InjectView(R.id.title_bar)
    TitleBar titleBar;

    private int contenttype = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // -1 is the default when the extra is missing, and ininview closes the page for it.
        contenttype = getIntent().getIntExtra(TYPE, -1);
        // Must run before the version label is set, since it performs the injection that fills
        // tvVersion.
        ininview();
        tvVersion.setText("当前版本号：" + getVersion());
    }

    public static void launch(Context context, int contenttype) {
        Intent intent = new Intent(context, ActivityAbout.class);
        intent.putExtra(TYPE, contenttype);
        context.startActivity(intent);
    }

    private void ininview() {
        ButterKnife.inject(this);
        // Type 3 sets its own title and body; type 4 sets only the body and keeps the layout's
        // title; any other value leaves the layout text as it is.
        switch (contenttype) {
            case -1:
                finish();
                break;
            case 3:
                titleBar.setTitle("保险条例");
                contents.setText(ToDBC(getResources().getString(R.string.insurance)));
                break;
            case 4:
                contents.setText(ToDBC(getResources().getString(R.string.about_content)));
                break;
        }
    }

    /**
     * Widens text character by character. A space becomes the ideographic space U+3000. The
     * full-width full stop and comma become ASCII '.' and ','. Each char strictly between '!' and
     * '~' is shifted by 65248 (0xFEE0) into the full-width block, e.g. 'A' (0x41) becomes 0xFF21.
     * Because both bounds are exclusive, '!' and '~' stay unchanged.
     */
    public String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] == '。') {
                c[i] = '.';
            } else if (c[i] == '，') {
                c[i] = ',';
            } else if (c[i] > '!' && c[i] < '~') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * Reads versionName from the package manager for this app; on any exception it logs the trace
     * and returns a fixed failure message instead of throwing.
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
