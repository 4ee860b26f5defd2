/*
 * Fills the view fields of a MyDelivery screen from its layout and clears them again. inject looks
 * up each required id in source through the ButterKnife Finder, casts the view to the field's
 * declared type and stores it directly on the target. reset sets the same fields back to null.
 * MyDelivery calls ButterKnife.inject right after setContentView, so every lookup here runs
 * against a layout that is already in place.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.NoScrollListView;
import dev.sunshine.song.shop.R;

/**
 * The type parameter lets this injector serve MyDelivery or a subclass of it. It assigns the
 * target's fields directly, so those fields cannot be private, and this class has to sit in the
 * same package as MyDelivery.
 */
public class MyDelivery$$ViewInjector<T extends MyDelivery> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines handles one field: find the view by id, then store it. The quoted text
   * names the field and goes into the error the finder raises when the id is absent. A layout that
   * lacks any one of these ids therefore stops injection at that field and leaves all later fields
   * unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'ivBack'");
    // castView takes its target type from the assignment, so changing a field's declared type in
    // MyDelivery changes what this cast expects. A view of another class fails here with the same
    // field text in the error.
    target.ivBack = finder.castView(view, R.id.title_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.my_delivery_btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.my_delivery_btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.my_delivery_tv_usetime, "field 'tvUsetime'");
    target.tvUsetime = finder.castView(view, R.id.my_delivery_tv_usetime, "field 'tvUsetime'");
    view = finder.findRequiredView(source, R.id.my_delivery_time_layout, "field 'llTimeLayout'");
    target.llTimeLayout = finder.castView(view, R.id.my_delivery_time_layout, "field 'llTimeLayout'");
    view = finder.findRequiredView(source, R.id.my_delivery_rb_car, "field 'rbCar'");
    target.rbCar = finder.castView(view, R.id.my_delivery_rb_car, "field 'rbCar'");
    view = finder.findRequiredView(source, R.id.my_delivery_rb_hitching_ride, "field 'rbHitchingRide'");
    target.rbHitchingRide = finder.castView(view, R.id.my_delivery_rb_hitching_ride, "field 'rbHitchingRide'");
    view = finder.findRequiredView(source, R.id.my_delivery_rb_spell, "field 'rbSpell'");
    target.rbSpell = finder.castView(view, R.id.my_delivery_rb_spell, "field 'rbSpell'");
    view = finder.findRequiredView(source, R.id.my_delivery_rg_car, "field 'rgCar'");
    target.rgCar = finder.castView(view, R.id.my_delivery_rg_car, "field 'rgCar'");
    view = finder.findRequiredView(source, R.id.my_delivery_tv_car_name, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.my_delivery_tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.my_delivery_ll_choose_car, "field 'llCar'");
    target.llCar = finder.castView(view, R.id.my_delivery_ll_choose_car, "field 'llCar'");
    view = finder.findRequiredView(source, R.id.my_delivery_ll_goods_info, "field 'llGoodsInfo'");
    target.llGoodsInfo = finder.castView(view, R.id.my_delivery_ll_goods_info, "field 'llGoodsInfo'");
    view = finder.findRequiredView(source, R.id.my_delivery_tv_star, "field 'tvStarAdrees'");
    target.tvStarAdrees = finder.castView(view, R.id.my_delivery_tv_star, "field 'tvStarAdrees'");
    view = finder.findRequiredView(source, R.id.my_delivery_tv_star_user, "field 'tvStarUser'");
    target.tvStarUser = finder.castView(view, R.id.my_delivery_tv_star_user, "field 'tvStarUser'");
    view = finder.findRequiredView(source, R.id.my_delivery_ll_star, "field 'llStarAddress'");
    target.llStarAddress = finder.castView(view, R.id.my_delivery_ll_star, "field 'llStarAddress'");
    view = finder.findRequiredView(source, R.id.my_delivery_points, "field 'lvPoints'");
    target.lvPoints = finder.castView(view, R.id.my_delivery_points, "field 'lvPoints'");
    view = finder.findRequiredView(source, R.id.my_delivery_tv_add_points, "field 'tvAddPoints'");
    target.tvAddPoints = finder.castView(view, R.id.my_delivery_tv_add_points, "field 'tvAddPoints'");
    view = finder.findRequiredView(source, R.id.my_delivery_rl_add_points, "field 'rlAddPoints'");
    target.rlAddPoints = finder.castView(view, R.id.my_delivery_rl_add_points, "field 'rlAddPoints'");
    view = finder.findRequiredView(source, R.id.my_delivery_tv_end, "field 'tvEndAddress'");
    target.tvEndAddress = finder.castView(view, R.id.my_delivery_tv_end, "field 'tvEndAddress'");
    view = finder.findRequiredView(source, R.id.my_delivery_tv_end_user, "field 'tvEndUser'");
    target.tvEndUser = finder.castView(view, R.id.my_delivery_tv_end_user, "field 'tvEndUser'");
    view = finder.findRequiredView(source, R.id.my_delivery_ll_end, "field 'llEndAddress'");
    target.llEndAddress = finder.castView(view, R.id.my_delivery_ll_end, "field 'llEndAddress'");
    view = finder.findRequiredView(source, R.id.my_delivery_tv_point_number, "field 'tvPointNumber'");
    target.tvPointNumber = finder.castView(view, R.id.my_delivery_tv_point_number, "field 'tvPointNumber'");
    view = finder.findRequiredView(source, R.id.my_delivery_et_point, "field 'etPoint'");
    target.etPoint = finder.castView(view, R.id.my_delivery_et_point, "field 'etPoint'");
    // This id has no my_delivery_ prefix, but it is looked up in the same source and is just as
    // required as the others.
    view = finder.findRequiredView(source, R.id.delivery_ll_points, "field 'llAllPoints'");
    target.llAllPoints = finder.castView(view, R.id.delivery_ll_points, "field 'llAllPoints'");
    // pointsLineView is declared as a plain View, so no cast is made and any view class with this
    // id is accepted.
    view = finder.findRequiredView(source, R.id.my_delivery_line_points, "field 'pointsLineView'");
    target.pointsLineView = view;
    view = finder.findRequiredView(source, R.id.my_delivery_ll_map, "field 'llPointMap'");
    target.llPointMap = finder.castView(view, R.id.my_delivery_ll_map, "field 'llPointMap'");
    // Like pointsLineView, this is a plain View field and is stored without a cast.
    view = finder.findRequiredView(source, R.id.delivery_view_points, "field 'pointScorLineView'");
    target.pointScorLineView = view;
  }

  /**
   * Nulls exactly the 26 fields that inject fills, so the target stops holding views once this
   * runs. Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.btnNext = null;
    target.tvUsetime = null;
    target.llTimeLayout = null;
    target.rbCar = null;
    target.rbHitchingRide = null;
    target.rbSpell = null;
    target.rgCar = null;
    target.tvCarName = null;
    target.llCar = null;
    target.llGoodsInfo = null;
    target.tvStarAdrees = null;
    target.tvStarUser = null;
    target.llStarAddress = null;
    target.lvPoints = null;
    target.tvAddPoints = null;
    target.rlAddPoints = null;
    target.tvEndAddress = null;
    target.tvEndUser = null;
    target.llEndAddress = null;
    target.tvPointNumber = null;
    target.etPoint = null;
    target.llAllPoints = null;
    target.pointsLineView = null;
    target.llPointMap = null;
    target.pointScorLineView = null;
  }
}
