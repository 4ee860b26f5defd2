/*
 * Binds the four feedback-screen views found in the source to the target activity's fields, and
 * clears them again on reset. Each view is looked up by id with findRequiredView, which fails when
 * the view is absent. The content and phone views are cast to their widget types, while the submit
 * view and lv_under stay plain View.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityFeedback$$ViewInjector<T extends ActivityFeedback> implements ButterKnife.Injector<T>{

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'mContentV'");
    target.mContentV = (EditText) finder.castView(view, R.id.feedback_content, "field 'mContentV'");
    view = finder.findRequiredView(source, R.id.feedback_submit, "field 'mSubmitV'");
    target.mSubmitV = view;
    view = finder.findRequiredView(source, R.id.lv_under, "field 'lv_under'");
    target.lv_under = view;
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'mPhoneTv'");
    target.mPhoneTv = (TextView) finder.castView(view, R.id.contact_phone, "field 'mPhoneTv'");
  }

  /**
   * Nulls the same four fields set in inject, so the target no longer holds references to the
   * views.
   */
  @Override public void reset(T target) {
    target.mContentV = null;
    target.mSubmitV = null;
    target.lv_under = null;
    target.mPhoneTv = null;
  }
}
