/*
 * Binds the four text views of a common-driver list row into the matching fields of a
 * CommonDriverAdapter.ViewHolder, and clears them again in reset. inject looks up each id in the
 * source view and casts it to TextView. findRequiredView throws when an id is absent, so the row
 * view the holder is built from must contain all four ids.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class CommonDriverAdapter$ViewHolder$$ViewInjector<T extends CommonDriverAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_dname, "field 'dname'");
    target.dname = (TextView) finder.castView(view, R.id.tv_dname, "field 'dname'");
    view = (View) finder.findRequiredView(source, R.id.tv_dphone, "field 'dphone'");
    target.dphone = (TextView) finder.castView(view, R.id.tv_dphone, "field 'dphone'");
    view = (View) finder.findRequiredView(source, R.id.tv_dtype, "field 'dtype'");
    target.dtype = (TextView) finder.castView(view, R.id.tv_dtype, "field 'dtype'");
    view = (View) finder.findRequiredView(source, R.id.tv_itemdelete, "field 'tvdelete'");
    target.tvdelete = (TextView) finder.castView(view, R.id.tv_itemdelete, "field 'tvdelete'");
  }

  @Override public void reset(T target) {
    target.dname = null;
    target.dphone = null;
    target.dtype = null;
    target.tvdelete = null;
  }
}
