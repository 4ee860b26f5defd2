/*
 * Binds the eight view fields of the FurnitureInstall screen to views found by resource id in a
 * source, and clears them again. inject looks up each required view through the Finder, casts it
 * to the field's widget type and stores it on the target. reset nulls the same eight fields.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class FurnitureInstall$$ViewInjector<T extends FurnitureInstall> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup and cast passes a description of the target field, so the Finder can name
        // that field if the view is absent or has the wrong type.
        View view = finder.findRequiredView(source, R.id.furn_install_btn_next, "field 'btnNext'");
        // Fields are assigned one at a time in this order, so a failing lookup leaves the earlier
        // fields set and the later ones untouched.
        target.btnNext = (Button) finder.castView(view, R.id.furn_install_btn_next, "field 'btnNext'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_time, "field 'tvUseTime'");
        target.tvUseTime = (TextView) finder.castView(view, R.id.furn_install_tv_time, "field 'tvUseTime'");
        view = finder.findRequiredView(source, R.id.furn_install_time_layout, "field 'llTimeLayout'");
        target.llTimeLayout = (LinearLayout) finder.castView(view, R.id.furn_install_time_layout, "field 'llTimeLayout'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_addrss, "field 'tvAddrss'");
        target.tvAddrss = (TextView) finder.castView(view, R.id.furn_install_tv_addrss, "field 'tvAddrss'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_user, "field 'tvUser'");
        target.tvUser = (TextView) finder.castView(view, R.id.furn_install_tv_user, "field 'tvUser'");
        view = finder.findRequiredView(source, R.id.furniture_install_ll_star, "field 'llStar'");
        target.llStar = (LinearLayout) finder.castView(view, R.id.furniture_install_ll_star, "field 'llStar'");
        view = finder.findRequiredView(source, R.id.furniture_pro_listview, "field 'productListview'");
        target.productListview = (ListView) finder.castView(view, R.id.furniture_pro_listview, "field 'productListview'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'backIv'");
        target.backIv = (ImageView) finder.castView(view, R.id.title_back, "field 'backIv'");
    }

    @Override
    public void reset(T target) {
        // reset must clear exactly the fields that inject assigns, so a field added to or removed
        // from one method needs the same change in the other.
        target.btnNext = null;
        target.tvUseTime = null;
        target.llTimeLayout = null;
        target.tvAddrss = null;
        target.tvUser = null;
        target.llStar = null;
        target.productListview = null;
        target.backIv = null;
    }
}
