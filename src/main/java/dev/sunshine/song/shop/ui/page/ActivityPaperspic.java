/*
 * Displays up to three pictures whose URLs arrive in the pics string-list extra, each in a fixed
 * ImageView with a numbered caption. onCreate binds the views before reading the extra, and
 * initview fills the slots in order.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.song.shop.R;

import java.util.ArrayList;

public class ActivityPaperspic extends AActivityBase {

    @InjectView(R.id.testimag)
    ImageView ivPic1;
    @InjectView(R.id.testimag2)
    ImageView ivPic2;
    @InjectView(R.id.testimag3)
    ImageView ivPic3;

    @InjectView(R.id.pictitle1)
    TextView title1;
    @InjectView(R.id.pictitle2)
    TextView title2;
    @InjectView(R.id.pictitle3)
    TextView title3;

    ArrayList<String> picurls;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paperspic);
        ButterKnife.inject(this);
        picurls = getIntent().getStringArrayListExtra("pics");
        initview();
    }

    public void initview() {
        // When there is no list, or an empty one, all three slots and captions are left as the
        // layout defines them.
        if (picurls == null || picurls.size() == 0){
            return ;
        }

        // Each slot checks both the list size and a non-null entry. A list of two fills slots 1
        // and 2 and leaves slot 3 untouched, and a null at index 1 skips only slot 2. Entries past
        // the third are ignored.
        if (picurls.size() > 0 && picurls.get(0) != null) {
            MyImageLoader.display(picurls.get(0), ivPic1);
            title1.setText("图片1");
        }
        if (picurls.size() > 1 && picurls.get(1) != null) {
            MyImageLoader.display(picurls.get(1), ivPic2);
            title2.setText("图片2");
        }
        if (picurls.size() > 2 && picurls.get(2) != null) {
            MyImageLoader.display(picurls.get(2), ivPic3);
            title3.setText("图片3");
        }
    }
}
