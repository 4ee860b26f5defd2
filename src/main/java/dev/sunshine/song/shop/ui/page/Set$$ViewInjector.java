/*
 * Binds the settings screen's about, help and complaint-phone rows and its version label to the
 * matching fields of the target. Each id is looked up in source, cast to the field's type and
 * stored. A missing or mistyped view fails with an error naming the field.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class Set$$ViewInjector<T extends Set> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.set_ll_about, "field 'llAbout'");
        target.llAbout = (LinearLayout) finder.castView(view, R.id.set_ll_about, "field 'llAbout'");
        view = finder.findRequiredView(source, R.id.set_ll_help, "field 'llHelp'");
        target.llHelp = (LinearLayout) finder.castView(view, R.id.set_ll_help, "field 'llHelp'");
        view = finder.findRequiredView(source, R.id.set_ll_complaints_phone, "field 'llComplaintsPhone'");
        target.llComplaintsPhone = (LinearLayout) finder.castView(view, R.id.set_ll_complaints_phone, "field 'llComplaintsPhone'");
        view = finder.findRequiredView(source, R.id.set_tv_version, "field 'tvVersion'");
        target.tvVersion = (TextView) finder.castView(view, R.id.set_tv_version, "field 'tvVersion'");
    }

    /**
     * Clears every bound field, so the target no longer holds the views.
     */
    @Override public void reset(T target) {
        target.llAbout = null;
        target.llHelp = null;
        target.llComplaintsPhone = null;
        target.tvVersion = null;
    }
}
