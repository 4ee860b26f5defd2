/*
 * Binds ActivityBillTab's two tab radio buttons and their radio group by resource id, casting each
 * to its field type. Reset nulls the same three fields, so the activity holds no views afterwards.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityBillTab$$ViewInjector<T extends ActivityBillTab> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bill_tab_rb2, "field 'rbSpeeding'");
    target.rbSpeeding = finder.castView(view, R.id.bill_tab_rb2, "field 'rbSpeeding'");
    view = finder.findRequiredView(source, R.id.bill_tab_rb3, "field 'rbIncome'");
    target.rbIncome = finder.castView(view, R.id.bill_tab_rb3, "field 'rbIncome'");
    view = finder.findRequiredView(source, R.id.bill_radio_group, "field 'billRg'");
    target.billRg = finder.castView(view, R.id.bill_radio_group, "field 'billRg'");
  }

  @Override public void reset(T target) {
    target.rbSpeeding = null;
    target.rbIncome = null;
    target.billRg = null;
  }
}
