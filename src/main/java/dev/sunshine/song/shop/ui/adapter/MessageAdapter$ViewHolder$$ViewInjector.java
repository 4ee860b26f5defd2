/*
 * Binds the six view fields of a MessageAdapter.ViewHolder to the child views with matching ids
 * inside a row view, and clears them again. inject finds each id and casts it to the field's
 * declared type. reset sets the same six fields back to null so the holder stops referencing the
 * row.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class MessageAdapter$ViewHolder$$ViewInjector<T extends MessageAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each lookup is required, so a row layout lacking one of these ids stops injection with a
   * message naming the field. The same description string is passed to the cast so a wrong view
   * type reports the same field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_msg_read, "field 'itemRead'");
    target.itemRead = finder.castView(view, R.id.item_msg_read, "field 'itemRead'");
    view = finder.findRequiredView(source, R.id.item_msg_delete, "field 'itemDelete'");
    target.itemDelete = finder.castView(view, R.id.item_msg_delete, "field 'itemDelete'");
    view = finder.findRequiredView(source, R.id.item_msg_title, "field 'itemMsgTitle'");
    target.itemMsgTitle = finder.castView(view, R.id.item_msg_title, "field 'itemMsgTitle'");
    view = finder.findRequiredView(source, R.id.item_msg_is_read, "field 'itemMsgIsRead'");
    target.itemMsgIsRead = finder.castView(view, R.id.item_msg_is_read, "field 'itemMsgIsRead'");
    view = finder.findRequiredView(source, R.id.item_msg_time, "field 'itemMsgTime'");
    target.itemMsgTime = finder.castView(view, R.id.item_msg_time, "field 'itemMsgTime'");
    view = finder.findRequiredView(source, R.id.item_msg_content, "field 'itemMsgContent'");
    target.itemMsgContent = finder.castView(view, R.id.item_msg_content, "field 'itemMsgContent'");
  }

  /**
   * Nulls exactly the fields inject assigned, in the same order, leaving the holder unusable until
   * injected again.
   */
  @Override public void reset(T target) {
    target.itemRead = null;
    target.itemDelete = null;
    target.itemMsgTitle = null;
    target.itemMsgIsRead = null;
    target.itemMsgTime = null;
    target.itemMsgContent = null;
  }
}
