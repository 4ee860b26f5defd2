/*
 * Looks up the help screen's seven views in source and stores them on an ActivityHelp, and reset
 * nulls the same seven fields. The five rows are stored as plain View with no cast, while the
 * layout and text fields go through castView, which checks the found view against the field's
 * type.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityHelp$$ViewInjector<T extends ActivityHelp> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string only names the field in the error raised when its id is missing.
    view = finder.findRequiredView(source, R.id.user_carhelp, "field 'lv_carhelp'");
    target.lv_carhelp = view;
    view = finder.findRequiredView(source, R.id.user_regulations, "field 'lv_regulations'");
    target.lv_regulations = view;
    view = finder.findRequiredView(source, R.id.user_insurance, "field 'lv_insurance'");
    target.lv_insurance = view;
    view = finder.findRequiredView(source, R.id.user_feedback, "field 'lv_feedback'");
    target.lv_feedback = view;
    view = finder.findRequiredView(source, R.id.user_aboutus, "field 'lv_aboutus'");
    target.lv_aboutus = view;
    view = finder.findRequiredView(source, R.id.user_ll_complaints_phone, "field 'llComplaints'");
    target.llComplaints = finder.castView(view, R.id.user_ll_complaints_phone, "field 'llComplaints'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'tv_contact_phone'");
    target.tv_contact_phone = finder.castView(view, R.id.contact_phone, "field 'tv_contact_phone'");
  }

  @Override public void reset(T target) {
    target.lv_carhelp = null;
    target.lv_regulations = null;
    target.lv_insurance = null;
    target.lv_feedback = null;
    target.lv_aboutus = null;
    target.llComplaints = null;
    target.tv_contact_phone = null;
  }
}
