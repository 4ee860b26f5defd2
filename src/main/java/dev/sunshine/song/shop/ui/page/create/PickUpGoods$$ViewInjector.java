/*
 * Binds each view field of a PickUpGoods activity to its view in the inflated layout, and clears
 * those fields again. ButterKnife.inject calls inject with a Finder and the source to search. For
 * every field, inject looks the view up by resource id, casts it to the field's declared type and
 * assigns it. reset sets the same 22 fields back to null, so the activity holds no view references
 * after unbinding. The fields are package-private in PickUpGoods, which is what lets this class in
 * the same package write them directly.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

/**
 * The type parameter lets one binder serve PickUpGoods and any subclass of it, because it only
 * touches fields declared on PickUpGoods.
 */
public class PickUpGoods$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.create.PickUpGoods> implements ButterKnife.Injector<T> {
    /**
     * Every binding is a required lookup. If an id is absent from the layout, findRequiredView
     * throws and names the field from the description string, so the activity fails at inject time
     * instead of later with a null view. castView takes its target type from the field being
     * assigned.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pick_goods_up_btn_next, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.pick_goods_up_btn_next, "field 'btnNext'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_tv_usetime, "field 'tvUsetime'");
        target.tvUsetime = finder.castView(view, R.id.pick_up_goods_tv_usetime, "field 'tvUsetime'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_time_layout, "field 'llTime'");
        target.llTime = finder.castView(view, R.id.pick_up_goods_time_layout, "field 'llTime'");

        view = finder.findRequiredView(source, R.id.pick_up_goods_rb_car, "field 'rbCar'");
        target.rbCar = finder.castView(view, R.id.pick_up_goods_rb_car, "field 'rbCar'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_rb_hitching_ride, "field 'rbHitchingRide'");
        target.rbHitchingRide = finder.castView(view, R.id.pick_up_goods_rb_hitching_ride, "field 'rbHitchingRide'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_rg_car, "field 'rgCar'");
        target.rgCar = finder.castView(view, R.id.pick_up_goods_rg_car, "field 'rgCar'");


        view = finder.findRequiredView(source, R.id.pick_up_goods_tv_car_name, "field 'tvCarName'");
        target.tvCarName = finder.castView(view, R.id.pick_up_goods_tv_car_name, "field 'tvCarName'");

        view = finder.findRequiredView(source, R.id.pick_up_goods_tv_style, "field 'tvStyle'");
        target.tvStyle = finder.castView(view, R.id.pick_up_goods_tv_style, "field 'tvStyle'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_ll_style, "field 'llStyle'");
        target.llStyle = finder.castView(view, R.id.pick_up_goods_ll_style, "field 'llStyle'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.pick_up_goods_tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_ll_type, "field 'llType'");
        target.llType = finder.castView(view, R.id.pick_up_goods_ll_type, "field 'llType'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_ll_other, "field 'llOther'");
        target.llOther = finder.castView(view, R.id.pick_up_goods_ll_other, "field 'llOther'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_tv_star, "field 'tvStar'");
        target.tvStar = finder.castView(view, R.id.pick_up_goods_tv_star, "field 'tvStar'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_ll_star, "field 'llStar'");
        target.llStar = finder.castView(view, R.id.pick_up_goods_ll_star, "field 'llStar'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_tv_star_user, "field 'tvStarUser'");
        target.tvStarUser = finder.castView(view, R.id.pick_up_goods_tv_star_user, "field 'tvStarUser'");
        // title_back lacks this page's pick_up_goods prefix, but the layout passed to
        // setContentView must still contain a view with that id, or inject fails here.
        view = finder.findRequiredView(source, R.id.title_back, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.title_back, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_points, "field 'lvPoints'");
        target.lvPoints = finder.castView(view, R.id.pick_up_goods_points, "field 'lvPoints'");

        view = finder.findRequiredView(source, R.id.pick_up_goods_tv_end, "field 'tvEnd'");
        target.tvEnd = finder.castView(view, R.id.pick_up_goods_tv_end, "field 'tvEnd'");
        view = finder.findRequiredView(source, R.id.pick_up_goods_ll_end, "field 'llEnd'");
        target.llEnd = finder.castView(view, R.id.pick_up_goods_ll_end, "field 'llEnd'");

        view = finder.findRequiredView(source, R.id.pick_up_goods_tv_end_user, "field 'tvEndUser'");
        target.tvEndUser = finder.castView(view, R.id.pick_up_goods_tv_end_user, "field 'tvEndUser'");

        view = finder.findRequiredView(source, R.id.pick_up_goods_ll_car_type, "field 'llCarType'");
        target.llCarType = finder.castView(view, R.id.pick_up_goods_ll_car_type, "field 'llCarType'");

        // The id and the field name differ here: pick_up_goods_ll_map binds to llPointMap, and the
        // activity's onClick matches that view by the id.
        view = finder.findRequiredView(source, R.id.pick_up_goods_ll_map, "field 'llPointMap'");
        target.llPointMap = finder.castView(view, R.id.pick_up_goods_ll_map, "field 'llPointMap'");
    }

    /**
     * Nulls every field that inject assigns, in the same set of 22. A field added to inject but
     * not here would keep its view after reset.
     */
    @Override public void reset(T target) {
        target.btnNext = null;
        target.tvUsetime = null;
        target.llTime = null;
        target.rbCar = null;
        target.rbHitchingRide = null;
        target.rgCar = null;
        target.tvCarName = null;
        target.tvStyle = null;
        target.llStyle = null;
        target.tvType = null;
        target.llType = null;
        target.llOther = null;
        target.tvStar = null;
        target.llStar = null;
        target.tvStarUser = null;
        target.backIv = null;
        target.lvPoints = null;
        target.tvEnd = null;
        target.llEnd= null;
        target.tvEndUser = null;
        target.llCarType = null;
        target.llPointMap = null;
    }
}
