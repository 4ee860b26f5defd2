/*
 * Binds each view field of the order-creation activity to its view in the layout, and clears those
 * fields again. inject looks up each id in source through the finder and casts the view to the
 * field's type before storing it on target. If a view is missing, the lookup fails with the quoted
 * field description. reset sets the same fields back to null. inject has to run before the
 * activity touches any of these fields, because initView adds listeners to them right after
 * injecting.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

/**
 * Typed on the activity so inject and reset can assign its package-private view fields directly.
 */
public class ActivityOrderCreater$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.ActivityOrderCreater> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines finds the required view by id and then casts it to the target field's type.
   * The string names the field so that a failed lookup or cast reports which field it was for.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so the activity can assume that every
    // field assigned here is non-null after injection.
    view = finder.findRequiredView(source, R.id.create_type_layout, "field 'mTypeLayout'");
    target.mTypeLayout = finder.castView(view, R.id.create_type_layout, "field 'mTypeLayout'");
    view = finder.findRequiredView(source, R.id.create_type_name, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.create_type_name, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.create_start_layout, "field 'mAddressStartLayout'");
    target.mAddressStartLayout = finder.castView(view, R.id.create_start_layout, "field 'mAddressStartLayout'");
    view = finder.findRequiredView(source, R.id.create_start_address, "field 'mStartAddressTv'");
    target.mStartAddressTv = finder.castView(view, R.id.create_start_address, "field 'mStartAddressTv'");
    view = finder.findRequiredView(source, R.id.create_start_user, "field 'mStartUserTv'");
    target.mStartUserTv = finder.castView(view, R.id.create_start_user, "field 'mStartUserTv'");
    view = finder.findRequiredView(source, R.id.create_end_layout, "field 'mAddressEndLayout'");
    target.mAddressEndLayout = finder.castView(view, R.id.create_end_layout, "field 'mAddressEndLayout'");
    view = finder.findRequiredView(source, R.id.create_end_icon, "field 'mEndIconIv'");
    target.mEndIconIv = finder.castView(view, R.id.create_end_icon, "field 'mEndIconIv'");
    view = finder.findRequiredView(source, R.id.create_end_address, "field 'mEndAddressTv'");
    target.mEndAddressTv = finder.castView(view, R.id.create_end_address, "field 'mEndAddressTv'");
    view = finder.findRequiredView(source, R.id.create_end_user, "field 'mEndUserTv'");
    target.mEndUserTv = finder.castView(view, R.id.create_end_user, "field 'mEndUserTv'");
    view = finder.findRequiredView(source, R.id.create_car_layout, "field 'mCarLayout'");
    target.mCarLayout = finder.castView(view, R.id.create_car_layout, "field 'mCarLayout'");
    view = finder.findRequiredView(source, R.id.create_car_name, "field 'mCarTv'");
    target.mCarTv = finder.castView(view, R.id.create_car_name, "field 'mCarTv'");
    view = finder.findRequiredView(source, R.id.create_goods_layout, "field 'mGoodsLayout'");
    target.mGoodsLayout = finder.castView(view, R.id.create_goods_layout, "field 'mGoodsLayout'");
    view = finder.findRequiredView(source, R.id.create_goods_content, "field 'mGoodsTv'");
    target.mGoodsTv = finder.castView(view, R.id.create_goods_content, "field 'mGoodsTv'");
    view = finder.findRequiredView(source, R.id.create_remarks_layout, "field 'mRemarksLayout'");
    target.mRemarksLayout = finder.castView(view, R.id.create_remarks_layout, "field 'mRemarksLayout'");
    view = finder.findRequiredView(source, R.id.create_remarks_content, "field 'mRemarksTv'");
    target.mRemarksTv = finder.castView(view, R.id.create_remarks_content, "field 'mRemarksTv'");
    view = finder.findRequiredView(source, R.id.create_distance_layout, "field 'mDistanceLayout'");
    target.mDistanceLayout = finder.castView(view, R.id.create_distance_layout, "field 'mDistanceLayout'");
    view = finder.findRequiredView(source, R.id.create_distance_value, "field 'mDistanceTv'");
    target.mDistanceTv = finder.castView(view, R.id.create_distance_value, "field 'mDistanceTv'");
    view = finder.findRequiredView(source, R.id.create_fee_car_layout, "field 'mFeeCarLayout'");
    target.mFeeCarLayout = finder.castView(view, R.id.create_fee_car_layout, "field 'mFeeCarLayout'");
    view = finder.findRequiredView(source, R.id.create_fee_car_value, "field 'mFeeCarTv'");
    target.mFeeCarTv = finder.castView(view, R.id.create_fee_car_value, "field 'mFeeCarTv'");
    view = finder.findRequiredView(source, R.id.create_fee_install_layout, "field 'mFeeInstallLayout'");
    target.mFeeInstallLayout = finder.castView(view, R.id.create_fee_install_layout, "field 'mFeeInstallLayout'");
    view = finder.findRequiredView(source, R.id.create_fee_install_value, "field 'mFeeInstallTv'");
    target.mFeeInstallTv = finder.castView(view, R.id.create_fee_install_value, "field 'mFeeInstallTv'");
    view = finder.findRequiredView(source, R.id.create_fee_all_value, "field 'mFeeAllTv'");
    target.mFeeAllTv = finder.castView(view, R.id.create_fee_all_value, "field 'mFeeAllTv'");
    view = finder.findRequiredView(source, R.id.create_push_switch, "field 'mPushSwitch'");
    target.mPushSwitch = finder.castView(view, R.id.create_push_switch, "field 'mPushSwitch'");
    view = finder.findRequiredView(source, R.id.create_submit, "field 'mSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.create_submit, "field 'mSubmitBtn'");
    // The add-waypoint view is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.create_add_point, "field 'mAddPointV'");
    target.mAddPointV = view;
    view = finder.findRequiredView(source, R.id.create_points, "field 'mPointsLv'");
    target.mPointsLv = finder.castView(view, R.id.create_points, "field 'mPointsLv'");
    // The label that the activity's push switch listener rewrites to show which drivers an order
    // goes to.
    view = finder.findRequiredView(source, R.id.drivertype, "field 'mDrivertype'");
    target.mDrivertype = finder.castView(view, R.id.drivertype, "field 'mDrivertype'");
    view = finder.findRequiredView(source, R.id.woodmoney_switch, "field 'woodmoney_switch'");
    target.woodmoney_switch = finder.castView(view, R.id.woodmoney_switch, "field 'woodmoney_switch'");
    view = finder.findRequiredView(source, R.id.create_fee_woodmoney_value, "field 'mwoodmoney_fee'");
    target.mwoodmoney_fee = finder.castView(view, R.id.create_fee_woodmoney_value, "field 'mwoodmoney_fee'");
    // The wood-money row is also a plain View, so no cast is needed. resetView only changes its
    // visibility.
    view = finder.findRequiredView(source, R.id.create_fee_woodmoney_layout, "field 'mWoodmoney_layout'");
    target.mWoodmoney_layout = view;
    view = finder.findRequiredView(source, R.id.create_fee_voucher_layout, "field 'voucherlayout'");
    target.voucherlayout = finder.castView(view, R.id.create_fee_voucher_layout, "field 'voucherlayout'");
    view = finder.findRequiredView(source, R.id.create_fee_voucher_value, "field 'vouchervalue'");
    target.vouchervalue = finder.castView(view, R.id.create_fee_voucher_value, "field 'vouchervalue'");
    view = finder.findRequiredView(source, R.id.check_needcarry, "field 'check_needcarry'");
    target.check_needcarry = finder.castView(view, R.id.check_needcarry, "field 'check_needcarry'");
    view = finder.findRequiredView(source, R.id.check_needtakemoney, "field 'check_needtakemoney'");
    target.check_needtakemoney = finder.castView(view, R.id.check_needtakemoney, "field 'check_needtakemoney'");
    view = finder.findRequiredView(source, R.id.check_needtakebills, "field 'check_needtakebills'");
    target.check_needtakebills = finder.castView(view, R.id.check_needtakebills, "field 'check_needtakebills'");
    // The tv_subscribe view goes into the field pictime_layout. The activity adds a click listener
    // to it that runs the same click handler as the other rows.
    view = finder.findRequiredView(source, R.id.tv_subscribe, "field 'pictime_layout'");
    target.pictime_layout = finder.castView(view, R.id.tv_subscribe, "field 'pictime_layout'");
    // The text view that the time picker fills with the chosen time, or with the immediate-use
    // text.
    view = finder.findRequiredView(source, R.id.tv_use_time, "field 'tv_usetime'");
    target.tv_usetime = finder.castView(view, R.id.tv_use_time, "field 'tv_usetime'");
    view = finder.findRequiredView(source, R.id.text_usetime, "field 'tv_usetimetitle'");
    target.tv_usetimetitle = finder.castView(view, R.id.text_usetime, "field 'tv_usetimetitle'");
    view = finder.findRequiredView(source, R.id.create_address_title, "field 'tv_adresstitle'");
    target.tv_adresstitle = finder.castView(view, R.id.create_address_title, "field 'tv_adresstitle'");
    // The title bar whose back button the activity routes to its confirm-before-leaving dialog.
    view = finder.findRequiredView(source, R.id.create_order_title, "field 'tv_TitleBar'");
    target.tv_TitleBar = finder.castView(view, R.id.create_order_title, "field 'tv_TitleBar'");
    // The picktime row, stored as llDate. Clicking it opens the appointment time picker.
    view = finder.findRequiredView(source, R.id.create_picktime_layout, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.create_picktime_layout, "field 'llDate'");
  }

  /**
   * Nulls every field that inject assigned, in the same order. Any activity code that runs after
   * this and reads these fields will see null.
   */
  @Override public void reset(T target) {
    target.mTypeLayout = null;
    target.mTypeTv = null;
    target.mAddressStartLayout = null;
    target.mStartAddressTv = null;
    target.mStartUserTv = null;
    target.mAddressEndLayout = null;
    target.mEndIconIv = null;
    target.mEndAddressTv = null;
    target.mEndUserTv = null;
    target.mCarLayout = null;
    target.mCarTv = null;
    target.mGoodsLayout = null;
    target.mGoodsTv = null;
    target.mRemarksLayout = null;
    target.mRemarksTv = null;
    target.mDistanceLayout = null;
    target.mDistanceTv = null;
    target.mFeeCarLayout = null;
    target.mFeeCarTv = null;
    target.mFeeInstallLayout = null;
    target.mFeeInstallTv = null;
    target.mFeeAllTv = null;
    target.mPushSwitch = null;
    target.mSubmitBtn = null;
    target.mAddPointV = null;
    target.mPointsLv = null;
    target.mDrivertype = null;
    target.woodmoney_switch = null;
    target.mwoodmoney_fee = null;
    target.mWoodmoney_layout = null;
    target.voucherlayout = null;
    target.vouchervalue = null;
    target.check_needcarry = null;
    target.check_needtakemoney = null;
    target.check_needtakebills = null;
    target.pictime_layout = null;
    target.tv_usetime = null;
    target.tv_usetimetitle = null;
    target.tv_adresstitle = null;
    target.tv_TitleBar = null;
    target.llDate = null;
  }
}
