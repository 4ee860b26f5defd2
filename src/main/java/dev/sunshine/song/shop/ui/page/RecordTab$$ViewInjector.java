/*
 * Binds four RecordTab views from the inflated layout: the two radio buttons, their radio group
 * and the title bar. inject finds each id as a required view and casts it into its field, so a
 * missing id makes inject fail. reset clears the same four fields to null.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

public class RecordTab$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.RecordTab> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bill_tab_rb2, "field 'rbSpeeding'");
    target.rbSpeeding = finder.castView(view, R.id.bill_tab_rb2, "field 'rbSpeeding'");
    view = finder.findRequiredView(source, R.id.bill_tab_rb3, "field 'rbIncome'");
    target.rbIncome = finder.castView(view, R.id.bill_tab_rb3, "field 'rbIncome'");
    view = finder.findRequiredView(source, R.id.bill_radio_group, "field 'billRg'");
    target.billRg = finder.castView(view, R.id.bill_radio_group, "field 'billRg'");
    // The title bar is bound here too because RecordTab changes its title on every tab switch.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.rbSpeeding = null;
    target.rbIncome = null;
    target.billRg = null;
    target.titleBar = null;
  }
}
