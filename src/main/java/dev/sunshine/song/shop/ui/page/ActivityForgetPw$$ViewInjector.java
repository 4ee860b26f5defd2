/*
 * Binds the five views of the pay-password reset screen to the target activity's fields and
 * releases them on reset. Each view is fetched by id with findRequiredView, which fails on a
 * missing view, and is then cast to its field's type. Three are EditText inputs, one is a TextView
 * for requesting the captcha, and one is a Button for submitting. The quoted field names are what
 * appears in any error raised for a missing or mistyped view.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityForgetPw$$ViewInjector<T extends ActivityForgetPw> implements ButterKnife.Injector<T>{

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_phone_edt, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.forget_phone_edt, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.forget_captcha_edt, "field 'etCaptcha'");
    target.etCaptcha = (EditText) finder.castView(view, R.id.forget_captcha_edt, "field 'etCaptcha'");
    view = finder.findRequiredView(source, R.id.forget_pay_password, "field 'etPayPassword'");
    target.etPayPassword = (EditText) finder.castView(view, R.id.forget_pay_password, "field 'etPayPassword'");
    view = finder.findRequiredView(source, R.id.forget_captcha_get, "field 'tvGetCaptcha'");
    target.tvGetCaptcha = (TextView) finder.castView(view, R.id.forget_captcha_get, "field 'tvGetCaptcha'");
    view = finder.findRequiredView(source, R.id.forget_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.forget_submit, "field 'btnSubmit'");
  }

  /**
   * Nulls every field assigned in inject, in the same order, so the activity drops its view
   * references.
   */
  @Override public void reset(T target) {
    target.etPhone = null;
    target.etCaptcha = null;
    target.etPayPassword = null;
    target.tvGetCaptcha = null;
    target.btnSubmit = null;
  }
}
