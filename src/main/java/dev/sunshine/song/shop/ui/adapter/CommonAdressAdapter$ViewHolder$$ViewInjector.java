/*
 * Binds the address text, the user text and the edit and delete buttons of one address row into a
 * CommonAdressAdapter.ViewHolder, which calls ButterKnife.inject from its constructor. All four
 * are TextViews: each is found by id in the inflated row and cast, and reset sets them back to
 * null.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class CommonAdressAdapter$ViewHolder$$ViewInjector<T extends CommonAdressAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a row layout without this id fails here rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.item_commonaddress_address, "field 'madresstv'");
    target.madresstv = (TextView) finder.castView(view, R.id.item_commonaddress_address, "field 'madresstv'");
    view = finder.findRequiredView(source, R.id.item_commonaddress_user, "field 'musertv'");
    target.musertv = (TextView) finder.castView(view, R.id.item_commonaddress_user, "field 'musertv'");
    view = finder.findRequiredView(source, R.id.comaddress_edit, "field 'madressedit'");
    target.madressedit = (TextView) finder.castView(view, R.id.comaddress_edit, "field 'madressedit'");
    view = finder.findRequiredView(source, R.id.comaddress_delete, "field 'madressdelete'");
    target.madressdelete = (TextView) finder.castView(view, R.id.comaddress_delete, "field 'madressdelete'");
  }

  @Override public void reset(T target) {
    target.madresstv = null;
    target.musertv = null;
    target.madressedit = null;
    target.madressdelete = null;
  }
}
