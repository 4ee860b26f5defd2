/*
 * Binds the three EarningsDetails view fields by id when the activity calls ButterKnife.inject
 * after setContentView, and nulls them on reset.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;

public class EarningsDetails$$ViewInjector<T extends EarningsDetails> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes the finder fail, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.record_ll_nodata, "field 'llNodata'");
    target.llNodata = finder.castView(view, R.id.record_ll_nodata, "field 'llNodata'");
    view = finder.findRequiredView(source, R.id.record_tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.record_tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.public_listview, "field 'lv'");
    target.lv = finder.castView(view, R.id.public_listview, "field 'lv'");
  }

  @Override public void reset(T target) {
    target.llNodata = null;
    target.tvData = null;
    target.lv = null;
  }
}
