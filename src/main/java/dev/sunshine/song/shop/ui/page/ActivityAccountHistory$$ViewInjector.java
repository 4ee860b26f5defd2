/*
 * Binds the account history page's title bar, load-more list and empty-state layout to the
 * activity's fields, and clears them on reset.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

public class ActivityAccountHistory$$ViewInjector<T extends ActivityAccountHistory> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.loadmorelist, "field 'mListV'");
    target.mListV = (LoadMoreListView) finder.castView(view, R.id.loadmorelist, "field 'mListV'");
    view = finder.findRequiredView(source, R.id.accounthistory_ll_nodata, "field 'llNodata'");
    target.llNodata = (LinearLayout) finder.castView(view, R.id.accounthistory_ll_nodata, "field 'llNodata'");
  }

  @Override public void reset(T target) {
    target.mTitleBar = null;
    target.mListV = null;
    target.llNodata = null;
  }
}
