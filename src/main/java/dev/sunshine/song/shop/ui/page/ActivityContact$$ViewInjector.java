/*
 * Binds the contact_phone view of ActivityContact to mPhoneTv and casts it to TextView; reset sets
 * the field back to null.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityContact$$ViewInjector<T extends ActivityContact> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.contact_phone, "field 'mPhoneTv'");
  }

  @Override public void reset(T target) {
    target.mPhoneTv = null;
  }
}
