/*
 * Binds the guide screen's four views onto an ActivityGuide and clears them again. inject finds
 * each id in source, casts it to the field's type and stores it, while reset nulls the same
 * fields, so a field added or removed needs a matching change in both methods.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Gallery;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityGuide$$ViewInjector<T extends ActivityGuide> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when the id is absent from source.
    view = finder.findRequiredView(source, R.id.guideview, "field 'guideview'");
    target.guideview = finder.castView(view, R.id.guideview, "field 'guideview'");
    view = finder.findRequiredView(source, R.id.group_point, "field 'points'");
    target.points = finder.castView(view, R.id.group_point, "field 'points'");
    view = finder.findRequiredView(source, R.id.text_goin, "field 'goin'");
    target.goin = finder.castView(view, R.id.text_goin, "field 'goin'");
    view = finder.findRequiredView(source, R.id.text_jump, "field 'text_jump'");
    target.text_jump = finder.castView(view, R.id.text_jump, "field 'text_jump'");
  }

  @Override public void reset(T target) {
    target.guideview = null;
    target.points = null;
    target.goin = null;
    target.text_jump = null;
  }
}
