/*
 * Fills a search result holder's name label and divider view from a row layout, and nulls both on
 * reset.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class SearchAdapter$ViewHolder$$ViewInjector<T extends SearchAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_search_name, "field 'itemSearchName'");
    target.itemSearchName = (TextView) finder.castView(view, R.id.item_search_name, "field 'itemSearchName'");
    view = finder.findRequiredView(source, R.id.item_search_line, "field 'itemSearchLine'");
    // The divider field is a plain View, so the found view is stored with no cast.
    target.itemSearchLine = view;
  }

  @Override public void reset(T target) {
    target.itemSearchName = null;
    target.itemSearchLine = null;
  }
}
