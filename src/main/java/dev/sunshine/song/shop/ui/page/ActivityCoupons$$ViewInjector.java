/*
 * Binds the two views an ActivityCoupons screen uses by looking each one up by resource id in the
 * given source and casting it to its field's widget type, and clears them again on reset.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;

public class ActivityCoupons$$ViewInjector<T extends ActivityCoupons> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.couponsr_listview, "field 'lv'");
    target.lv = (LoadMoreListView) finder.castView(view, R.id.couponsr_listview, "field 'lv'");
    view = (View) finder.findRequiredView(source, R.id.coupons_ll_nodata, "field 'llNodata'");
    target.llNodata = (LinearLayout) finder.castView(view, R.id.coupons_ll_nodata, "field 'llNodata'");
  }

  /**
   * Drops both view references so the target no longer holds on to views from a torn-down layout.
   */
  @Override public void reset(T target) {
    target.lv = null;
    target.llNodata = null;
  }
}
