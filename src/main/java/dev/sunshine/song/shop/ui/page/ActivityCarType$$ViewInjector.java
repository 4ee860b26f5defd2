/*
 * Looks up the required list view by id in the given source and casts it into the target's mListV
 * field; reset clears that field.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityCarType$$ViewInjector<T extends ActivityCarType> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListV'");
    target.mListV = finder.castView(view, R.id.list, "field 'mListV'");
  }

  @Override public void reset(T target) {
    target.mListV = null;
  }
}
