/*
 * Binds the car type grid, the back image and the info text of a CarTypeGridView activity by
 * resource id, and reset nulls those three fields. Every lookup is required, so a missing id or a
 * view of another type in the layout stops injection with an error naming the field.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class CarTypeGridView$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.CarTypeGridView> implements ButterKnife.Injector< T >
{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        view = finder.findRequiredView(source, R.id.car_type_gridview, "field 'gv'");
        target.gv = finder.castView(view, R.id.car_type_gridview, "field 'gv'");

        view = finder.findRequiredView(source, R.id.title_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.title_back, "field 'ivBack'");

        view = finder.findRequiredView(source, R.id.car_iv_info, "field 'ivInfo'");
        target.ivInfo = finder.castView(view, R.id.car_iv_info, "field 'ivInfo'");

    }

    @Override
    public void reset(T target)
    {

        target.gv = null;
        target.ivBack = null;
        target.ivInfo = null;

    }

}
