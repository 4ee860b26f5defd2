/*
 * Binds eleven views of the earning page layout to the fields of a MakeMoney activity, and clears
 * them again. inject looks up each id in source through the finder and then casts the view to the
 * field's type. The quoted field names only label errors. reset nulls the same eleven fields, so
 * the activity no longer holds the views. inject must run before MakeMoney reads any of these
 * fields.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class MakeMoney$$ViewInjector<T extends MakeMoney> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls first throws if the id is absent from source, then casts to the declared
   * field type. A layout that lacks an id, or uses a different widget class for it, stops
   * injection at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.make_money_line, "field 'llLine'");
    target.llLine = finder.castView(view, R.id.make_money_line, "field 'llLine'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_info, "field 'titleInfo'");
    target.titleInfo = finder.castView(view, R.id.title_info, "field 'titleInfo'");
    view = finder.findRequiredView(source, R.id.make_money_rule, "field 'llRule'");
    target.llRule = finder.castView(view, R.id.make_money_rule, "field 'llRule'");
    view = finder.findRequiredView(source, R.id.make_money_tv_driver, "field 'inviteDriver'");
    target.inviteDriver = finder.castView(view, R.id.make_money_tv_driver, "field 'inviteDriver'");
    view = finder.findRequiredView(source, R.id.make_money_tv_good, "field 'inviteGood'");
    target.inviteGood = finder.castView(view, R.id.make_money_tv_good, "field 'inviteGood'");
    view = finder.findRequiredView(source, R.id.make_money_tv_month_fee, "field 'tvMonthFee'");
    target.tvMonthFee = finder.castView(view, R.id.make_money_tv_month_fee, "field 'tvMonthFee'");
    view = finder.findRequiredView(source, R.id.make_money_tv_total_moeny, "field 'tvTotalMoeny'");
    target.tvTotalMoeny = finder.castView(view, R.id.make_money_tv_total_moeny, "field 'tvTotalMoeny'");
    view = finder.findRequiredView(source, R.id.make_money_today_fee, "field 'tvTodayFee'");
    target.tvTodayFee = finder.castView(view, R.id.make_money_today_fee, "field 'tvTodayFee'");
    view = finder.findRequiredView(source, R.id.make_moeny_tv_total_balance, "field 'tvTotalBalance'");
    target.tvTotalBalance = finder.castView(view, R.id.make_moeny_tv_total_balance, "field 'tvTotalBalance'");
    view = finder.findRequiredView(source, R.id.make_money_withdrawal, "field 'withdrawal'");
    target.withdrawal = finder.castView(view, R.id.make_money_withdrawal, "field 'withdrawal'");
  }

  /**
   * Must cover every field that inject sets, or a field left out would keep its view reachable
   * after reset.
   */
  @Override public void reset(T target) {
    target.llLine = null;
    target.titleBack = null;
    target.titleInfo = null;
    target.llRule = null;
    target.inviteDriver = null;
    target.inviteGood = null;
    target.tvMonthFee = null;
    target.tvTotalMoeny = null;
    target.tvTodayFee = null;
    target.tvTotalBalance = null;
    target.withdrawal = null;
  }
}
