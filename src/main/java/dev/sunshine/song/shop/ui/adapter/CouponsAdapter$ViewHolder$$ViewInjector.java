/*
 * Binds the six views of a coupon row into CouponsAdapter.ViewHolder. Five are TextViews for name,
 * value, condition text, expiry and remaining count; the sixth is the LinearLayout that
 * CouponsAdapter resizes and gives a background. Each lookup goes through findRequiredView, which
 * throws when the id is missing from the row, and castView, which fails when the view is not of
 * the field's type, so the layout and the field types must agree. reset sets all six fields back
 * to null.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class CouponsAdapter$ViewHolder$$ViewInjector<T extends CouponsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_coupon_tv_name, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.item_coupon_tv_name, "field 'nameTv'");
    view = (View) finder.findRequiredView(source, R.id.item_coupon_tv_value, "field 'valueTv'");
    target.valueTv = (TextView) finder.castView(view, R.id.item_coupon_tv_value, "field 'valueTv'");
    view = (View) finder.findRequiredView(source, R.id.item_coupon_tv_content, "field 'contentTv'");
    target.contentTv = (TextView) finder.castView(view, R.id.item_coupon_tv_content, "field 'contentTv'");
    view = (View) finder.findRequiredView(source, R.id.item_coupon_tv_time, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.item_coupon_tv_time, "field 'timeTv'");
    view = (View) finder.findRequiredView(source, R.id.item_coupon_tv_count, "field 'countTv'");
    target.countTv = (TextView) finder.castView(view, R.id.item_coupon_tv_count, "field 'countTv'");
    view = (View) finder.findRequiredView(source, R.id.item_coupon_ll, "field 'parLL'");
    target.parLL = (LinearLayout) finder.castView(view, R.id.item_coupon_ll, "field 'parLL'");
  }

  @Override public void reset(T target) {
    target.nameTv = null;
    target.valueTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.countTv = null;
    target.parLL = null;
  }
}
