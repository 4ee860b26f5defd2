/*
 * Binds the views of the MoveInstallSuccess activity to its fields and later clears those fields
 * again. inject looks up each widget id through the ButterKnife Finder and casts it to the
 * declared field type, then assigns it directly to the target. reset nulls the same fields so the
 * activity stops holding references to its views once unbound. inject must run after the activity
 * has set its content view, because every lookup is mandatory and fails if the id is absent.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

/**
 * T is bounded by MoveInstallSuccess, so the activity or any subclass can be injected. The fields
 * are assigned directly, so they must stay non-private and visible from this package.
 */
public class MoveInstallSuccess$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.create.MoveInstallSuccess> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches for views, which is the activity itself when
   * ButterKnife.inject(this) is used. The single local view is reused for every lookup before each
   * cast.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView throws, naming the quoted field, when the id is
    // missing from the layout. castView throws with the same description when the widget has a
    // different class. A layout change therefore fails during onCreate instead of surfacing later
    // as a null field.
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_btn_success, "field 'btnSuceess'");
    target.btnSuceess = (Button) finder.castView(view, R.id.move_install_succ_btn_success, "field 'btnSuceess'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_cb_need_handing, "field 'cbNeedHanding'");
    target.cbNeedHanding = (CheckBox) finder.castView(view, R.id.move_install_succ_cb_need_handing, "field 'cbNeedHanding'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_cb_take_money, "field 'cbTakeMoney'");
    target.cbTakeMoney = (CheckBox) finder.castView(view, R.id.move_install_succ_cb_take_money, "field 'cbTakeMoney'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_cb_packaging_back, "field 'cbPackagingBack'");
    target.cbPackagingBack = (CheckBox) finder.castView(view, R.id.move_install_succ_cb_packaging_back, "field 'cbPackagingBack'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_cb_effect, "field 'cbEffect'");
    target.cbEffect = (CheckBox) finder.castView(view, R.id.move_install_succ_cb_effect, "field 'cbEffect'");
    view = (View) finder.findRequiredView(source, R.id.move_insatll_succ_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) finder.castView(view, R.id.move_insatll_succ_distance, "field 'tvDistance'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_tv_handing_fee, "field 'tvHandingFee'");
    target.tvHandingFee = (TextView) finder.castView(view, R.id.move_install_succ_tv_handing_fee, "field 'tvHandingFee'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_ll_handing, "field 'llHanding'");
    target.llHanding = (LinearLayout) finder.castView(view, R.id.move_install_succ_ll_handing, "field 'llHanding'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_tv_move_fee, "field 'tvMoveFee'");
    target.tvMoveFee = (TextView) finder.castView(view, R.id.move_install_succ_tv_move_fee, "field 'tvMoveFee'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_ll_move, "field 'llMove'");
    target.llMove = (LinearLayout) finder.castView(view, R.id.move_install_succ_ll_move, "field 'llMove'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_tv_install_fee, "field 'tvInstallFee'");
    target.tvInstallFee = (TextView) finder.castView(view, R.id.move_install_succ_tv_install_fee, "field 'tvInstallFee'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_ll_install, "field 'llInstall'");
    target.llInstall = (LinearLayout) finder.castView(view, R.id.move_install_succ_ll_install, "field 'llInstall'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_tv_take_fee, "field 'tvTakeFee'");
    target.tvTakeFee = (TextView) finder.castView(view, R.id.move_install_succ_tv_take_fee, "field 'tvTakeFee'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_ll_take_fee, "field 'llTakeFee'");
    target.llTakeFee = (LinearLayout) finder.castView(view, R.id.move_install_succ_ll_take_fee, "field 'llTakeFee'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_tv_pakeage_back_number, "field 'tvPakeageBackNumber'");
    target.tvPakeageBackNumber = (TextView) finder.castView(view, R.id.move_install_succ_tv_pakeage_back_number, "field 'tvPakeageBackNumber'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_ll_take_pakeaging, "field 'llTakePakeaging'");
    target.llTakePakeaging = (LinearLayout) finder.castView(view, R.id.move_install_succ_ll_take_pakeaging, "field 'llTakePakeaging'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_tv_vouchers, "field 'tvVouchers'");
    target.tvVouchers = (TextView) finder.castView(view, R.id.move_install_succ_tv_vouchers, "field 'tvVouchers'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_ll_vouchers, "field 'llVouchers'");
    target.llVouchers = (LinearLayout) finder.castView(view, R.id.move_install_succ_ll_vouchers, "field 'llVouchers'");
    // The id is named like a text view, but the cast checks the real widget class, so the layout
    // element must be an EditText.
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_tv_remarks, "field 'etRemarks'");
    target.etRemarks = (EditText) finder.castView(view, R.id.move_install_succ_tv_remarks, "field 'etRemarks'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) finder.castView(view, R.id.move_install_succ_tv_total_money, "field 'tvTotalMoney'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_tv_is_all, "field 'tvIsAll'");
    target.tvIsAll = (TextView) finder.castView(view, R.id.move_install_succ_tv_is_all, "field 'tvIsAll'");
    view = (View) finder.findRequiredView(source, R.id.move_install_succ_push, "field 'push'");
    target.push = (ImageView) finder.castView(view, R.id.move_install_succ_push, "field 'push'");
    // From here the ids carry other prefixes (my_, system_, furn_install_, rg_, publish_address_).
    // They are still looked up in the same content view, so that single layout must contain all of
    // them.
    view = (View) finder.findRequiredView(source, R.id.my_tv_voucher_num, "field 'voucherNumTv'");
    target.voucherNumTv = (TextView) finder.castView(view, R.id.my_tv_voucher_num, "field 'voucherNumTv'");
    view = (View) finder.findRequiredView(source, R.id.system_tv_carry_fee, "field 'sysCarryFeeTv'");
    target.sysCarryFeeTv = (TextView) finder.castView(view, R.id.system_tv_carry_fee, "field 'sysCarryFeeTv'");
    view = (View) finder.findRequiredView(source, R.id.system_tv_install_fee, "field 'sysInstallTv'");
    target.sysInstallTv = (TextView) finder.castView(view, R.id.system_tv_install_fee, "field 'sysInstallTv'");
    view = (View) finder.findRequiredView(source, R.id.system_tv_move_fee, "field 'sysMoveTv'");
    target.sysMoveTv = (TextView) finder.castView(view, R.id.system_tv_move_fee, "field 'sysMoveTv'");
    view = (View) finder.findRequiredView(source, R.id.furn_install_tv_floor, "field 'tvFloor'");
    target.tvFloor = (TextView) finder.castView(view, R.id.furn_install_tv_floor, "field 'tvFloor'");
    view = (View) finder.findRequiredView(source, R.id.furn_install_ll_floor, "field 'llFloor'");
    target.llFloor = (LinearLayout) finder.castView(view, R.id.furn_install_ll_floor, "field 'llFloor'");
    // Only the RadioGroup is bound here. The activity attaches its own listener to it in initView,
    // and the radio buttons themselves are matched by id inside that listener.
    view = (View) finder.findRequiredView(source, R.id.rg_often_driver, "field 'ofenDriverRg'");
    target.ofenDriverRg = (RadioGroup) finder.castView(view, R.id.rg_often_driver, "field 'ofenDriverRg'");
    view = (View) finder.findRequiredView(source, R.id.publish_address_check_carpool, "field 'carpoolCb'");
    target.carpoolCb = (CheckBox) finder.castView(view, R.id.publish_address_check_carpool, "field 'carpoolCb'");
  }

  /**
   * Nulls exactly the thirty fields that inject assigns. The two lists must stay in step: a field
   * added to inject but not here would keep a reference to a destroyed view.
   */
  @Override public void reset(T target) {
    target.btnSuceess = null;
    target.cbNeedHanding = null;
    target.cbTakeMoney = null;
    target.cbPackagingBack = null;
    target.cbEffect = null;
    target.tvDistance = null;
    target.tvHandingFee = null;
    target.llHanding = null;
    target.tvMoveFee = null;
    target.llMove = null;
    target.tvInstallFee = null;
    target.llInstall = null;
    target.tvTakeFee = null;
    target.llTakeFee = null;
    target.tvPakeageBackNumber = null;
    target.llTakePakeaging = null;
    target.tvVouchers = null;
    target.llVouchers = null;
    target.etRemarks = null;
    target.tvTotalMoney = null;
    target.tvIsAll = null;
    target.push = null;
    target.voucherNumTv = null;
    target.sysCarryFeeTv = null;
    target.sysInstallTv = null;
    target.sysMoveTv = null;
    target.tvFloor = null;
    target.llFloor = null;
    target.ofenDriverRg = null;
    target.carpoolCb = null;
  }
}
