/*
 * Finds the address list in source, casts it to the target's LoadMoreListView field and stores it;
 * reset clears that field.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;

public class ActivityHistoryAddress$$ViewInjector<T extends ActivityHistoryAddress> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commonadress_list, "field 'mListV'");
    target.mListV = finder.castView(view, R.id.commonadress_list, "field 'mListV'");
  }

  @Override public void reset(T target) {
    target.mListV = null;
  }
}
