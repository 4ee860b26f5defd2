/*
 * Binds the seven view fields of ActivityRechangeTab to views from its layout, and clears them
 * again. inject looks up each id with findRequiredView, which fails with the quoted field name
 * when the view is missing, then casts the view to the field's type through castView.
 * ButterKnife.inject must run this before the activity touches any of these fields.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityRechangeTab$$ViewInjector<T extends ActivityRechangeTab> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bill_tab_rb2, "field 'rbSpeeding'");
    target.rbSpeeding = finder.castView(view, R.id.bill_tab_rb2, "field 'rbSpeeding'");
    view = finder.findRequiredView(source, R.id.bill_tab_rb3, "field 'rbIncome'");
    target.rbIncome = finder.castView(view, R.id.bill_tab_rb3, "field 'rbIncome'");
    view = finder.findRequiredView(source, R.id.bill_radio_group, "field 'billRg'");
    target.billRg = finder.castView(view, R.id.bill_radio_group, "field 'billRg'");
    view = finder.findRequiredView(source, R.id.changer_tab_tv_active_title, "field 'activeTitleTv'");
    target.activeTitleTv = finder.castView(view, R.id.changer_tab_tv_active_title, "field 'activeTitleTv'");
    view = finder.findRequiredView(source, R.id.changer_tab_tv_active_tag, "field 'activeTagTv'");
    target.activeTagTv = finder.castView(view, R.id.changer_tab_tv_active_tag, "field 'activeTagTv'");
    view = finder.findRequiredView(source, R.id.changer_tab_tv_rechange_title, "field 'rechangeTitleTv'");
    target.rechangeTitleTv = finder.castView(view, R.id.changer_tab_tv_rechange_title, "field 'rechangeTitleTv'");
    view = finder.findRequiredView(source, R.id.changer_tab_tv_rechange_tag, "field 'rechangeTagTv'");
    target.rechangeTagTv = finder.castView(view, R.id.changer_tab_tv_rechange_tag, "field 'rechangeTagTv'");
  }

  /**
   * Sets to null exactly the fields that inject assigned, in the same order. After this the
   * target's view fields must not be used until inject runs again.
   */
  @Override public void reset(T target) {
    target.rbSpeeding = null;
    target.rbIncome = null;
    target.billRg = null;
    target.activeTitleTv = null;
    target.activeTagTv = null;
    target.rechangeTitleTv = null;
    target.rechangeTagTv = null;
  }
}
