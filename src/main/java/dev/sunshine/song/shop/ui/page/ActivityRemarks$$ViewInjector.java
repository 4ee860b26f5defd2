/*
 * Binds the remarks EditText and the submit view to ActivityRemarks's fields by id; reset clears
 * both.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityRemarks$$ViewInjector<T extends ActivityRemarks> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.remarks_content, "field 'mContentEdt'");
    target.mContentEdt = (EditText) finder.castView(view, R.id.remarks_content, "field 'mContentEdt'");
    view = finder.findRequiredView(source, R.id.remarks_submit, "field 'mSubmitV'");
    // The submit field is a plain View, so the found view is stored without a cast.
    target.mSubmitV = view;
  }

  @Override public void reset(T target) {
    target.mContentEdt = null;
    target.mSubmitV = null;
  }
}
