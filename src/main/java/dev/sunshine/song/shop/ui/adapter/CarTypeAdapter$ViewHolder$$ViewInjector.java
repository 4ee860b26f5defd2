/*
 * Binds the name, capacity, flag-fall and price texts and the picture of one car type row into a
 * CarTypeAdapter.ViewHolder when its constructor calls ButterKnife.inject. Each id is looked up in
 * the inflated row, cast to the field's type and stored. reset clears all five fields to null.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class CarTypeAdapter$ViewHolder$$ViewInjector<T extends CarTypeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required; a missing id ends the binding with an error that names the quoted
    // field.
    view = finder.findRequiredView(source, R.id.car_name, "field 'mNameV'");
    target.mNameV = (TextView) finder.castView(view, R.id.car_name, "field 'mNameV'");
    view = finder.findRequiredView(source, R.id.car_capacity, "field 'mCapacityV'");
    target.mCapacityV = (TextView) finder.castView(view, R.id.car_capacity, "field 'mCapacityV'");
    view = finder.findRequiredView(source, R.id.car_flag_fall, "field 'mFlagFallV'");
    target.mFlagFallV = (TextView) finder.castView(view, R.id.car_flag_fall, "field 'mFlagFallV'");
    view = finder.findRequiredView(source, R.id.car_price, "field 'mPriceV'");
    target.mPriceV = (TextView) finder.castView(view, R.id.car_price, "field 'mPriceV'");
    view = finder.findRequiredView(source, R.id.car_pic, "field 'mCarPic'");
    target.mCarPic = (ImageView) finder.castView(view, R.id.car_pic, "field 'mCarPic'");
  }

  @Override public void reset(T target) {
    target.mNameV = null;
    target.mCapacityV = null;
    target.mFlagFallV = null;
    target.mPriceV = null;
    target.mCarPic = null;
  }
}
