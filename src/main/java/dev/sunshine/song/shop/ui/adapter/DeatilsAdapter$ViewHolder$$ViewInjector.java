/*
 * Binds the time, type and amount TextViews of an earnings detail row into
 * DeatilsAdapter.ViewHolder. findRequiredView throws if an id is absent from the row view and
 * castView fails on a view that is not a TextView, so the row layout must provide all three. reset
 * nulls the three fields.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class DeatilsAdapter$ViewHolder$$ViewInjector<T extends DeatilsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.details_time, "field 'detailsTime'");
    target.detailsTime = (TextView) finder.castView(view, R.id.details_time, "field 'detailsTime'");
    view = (View) finder.findRequiredView(source, R.id.details_type, "field 'detailsType'");
    target.detailsType = (TextView) finder.castView(view, R.id.details_type, "field 'detailsType'");
    view = (View) finder.findRequiredView(source, R.id.details_money, "field 'detailsMoney'");
    target.detailsMoney = (TextView) finder.castView(view, R.id.details_money, "field 'detailsMoney'");
  }

  @Override public void reset(T target) {
    target.detailsTime = null;
    target.detailsType = null;
    target.detailsMoney = null;
  }
}
