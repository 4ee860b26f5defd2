/*
 * Binds the three views of the search-result screen to the target's fields. inject looks up each
 * id in source through the finder, casts the view to the field's type and stores it. reset sets
 * the same fields back to null. A view that is missing or of the wrong type fails with an error
 * naming the field in the quoted text.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;

public class SeachResult$$ViewInjector<T extends SeachResult> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_list_order_list, "field 'mOrderLv'");
        target.mOrderLv = (LoadMoreListView) finder.castView(view, R.id.order_list_order_list, "field 'mOrderLv'");
        view = finder.findRequiredView(source, R.id.order_list_empty, "field 'mEmptyV'");
        target.mEmptyV = (TextView) finder.castView(view, R.id.order_list_empty, "field 'mEmptyV'");
        view = finder.findRequiredView(source, R.id.order_ll_nodata, "field 'llNodata'");
        target.llNodata = (LinearLayout) finder.castView(view, R.id.order_ll_nodata, "field 'llNodata'");
    }

    @Override public void reset(T target) {
        target.mOrderLv = null;
        target.mEmptyV = null;
        target.llNodata = null;
    }
}
