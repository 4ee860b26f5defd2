/*
 * Binds the nine views of one car grid cell into a CarAdapter.ViewHolder, and clears them again.
 * ButterKnife runs inject when the holder's constructor calls ButterKnife.inject(this, view). Each
 * field is looked up by its resource id in the inflated cell, cast to the field's declared type
 * and stored. reset sets every field back to null.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class CarAdapter$ViewHolder$$ViewInjector<T extends CarAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a cell layout without one of these ids stops the binding with an
   * error that carries the quoted field description instead of leaving a null field behind.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_car_ll, "field 'll'");
    target.ll = (LinearLayout) finder.castView(view, R.id.item_car_ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.item_car_ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.item_car_ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.item_car_ll_buttom, "field 'llButtom'");
    target.llButtom = (LinearLayout) finder.castView(view, R.id.item_car_ll_buttom, "field 'llButtom'");
    view = finder.findRequiredView(source, R.id.item_iv_car_m, "field 'ivCarM'");
    target.ivCarM = (ImageView) finder.castView(view, R.id.item_iv_car_m, "field 'ivCarM'");
    view = finder.findRequiredView(source, R.id.item_ll_car_city, "field 'llCarCity'");
    target.llCarCity = (LinearLayout) finder.castView(view, R.id.item_ll_car_city, "field 'llCarCity'");
    view = finder.findRequiredView(source, R.id.item_iv_car_pic, "field 'ivCarPic'");
    target.ivCarPic = (ImageView) finder.castView(view, R.id.item_iv_car_pic, "field 'ivCarPic'");
    view = finder.findRequiredView(source, R.id.item_tv_car_name, "field 'tvCarName'");
    target.tvCarName = (TextView) finder.castView(view, R.id.item_tv_car_name, "field 'tvCarName'");
    // The line field is declared as a plain View, so the found view is stored as it is, with no
    // castView step.
    view = finder.findRequiredView(source, R.id.item_right_line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.item_tv_car_long_height, "field 'carLengTv'");
    target.carLengTv = (TextView) finder.castView(view, R.id.item_tv_car_long_height, "field 'carLengTv'");
  }

  /**
   * Drops the holder's references to the cell's views; the holder has to be injected again before
   * getView can use its fields.
   */
  @Override public void reset(T target) {
    target.ll = null;
    target.llContent = null;
    target.llButtom = null;
    target.ivCarM = null;
    target.llCarCity = null;
    target.ivCarPic = null;
    target.tvCarName = null;
    target.line = null;
    target.carLengTv = null;
  }
}
