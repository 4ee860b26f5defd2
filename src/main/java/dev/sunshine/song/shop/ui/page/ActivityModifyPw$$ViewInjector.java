/*
 * Binds the two password-entry views of an ActivityModifyPw. inject finds the old-password and
 * new-password views by id in source, casts them to the field types and assigns them, and reset
 * sets both fields back to null. ActivityModifyPw.initview runs this through ButterKnife.inject
 * before it registers its input callbacks.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityModifyPw$$ViewInjector<T extends ActivityModifyPw> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_old_password, "field 'modifyOldPassword'");
    target.modifyOldPassword = finder.castView(view, R.id.modify_old_password, "field 'modifyOldPassword'");
    view = finder.findRequiredView(source, R.id.modify_new_password, "field 'modifyNewPassword'");
    target.modifyNewPassword = finder.castView(view, R.id.modify_new_password, "field 'modifyNewPassword'");
  }

  @Override public void reset(T target) {
    target.modifyOldPassword = null;
    target.modifyNewPassword = null;
  }
}
