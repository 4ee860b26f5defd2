/*
 * Binds the eleven EditInformation view fields by id when the activity calls ButterKnife.inject,
 * and nulls them all on reset. Every lookup is required, so the layout must contain each of these
 * ids with a matching view type.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class EditInformation$$ViewInjector<T extends EditInformation> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text field and its container serve the free-text mode; the activity hides llInfo when it
    // opens as a type picker.
    view = finder.findRequiredView(source, R.id.edit_et_info, "field 'etInfo'");
    target.etInfo = finder.castView(view, R.id.edit_et_info, "field 'etInfo'");
    view = finder.findRequiredView(source, R.id.edit_ll_info, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.edit_ll_info, "field 'llInfo'");
    // Each of the six option rows below becomes a click target that returns a fixed code.
    // llComptype is their container, shown only in picker mode.
    view = finder.findRequiredView(source, R.id.edit_ll_enterprise, "field 'llEnterprise'");
    target.llEnterprise = finder.castView(view, R.id.edit_ll_enterprise, "field 'llEnterprise'");
    view = finder.findRequiredView(source, R.id.edit_ll_store, "field 'llStore'");
    target.llStore = finder.castView(view, R.id.edit_ll_store, "field 'llStore'");
    view = finder.findRequiredView(source, R.id.edit_ll_supplier, "field 'llSupplier'");
    target.llSupplier = finder.castView(view, R.id.edit_ll_supplier, "field 'llSupplier'");
    view = finder.findRequiredView(source, R.id.edit_ll_electricity, "field 'llElectricity'");
    target.llElectricity = finder.castView(view, R.id.edit_ll_electricity, "field 'llElectricity'");
    view = finder.findRequiredView(source, R.id.edit_ll_applying, "field 'llApplying'");
    target.llApplying = finder.castView(view, R.id.edit_ll_applying, "field 'llApplying'");
    view = finder.findRequiredView(source, R.id.edit_ll_other, "field 'llOther'");
    target.llOther = finder.castView(view, R.id.edit_ll_other, "field 'llOther'");
    view = finder.findRequiredView(source, R.id.edit_ll_comptype, "field 'llComptype'");
    target.llComptype = finder.castView(view, R.id.edit_ll_comptype, "field 'llComptype'");
    // Title bar controls: the back image closes the activity and the right text confirms the typed
    // value.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv'");
    target.titleRightTv = finder.castView(view, R.id.title_right_tv, "field 'titleRightTv'");
  }

  /**
   * Nulling the fields drops the target's references to the views once the layout is no longer
   * used.
   */
  @Override public void reset(T target) {
    target.etInfo = null;
    target.llInfo = null;
    target.llEnterprise = null;
    target.llStore = null;
    target.llSupplier = null;
    target.llElectricity = null;
    target.llApplying = null;
    target.llOther = null;
    target.llComptype = null;
    target.titleBack = null;
    target.titleRightTv = null;
  }
}
