/*
 * Binds the three views of one recharge option row to the holder's fields and clears them again.
 * inject looks up each id in the source through the finder, which fails when a required view is
 * absent, then casts it to the field's widget type. reset nulls the same three fields so the
 * holder stops referencing the row's views.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class RechangeActiveAdapter$ViewHolder$$ViewInjector<T extends RechangeActiveAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_rechange_active_money, "field 'inmoneyTv'");
    // The quoted field name is passed only so a failed lookup or cast can report which holder
    // field it was filling.
    target.inmoneyTv = (TextView) finder.castView(view, R.id.item_rechange_active_money, "field 'inmoneyTv'");
    view = finder.findRequiredView(source, R.id.item_rechange_send_money, "field 'sendMoneyTv'");
    target.sendMoneyTv = (TextView) finder.castView(view, R.id.item_rechange_send_money, "field 'sendMoneyTv'");
    view = finder.findRequiredView(source, R.id.item_rechange_active_ll, "field 'rechangeLl'");
    target.rechangeLl = (LinearLayout) finder.castView(view, R.id.item_rechange_active_ll, "field 'rechangeLl'");
  }

  @Override public void reset(T target) {
    target.inmoneyTv = null;
    target.sendMoneyTv = null;
    target.rechangeLl = null;
  }
}
