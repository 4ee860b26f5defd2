/*
 * Binds IntegralTab's two radio buttons, its radio group and its title bar to their ids in the
 * source. inject finds each required view and casts it to the field's type, throwing if a view is
 * missing or of another type. reset nulls the same four fields. IntegralTab calls
 * ButterKnife.inject from initview, after setting its layout.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

public class IntegralTab$$ViewInjector<T extends IntegralTab> implements ButterKnife.Injector<T> {
    /**
     * Each lookup passes the field's name so that a missing or wrongly typed view is reported by
     * field.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.bill_tab_rb2, "field 'rbSpeeding'");
        target.rbSpeeding = (RadioButton) finder.castView(view, R.id.bill_tab_rb2, "field 'rbSpeeding'");
        view = (View) finder.findRequiredView(source, R.id.bill_tab_rb3, "field 'rbIncome'");
        target.rbIncome = (RadioButton) finder.castView(view, R.id.bill_tab_rb3, "field 'rbIncome'");
        view = (View) finder.findRequiredView(source, R.id.bill_radio_group, "field 'billRg'");
        target.billRg = (RadioGroup) finder.castView(view, R.id.bill_radio_group, "field 'billRg'");
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'title'");
        target.title = (TitleBar) finder.castView(view, R.id.title_bar, "field 'title'");
    }

    public void reset(T target) {
        target.rbSpeeding = null;
        target.rbIncome = null;
        target.billRg = null;
        target.title = null;
    }
}
