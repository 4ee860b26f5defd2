/*
 * Shows a list of image URLs as a grid. The launch methods store the URLs under the logistics
 * extra key, and onCreate binds the grid and reads them back. initview then either attaches the
 * adapter or, when no list arrived, shows a toast and closes the screen. The inner adapter serves
 * one cell per URL and loads each image through MyImageLoader.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.ui.widget.NoScrollGridView;
import dev.sunshine.song.shop.R;

import java.util.ArrayList;

public class ActivityGoodspic extends AActivityBase {

    private static final String PIC_WOODMONEY = "pic_woodmoney";
    private static final String PIC_LOGISTICS = "logistics";
    private static final String PIC_INSTALL = "install";

    ArrayList<String> picurls;
    /**
     * Set in initview and used by the adapter to inflate cells.
     */
    Context mcontext;
    @InjectView(R.id.grid_forpics)
    NoScrollGridView gridView;

    /**
     * Only id 0 attaches the URLs. Any other id starts the screen without them, so initview shows
     * the toast and finishes.
     */
    public static void launch(Context context,ArrayList<String> pics,int id) {
        Intent it = new Intent(context, ActivityGoodspic.class);
        switch (id){
            case 0:
                it.putStringArrayListExtra(PIC_LOGISTICS, pics);break;
        }
        context.startActivity(it);
    }
    public static void launch(Context context,ArrayList<String> pics) {
        Intent it = new Intent(context, ActivityGoodspic.class);
        it.putStringArrayListExtra(PIC_LOGISTICS, pics);
        context.startActivity(it);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodspic);
        ButterKnife.inject(this);
        picurls = getIntent().getStringArrayListExtra(PIC_LOGISTICS);
        initview();
    }

    public void initview() {
        mcontext = this;
        if(picurls != null) {
            gridView.setAdapter(new MyAdapter());
        }else {
            shortToast("没有显示内容");
            finish();
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // picurls is not null here, because initview attaches the adapter only when it is set.
            return picurls.size();
        }

        @Override
        public Object getItem(int position) {
            return picurls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is never reused, so every call inflates a new cell and loads its image
            // again.
            View v = LayoutInflater.from(mcontext).inflate(R.layout.item_forpics, parent,false);
            ImageView img = (ImageView) v.findViewById(R.id.item_imgview);
            MyImageLoader.display(picurls.get(position),img);
            return v;
        }
    }
}
