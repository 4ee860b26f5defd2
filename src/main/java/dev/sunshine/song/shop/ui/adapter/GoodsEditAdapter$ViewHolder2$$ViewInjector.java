/*
 * Binds a GoodsEditAdapter.ViewHolder2 to the picture row of an item_addgoodspic layout. inject
 * finds the three image views and the hint text by id and casts each to its field type, and reset
 * clears the four fields.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class GoodsEditAdapter$ViewHolder2$$ViewInjector<T extends GoodsEditAdapter.ViewHolder2> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_pic1, "field 'goodspic1'");
    target.goodspic1 = finder.castView(view, R.id.goods_pic1, "field 'goodspic1'");
    view = finder.findRequiredView(source, R.id.goods_pic2, "field 'goodspic2'");
    target.goodspic2 = finder.castView(view, R.id.goods_pic2, "field 'goodspic2'");
    view = finder.findRequiredView(source, R.id.goods_pic3, "field 'goodspic3'");
    target.goodspic3 = finder.castView(view, R.id.goods_pic3, "field 'goodspic3'");
    // castView casts to the field's type, so a view with this id that is not a TextView fails here
    // rather than later when it is used.
    view = finder.findRequiredView(source, R.id.choosepic_hint, "field 'choosepichint'");
    target.choosepichint = finder.castView(view, R.id.choosepic_hint, "field 'choosepichint'");
  }

  @Override public void reset(T target) {
    target.goodspic1 = null;
    target.goodspic2 = null;
    target.goodspic3 = null;
    target.choosepichint = null;
  }
}
