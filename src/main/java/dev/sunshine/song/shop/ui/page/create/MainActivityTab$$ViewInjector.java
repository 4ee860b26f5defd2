/*
 * Binds the seven widget fields of MainActivityTab to their views by resource id, and clears them
 * again. Each call to inject looks up a required view and casts it to the field's type, and reset
 * sets all seven fields back to null.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class MainActivityTab$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.create.MainActivityTab> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so a missing id stops injection at that field. The string
   * names the field in the error, and castView checks the view against the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tab_rb1, "field 'rb1'");
    target.rb1 = (RadioButton) finder.castView(view, R.id.main_tab_rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.main_tab_rb2, "field 'rb2'");
    target.rb2 = (RadioButton) finder.castView(view, R.id.main_tab_rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.main_tab_rb3, "field 'rb3'");
    target.rb3 = (RadioButton) finder.castView(view, R.id.main_tab_rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.main_tab_rb4, "field 'rb4'");
    target.rb4 = (RadioButton) finder.castView(view, R.id.main_tab_rb4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'RG'");
    target.RG = (RadioGroup) finder.castView(view, R.id.radio_group, "field 'RG'");
    // The tab host uses the platform id android.R.id.tabhost rather than an app id, because
    // TabActivity expects its host under that id.
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabHost'");
    target.tabHost = (TabHost) finder.castView(view, android.R.id.tabhost, "field 'tabHost'");
    view = finder.findRequiredView(source, R.id.order_type_count_no_pay, "field 'orderCountTv'");
    target.orderCountTv = (TextView) finder.castView(view, R.id.order_type_count_no_pay, "field 'orderCountTv'");
  }

  /**
   * Clears every reference that inject set, so the target no longer holds these views.
   */
  @Override public void reset(T target) {
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.RG = null;
    target.tabHost = null;
    target.orderCountTv = null;
  }
}
