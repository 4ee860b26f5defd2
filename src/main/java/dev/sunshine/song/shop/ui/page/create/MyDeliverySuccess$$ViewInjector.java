/*
 * Binds the MyDeliverySuccess screen's widget fields to the views in its inflated layout, and
 * clears them again. ButterKnife calls inject once the layout exists, passing a Finder that looks
 * views up in the source object. It later calls reset to drop those references. Each field is
 * filled by looking up its resource id and then casting the view to the field's declared type.
 * reset nulls exactly the fields that inject sets, so both lists must change together when a field
 * is added or removed.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.view.View;

import butterknife.ButterKnife;

public class MyDeliverySuccess$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.create.MyDeliverySuccess> implements ButterKnife.Injector<T>{

  /**
   * Looks up the views in a fixed order. Every look-up is required, so a missing id stops
   * injection at that field with an error naming the quoted field description, and the fields
   * after it stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local variable is reused for every look-up; it only carries the found view from
    // findRequiredView to the cast on the next line.
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.title_back, "field 'ivBack'");
    // castView returns the view as the target field's type, here an ImageView, so the widget class
    // in the layout must match the field declared in MyDeliverySuccess.
    target.ivBack = finder.castView(view, dev.sunshine.song.shop.R.id.title_back, "field 'ivBack'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_btn_success, "field 'btnSuccess'");
    target.btnSuccess = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_btn_success, "field 'btnSuccess'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_move_fee, "field 'tvMoveFee'");
    target.tvMoveFee = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_move_fee, "field 'tvMoveFee'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_ll_move, "field 'llMove'");
    target.llMove = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_ll_move, "field 'llMove'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_unload_fee, "field 'tvUnloadFee'");
    target.tvUnloadFee = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_unload_fee, "field 'tvUnloadFee'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_ll_unload, "field 'llUnload'");
    target.llUnload = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_ll_unload, "field 'llUnload'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_wood_fee, "field 'tvWoodFee'");
    target.tvWoodFee = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_wood_fee, "field 'tvWoodFee'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_ll_wood, "field 'llWood'");
    target.llWood = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_ll_wood, "field 'llWood'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_cb_take_money, "field 'cbTakeMoney'");
    target.cbTakeMoney = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_cb_take_money, "field 'cbTakeMoney'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_cb_back_credentials, "field 'cbBackCredentials'");
    target.cbBackCredentials = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_cb_back_credentials, "field 'cbBackCredentials'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_cb_back_logistics_single, "field 'cbBackLogisticsSingle'");
    target.cbBackLogisticsSingle = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_cb_back_logistics_single, "field 'cbBackLogisticsSingle'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_take_fee, "field 'tvTakeFee'");
    target.tvTakeFee = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_take_fee, "field 'tvTakeFee'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_ll_take_fee, "field 'llTakeFee'");
    target.llTakeFee = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_ll_take_fee, "field 'llTakeFee'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_vouchers, "field 'tvVouchers'");
    target.tvVouchers = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_vouchers, "field 'tvVouchers'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_ll_vouchers, "field 'llVouchers'");
    target.llVouchers = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_ll_vouchers, "field 'llVouchers'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_et_remarks, "field 'etRemarks'");
    target.etRemarks = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_et_remarks, "field 'etRemarks'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_total_money, "field 'tvTotalMoney'");
    // The push icon is bound as an ImageView; the activity changes its background to show which
    // drivers an order goes to.
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_push, "field 'push'");
    target.push = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_push, "field 'push'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_is_all, "field 'tvIsAll'");
    target.tvIsAll = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_succ_tv_is_all, "field 'tvIsAll'");
    // These three ids lack the my_delivery_succ_ prefix used above. The activity writes its
    // reference prices into them, so renaming them in the layout means renaming them here as well.
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.system_tv_move_fee, "field 'systemMoveFeeTv'");
    target.systemMoveFeeTv = finder.castView(view, dev.sunshine.song.shop.R.id.system_tv_move_fee, "field 'systemMoveFeeTv'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.system_tv_unload_fee, "field 'systemUnloadFeeTv'");
    target.systemUnloadFeeTv = finder.castView(view, dev.sunshine.song.shop.R.id.system_tv_unload_fee, "field 'systemUnloadFeeTv'");
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.system_tv_wood_fee, "field 'systemWoodFeeTv'");
    target.systemWoodFeeTv = finder.castView(view, dev.sunshine.song.shop.R.id.system_tv_wood_fee, "field 'systemWoodFeeTv'");
    // The voucher count label, which the activity rewrites each time it recounts the vouchers
    // usable at the current move price.
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_tv_voucher_num, "field 'voucherNumTv'");
    target.voucherNumTv = finder.castView(view, dev.sunshine.song.shop.R.id.my_delivery_tv_voucher_num, "field 'voucherNumTv'");
    // Bound to the RadioGroup field. The activity attaches its checked-change listener to this
    // view, so the id must name the group itself and not one of its buttons.
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.rg_often_driver, "field 'ofenDriverRg'");
    target.ofenDriverRg = finder.castView(view, dev.sunshine.song.shop.R.id.rg_often_driver, "field 'ofenDriverRg'");
    // No castView here: the target field is a plain View, so the found view is assigned as it is
    // and any view class in the layout fits.
    view = finder.findRequiredView(source, dev.sunshine.song.shop.R.id.my_delivery_succ_unload_line, "field 'unloadLine'");
    target.unloadLine = view;
  }

  /**
   * Nulls every field that inject sets, in the same order, so the target stops holding the views.
   * Nothing is detached or destroyed by this call.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.btnSuccess = null;
    target.tvMoveFee = null;
    target.llMove = null;
    target.tvUnloadFee = null;
    target.llUnload = null;
    target.tvWoodFee = null;
    target.llWood = null;
    target.cbTakeMoney = null;
    target.cbBackCredentials = null;
    target.cbBackLogisticsSingle = null;
    target.tvDistance = null;
    target.tvTakeFee = null;
    target.llTakeFee = null;
    target.tvVouchers = null;
    target.llVouchers = null;
    target.etRemarks = null;
    target.tvTotalMoney = null;
    target.push = null;
    target.tvIsAll = null;
    target.systemMoveFeeTv = null;
    target.systemUnloadFeeTv = null;
    target.systemWoodFeeTv = null;
    target.voucherNumTv = null;
    target.ofenDriverRg = null;
    target.unloadLine = null;
  }
}
