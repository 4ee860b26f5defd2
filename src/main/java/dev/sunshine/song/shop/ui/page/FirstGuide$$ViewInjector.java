/*
 * Binds the guide's gallery, page-indicator radio group and enter button by id, each one required.
 * It clears the three fields on reset so the activity drops its view references.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Gallery;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class FirstGuide$$ViewInjector<T extends FirstGuide> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guideview, "field 'guideview'");
    target.guideview = finder.castView(view, R.id.guideview, "field 'guideview'");
    // The RadioGroup goes into the field named points, which the activity checks to mark the
    // current page.
    view = finder.findRequiredView(source, R.id.group_point, "field 'points'");
    target.points = finder.castView(view, R.id.group_point, "field 'points'");
    view = finder.findRequiredView(source, R.id.text_goin, "field 'goin'");
    target.goin = finder.castView(view, R.id.text_goin, "field 'goin'");
  }

  @Override public void reset(T target) {
    target.guideview = null;
    target.points = null;
    target.goin = null;
  }
}
