/*
 * Binds the five views of the pay-succeeded layout onto ActivityPaySucceed's fields, each found as
 * a required view by id and cast to the field's type; reset clears the same fields.
 * ButterKnife.inject(this) in onCreate drives it, and must follow setContentView so the ids can be
 * found.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityPaySucceed$$ViewInjector<T extends ActivityPaySucceed> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_succeed_id, "field 'mIdTv'");
    target.mIdTv = finder.castView(view, R.id.pay_succeed_id, "field 'mIdTv'");
    view = finder.findRequiredView(source, R.id.pay_succeed_total, "field 'mTotalTv'");
    target.mTotalTv = finder.castView(view, R.id.pay_succeed_total, "field 'mTotalTv'");
    view = finder.findRequiredView(source, R.id.pay_succeed_to_main, "field 'mToMainTv'");
    target.mToMainTv = finder.castView(view, R.id.pay_succeed_to_main, "field 'mToMainTv'");
    view = finder.findRequiredView(source, R.id.pay_succeed_to_detail, "field 'mToDetailTv'");
    target.mToDetailTv = finder.castView(view, R.id.pay_succeed_to_detail, "field 'mToDetailTv'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
  }

  /**
   * Sets the fields back to null so a released activity no longer holds its views; a later inject
   * fills them again.
   */
  @Override public void reset(T target) {
    target.mIdTv = null;
    target.mTotalTv = null;
    target.mToMainTv = null;
    target.mToDetailTv = null;
    target.btnShare = null;
  }
}
