/*
 * Binds ActivityGoodspic's grid. inject finds the view with id grid_forpics in the source and
 * stores it, cast, in gridView; reset clears that field.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.NoScrollGridView;
import dev.sunshine.song.shop.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityGoodspic$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.ActivityGoodspic> implements ButterKnife.Injector<T> {
  @Override @SuppressWarnings("unchecked")
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_forpics, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_forpics, "field 'gridView'");
  }

  @Override public void reset(T target) {
    target.gridView = null;
  }
}
