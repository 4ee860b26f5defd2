/*
 * Binds the start-time and end-time TextViews and the submit Button of the order search screen to
 * the activity's fields. Each view is found by id and cast to its field's type, and reset nulls
 * all three.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivitySearchOrder$$ViewInjector<T extends ActivitySearchOrder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'tv_starttime'");
    target.tv_starttime = (TextView) finder.castView(view, R.id.tv_starttime, "field 'tv_starttime'");
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tv_endtime'");
    target.tv_endtime = (TextView) finder.castView(view, R.id.tv_endtime, "field 'tv_endtime'");
    view = finder.findRequiredView(source, R.id.search_submit, "field 'btn_submit'");
    // The layout id search_submit goes to the field btn_submit, so renaming either side means
    // updating this lookup too.
    target.btn_submit = (Button) finder.castView(view, R.id.search_submit, "field 'btn_submit'");
  }

  @Override public void reset(T target) {
    target.tv_starttime = null;
    target.tv_endtime = null;
    target.btn_submit = null;
  }
}
