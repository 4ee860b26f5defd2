/*
 * Binds each view of one order row to its field in an OrderAdapter.ViewHolder, and later clears
 * those fields. inject looks up every listed id under source through the ButterKnife Finder, casts
 * the view to the field's declared type and stores it on target. reset sets the same fields back
 * to null. OrderAdapter.ViewHolder's constructor calls ButterKnife.inject, which applies these
 * bindings, so the layout inflated for a row must contain every id listed here.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

/**
 * Typed on T so the same bindings serve OrderAdapter.ViewHolder and any subclass of it. Each field
 * written here must stay visible to this package and keep the type it is cast to.
 */
public class OrderAdapter$ViewHolder$$ViewInjector<T extends OrderAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.order_item_id, "field 'mIdTv'");
    target.mIdTv = (TextView) finder.castView(view, R.id.order_item_id, "field 'mIdTv'");
    view = (View) finder.findRequiredView(source, R.id.order_item_time, "field 'mTimeTv'");
    target.mTimeTv = (TextView) finder.castView(view, R.id.order_item_time, "field 'mTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.order_item_create_time, "field 'mCreateTimeTv'");
    target.mCreateTimeTv = (TextView) finder.castView(view, R.id.order_item_create_time, "field 'mCreateTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.order_item_address_icon, "field 'mAddressIconV'");
    target.mAddressIconV = (ImageView) finder.castView(view, R.id.order_item_address_icon, "field 'mAddressIconV'");
    view = (View) finder.findRequiredView(source, R.id.order_item_start, "field 'mStartTv'");
    target.mStartTv = (TextView) finder.castView(view, R.id.order_item_start, "field 'mStartTv'");
    view = (View) finder.findRequiredView(source, R.id.order_item_end, "field 'mEndTv'");
    target.mEndTv = (TextView) finder.castView(view, R.id.order_item_end, "field 'mEndTv'");
    view = (View) finder.findRequiredView(source, R.id.order_item_type, "field 'mTypeTv'");
    target.mTypeTv = (TextView) finder.castView(view, R.id.order_item_type, "field 'mTypeTv'");
    view = (View) finder.findRequiredView(source, R.id.order_item_fee, "field 'mFeeTv'");
    target.mFeeTv = (TextView) finder.castView(view, R.id.order_item_fee, "field 'mFeeTv'");
    view = (View) finder.findRequiredView(source, R.id.order_item_status, "field 'mStatusTv'");
    target.mStatusTv = (TextView) finder.castView(view, R.id.order_item_status, "field 'mStatusTv'");
    // mLineV and mActionLayout are declared as plain View, so the found view is stored without a
    // cast.
    view = (View) finder.findRequiredView(source, R.id.order_item_line, "field 'mLineV'");
    target.mLineV = view;
    view = (View) finder.findRequiredView(source, R.id.order_action_layout, "field 'mActionLayout'");
    target.mActionLayout = view;
    view = (View) finder.findRequiredView(source, R.id.order_cancel, "field 'mCancelTv'");
    target.mCancelTv = (TextView) finder.castView(view, R.id.order_cancel, "field 'mCancelTv'");
    view = (View) finder.findRequiredView(source, R.id.order_pay, "field 'mPayTv'");
    target.mPayTv = (TextView) finder.castView(view, R.id.order_pay, "field 'mPayTv'");
    view = (View) finder.findRequiredView(source, R.id.order_republish, "field 'mRepublishTv'");
    target.mRepublishTv = (TextView) finder.castView(view, R.id.order_republish, "field 'mRepublishTv'");
    view = (View) finder.findRequiredView(source, R.id.order_confirm, "field 'mConfirmTv'");
    target.mConfirmTv = (TextView) finder.castView(view, R.id.order_confirm, "field 'mConfirmTv'");
    view = (View) finder.findRequiredView(source, R.id.order_add_price, "field 'mAddPriceTv'");
    target.mAddPriceTv = (TextView) finder.castView(view, R.id.order_add_price, "field 'mAddPriceTv'");
    view = (View) finder.findRequiredView(source, R.id.order_peek_peeks_goods, "field 'mPeekGoods'");
    target.mPeekGoods = (TextView) finder.castView(view, R.id.order_peek_peeks_goods, "field 'mPeekGoods'");
    view = (View) finder.findRequiredView(source, R.id.order_item_tv_pro_inform, "field 'mOrderInfom'");
    target.mOrderInfom = (TextView) finder.castView(view, R.id.order_item_tv_pro_inform, "field 'mOrderInfom'");
    view = (View) finder.findRequiredView(source, R.id.order_item_tv_pro_inform_show, "field 'morderShow'");
    target.morderShow = (TextView) finder.castView(view, R.id.order_item_tv_pro_inform_show, "field 'morderShow'");
  }

  /**
   * Nulls exactly the fields inject sets, so the holder stops referencing the row's views after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.mIdTv = null;
    target.mTimeTv = null;
    target.mCreateTimeTv = null;
    target.mAddressIconV = null;
    target.mStartTv = null;
    target.mEndTv = null;
    target.mTypeTv = null;
    target.mFeeTv = null;
    target.mStatusTv = null;
    target.mLineV = null;
    target.mActionLayout = null;
    target.mCancelTv = null;
    target.mPayTv = null;
    target.mRepublishTv = null;
    target.mConfirmTv = null;
    target.mAddPriceTv = null;
    target.mPeekGoods = null;
    target.mOrderInfom = null;
    target.morderShow = null;
  }
}
