/*
 * Binds the bank name text, the card number text and the container layout of a BindBankList
 * activity by resource id, and reset nulls those three fields. Every lookup is required, so a
 * layout lacking one of these ids, or holding a view of another type there, fails injection with
 * an error naming the field.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class BindBankList$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.BindBankList> implements ButterKnife.Injector< T >
{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        view = finder.findRequiredView(source, R.id.bind_tv_name, "field 'tvBnankName'");
        target.tvBnankName = finder.castView(view, R.id.bind_tv_name, "field 'tvBnankName'");

        view = finder.findRequiredView(source, R.id.bind_tv_num, "field 'tvBnankNo'");
        target.tvBnankNo = finder.castView(view, R.id.bind_tv_num, "field 'tvBnankNo'");

        view = finder.findRequiredView(source, R.id.bind_ll, "field 'llBind'");
        target.llBind = finder.castView(view, R.id.bind_ll, "field 'llBind'");

    }

    @Override
    public void reset(T target)
    {

        target.tvBnankName = null;
        target.tvBnankNo = null;
        target.llBind = null;

    }

}
