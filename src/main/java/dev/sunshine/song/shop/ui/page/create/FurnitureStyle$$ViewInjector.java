/*
 * Binds the list view of the furniture-style screen to mListV and clears it on reset, as a
 * ButterKnife injector.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class FurnitureStyle$$ViewInjector<T extends FurnitureStyle> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      // Injection fails if the list view is absent or not a ListView.
      view = finder.findRequiredView(source, R.id.list, "field 'mListV'");
      target.mListV = (ListView) finder.castView(view, R.id.list, "field 'mListV'");
    }
  
    @Override public void reset(T target) {
      target.mListV = null;
    }
  }
