/*
 * Fills five view fields of an ActivityBindBankCard from the given source and clears them again.
 * inject looks up each resource id through the finder, which requires the view to be present, then
 * casts it to the field's type; the quoted field name is used only in error messages. reset sets
 * the same five fields to null.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityBindBankCard$$ViewInjector<T extends ActivityBindBankCard> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.bank_name_edt, "field 'mBankNameV'");
    target.mBankNameV = finder.castView(view, R.id.bank_name_edt, "field 'mBankNameV'");
    view = finder.findRequiredView(source, R.id.bank_child_name_edt, "field 'mChildName'");
    target.mChildName = finder.castView(view, R.id.bank_child_name_edt, "field 'mChildName'");
    view = finder.findRequiredView(source, R.id.bank_num_edt, "field 'mBankNumV'");
    target.mBankNumV = finder.castView(view, R.id.bank_num_edt, "field 'mBankNumV'");
    view = finder.findRequiredView(source, R.id.bank_real_name_edt, "field 'mBankRealName'");
    target.mBankRealName = finder.castView(view, R.id.bank_real_name_edt, "field 'mBankRealName'");
  }

  /**
   * Undoes inject, so the activity holds no references to these views until inject runs again.
   */
  @Override public void reset(T target) {
    target.mTitleBar = null;
    target.mBankNameV = null;
    target.mChildName = null;
    target.mBankNumV = null;
    target.mBankRealName = null;
  }
}
