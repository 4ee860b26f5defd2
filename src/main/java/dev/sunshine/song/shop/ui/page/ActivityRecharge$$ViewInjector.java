/*
 * Binds the three payment-method layouts, the amount EditText and the balance TextView of
 * ActivityRecharge, and clears them again in reset. Each id is fetched with findRequiredView,
 * which fails naming the field when the layout lacks it, and the view is then cast to the field's
 * type. initView calls ButterKnife.inject, which runs this before any of the fields are used.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityRecharge$$ViewInjector<T extends ActivityRecharge> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_weixin_layout, "field 'mWeixinLayout'");
    target.mWeixinLayout = finder.castView(view, R.id.pay_weixin_layout, "field 'mWeixinLayout'");
    view = finder.findRequiredView(source, R.id.pay_ali_layout, "field 'mAliLayout'");
    target.mAliLayout = finder.castView(view, R.id.pay_ali_layout, "field 'mAliLayout'");
    view = finder.findRequiredView(source, R.id.pay_union_layout, "field 'mUnionLayout'");
    target.mUnionLayout = finder.castView(view, R.id.pay_union_layout, "field 'mUnionLayout'");
    // The view behind recharge_tv_pay_money is cast to EditText, so it must be an EditText in the
    // layout or the cast fails.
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
