/*
 * Binds a GoodsEditAdapter.ViewHolder to the views of an item_goods_edit row. inject looks up each
 * id in the source through ButterKnife's finder and assigns the matching field, and reset sets all
 * six fields back to null. Every lookup is required, so a layout without one of these ids fails
 * when inject runs.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class GoodsEditAdapter$ViewHolder$$ViewInjector<T extends GoodsEditAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mNameV'");
    target.mNameV = finder.castView(view, R.id.goods_name, "field 'mNameV'");
    view = finder.findRequiredView(source, R.id.goods_unit, "field 'mUnitV'");
    target.mUnitV = finder.castView(view, R.id.goods_unit, "field 'mUnitV'");
    // The reduce and add controls are typed as plain View, so they are assigned without a castView
    // step.
    view = finder.findRequiredView(source, R.id.goods_reduce, "field 'mReduceV'");
    target.mReduceV = view;
    view = finder.findRequiredView(source, R.id.goods_add, "field 'mAddV'");
    target.mAddV = view;
    view = finder.findRequiredView(source, R.id.goods_num_edt, "field 'mNumTv'");
    target.mNumTv = finder.castView(view, R.id.goods_num_edt, "field 'mNumTv'");
    view = finder.findRequiredView(source, R.id.goods_pro_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.goods_pro_category, "field 'tvCategory'");
  }

  @Override public void reset(T target) {
    target.mNameV = null;
    target.mUnitV = null;
    target.mReduceV = null;
    target.mAddV = null;
    target.mNumTv = null;
    target.tvCategory = null;
  }
}
