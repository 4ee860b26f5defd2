/*
 * Fills PointList's title bar, load-more list and no-data views from the layout by resource id,
 * casting each to its field type, and nulls the same four fields in reset. A missing id or a view
 * of the wrong class makes inject fail with a message naming the field.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

public class PointList$$ViewInjector<T extends PointList> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.loadmorelist, "field 'mListV'");
        target.mListV = (LoadMoreListView) finder.castView(view, R.id.loadmorelist, "field 'mListV'");
        view = finder.findRequiredView(source, R.id.accounthistory_ll_nodata, "field 'llNodata'");
        target.llNodata = (LinearLayout) finder.castView(view, R.id.accounthistory_ll_nodata, "field 'llNodata'");
        view = finder.findRequiredView(source, R.id.accounthistory_tv_nodata, "field 'tvNodata'");
        target.tvNodata = (TextView) finder.castView(view, R.id.accounthistory_tv_nodata, "field 'tvNodata'");
    }

    /**
     * Clears only these four fields; the adapter and page counter in PointList are left as they
     * are.
     */
    @Override public void reset(T target) {
        target.mTitleBar = null;
        target.mListV = null;
        target.llNodata = null;
        target.tvNodata = null;
    }
}
