/*
 * Copies the profile screen's views into the fields of an ActivityProfile. inject finds each
 * required view by resource id in source, casts it to the field's widget type and assigns it.
 * reset sets the same thirteen fields back to null, so the target no longer holds the views. Both
 * methods must cover the same fields, so a field added to one needs adding to the other.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityProfile$$ViewInjector<T extends ActivityProfile> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is paired with a cast under the same id. The quoted text names the target field,
   * so a failed lookup or cast can report which field it was for.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for every lookup; it holds only the view found most recently.
    View view;
    view = (View) finder.findRequiredView(source, R.id.profile_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.profile_phone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.profile_ll_phone, "field 'llPhone'");
    target.llPhone = (LinearLayout) finder.castView(view, R.id.profile_ll_phone, "field 'llPhone'");
    view = (View) finder.findRequiredView(source, R.id.profile_name_tv, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.profile_name_tv, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.profile_ll_name, "field 'llName'");
    target.llName = (LinearLayout) finder.castView(view, R.id.profile_ll_name, "field 'llName'");
    view = (View) finder.findRequiredView(source, R.id.profile_compname_tv, "field 'tvCompname'");
    target.tvCompname = (TextView) finder.castView(view, R.id.profile_compname_tv, "field 'tvCompname'");
    view = (View) finder.findRequiredView(source, R.id.profile_ll_compname, "field 'llCompname'");
    target.llCompname = (LinearLayout) finder.castView(view, R.id.profile_ll_compname, "field 'llCompname'");
    view = (View) finder.findRequiredView(source, R.id.profile_comptype_tv, "field 'tvComptype'");
    target.tvComptype = (TextView) finder.castView(view, R.id.profile_comptype_tv, "field 'tvComptype'");
    view = (View) finder.findRequiredView(source, R.id.profile_ll_comptype, "field 'llComptype'");
    target.llComptype = (LinearLayout) finder.castView(view, R.id.profile_ll_comptype, "field 'llComptype'");
    // The balance text view is bound without a row layout, unlike phone, name, company name,
    // company type and city.
    view = (View) finder.findRequiredView(source, R.id.profile_balance_tv, "field 'tvBalance'");
    target.tvBalance = (TextView) finder.castView(view, R.id.profile_balance_tv, "field 'tvBalance'");
    view = (View) finder.findRequiredView(source, R.id.profile_city_tv, "field 'tvCity'");
    target.tvCity = (TextView) finder.castView(view, R.id.profile_city_tv, "field 'tvCity'");
    view = (View) finder.findRequiredView(source, R.id.profile_ll_city, "field 'llCity'");
    target.llCity = (LinearLayout) finder.castView(view, R.id.profile_ll_city, "field 'llCity'");
    // The password row is bound only as a layout; no text view belongs to it.
    view = (View) finder.findRequiredView(source, R.id.profile_ll_password, "field 'llPw'");
    target.llPw = (LinearLayout) finder.castView(view, R.id.profile_ll_password, "field 'llPw'");
    view = (View) finder.findRequiredView(source, R.id.profile_switch_account, "field 'switchAccount'");
    target.switchAccount = (Button) finder.castView(view, R.id.profile_switch_account, "field 'switchAccount'");
  }

  /**
   * Nulls every field that inject assigned, in the same order.
   */
  @Override public void reset(T target) {
    target.tvPhone = null;
    target.llPhone = null;
    target.tvName = null;
    target.llName = null;
    target.tvCompname = null;
    target.llCompname = null;
    target.tvComptype = null;
    target.llComptype = null;
    target.tvBalance = null;
    target.tvCity = null;
    target.llCity = null;
    target.llPw = null;
    target.switchAccount = null;
  }
}
