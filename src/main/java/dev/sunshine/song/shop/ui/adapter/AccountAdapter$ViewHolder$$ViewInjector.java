/*
 * Fills the four view fields of an AccountAdapter.ViewHolder from one child-account row, and
 * clears them again. inject looks up each view by its id inside source and casts it to the field's
 * declared type. The quoted text names the field in the error raised when a required view is
 * missing. reset sets all four fields back to null, so the holder no longer points at the row's
 * views.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.widget.CircleImageView;

public class AccountAdapter$ViewHolder$$ViewInjector<T extends AccountAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_child_account_head_pic, "field 'headPic'");
        target.headPic = finder.castView(view, R.id.item_child_account_head_pic, "field 'headPic'");
        view = finder.findRequiredView(source, R.id.item_child_account_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.item_child_account_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.item_child_account_tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.item_child_account_tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.item_child_account_bt_delete, "field 'btnDelete'");
        target.btnDelete = finder.castView(view, R.id.item_child_account_bt_delete, "field 'btnDelete'");
    }

    @Override
    public void reset(T target) {
        target.headPic = null;
        target.tvName = null;
        target.tvPhone = null;
        target.btnDelete = null;
    }
}
