/*
 * Binds five views of the recharge layout onto ActivityPayRechange's fields. inject looks up each
 * id as a required view and casts it to the field's type, and reset nulls the same five fields.
 * inject must run after the layout is set, as initView does through ButterKnife.inject(this).
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityPayRechange$$ViewInjector<T extends ActivityPayRechange> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field text names the field in
    // the error, so every id used below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.pay_weixin_layout, "field 'mWeixinLayout'");
    target.mWeixinLayout = finder.castView(view, R.id.pay_weixin_layout, "field 'mWeixinLayout'");
    view = finder.findRequiredView(source, R.id.pay_ali_layout, "field 'mAliLayout'");
    target.mAliLayout = finder.castView(view, R.id.pay_ali_layout, "field 'mAliLayout'");
    view = finder.findRequiredView(source, R.id.pay_union_layout, "field 'mUnionLayout'");
    target.mUnionLayout = finder.castView(view, R.id.pay_union_layout, "field 'mUnionLayout'");
    view = finder.findRequiredView(source, R.id.recharge_tv_pay_money, "field 'payMoneyEdt'");
    target.payMoneyEdt = finder.castView(view, R.id.recharge_tv_pay_money, "field 'payMoneyEdt'");
    view = finder.findRequiredView(source, R.id.recharge_tv_own_money, "field 'ownMoneyTv'");
    target.ownMoneyTv = finder.castView(view, R.id.recharge_tv_own_money, "field 'ownMoneyTv'");
  }

  @Override public void reset(T target) {
    target.mWeixinLayout = null;
    target.mAliLayout = null;
    target.mUnionLayout = null;
    target.payMoneyEdt = null;
    target.ownMoneyTv = null;
  }
}
