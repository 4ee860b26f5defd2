/*
 * Binds the four password-form views, the old, new and confirm fields and the submit button, into
 * a ModifyPassWord activity and nulls them again on reset. Each lookup throws if its id is missing
 * from source, so inject must succeed before the activity touches these fields.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ModifyPassWord$$ViewInjector<T extends ModifyPassWord> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_password_old_edt, "field 'oldPw'");
    target.oldPw = finder.castView(view, R.id.change_password_old_edt, "field 'oldPw'");
    view = finder.findRequiredView(source, R.id.change_password_new_edt, "field 'newPw'");
    target.newPw = finder.castView(view, R.id.change_password_new_edt, "field 'newPw'");
    view = finder.findRequiredView(source, R.id.change_password_confirm_edt, "field 'newConfirmPw'");
    target.newConfirmPw = finder.castView(view, R.id.change_password_confirm_edt, "field 'newConfirmPw'");
    view = finder.findRequiredView(source, R.id.change_password_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.change_password_submit, "field 'btSubmit'");
  }

  /**
   * Clears exactly the four fields that inject sets.
   */
  @Override public void reset(T target) {
    target.oldPw = null;
    target.newPw = null;
    target.newConfirmPw = null;
    target.btSubmit = null;
  }
}
