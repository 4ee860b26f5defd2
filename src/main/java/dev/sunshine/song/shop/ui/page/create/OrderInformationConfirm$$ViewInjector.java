/*
 * Binds the confirmation screen's nine view fields to the views in its layout, and clears them
 * again. inject looks up each resource id through the finder as a required view, then casts it to
 * the field's declared type. The quoted field name is passed along so that any lookup or cast
 * error names the field involved. reset nulls the same fields so the target stops holding the
 * views. inject must run before the target touches any of these fields, which the activity
 * arranges by calling ButterKnife.inject right after setContentView.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class OrderInformationConfirm$$ViewInjector<T extends OrderInformationConfirm> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: a required lookup by id, then a cast. A layout that lacks one of
   * these ids stops injection rather than leaving that field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.order_info_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.order_info_btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.order_info_btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.order_info, "field 'tvOrderInfo'");
    target.tvOrderInfo = finder.castView(view, R.id.order_info, "field 'tvOrderInfo'");
    view = finder.findRequiredView(source, R.id.order_info_layout_again_create, "field 'againCreateLayout'");
    target.againCreateLayout = finder.castView(view, R.id.order_info_layout_again_create, "field 'againCreateLayout'");
    view = finder.findRequiredView(source, R.id.my_delivery_succ_ll_vouchers, "field 'voucherLayout'");
    target.voucherLayout = finder.castView(view, R.id.my_delivery_succ_ll_vouchers, "field 'voucherLayout'");
    view = finder.findRequiredView(source, R.id.my_delivery_tv_voucher_num, "field 'voucherNumTv'");
    target.voucherNumTv = finder.castView(view, R.id.my_delivery_tv_voucher_num, "field 'voucherNumTv'");
    view = finder.findRequiredView(source, R.id.my_delivery_succ_tv_vouchers, "field 'voucherMoneyTv'");
    target.voucherMoneyTv = finder.castView(view, R.id.my_delivery_succ_tv_vouchers, "field 'voucherMoneyTv'");
    view = finder.findRequiredView(source, R.id.order_info_btn_again_edit, "field 'againEditBtn'");
    target.againEditBtn = finder.castView(view, R.id.order_info_btn_again_edit, "field 'againEditBtn'");
    view = finder.findRequiredView(source, R.id.order_info_btn_again_create, "field 'againCreateBtn'");
    target.againCreateBtn = finder.castView(view, R.id.order_info_btn_again_create, "field 'againCreateBtn'");
  }

  /**
   * Nulls exactly the fields that inject assigns, so any field added to inject needs a matching
   * line here.
   */
  @Override public void reset(T target) {
    target.tvTotalMoney = null;
    target.btnSubmit = null;
    target.tvOrderInfo = null;
    target.againCreateLayout = null;
    target.voucherLayout = null;
    target.voucherNumTv = null;
    target.voucherMoneyTv = null;
    target.againEditBtn = null;
    target.againCreateBtn = null;
  }
}
