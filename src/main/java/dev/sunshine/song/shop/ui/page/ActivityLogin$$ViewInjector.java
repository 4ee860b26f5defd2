/*
 * Binds the login screen's views onto the fields of an ActivityLogin. inject looks up each layout
 * id in source through the finder, casts the view to the field's type and assigns it, and reset
 * clears the same thirteen fields back to null. Both methods touch the same set of fields, so a
 * field added to one must also be added to the other. ActivityLogin runs inject through
 * ButterKnife.inject(this) before it attaches any listener, and every later use of these fields
 * depends on that having happened.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityLogin$$ViewInjector<T extends ActivityLogin> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with an error naming the field
   * description when the id is absent from the layout, so a missing view shows up here instead of
   * as a later null dereference; castView likewise fails when the view is not of the field's
   * declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = finder.castView(view, R.id.login_phone_edt, "field 'mPhoneEdt'");
    view = finder.findRequiredView(source, R.id.login_captcha_edt, "field 'mCaptchaEdt'");
    target.mCaptchaEdt = finder.castView(view, R.id.login_captcha_edt, "field 'mCaptchaEdt'");
    view = finder.findRequiredView(source, R.id.login_captcha_get, "field 'mGetCaptTv'");
    target.mGetCaptTv = finder.castView(view, R.id.login_captcha_get, "field 'mGetCaptTv'");
    view = finder.findRequiredView(source, R.id.login_submit, "field 'mSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.login_submit, "field 'mSubmitBtn'");
    view = finder.findRequiredView(source, R.id.text_useragreement, "field 'useragreement'");
    target.useragreement = finder.castView(view, R.id.text_useragreement, "field 'useragreement'");
    view = finder.findRequiredView(source, R.id.login_tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.login_tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.login_rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.login_rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.login_rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.login_rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.login_radio_group, "field 'RG'");
    target.RG = finder.castView(view, R.id.login_radio_group, "field 'RG'");
    view = finder.findRequiredView(source, R.id.login_password_edt, "field 'etPassWord'");
    target.etPassWord = finder.castView(view, R.id.login_password_edt, "field 'etPassWord'");
    view = finder.findRequiredView(source, R.id.login_ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.login_ll_code, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.login_forget, "field 'forget'");
    target.forget = finder.castView(view, R.id.login_forget, "field 'forget'");
    view = finder.findRequiredView(source, R.id.login_ll_pwd, "field 'llPwd'");
    target.llPwd = finder.castView(view, R.id.login_ll_pwd, "field 'llPwd'");
  }

  /**
   * Nulling the fields lets the activity drop its references to the view hierarchy; any code that
   * reads these fields after reset will find null.
   */
  @Override public void reset(T target) {
    target.mPhoneEdt = null;
    target.mCaptchaEdt = null;
    target.mGetCaptTv = null;
    target.mSubmitBtn = null;
    target.useragreement = null;
    target.tvRegister = null;
    target.rb1 = null;
    target.rb2 = null;
    target.RG = null;
    target.etPassWord = null;
    target.llCode = null;
    target.forget = null;
    target.llPwd = null;
  }
}
