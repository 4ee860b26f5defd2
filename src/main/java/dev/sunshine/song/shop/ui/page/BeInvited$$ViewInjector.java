/*
 * Binds the empty-state layout, its message text and the load-more list of a BeInvited activity by
 * resource id, and reset nulls those three fields. Every lookup is required, so a missing or
 * mistyped view in the layout stops injection with an error naming the field.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;

public class BeInvited$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.BeInvited> implements ButterKnife.Injector< T >
{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        view = finder.findRequiredView(source, R.id.record_ll_nodata, "field 'llNodata'");
        target.llNodata = finder.castView(view, R.id.record_ll_nodata, "field 'llNodata'");

        view = finder.findRequiredView(source, R.id.record_tv_data, "field 'tvData'");
        target.tvData = finder.castView(view, R.id.record_tv_data, "field 'tvData'");

        view = finder.findRequiredView(source, R.id.public_listview, "field 'lv'");
        target.lv = finder.castView(view, R.id.public_listview, "field 'lv'");

    }

    @Override
    public void reset(T target)
    {

        target.llNodata = null;
        target.tvData = null;
        target.lv = null;

    }

}
