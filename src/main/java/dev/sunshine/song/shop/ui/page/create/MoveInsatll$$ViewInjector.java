/*
 * Binds the view fields of MoveInsatll to views found by id in a source object, and can clear
 * those fields again. ButterKnife.inject(this) in MoveInsatll's onCreate reaches inject with the
 * activity as both target and source. Every field is looked up with findRequiredView, so a missing
 * id stops binding at that field. reset sets the same 18 fields back to null.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.NoScrollListView;
import dev.sunshine.song.shop.R;

public class MoveInsatll$$ViewInjector<T extends MoveInsatll> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id in source, and castView converts
   * the result to the field's declared type. The quoted "field '...'" text names the field, so a
   * missing view or a type mismatch can be traced to one binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of these pairs does not matter, because each binding reads only its own id and
    // reuses the local view for nothing else.
    view = finder.findRequiredView(source, R.id.move_install_btn_next, "field 'btnNext'");
    target.btnNext = (Button) finder.castView(view, R.id.move_install_btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'backIv'");
    target.backIv = (ImageView) finder.castView(view, R.id.title_back, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.move_install_tv_time, "field 'tvUseTime'");
    target.tvUseTime = (TextView) finder.castView(view, R.id.move_install_tv_time, "field 'tvUseTime'");
    view = finder.findRequiredView(source, R.id.move_install_ll_time, "field 'llTime'");
    target.llTime = (LinearLayout) finder.castView(view, R.id.move_install_ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.move_install_tv_star_address, "field 'tvStarAddress'");
    target.tvStarAddress = (TextView) finder.castView(view, R.id.move_install_tv_star_address, "field 'tvStarAddress'");
    view = finder.findRequiredView(source, R.id.move_install_tv_star_user, "field 'tvStarUser'");
    target.tvStarUser = (TextView) finder.castView(view, R.id.move_install_tv_star_user, "field 'tvStarUser'");
    view = finder.findRequiredView(source, R.id.move_install_ll_star_address, "field 'llStarAddress'");
    target.llStarAddress = (LinearLayout) finder.castView(view, R.id.move_install_ll_star_address, "field 'llStarAddress'");
    // The ids for the floor row and the car row are spelled move_insatll_…, unlike their
    // neighbours. The id constant here must match the id in the layout exactly, or
    // findRequiredView fails for llFloor or llCarType.
    view = finder.findRequiredView(source, R.id.move_insatll_ll_floor, "field 'llFloor'");
    target.llFloor = (LinearLayout) finder.castView(view, R.id.move_insatll_ll_floor, "field 'llFloor'");
    view = finder.findRequiredView(source, R.id.move_install_tv_floor, "field 'tvFloor'");
    target.tvFloor = (TextView) finder.castView(view, R.id.move_install_tv_floor, "field 'tvFloor'");
    // tvEnd, productListview and lvPoints use ids with other prefixes. They must still be present
    // in the layout the activity sets, move_install_next, because the lookup searches only the
    // given source.
    view = finder.findRequiredView(source, R.id.pick_up_goods_tv_end, "field 'tvEnd'");
    target.tvEnd = (TextView) finder.castView(view, R.id.pick_up_goods_tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.move_install_tv_end_user, "field 'tvEndUser'");
    target.tvEndUser = (TextView) finder.castView(view, R.id.move_install_tv_end_user, "field 'tvEndUser'");
    view = finder.findRequiredView(source, R.id.move_install_ll_end_address, "field 'llEndAddress'");
    target.llEndAddress = (LinearLayout) finder.castView(view, R.id.move_install_ll_end_address, "field 'llEndAddress'");
    view = finder.findRequiredView(source, R.id.move_install_rb_car, "field 'rbCar'");
    target.rbCar = (RadioButton) finder.castView(view, R.id.move_install_rb_car, "field 'rbCar'");
    view = finder.findRequiredView(source, R.id.move_install_rb_hitching_ride, "field 'rbHitchingRide'");
    target.rbHitchingRide = (RadioButton) finder.castView(view, R.id.move_install_rb_hitching_ride, "field 'rbHitchingRide'");
    view = finder.findRequiredView(source, R.id.move_install_tv_car_name, "field 'tvCarName'");
    target.tvCarName = (TextView) finder.castView(view, R.id.move_install_tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.move_insatll_ll_car, "field 'llCarType'");
    target.llCarType = (LinearLayout) finder.castView(view, R.id.move_insatll_ll_car, "field 'llCarType'");
    view = finder.findRequiredView(source, R.id.furniture_pro_listview, "field 'productListview'");
    target.productListview = (ListView) finder.castView(view, R.id.furniture_pro_listview, "field 'productListview'");
    // lvPoints is cast to the project's NoScrollListView, so the view with this id in the layout
    // must be that widget or a subclass of it.
    view = finder.findRequiredView(source, R.id.pick_up_goods_points, "field 'lvPoints'");
    target.lvPoints = (NoScrollListView) finder.castView(view, R.id.pick_up_goods_points, "field 'lvPoints'");
  }

  /**
   * Clears all 18 fields bound by inject and no others. After reset, any code in MoveInsatll that
   * reads these fields gets null until inject runs again.
   */
  @Override public void reset(T target) {
    target.btnNext = null;
    target.backIv = null;
    target.tvUseTime = null;
    target.llTime = null;
    target.tvStarAddress = null;
    target.tvStarUser = null;
    target.llStarAddress = null;
    target.llFloor = null;
    target.tvFloor = null;
    target.tvEnd = null;
    target.tvEndUser = null;
    target.llEndAddress = null;
    target.rbCar = null;
    target.rbHitchingRide = null;
    target.tvCarName = null;
    target.llCarType = null;
    target.productListview = null;
    target.lvPoints = null;
  }
}
