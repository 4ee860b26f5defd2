/*
 * Binds the six views that ActivityCommonAdress marks with @InjectView: inject looks each one up
 * by id in the source and casts it to the type of its field, and reset sets the same fields back
 * to null. The ids and field names here must match the activity's annotations.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

public class ActivityCommonAdress$$ViewInjector<T extends ActivityCommonAdress> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the layout, so
    // every id bound here must exist in activity_commonadress.
    view = finder.findRequiredView(source, R.id.commonadress_list, "field 'addresslist'");
    target.addresslist = finder.castView(view, R.id.commonadress_list, "field 'addresslist'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.common_ll_nodata, "field 'llNodata'");
    target.llNodata = finder.castView(view, R.id.common_ll_nodata, "field 'llNodata'");
    view = finder.findRequiredView(source, R.id.radio_typeselector, "field 'typeselector'");
    target.typeselector = finder.castView(view, R.id.radio_typeselector, "field 'typeselector'");
    view = finder.findRequiredView(source, R.id.radio_1, "field 'rbStartAddress'");
    target.rbStartAddress = finder.castView(view, R.id.radio_1, "field 'rbStartAddress'");
    view = finder.findRequiredView(source, R.id.radio_2, "field 'rbEndAddress'");
    target.rbEndAddress = finder.castView(view, R.id.radio_2, "field 'rbEndAddress'");
  }

  /**
   * Drops every view reference set in inject, so the target keeps no views once they are unbound.
   */
  @Override public void reset(T target) {
    target.addresslist = null;
    target.titleBar = null;
    target.llNodata = null;
    target.typeselector = null;
    target.rbStartAddress = null;
    target.rbEndAddress = null;
  }
}
