/*
 * Binds each view field of a PickUpGoodsSuccess screen to its view in the layout, and unbinds them
 * again. inject finds every view by its resource id with findRequiredView, casts it with castView
 * to the field's widget type and stores it on the target. reset sets the same seventeen fields
 * back to null. The quoted field names are passed to the finder so that its error can name the
 * field. The screen calls ButterKnife.inject right after setContentView, because every lookup here
 * is required and needs the inflated layout.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

// Generated code from Butter Knife. Do not modify!
public class PickUpGoodsSuccess$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.create.PickUpGoodsSuccess> implements ButterKnife.Injector<T> {
  /**
   * source is the object whose views are searched; for the screen it is the activity itself. One
   * local view is reused for each lookup-then-cast pair. Butter Knife's finder throws if an id is
   * missing or the view is of another type. So the layout must hold all seventeen ids with
   * matching widgets: tvRemarks must be an EditText, the three ll fields LinearLayouts and
   * ofenDriverRg a RadioGroup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pick_goods_up_btn_success, "field 'btnSuccess'");
    target.btnSuccess = (Button) finder.castView(view, R.id.pick_goods_up_btn_success, "field 'btnSuccess'");
    view = finder.findRequiredView(source, R.id.pick_up_goods_tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) finder.castView(view, R.id.pick_up_goods_tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.pick_up_goods_fee_car_value, "field 'tvFeeCarValue'");
    target.tvFeeCarValue = (TextView) finder.castView(view, R.id.pick_up_goods_fee_car_value, "field 'tvFeeCarValue'");
    view = finder.findRequiredView(source, R.id.pick_up_goods_fee_layout, "field 'llFeeLayout'");
    target.llFeeLayout = (LinearLayout) finder.castView(view, R.id.pick_up_goods_fee_layout, "field 'llFeeLayout'");
    view = finder.findRequiredView(source, R.id.pick_up_goods_fee_woodmoney_value, "field 'tvFeeWoodmoneyValue'");
    target.tvFeeWoodmoneyValue = (TextView) finder.castView(view, R.id.pick_up_goods_fee_woodmoney_value, "field 'tvFeeWoodmoneyValue'");
    view = finder.findRequiredView(source, R.id.pick_up_goods_fee_woodmoney_layout, "field 'llFeeWoodmoneyLayout'");
    target.llFeeWoodmoneyLayout = (LinearLayout) finder.castView(view, R.id.pick_up_goods_fee_woodmoney_layout, "field 'llFeeWoodmoneyLayout'");
    view = finder.findRequiredView(source, R.id.pick_up_goods_mat_fee, "field 'tvMatFee'");
    target.tvMatFee = (TextView) finder.castView(view, R.id.pick_up_goods_mat_fee, "field 'tvMatFee'");
    view = finder.findRequiredView(source, R.id.pick_up_goods_mat_fee_layout, "field 'llMatFeeLayout'");
    target.llMatFeeLayout = (LinearLayout) finder.castView(view, R.id.pick_up_goods_mat_fee_layout, "field 'llMatFeeLayout'");
    view = finder.findRequiredView(source, R.id.pick_up_goods_fee_voucher_value, "field 'tvFeeVoucherValue'");
    target.tvFeeVoucherValue = (TextView) finder.castView(view, R.id.pick_up_goods_fee_voucher_value, "field 'tvFeeVoucherValue'");
    view = finder.findRequiredView(source, R.id.pick_up_goods_ll_coupons, "field 'llCoupons'");
    target.llCoupons = (LinearLayout) finder.castView(view, R.id.pick_up_goods_ll_coupons, "field 'llCoupons'");
    view = finder.findRequiredView(source, R.id.pick_up_goods_fee_all_value, "field 'tvAllValue'");
    target.tvAllValue = (TextView) finder.castView(view, R.id.pick_up_goods_fee_all_value, "field 'tvAllValue'");
    view = finder.findRequiredView(source, R.id.pick_up_goods_tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = (EditText) finder.castView(view, R.id.pick_up_goods_tv_remarks, "field 'tvRemarks'");
    view = finder.findRequiredView(source, R.id.pick_up_goods_push, "field 'push'");
    target.push = (ImageView) finder.castView(view, R.id.pick_up_goods_push, "field 'push'");
    view = finder.findRequiredView(source, R.id.pick_up_voucher_num, "field 'voucherNumTv'");
    target.voucherNumTv = (TextView) finder.castView(view, R.id.pick_up_voucher_num, "field 'voucherNumTv'");
    view = finder.findRequiredView(source, R.id.system_tv_move_fee, "field 'systemMoveFeeTv'");
    target.systemMoveFeeTv = (TextView) finder.castView(view, R.id.system_tv_move_fee, "field 'systemMoveFeeTv'");
    view = finder.findRequiredView(source, R.id.system_tv_wood_fee, "field 'systemWoodFeeTv'");
    target.systemWoodFeeTv = (TextView) finder.castView(view, R.id.system_tv_wood_fee, "field 'systemWoodFeeTv'");
    view = finder.findRequiredView(source, R.id.rg_often_driver, "field 'ofenDriverRg'");
    target.ofenDriverRg = (RadioGroup) finder.castView(view, R.id.rg_often_driver, "field 'ofenDriverRg'");
  }

  /**
   * Nulls exactly the fields that inject assigns, in the same order, so the target drops its
   * references to the views. A field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.btnSuccess = null;
    target.tvDistance = null;
    target.tvFeeCarValue = null;
    target.llFeeLayout = null;
    target.tvFeeWoodmoneyValue = null;
    target.llFeeWoodmoneyLayout = null;
    target.tvMatFee = null;
    target.llMatFeeLayout = null;
    target.tvFeeVoucherValue = null;
    target.llCoupons = null;
    target.tvAllValue = null;
    target.tvRemarks = null;
    target.push = null;
    target.voucherNumTv = null;
    target.systemMoveFeeTv = null;
    target.systemWoodFeeTv = null;
    target.ofenDriverRg = null;
  }
}
