/*
 * Binds the blocked-driver screen's title bar, list and no-data layout to the target's fields.
 * inject finds each id in source, casts the view to the field's type and stores it, and fails with
 * an error naming the field if the view is missing or mistyped. reset nulls all three fields.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

public class Shielding$$ViewInjector<T extends Shielding> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.hate_list, "field 'lv'");
        target.lv = (ListView) finder.castView(view, R.id.hate_list, "field 'lv'");
        view = finder.findRequiredView(source, R.id.shielding_ll_nodata, "field 'llNodata'");
        target.llNodata = (LinearLayout) finder.castView(view, R.id.shielding_ll_nodata, "field 'llNodata'");
    }

    @Override public void reset(T target) {
        target.titleBar = null;
        target.lv = null;
        target.llNodata = null;
    }
}
