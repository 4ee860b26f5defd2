/*
 * Binds the three RecommendedTab views from the inflated layout: inject looks up each id as a
 * required view and casts it into the matching field, and reset sets the same fields back to null.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class RecommendedTab$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.RecommendedTab> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id makes inject fail instead of leaving a
   * field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommend_tab_rb2, "field 'rbSpeeding'");
    target.rbSpeeding = finder.castView(view, R.id.recommend_tab_rb2, "field 'rbSpeeding'");
    view = finder.findRequiredView(source, R.id.recommend_tab_rb3, "field 'rbIncome'");
    target.rbIncome = finder.castView(view, R.id.recommend_tab_rb3, "field 'rbIncome'");
    view = finder.findRequiredView(source, R.id.recommend_radio_group, "field 'billRg'");
    target.billRg = finder.castView(view, R.id.recommend_radio_group, "field 'billRg'");
  }

  @Override public void reset(T target) {
    target.rbSpeeding = null;
    target.rbIncome = null;
    target.billRg = null;
  }
}
