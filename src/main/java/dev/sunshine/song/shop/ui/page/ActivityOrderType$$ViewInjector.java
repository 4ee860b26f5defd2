/*
 * Binds ActivityOrderType's single ListView, found by the id list, to its mListV field and fails
 * if that view is missing. reset clears the field again.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityOrderType$$ViewInjector<T extends ActivityOrderType> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListV'");
    target.mListV = (ListView) finder.castView(view, R.id.list, "field 'mListV'");
  }

  @Override public void reset(T target) {
    target.mListV = null;
  }
}
