/*
 * Binds the order-list screen's views to its fields. inject looks up each of the five required
 * views by resource id in the source and stores it on the target. The title bar, order list and
 * status list are cast to their field types, while the status backdrop and empty view are kept as
 * plain views. reset nulls the same five fields so the target stops holding them.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

public class ActivityMyOrders$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.ActivityMyOrders>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent, and the quoted field description names which
    // field could not be bound.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.order_list_order_list, "field 'mOrderLv'");
    target.mOrderLv = finder.castView(view, R.id.order_list_order_list, "field 'mOrderLv'");
    view = finder.findRequiredView(source, R.id.order_list_status_list, "field 'mStatusLv'");
    target.mStatusLv = finder.castView(view, R.id.order_list_status_list, "field 'mStatusLv'");
    view = finder.findRequiredView(source, R.id.order_list_status_bg, "field 'mStatusBgV'");
    target.mStatusBgV = view;
    view = finder.findRequiredView(source, R.id.order_list_empty, "field 'mEmptyV'");
    target.mEmptyV = view;
  }

  /**
   * Clears exactly the fields that inject set, so the two methods must be kept in step when a view
   * is added.
   */
  @Override public void reset(T target) {
    target.mTitleBar = null;
    target.mOrderLv = null;
    target.mStatusLv = null;
    target.mStatusBgV = null;
    target.mEmptyV = null;
  }
}
