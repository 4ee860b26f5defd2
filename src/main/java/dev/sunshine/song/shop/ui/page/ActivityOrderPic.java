/*
 * Shows up to three groups of order pictures, each as an image grid in its own section, from URL
 * lists passed as string-list Intent extras. The four-argument launch fills the three extras and
 * starts this activity. onCreate sets the layout, binds the views and reads the lists back.
 * initview then hides each section whose list is missing or empty and gives each remaining grid a
 * MyAdapter, which loads one image per cell through MyImageLoader.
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
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.ui.widget.NoScrollGridView;
import dev.sunshine.song.shop.R;

import java.util.ArrayList;

public class ActivityOrderPic extends AActivityBase {

    /**
     * These are the extra keys. launch and onCreate must use the same constants, otherwise
     * onCreate reads null and that section is hidden.
     */
    private static final String PIC_WOODMONEY = "pic_woodmoney";
    private static final String PIC_LOGISTICS = "logistics";
    private static final String PIC_INSTALL = "install";

    @InjectView(R.id.grid_forpics_woodmoney)
    NoScrollGridView gridViewWm;
    @InjectView(R.id.grid_forpics_logistics)
    NoScrollGridView gridViewLs;
    @InjectView(R.id.grid_forpics_install)
    NoScrollGridView gridViewInstall;
    @InjectView(R.id.layout_forpics_woodmoney)
    LinearLayout layoutWm;
    @InjectView(R.id.layout_forpics_logistics)
    LinearLayout layoutLs;
    @InjectView(R.id.layout_forpics_install)
    LinearLayout layoutInstall;

    /**
     * Set in initview and used by MyAdapter.getView to inflate cells, so it stays null until
     * initview has run.
     */
    Context mcontext;
    ArrayList<String> picurwm;
    ArrayList<String> picurls;
    ArrayList<String> picurInatll;

    public static void launch(Context context, ArrayList<String> pics, int type) {
        Intent intent = new Intent(context, ActivityGoodspic.class);
        switch (type) {
            case 0:
                intent.putStringArrayListExtra(PIC_LOGISTICS, pics);
                break;
        }
        context.startActivity(intent);
    }

    /**
     * Any of the three lists may be null or empty, in which case the matching section is hidden
     * rather than shown empty.
     */
    public static void launch(Context context, ArrayList<String> picsWoodmoney, ArrayList<String> picsLogistics, ArrayList<String> picsInstall) {
        Intent intent = new Intent(context, ActivityOrderPic.class);
        intent.putStringArrayListExtra(PIC_WOODMONEY, picsWoodmoney);
        intent.putStringArrayListExtra(PIC_LOGISTICS, picsLogistics);
        intent.putStringArrayListExtra(PIC_INSTALL, picsInstall);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pic);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates. It also has to come before initview, which touches those views.
        ButterKnife.inject(this);
        picurwm = getIntent().getStringArrayListExtra(PIC_WOODMONEY);
        picurls = getIntent().getStringArrayListExtra(PIC_LOGISTICS);
        picurInatll = getIntent().getStringArrayListExtra(PIC_INSTALL);
        initview();
    }

    public void initview() {
        mcontext = this;
        // A missing extra (null) and an empty list are treated alike: the whole wrapping layout is
        // set GONE, so it takes no space.
        if (picurwm == null || picurwm.isEmpty()) {
            layoutWm.setVisibility(View.GONE);
        } else {
            gridViewWm.setAdapter(new MyAdapter(picurwm));
        }

        if (picurls == null || picurls.isEmpty()) {
            layoutLs.setVisibility(View.GONE);
        } else {
            gridViewLs.setAdapter(new MyAdapter(picurls));
        }

        if (picurInatll == null || picurInatll.isEmpty()) {
            layoutInstall.setVisibility(View.GONE);
        } else {
            gridViewInstall.setAdapter(new MyAdapter(picurInatll));
        }

    }


    /**
     * Wraps one URL list and keeps the list it is given, so the count and items follow that list.
     * Item ids are simply the positions.
     */
    class MyAdapter extends BaseAdapter {

        ArrayList<String> pics = new ArrayList<>();

        public MyAdapter(ArrayList<String> pics) {
            this.pics = pics;
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A cell is inflated for every position. parent is passed with attachToRoot false so
            // that layout params apply while the grid itself adds the view.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_forpics, parent, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_imgview);
            MyImageLoader.display(pics.get(position), imageView);
            return view;
        }
    }
}
