/*
 * Binds ActivitySpeeding's list, empty-state container and empty-state text to its fields by
 * resource id, and clears them again on reset. findRequiredView stops the binding with an error if
 * a view id is missing from the layout, and castView turns each found view into the field's type.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;

public class ActivitySpeeding$$ViewInjector<T extends ActivitySpeeding> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.public_listview, "field 'lv'");
    target.lv = finder.castView(view, R.id.public_listview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.bill_ll_nodata, "field 'llNodata'");
    target.llNodata = finder.castView(view, R.id.bill_ll_nodata, "field 'llNodata'");
    view = finder.findRequiredView(source, R.id.bill_tv_data, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.bill_tv_data, "field 'tvNodata'");
  }

  /**
   * Sets the three view fields back to null so the activity stops holding the views once the
   * binding is released; inject must run again before they are used.
   */
  @Override public void reset(T target) {
    target.lv = null;
    target.llNodata = null;
    target.tvNodata = null;
  }
}
