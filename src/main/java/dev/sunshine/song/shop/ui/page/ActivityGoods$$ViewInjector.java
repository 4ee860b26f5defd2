/*
 * Binds the three views of ActivityGoods. inject looks up each view by id in the source and stores
 * it, cast to the field's type, in the matching field of the target. reset clears those same
 * fields.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityGoods$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.ActivityGoods> implements ButterKnife.Injector<T> {
  @Override @SuppressWarnings("unchecked")
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView does not tolerate a missing view, and the quoted field name is what its
    // error refers to. castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.list, "field 'mListV'");
    target.mListV = finder.castView(view, R.id.list, "field 'mListV'");
    view = finder.findRequiredView(source, R.id.goods_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.goods_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.goods_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.goods_more, "field 'tvMore'");
  }

  @Override public void reset(T target) {
    target.mListV = null;
    target.btnSubmit = null;
    target.tvMore = null;
  }
}
