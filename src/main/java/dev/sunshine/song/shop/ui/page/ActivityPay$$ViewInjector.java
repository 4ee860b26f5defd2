/*
 * Binds seven views of the payment screen onto the matching fields of an ActivityPay, looking each
 * one up by resource id in the given source, and clears those same fields in reset. Call inject
 * before the fields are used; after reset they are null again.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityPay$$ViewInjector<T extends ActivityPay> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails the binding instead of
   * leaving a null field. The quoted field name only labels that failure, and castView then checks
   * the view's type before the assignment.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view local is reused for every lookup; only the cast result is kept on the target.
    view = (View) finder.findRequiredView(source, R.id.pay_weixin_layout, "field 'mWeixinLayout'");
    target.mWeixinLayout = (LinearLayout) finder.castView(view, R.id.pay_weixin_layout, "field 'mWeixinLayout'");
    view = (View) finder.findRequiredView(source, R.id.pay_ali_layout, "field 'mAliLayout'");
    target.mAliLayout = (LinearLayout) finder.castView(view, R.id.pay_ali_layout, "field 'mAliLayout'");
    view = (View) finder.findRequiredView(source, R.id.pay_union_layout, "field 'mUnionLayout'");
    target.mUnionLayout = (LinearLayout) finder.castView(view, R.id.pay_union_layout, "field 'mUnionLayout'");
    // The pay_title view goes into mOrderInfoTv, so the id and the field name differ here.
    view = (View) finder.findRequiredView(source, R.id.pay_title, "field 'mOrderInfoTv'");
    target.mOrderInfoTv = (TextView) finder.castView(view, R.id.pay_title, "field 'mOrderInfoTv'");
    view = (View) finder.findRequiredView(source, R.id.pay_fee_num, "field 'mFeeNumTv'");
    target.mFeeNumTv = (TextView) finder.castView(view, R.id.pay_fee_num, "field 'mFeeNumTv'");
    view = (View) finder.findRequiredView(source, R.id.pay_balance_layout, "field 'payBalanceLayout'");
    target.payBalanceLayout = (LinearLayout) finder.castView(view, R.id.pay_balance_layout, "field 'payBalanceLayout'");
    view = (View) finder.findRequiredView(source, R.id.pay_tv_balance, "field 'tvBalance'");
    target.tvBalance = (TextView) finder.castView(view, R.id.pay_tv_balance, "field 'tvBalance'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the target no longer holds its views.
   */
  @Override public void reset(T target) {
    target.mWeixinLayout = null;
    target.mAliLayout = null;
    target.mUnionLayout = null;
    target.mOrderInfoTv = null;
    target.mFeeNumTv = null;
    target.payBalanceLayout = null;
    target.tvBalance = null;
  }
}
