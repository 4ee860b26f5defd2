/*
 * Fills the entercode, bind and titleBar fields of an ActivityBindInviter from their resource ids
 * in the given source, each view being required and cast to the field's type; reset sets all three
 * fields back to null.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityBindInviter$$ViewInjector<T extends ActivityBindInviter> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_inviter, "field 'entercode'");
    target.entercode = finder.castView(view, R.id.edit_inviter, "field 'entercode'");
    view = finder.findRequiredView(source, R.id.bind_inviter, "field 'bind'");
    target.bind = finder.castView(view, R.id.bind_inviter, "field 'bind'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.entercode = null;
    target.bind = null;
    target.titleBar = null;
  }
}
