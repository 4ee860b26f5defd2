/*
 * Binds the views of ActivityMain's layout to its fields, and clears them again, when ActivityMain
 * calls ButterKnife.inject(this). inject looks up each view id in source, casts the view to the
 * field's type where that type is narrower than View, and assigns it. reset sets the same twelve
 * fields back to null.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;

import dev.sunshine.song.shop.R;

/**
 * The type parameter lets one injector fill ActivityMain or a subclass of it. The target fields
 * are package-visible in ActivityMain, so this class must stay in the same package.
 */
public class ActivityMain$$ViewInjector<T extends ActivityMain>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source. castView reports that same field when the view has the wrong type, instead of
        // throwing a bare ClassCastException.
        view = (View) finder.findRequiredView(source, R.id.main_map, "field 'mMapView'");
        target.mMapView = (MapView) finder.castView(view, R.id.main_map, "field 'mMapView'");
        view = (View) finder.findRequiredView(source, R.id.main_address_layout, "field 'mAddressLayout'");
        // mAddressLayout, mCreateOrderV and headerview are declared as plain View, so they are
        // assigned without a cast.
        target.mAddressLayout = view;
        view = (View) finder.findRequiredView(source, R.id.main_address, "field 'mAddressTv'");
        target.mAddressTv = (TextView) finder.castView(view, R.id.main_address, "field 'mAddressTv'");
        view = (View) finder.findRequiredView(source, R.id.main_create_order, "field 'mCreateOrderV'");
        target.mCreateOrderV = view;
        view = (View) finder.findRequiredView(source, R.id.nav_headerimg, "field 'mUserHeader'");
        target.mUserHeader = (ImageView) finder.castView(view, R.id.nav_headerimg, "field 'mUserHeader'");
        view = (View) finder.findRequiredView(source, R.id.nav_user_name, "field 'mUserNameV'");
        target.mUserNameV = (TextView) finder.castView(view, R.id.nav_user_name, "field 'mUserNameV'");
        view = (View) finder.findRequiredView(source, R.id.user_compname, "field 'tv_compname'");
        target.tv_compname = (TextView) finder.castView(view, R.id.user_compname, "field 'tv_compname'");
        view = (View) finder.findRequiredView(source, R.id.user_score, "field 'tv_userscore'");
        target.tv_userscore = (TextView) finder.castView(view, R.id.user_score, "field 'tv_userscore'");
        view = (View) finder.findRequiredView(source, R.id.nav_user_score, "field 'mUserScoreV'");
        target.mUserScoreV = (TextView) finder.castView(view, R.id.nav_user_score, "field 'mUserScoreV'");
        view = (View) finder.findRequiredView(source, R.id.nav_user_voucher, "field 'mUservoucher'");
        target.mUservoucher = (TextView) finder.castView(view, R.id.nav_user_voucher, "field 'mUservoucher'");
        view = (View) finder.findRequiredView(source, R.id.nav_header, "field 'headerview'");
        target.headerview = view;
        view = (View) finder.findRequiredView(source, R.id.btn_mylocation, "field 'mylocation'");
        target.mylocation = (ImageView) finder.castView(view, R.id.btn_mylocation, "field 'mylocation'");
    }

    @Override
    public void reset(T target) {
        // Nulls every bound field so the activity keeps no references to its views. Listeners
        // already set on those views are left as they are.
        target.mMapView = null;
        target.mAddressLayout = null;
        target.mAddressTv = null;
        target.mCreateOrderV = null;
        target.mUserHeader = null;
        target.mUserNameV = null;
        target.tv_compname = null;
        target.tv_userscore = null;
        target.mUserScoreV = null;
        target.mUservoucher = null;
        target.headerview = null;
        target.mylocation = null;
    }
}
