/*
 * Binds the four TextViews of the recharge-success screen to the activity's fields, and clears
 * them again. inject looks up each view by id in the source and casts it to TextView. reset nulls
 * the same four fields.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityRechargeSucceed$$ViewInjector<T extends ActivityRechargeSucceed> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_succeed_id, "field 'mIdTv'");
    target.mIdTv = (TextView) finder.castView(view, R.id.pay_succeed_id, "field 'mIdTv'");
    view = finder.findRequiredView(source, R.id.pay_succeed_total, "field 'mTotalTv'");
    target.mTotalTv = (TextView) finder.castView(view, R.id.pay_succeed_total, "field 'mTotalTv'");
    view = finder.findRequiredView(source, R.id.pay_succeed_to_main, "field 'mToMainTv'");
    target.mToMainTv = (TextView) finder.castView(view, R.id.pay_succeed_to_main, "field 'mToMainTv'");
    view = finder.findRequiredView(source, R.id.pay_succeed_to_detail, "field 'mToDetailTv'");
    target.mToDetailTv = (TextView) finder.castView(view, R.id.pay_succeed_to_detail, "field 'mToDetailTv'");
  }

  /**
   * Must clear every field that inject sets; a field left out here would keep its view reachable
   * from the activity.
   */
  @Override public void reset(T target) {
    target.mIdTv = null;
    target.mTotalTv = null;
    target.mToMainTv = null;
    target.mToDetailTv = null;
  }
}
