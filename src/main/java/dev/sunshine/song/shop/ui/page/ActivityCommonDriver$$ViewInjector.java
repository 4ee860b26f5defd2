/*
 * Binds the title bar, list and empty-state layout of ActivityCommonDriver to its fields by id,
 * casting each view it finds; reset sets the same three fields back to null. Every id must exist
 * in the layout the activity sets.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

public class ActivityCommonDriver$$ViewInjector<T extends ActivityCommonDriver> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The list uses the commonadress_list id, the same one ActivityCommonAdress binds, because
    // this screen loads activity_address_history.
    view = finder.findRequiredView(source, R.id.commonadress_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.commonadress_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.common_ll_nodata, "field 'llNodata'");
    target.llNodata = finder.castView(view, R.id.common_ll_nodata, "field 'llNodata'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.listView = null;
    target.llNodata = null;
  }
}
