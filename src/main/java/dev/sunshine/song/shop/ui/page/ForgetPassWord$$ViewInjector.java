/*
 * Wires the password-reset screen's fields for ButterKnife.inject in onCreate and nulls them on
 * reset. onCreate attaches click listeners to tvCode and btSubmit right after inject returns, so
 * both must be bound by then.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

/**
 * Binds the six ForgetPassWord views by id, each required. etPassword is the first password entry
 * (forget_password_edt) and etConfirmPassword the confirmation (forget_confirm_password_edt).
 */
public class ForgetPassWord$$ViewInjector<T extends ForgetPassWord> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Phone and captcha inputs come first; tvCode is the tappable text that requests a captcha and
    // shows the countdown.
    view = finder.findRequiredView(source, R.id.forget_phone_edt, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.forget_phone_edt, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.forget_captcha_edt, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.forget_captcha_edt, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.forget_captcha_get, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.forget_captcha_get, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.forget_password_edt, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.forget_password_edt, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.forget_confirm_password_edt, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.forget_confirm_password_edt, "field 'etConfirmPassword'");
    // btSubmit sends the reset request once all inputs pass the activity's checks.
    view = finder.findRequiredView(source, R.id.forget_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.forget_submit, "field 'btSubmit'");
  }

  /**
   * Clearing the fields releases the views; any field used after reset is null.
   */
  @Override public void reset(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btSubmit = null;
  }
}
