/*
 * Builds a two-list picker from three parallel tables. Choosing a province stores its index in
 * mProvince and swaps the city list to that row of CITIES. Choosing a city reads the name and code
 * at the same indexes from CITIES and CITY_IDS and passes both to the listener. No code here
 * dismisses the dialog.
 */
package dev.sunshine.song.shop.ui.view.city;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import dev.sunshine.song.shop.R;

/**
 * Province / city picker: choosing a province lists its cities, choosing a city reports its name
 * and its administrative division code to the listener, which dismisses the dialog.
 */
public class DialogArea extends Dialog {

    public interface ListenerAreaDialog {
        void showArea(String name, String id);
    }

    /**
     * An index here is the row index in CITIES and CITY_IDS. All three tables must keep the same
     * row order and inner lengths, or a click reports a mismatched code or goes out of bounds.
     * Example: index 13, position 1 gives 深圳市 with 440300.
     */
    static final String[] PROVINCES = {
            "北京市", "天津市", "上海市", "重庆市", "河北省", "江苏省", "浙江省", "安徽省", "福建省",
            "山东省", "河南省", "湖北省", "湖南省", "广东省", "四川省", "陕西省"};

    /** Cities of each province, in the order of PROVINCES. */
    static final String[][] CITIES = {
            {"北京市"}, {"天津市"}, {"上海市"}, {"重庆市"},
            {"石家庄市", "唐山市", "保定市"},
            {"南京市", "无锡市", "苏州市"},
            {"杭州市", "宁波市", "温州市"},
            {"合肥市"},
            {"福州市", "厦门市"},
            {"济南市", "青岛市"},
            {"郑州市", "洛阳市"},
            {"武汉市"},
            {"长沙市"},
            {"广州市", "深圳市", "佛山市", "东莞市"},
            {"成都市"},
            {"西安市"}};

    /** Division codes of the cities, laid out as CITIES. */
    static final String[][] CITY_IDS = {
            {"110100"}, {"120100"}, {"310100"}, {"500100"},
            {"130100", "130200", "130600"},
            {"320100", "320200", "320500"},
            {"330100", "330200", "330300"},
            {"340100"},
            {"350100", "350200"},
            {"370100", "370200"},
            {"410100", "410300"},
            {"420100"},
            {"430100"},
            {"440100", "440300", "440600", "441900"},
            {"510100"},
            {"610100"}};

    private ListenerAreaDialog mListener;
    /**
     * Because this starts at 0, the city list first shows Beijing. A city click before any
     * province is chosen reports 北京市 and 110100.
     */
    private int mProvince = 0;

    public DialogArea(Context context, int theme, String title) {
        super(context, theme);
        setContentView(R.layout.dialog_area);
        ((TextView) findViewById(R.id.dialog_area_title)).setText(title);
        ListView provinceLv = (ListView) findViewById(R.id.dialog_area_province);
        final ListView cityLv = (ListView) findViewById(R.id.dialog_area_city);
        provinceLv.setAdapter(new ArrayAdapter<>(context, R.layout.dialog_area_item, PROVINCES));
        cityLv.setAdapter(new ArrayAdapter<>(context, R.layout.dialog_area_item, CITIES[mProvince]));
        provinceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored together with the adapter swap, so the city lookup always uses the
                // province whose cities are on screen.
                mProvince = position;
                cityLv.setAdapter(new ArrayAdapter<>(getContext(), R.layout.dialog_area_item, CITIES[position]));
            }
        });
        cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // With no listener set, the click is dropped and nothing is reported.
                    mListener.showArea(CITIES[mProvince][position], CITY_IDS[mProvince][position]);
                }
            }
        });
    }

    /**
     * This can be called after construction; city clicks made before then are lost.
     */
    public void SetListener(ListenerAreaDialog listener) {
        mListener = listener;
    }
}
